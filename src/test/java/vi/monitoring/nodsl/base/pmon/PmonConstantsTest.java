/*
 * Tests PmonConstants. getSamplingPoints returns an operation's sampling points in declaration
 * order, as a new list on each call, and an empty list for null. toString keeps apart two sampling
 * points whose friendly names repeat.
 */
package vi.monitoring.nodsl.base.pmon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import vi.monitoring.nodsl.base.pmon.PmonConstants.Operation;
import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

public class PmonConstantsTest
{
  @Test
  public void samplingPointsOfAnOperationComeInDeclarationOrder()
  {
    assertEquals( Arrays.asList( SamplingPoint.COMPUTE_MIDDLETIER_MERGE_DELTA, SamplingPoint.COMPUTE_MIDDLETIER_CALC_SCOPE_AUTH_REUSE,
        SamplingPoint.COMPUTE_MIDDLETIER_CALC_DELTA, SamplingPoint.COMPUTE_MIDDLETIER_COMMIT_TIMESLICE ),
        PmonConstants.getSamplingPoints( Operation.M4 ) );
    // Clearing this result must not affect the next call, which still returns all three.
    List<SamplingPoint> first = PmonConstants.getSamplingPoints( Operation.M7 );
    first.clear();
    assertNotSame( first, PmonConstants.getSamplingPoints( Operation.M7 ) );
    assertEquals( 3, PmonConstants.getSamplingPoints( Operation.M7 ).size() );
    // Null yields an empty list rather than an exception.
    assertTrue( PmonConstants.getSamplingPoints( null ).isEmpty() );
  }

  @Test
  public void toStringKeepsRepeatedFriendlyNamesApart()
  {
    assertEquals( "M6: Server Read Delta from DB", SamplingPoint.THROUGHPUT_MIDDLETIER_DB_READ_DELTA.toString() );
    // The two strings must differ even though, as the test's name says, the friendly names repeat.
    assertNotEquals( SamplingPoint.THROUGHPUT_MIDDLETIER_DB_READ_DELTA.toString(), SamplingPoint.COMPUTE_ID_DB_READ_DELTA.toString() );
  }
}
