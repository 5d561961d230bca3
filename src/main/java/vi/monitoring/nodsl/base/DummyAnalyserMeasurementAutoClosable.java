/*
 * No-op singleton token: close does nothing, and getAnalyser throws UnsupportedOperationException.
 */
package vi.monitoring.nodsl.base;

public enum DummyAnalyserMeasurementAutoClosable implements AnalyserMeasurementAutoClosable
{
  INSTANCE;

  @Override
  public void close()
  {
  }

  @Override
  public IAnalyser getAnalyser()
  {
    throw new UnsupportedOperationException( "Dummy cannot return an Analyser object" );
  }
}
