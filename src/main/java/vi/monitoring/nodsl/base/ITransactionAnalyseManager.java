/*
 * Manages transaction analysers: a registered one whose data can be read, scoped runs started by
 * execWithRegisteredAnalyser or runTransactionWithAnalyser returning closable tokens, and lookup
 * by id.
 */
package vi.monitoring.nodsl.base;

import java.util.List;

public interface ITransactionAnalyseManager
{
  public boolean isEnabled();

  public AnalyserData getDataFromRegisteredAnalyser();

  ITransactionAnalyser getRegisteredAnalyser();

  public IPmonAutoClosable execWithRegisteredAnalyser();

  public IPmonAutoClosable execWithRegisteredAnalyser( ITransactionAnalyseOutput output );

  public IPmonAutoClosable execWithRegisteredAnalyser( String id );

  public IPmonAutoClosable runTransactionWithAnalyser( String accountName, String transactionName, String transactionType, String domainName );

  List<ITransactionAnalyser> getAnalysers();

  ITransactionAnalyser getAnalyser( String id );
}
