/*
 * Tests GlobalAnalyserSamplingPoint's named timers and values. A timer stores its elapsed time
 * under its name and its start and stop under suffixed keys. The start, duration and stop getters
 * read only the server duration timer. addValue sums boxed numbers of one type but replaces the
 * value when the type changes.
 */
package vi.monitoring.nodsl.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GlobalAnalyserSamplingPointTest
{
  /**
   * A fresh instance per test, because JUnit creates a new test object for each test method.
   */
  private final GlobalAnalyserSamplingPoint _global = new GlobalAnalyserSamplingPoint();

  @Test
  public void timerKeepsElapsedStartAndStopUnderItsKeys()
  {
    _global.startTimer( "load" );
    _global.stopTimer( "load" );
    long start = (Long) _global.getValue( "loadStart" );
    long stop = (Long) _global.getValue( "loadStop" );
    assertEquals( stop - start, _global.getElapsedTime( "load" ) );

    // A value stored under the name counts as a stopped timer and is returned as its elapsed time.
    _global.setValue( "load", 250L );
    assertEquals( "a stopped timer returns its stored value", 250L, _global.getElapsedTime( "load" ) );
    // With only a start key and no value, the timer counts as running: elapsed is now minus start,
    // here at least 1000.
    _global.setValue( "running" + AnalyseConstants.START, System.currentTimeMillis() - 1000L );
    assertTrue( _global.getElapsedTime( "running" ) >= 1000L );
    // Neither key exists, so elapsed is 0.
    assertEquals( 0L, _global.getElapsedTime( "never" ) );

    _global.startTimer( "load" );
    // Restarting replaces the start, so elapsed is measured anew and falls below the stored 250.
    assertTrue( "a restarted timer runs from its new start", _global.getElapsedTime( "load" ) < 250L );
  }

  @Test
  public void stopTimerWithoutStartStoresZeroAndTheStopTime()
  {
    // Without a start, the elapsed value stored is 0, yet the stop time is still recorded.
    _global.stopTimer( "lonely" );
    assertEquals( 0L, _global.getValue( "lonely" ) );
    assertTrue( _global.containsValue( "lonelyStop" ) );
    assertEquals( 0L, _global.getElapsedTime( "lonely" ) );
  }

  @Test
  public void startDurationAndStopReadOnlyTheDurationTimer()
  {
    // Another timer's keys do not count; without the server keys, start and stop are 0.
    _global.setValue( "otherStart", 5L );
    _global.setValue( "other", 7L );
    assertEquals( 0L, _global.getStartTime() );
    assertEquals( 0L, _global.getStopTime() );

    _global.setValue( AnalyseConstants.SERVER_START, 1000L );
    _global.setValue( AnalyseConstants.DURATION_SERVER, 250L );
    _global.setValue( AnalyseConstants.SERVER_STOP, 9999L );
    assertEquals( 1000L, _global.getStartTime() );
    assertEquals( 250L, _global.getDuration() );
    // The stop time is start plus duration, 1000 + 250 = 1250, not the stored 9999.
    assertEquals( 1250L, _global.getStopTime() );
  }

  @Test
  public void addValueAddsOnlyToItsOwnBoxedType()
  {
    _global.addValue( "count", 2L );
    _global.addValue( "count", 3L );
    assertEquals( 5L, _global.getValue( "count" ) );
    // Adding an Integer to a Long replaces the value instead of summing.
    _global.addValue( "count", 1 );
    assertEquals( "another type is replaced", 1, _global.getValue( "count" ) );
    _global.addValue( "ratio", 0.5d );
    _global.addValue( "ratio", 0.25d );
    assertEquals( 0.75d, _global.getValue( "ratio" ) );
    // The Integer now under count fails the Long check, so the default 7 is returned.
    assertEquals( "default on a type mismatch", Long.valueOf( 7L ), _global.getValueSafely( "count", Long.class, 7L ) );
  }
}
