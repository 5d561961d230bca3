/*
 * Enum singleton handle that ignores every call, like NULL_CLOSABLE in its interface but a
 * separate object.
 */
package vi.monitoring.nodsl.base;

import java.io.Serializable;
import java.util.Map;

import vi.annotations.nodsl.base.DTO;

@DTO
public enum DummyAnalyserSamplingPointAutoClosable implements AnalyserSamplingPointAutoClosable
{
  INSTANCE;

  @Override
  public void close()
  {
  }

  @Override
  public void setDurationMillis( long durationMillis )
  {
  }

  @Override
  public void setSize( long size )
  {
  }

  @Override
  public void setExtraValue( String key, Serializable value )
  {
  }

  @Override
  public void setAllExtraValues( Map<String, ? extends Serializable> values )
  {
  }

  @Override
  public void dismiss()
  {
  }

  @Override
  public AnalyserSamplingPointData getData()
  {
    // Null rather than an empty record, so callers must check before reading.
    return null;
  }

}
