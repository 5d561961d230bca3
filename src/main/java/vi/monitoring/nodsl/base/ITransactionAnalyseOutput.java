/*
 * Sink that takes either a whole transaction analyser or one sampling-point record.
 */
package vi.monitoring.nodsl.base;

public interface ITransactionAnalyseOutput
{
  public void write( ITransactionAnalyser analyser );
  
  public void write( AnalyserSamplingPointData data );
  
}
