/*
 * Tests AnalyseManager and Analyser across four cases: an enabled manager registers, measures and
 * logs a block; a disabled one hands out the dummies; dismissed measurements are dropped while a
 * set duration overrides the measured one; and addValues merges another analyser's data. The first
 * test attaches a collecting handler to the manager's logger to catch the formatted line. It
 * removes the handler in finally so later tests do not collect into it.
 */
package vi.monitoring.nodsl.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

public class AnalyseManagerTest
{
  private static final String FILES = "files";

  @Test
  public void blockIsMeasuredAndLoggedThroughTheFormatter()
  {
    final List<String> logged = new ArrayList<>();
    Handler handler = new Handler()
    {
      @Override
      public void publish( LogRecord record )
      {
        logged.add( record.getMessage() );
      }

      @Override
      public void flush()
      {
      }

      @Override
      public void close()
      {
      }
    };
    // The same logger name as AnalyseManager's static LOGGER, so Logger.getLogger returns that
    // logger and the handler receives its info message.
    Logger logger = Logger.getLogger( AnalyseManager.class.getName() );
    logger.addHandler( handler );
    AnalyseManager manager = new AnalyseManager( true );
    manager.setCurrentUser( "anna" );
    IAnalyser analyser;
    try ( AnalyserMeasurementAutoClosable token = manager.execWithRegisteredAnalyser( data -> "records: " + data.getSamplingPointData().size(), "job-1" ) )
    {
      // Inside the token, the thread's registered analyser is the token's own instance.
      analyser = manager.getAnalyser();
      assertSame( token.getAnalyser(), analyser );
      try ( AnalyserSamplingPointAutoClosable point = analyser.measure( SamplingPoint.IO_MIDDLETIER ) )
      {
        point.setSize( 42 );
        point.setExtraValue( FILES, 3 );
      }
      // Even an empty timed block stores the load elapsed, start and stop values in the global
      // sampling point on close.
      try ( AnalyserSamplingPointAutoClosable timer = analyser.measure( "load" ) )
      {
      }
    }
    finally
    {
      logger.removeHandler( handler );
    }

    // Closing restored the earlier registration, which was none.
    assertFalse( manager.hasAnalyser() );
    assertEquals( "job-1", analyser.getId() );
    AnalyserSamplingPointData record = analyser.getData().getSamplingPointData().get( 0 );
    assertEquals( SamplingPoint.IO_MIDDLETIER, record.getKey() );
    assertEquals( 42L, record.getSize() );
    assertEquals( 3, record.getValue( FILES ) );
    // No duration was set, so close computed it as stop minus start.
    assertEquals( record.getStopTime() - record.getStartTime(), record.getDuration() );
    GlobalAnalyserSamplingPoint global = analyser.getGlobalSamplingPoint();
    // A named timer keeps its start and stop under the name with Start and Stop appended, as the
    // keys read here show.
    assertEquals( (Long) global.getValue( "loadStop" ) - (Long) global.getValue( "loadStart" ), global.getElapsedTime( "load" ) );
    assertTrue( global.getStartTime() > 0 );
    // getStopTime is derived as start plus duration, so this holds only because the stop value
    // stored by the single stopTimer call equals that sum.
    assertEquals( global.getValue( AnalyseConstants.SERVER_STOP ), global.getStopTime() );
    assertEquals( "anna", global.getValue( AnalyseConstants.ACCOUNT_NAME ) );
    assertEquals( 1, logged.size() );
    // The formatter ran once, on close, and counted one record, because the named timer is a
    // global value and not a record.
    assertEquals( "records: 1", logged.get( 0 ) );
  }

  @Test
  public void disabledManagerHandsOutTheDummies()
  {
    AnalyseManager manager = new AnalyseManager( false );
    try ( AnalyserMeasurementAutoClosable token = manager.execWithRegisteredAnalyser( "job-1" ) )
    {
      // When disabled, the shared dummy token comes back and nothing is registered, so getAnalyser
      // falls back to the dummy analyser.
      assertSame( DummyAnalyserMeasurementAutoClosable.INSTANCE, token );
      assertFalse( manager.hasAnalyser() );
      assertSame( DummyAnalyser.INSTANCE, manager.getAnalyser() );
    }
  }

  @Test
  public void dismissedMeasurementsAreNotKeptAndASetDurationWins()
  {
    Analyser analyser = new Analyser();
    try ( AnalyserSamplingPointAutoClosable point = analyser.measure( SamplingPoint.IO_MIDDLETIER ) )
    {
      // dismiss makes close return early, so neither the record nor the timer values reach their
      // sink.
      point.dismiss();
    }
    try ( AnalyserSamplingPointAutoClosable timer = analyser.measure( "load" ) )
    {
      timer.dismiss();
    }
    assertTrue( analyser.getData().getSamplingPointData().isEmpty() );
    // Showing no global values proves a dismissed named timer leaves not even its start key, since
    // measure writes keys only on close.
    assertFalse( analyser.getGlobalSamplingPoint().containsValues() );

    try ( AnalyserSamplingPointAutoClosable point = analyser.measure( SamplingPoint.IO_MIDDLETIER ) )
    {
      // A set duration wins, because close computes stop minus start only while the duration is
      // still the unset -1.
      point.setDurationMillis( 500 );
    }
    try ( AnalyserSamplingPointAutoClosable timer = analyser.measure( "load" ) )
    {
      timer.setDurationMillis( 700 );
    }
    assertEquals( 500L, analyser.getData().getSamplingPointData().get( 0 ).getDuration() );
    assertEquals( 700L, analyser.getGlobalSamplingPoint().getElapsedTime( "load" ) );
  }

  @Test
  public void addValuesMergesValuesRecordsAndErrors()
  {
    Analyser analyser = new Analyser();
    analyser.getGlobalSamplingPoint().setValue( "kept", 1 );
    analyser.setError( "client failed" );
    Analyser server = new Analyser();
    server.getGlobalSamplingPoint().setValue( AnalyseConstants.QUEUE_TIME, 30L );
    // Closing at once is enough to add the record to the server analyser's data.
    server.measure( SamplingPoint.COMPUTE_ID_DB_ON_COMMIT ).close();
    server.setError( "server failed" );

    analyser.addValues( server.getData() );

    assertEquals( 1, analyser.getGlobalSamplingPoint().getValue( "kept" ) );
    // Values of the merged data are copied in beside the existing ones, which stay.
    assertEquals( 30L, analyser.getGlobalSamplingPoint().getValue( AnalyseConstants.QUEUE_TIME ) );
    assertEquals( SamplingPoint.COMPUTE_ID_DB_ON_COMMIT, analyser.getData().getSamplingPointData().get( 0 ).getKey() );
    assertTrue( analyser.isError() );
    // Both errors are kept, joined by a newline with the existing log first.
    assertEquals( "client failed\nserver failed", analyser.getData().getErrorLog() );
  }
}
