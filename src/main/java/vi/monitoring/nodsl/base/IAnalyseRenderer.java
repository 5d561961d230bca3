/*
 * Renders an overview header and per-analyser entries, with a filter test.
 */
package vi.monitoring.nodsl.base;

public interface IAnalyseRenderer
{
  public String renderOverviewHeader();
  public String renderOverviewEntry( ITransactionAnalyser analyser );
  public boolean passes( Object analyserData );
  public void detachModelReferences();
}
