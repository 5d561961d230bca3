/*
 * Synchronized key-value store of Serializable monitoring values with timers and numeric
 * accumulators on top. A timer is startTimer then stopTimer with the same key: timestamps go under
 * key+'Start' and key+'Stop', elapsed millis under the bare key. Typed reads use getValueSafely,
 * which gives a default for an absent or differently typed entry.
 */
package vi.monitoring.nodsl.base;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import vi.annotations.nodsl.base.DTO;

@DTO
public class GlobalAnalyserSamplingPoint implements Serializable
{

  private static final long serialVersionUID = 2246718909403041445L;
  private Map<String, Serializable> _keyToSampleDataMap = Collections.synchronizedMap( new HashMap<String, Serializable>() );

  public void startTimer( String key )
  {
    // Stored under key + "Start", so stopTimer and getElapsedTime must be called with the same
    // key. A duration stored by an earlier stopTimer is cleared, so the timer runs again.
    _keyToSampleDataMap.remove( key );
    setValue( key + AnalyseConstants.START, System.currentTimeMillis() );
  }

  public void stopTimer( String key )
  {
    final long stopTime = System.currentTimeMillis();
    setValue( key + AnalyseConstants.STOP, stopTime );

    // Without a prior startTimer the duration is stored as 0; otherwise e.g. start 1000 and stop
    // 1250 store 250.
    Long start = getValueSafely( key + AnalyseConstants.START, Long.class, null );
    if ( start == null )
    {
      setValue( key, 0L );
    }
    else
    {
      setValue( key, stopTime - start );
    }
  }

  public long getStartTime()
  {
    return getValueSafely( AnalyseConstants.DURATION_SERVER + AnalyseConstants.START, Long.class, 0L );
  }

  public long getDuration()
  {
    return getValueSafely( AnalyseConstants.DURATION_SERVER, Long.class, 0L );
  }

  /**
   * Derived, not read from 'durationStop': start plus duration, e.g. 1000 + 250 = 1250; before the
   * timer stops, duration reads 0 and this equals the start.
   */
  public long getStopTime()
  {
    return getStartTime() + getDuration();
  }

  /**
   * Stored duration once stopped, else milliseconds since startTimer while running, else 0 for a
   * key never started.
   */
  public long getElapsedTime( String key )
  {
    Long measuredTime = getValueSafely( key, Long.class, null );
    if ( measuredTime != null )
    {
      return measuredTime;
    }
    Long startTime = getValueSafely( key + AnalyseConstants.START, Long.class, null );
    if ( startTime == null )
    {
      return 0;
    }
    return System.currentTimeMillis() - startTime;
  }

  public Serializable getValue( String key )
  {
    return _keyToSampleDataMap.get( key );
  }

  public Map<String, Serializable> getValues()
  {
    return Collections.unmodifiableMap( this._keyToSampleDataMap );
  }

  public boolean containsValues()
  {
    return !_keyToSampleDataMap.entrySet().isEmpty();
  }

  public boolean containsValue( String key )
  {
    return _keyToSampleDataMap.containsKey( key );
  }

  public <T> T getValueSafely( String key, Class<T> type, T defaultValue )
  {
    Object object = _keyToSampleDataMap.get( key );
    if ( object != null && type.isInstance( object ) )
    {
      return type.cast( object );
    }
    return defaultValue;
  }

  public void setValue( String key, Serializable object )
  {
    _keyToSampleDataMap.put( key, object );
  }

  public void addValue( String key, Long value )
  {
    // An absent key or a value of another type counts as zero and is overwritten, e.g. Integer 3
    // then addValue(key, 2L) stores 2L; a null argument throws NullPointerException on unboxing.
    Long currentValue = getValueSafely( key, Long.class, 0L );
    _keyToSampleDataMap.put( key, currentValue + value );
  }

  public void addValue( String key, Integer value )
  {
    Integer currentValue = getValueSafely( key, Integer.class, 0 );
    this._keyToSampleDataMap.put( key, currentValue + value );
  }

  public void addValue( String key, Float value )
  {
    Float currentValue = getValueSafely( key, Float.class, 0f );
    _keyToSampleDataMap.put( key, currentValue + value );
  }

  public void addValue( String key, Double value )
  {
    Double currentValue = getValueSafely( key, Double.class, 0d );
    _keyToSampleDataMap.put( key, currentValue + value );
  }

  /**
   * Picked for the boxed long timer values in this class, being more specific than the public
   * Serializable overload.
   */
  private void setValue( String key, Long value )
  {
    _keyToSampleDataMap.put( key, value );
  }
}
