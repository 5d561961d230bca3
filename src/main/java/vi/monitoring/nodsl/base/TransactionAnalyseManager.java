package vi.monitoring.nodsl.base;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers one TransactionAnalyser per thread for a transaction and keeps every analyser it ran.
 * The analyser's "duration" timer runs from registration to the token's close, which writes the
 * analyser to its output and unregisters it again. When disabled, the tokens do nothing.
 */
public class TransactionAnalyseManager implements ITransactionAnalyseManager
{
  private static final IPmonAutoClosable NO_OP = () -> {
  };

  private final boolean _enabled;
  private final ITransactionAnalyseOutput _output;
  private final ThreadLocal<TransactionAnalyser> _registeredAnalyser = new ThreadLocal<>();
  private final List<ITransactionAnalyser> _analysers = new CopyOnWriteArrayList<>();

  public TransactionAnalyseManager( boolean enabled )
  {
    this( enabled, null );
  }

  /**
   * The output is the one of every analyser registered without an output of its own, so also of
   * runTransactionWithAnalyser.
   */
  public TransactionAnalyseManager( boolean enabled, ITransactionAnalyseOutput output )
  {
    _enabled = enabled;
    _output = output;
  }

  @Override
  public boolean isEnabled()
  {
    return _enabled;
  }

  @Override
  public AnalyserData getDataFromRegisteredAnalyser()
  {
    TransactionAnalyser analyser = _registeredAnalyser.get();
    return analyser != null ? analyser.getData() : null;
  }

  @Override
  public ITransactionAnalyser getRegisteredAnalyser()
  {
    return _registeredAnalyser.get();
  }

  @Override
  public IPmonAutoClosable execWithRegisteredAnalyser()
  {
    return register( _output, null );
  }

  @Override
  public IPmonAutoClosable execWithRegisteredAnalyser( ITransactionAnalyseOutput output )
  {
    return register( output, null );
  }

  @Override
  public IPmonAutoClosable execWithRegisteredAnalyser( String id )
  {
    return register( _output, id );
  }

  @Override
  public IPmonAutoClosable runTransactionWithAnalyser( String accountName, String transactionName, String transactionType, String domainName )
  {
    IPmonAutoClosable token = register( _output, null );
    if ( _enabled )
    {
      getRegisteredAnalyser().init( accountName, transactionName, transactionType, domainName );
    }
    return token;
  }

  /**
   * Read-only but live, in the order the analysers started.
   */
  @Override
  public List<ITransactionAnalyser> getAnalysers()
  {
    return Collections.unmodifiableList( _analysers );
  }

  @Override
  public ITransactionAnalyser getAnalyser( String id )
  {
    for ( ITransactionAnalyser analyser : _analysers )
    {
      if ( Objects.equals( id, analyser.getId() ) )
      {
        return analyser;
      }
    }
    return null;
  }

  private IPmonAutoClosable register( ITransactionAnalyseOutput output, String id )
  {
    if ( !_enabled )
    {
      return NO_OP;
    }
    final TransactionAnalyser analyser = new TransactionAnalyser( output );
    analyser.setId( id );
    final TransactionAnalyser previous = _registeredAnalyser.get();
    _registeredAnalyser.set( analyser );
    _analysers.add( analyser );
    analyser.getGlobalSamplingPoint().startTimer( AnalyseConstants.DURATION_SERVER );
    return () -> {
      analyser.getGlobalSamplingPoint().stopTimer( AnalyseConstants.DURATION_SERVER );
      analyser.writeToOutput();
      _registeredAnalyser.set( previous );
    };
  }
}
