/*
 * Singleton no-op IAnalyser: both measure overloads return the shared do-nothing handle, setters
 * ignore input, isError is false, and getId and getData return null.
 */
package vi.monitoring.nodsl.base;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

public enum DummyAnalyser implements IAnalyser
{
  INSTANCE;

  /**
   * The one piece of real state: a global sampling point that does store values, shared by every
   * caller of this singleton.
   */
  GlobalAnalyserSamplingPoint _global = new GlobalAnalyserSamplingPoint();

  @Override
  public AnalyserSamplingPointAutoClosable measure( String key )
  {
    return DummyAnalyserSamplingPointAutoClosable.INSTANCE;
  }
  
  @Override
  public AnalyserSamplingPointAutoClosable measure( PmonConstants.SamplingPoint key )
  {
    return DummyAnalyserSamplingPointAutoClosable.INSTANCE;
  }

  @Override
  public void setId( String id )
  {
  }

  @Override
  public boolean isError()
  {
    return false;
  }

  @Override
  public String getId()
  {
    return null;
  }

  @Override
  public AnalyserData getData()
  {
    return null;
  }

  @Override
  public GlobalAnalyserSamplingPoint getGlobalSamplingPoint()
  {
    return _global;
  }

  @Override
  public void setError( String msg )
  {
  }

  @Override
  public void addValues( AnalyserData data )
  {
  }
}
