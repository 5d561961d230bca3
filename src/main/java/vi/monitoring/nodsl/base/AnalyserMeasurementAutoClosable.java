/*
 * Measurement scope token whose close throws no checked exception, so try-with-resources needs no
 * catch.
 */
package vi.monitoring.nodsl.base;

public interface AnalyserMeasurementAutoClosable extends AutoCloseable
{
  @Override
  void close();
  IAnalyser getAnalyser();
}
