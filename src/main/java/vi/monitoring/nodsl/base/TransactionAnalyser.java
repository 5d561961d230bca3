package vi.monitoring.nodsl.base;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

/**
 * Analyser of one transaction, which writes itself and its volatile records to the output handed
 * in. Without an output nothing is written.
 */
public class TransactionAnalyser extends Analyser implements ITransactionAnalyser
{
  private final ITransactionAnalyseOutput _output;
  private volatile boolean _initialized;

  public TransactionAnalyser( ITransactionAnalyseOutput output )
  {
    _output = output;
  }

  /**
   * Stores the four values under the transaction analyse keys of AnalyseConstants.
   */
  @Override
  public void init( String accountName, String transactionName, String transactionType, String domainName )
  {
    GlobalAnalyserSamplingPoint global = getGlobalSamplingPoint();
    global.setValue( AnalyseConstants.ACCOUNT_NAME, accountName );
    global.setValue( AnalyseConstants.TRANSACTION_NAME, transactionName );
    global.setValue( AnalyseConstants.TRANSACTION_TYPE, transactionType );
    global.setValue( AnalyseConstants.DOMAIN_NAME, domainName );
    _initialized = true;
  }

  @Override
  public boolean isInitialized()
  {
    return _initialized;
  }

  @Override
  public ITransactionAnalyseOutput getOutput()
  {
    return _output;
  }

  /**
   * Measures as measure(point) does, but the closed record goes to the output instead of this
   * analyser's data.
   */
  @Override
  public AnalyserSamplingPointAutoClosable measureVolatile( PmonConstants.SamplingPoint point )
  {
    return new AnalyserSamplingPointMeasurement( new AnalyserSamplingPointData( point ), data -> {
      if ( _output != null )
      {
        _output.write( data );
      }
    } );
  }

  @Override
  public void writeToOutput()
  {
    if ( _output != null )
    {
      _output.write( this );
    }
  }
}
