/*
 * Handle for one sampling point through which a duration, size and extra values are set; close is
 * redeclared without a checked exception so try-with-resources needs no catch.
 */
package vi.monitoring.nodsl.base;

import java.io.Serializable;
import java.util.Map;

public interface AnalyserSamplingPointAutoClosable extends AutoCloseable
{

  /**
   * Shared no-op handle: every setter ignores its input and getData returns null, so holders must
   * check getData before use.
   */
  public static final AnalyserSamplingPointAutoClosable NULL_CLOSABLE = new AnalyserSamplingPointAutoClosable()
  {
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
      return null;
    }
  };

  @Override
  void close();

  void setDurationMillis( long durationMillis );

  void setSize( long size );

  void setExtraValue( String key, Serializable value );

  void setAllExtraValues( Map<String, ? extends Serializable> values );

  void dismiss();

  AnalyserSamplingPointData getData();
}
