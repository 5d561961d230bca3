/*
 * Serializable record of one sampling point: its key, start and stop times, duration, size and a
 * map of extra named values. Each field is set on its own with no checks, so nothing derives the
 * duration from start and stop.
 */
package vi.monitoring.nodsl.base;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import vi.annotations.nodsl.base.DTO;
import vi.monitoring.nodsl.base.pmon.PmonConstants;

@DTO
public class AnalyserSamplingPointData implements Serializable
{

  private static final long serialVersionUID = -331737385498154568L;
  private PmonConstants.SamplingPoint _key;
  private long _startTime;
  private long _stopTime;
  /**
   * Stays -1 until setDuration is called, so an unset duration reads differently from a measured
   * 0.
   */
  private long _duration = -1;
  /**
   * Same -1 default for a size that was never set.
   */
  private long _size = -1;
  /**
   * Synchronized so concurrent puts and gets do not corrupt it; putting a key again replaces its
   * earlier value.
   */
  private Map<String, Serializable> _extraValues = Collections.synchronizedMap( new HashMap<String, Serializable>() );

  /**
   * Leaves the key null, which makes toString fall back to Object's form.
   */
  public AnalyserSamplingPointData()
  {
  }

  public AnalyserSamplingPointData( PmonConstants.SamplingPoint key )
  {
    _key = key;
  }

  public PmonConstants.SamplingPoint getKey()
  {
    return _key;
  }

  public long getStartTime()
  {
    return _startTime;
  }

  public void setStartTime( long startTime )
  {
    this._startTime = startTime;
  }

  public long getStopTime()
  {
    return _stopTime;
  }

  public void setStopTime( long stopTime )
  {
    this._stopTime = stopTime;
  }

  public long getDuration()
  {
    return _duration;
  }

  public void setDuration( long duration )
  {
    this._duration = duration;
  }

  public long getSize()
  {
    return _size;
  }

  public void setSize( long size )
  {
    this._size = size;
  }

  public void setValue( String key, Serializable value )
  {
    _extraValues.put( key, value );
  }

  public void setAllValues( Map<String, ? extends Serializable> values )
  {
    _extraValues.putAll( values );
  }

  public Serializable getValue( String key )
  {
    return _extraValues.get( key );
  }

  public Map<String, Serializable> getExtraValues()
  {
    return Collections.unmodifiableMap( _extraValues );
  }

  @Override
  public String toString()
  {
    if ( _key != null )
    {
      return _key.toString();
    }
    return super.toString();
  }
}
