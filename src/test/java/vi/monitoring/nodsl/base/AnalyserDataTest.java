/*
 * Tests the data holders in three cases. A new record starts with -1 as its unset duration and
 * size and prints its sampling point. The records list handed out by AnalyserData is a live,
 * read-only view. A Java serialization round trip keeps the global values, the records with their
 * extra values, the id and the error state.
 */
package vi.monitoring.nodsl.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.Test;

import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

public class AnalyserDataTest
{
  @Test
  public void recordStartsWithUnsetDurationAndSize()
  {
    AnalyserSamplingPointData record = new AnalyserSamplingPointData( SamplingPoint.IO_MIDDLETIER );
    // -1 is the unset marker that AnalyserSamplingPointMeasurement.close checks before it computes
    // a duration.
    assertEquals( -1L, record.getDuration() );
    assertEquals( -1L, record.getSize() );
    assertEquals( "M5: Server Write Cache", record.toString() );
  }

  @Test
  public void recordsViewIsReadOnlyButLive()
  {
    AnalyserData data = new AnalyserData();
    // The view is taken before any record is added, to show it follows later changes.
    List<AnalyserSamplingPointData> view = data.getSamplingPointData();
    data.addSamplingPointData( new AnalyserSamplingPointData( SamplingPoint.IO_MIDDLETIER ) );
    assertEquals( 1, view.size() );
    try
    {
      // Changes must go through AnalyserData's own methods; the view itself throws.
      view.clear();
      fail( "the view must be read-only" );
    }
    catch ( UnsupportedOperationException expected )
    {
    }
    // Clearing through AnalyserData empties the view taken earlier.
    data.clearSamplingPointData();
    assertTrue( view.isEmpty() );
  }

  @Test
  public void serializationKeepsValuesRecordsIdAndError() throws Exception
  {
    AnalyserData data = new AnalyserData();
    data.getGlobalSamplingPoint().setValue( AnalyseConstants.ACCOUNT_NAME, "anna" );
    AnalyserSamplingPointData record = new AnalyserSamplingPointData( SamplingPoint.COMPUTE_ID_DB_READ_DELTA );
    record.setValue( "rows", 12 );
    data.addSamplingPointData( record );
    data.setId( "tx-1" );
    data.setError( true );
    data.setErrorLog( "lost connection" );

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try ( ObjectOutputStream out = new ObjectOutputStream( bytes ) )
    {
      out.writeObject( data );
    }
    // Everything asserted below is read from this copy, so it had to survive writing to bytes and
    // reading back.
    AnalyserData copy = (AnalyserData) new ObjectInputStream( new ByteArrayInputStream( bytes.toByteArray() ) ).readObject();

    assertEquals( "anna", copy.getGlobalSamplingPoint().getValue( AnalyseConstants.ACCOUNT_NAME ) );
    AnalyserSamplingPointData copiedRecord = copy.getSamplingPointData().get( 0 );
    assertEquals( SamplingPoint.COMPUTE_ID_DB_READ_DELTA, copiedRecord.getKey() );
    assertEquals( 12, copiedRecord.getValue( "rows" ) );
    assertEquals( "tx-1", copy.getId() );
    assertTrue( copy.isError() );
    assertEquals( "lost connection", copy.getErrorLog() );
  }
}
