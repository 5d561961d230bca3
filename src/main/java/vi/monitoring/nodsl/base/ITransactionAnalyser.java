/*
 * Transaction-level IAnalyser, initialized with account, transaction name, type and domain, adding
 * an output and a volatile measure.
 */
package vi.monitoring.nodsl.base;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

public interface ITransactionAnalyser extends IAnalyser
{
  public void init( String accountName, String transactionName, String transactionType, String domainName );

  public boolean isInitialized();

  public ITransactionAnalyseOutput getOutput();

  public AnalyserSamplingPointAutoClosable measureVolatile( PmonConstants.SamplingPoint point );

  public void writeToOutput();
}
