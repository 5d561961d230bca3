/*
 * Tests the dummies: one shared no-op measurement serves both sampling points and names, its close
 * stores nothing, neither it nor the dummy analyser has data, and the dummy measurement token
 * refuses getAnalyser.
 */
package vi.monitoring.nodsl.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

public class DummyAnalyserTest
{
  @Test
  public void dummyAnalyserDiscardsMeasurements()
  {
    AnalyserSamplingPointAutoClosable closable = DummyAnalyser.INSTANCE.measure( SamplingPoint.IO_MIDDLETIER );
    assertSame( DummyAnalyserSamplingPointAutoClosable.INSTANCE, closable );
    assertSame( closable, DummyAnalyser.INSTANCE.measure( "load" ) );
    closable.setSize( 5 );
    // Setting a size and closing change nothing; there is still no data, only null.
    closable.close();
    assertNull( closable.getData() );
    assertNull( DummyAnalyser.INSTANCE.getData() );
    assertNotNull( DummyAnalyser.INSTANCE.getGlobalSamplingPoint() );
  }

  @Test( expected = UnsupportedOperationException.class )
  public void dummyMeasurementTokenHasNoAnalyser()
  {
    // The dummy token has no analyser to give, so it throws instead of returning one.
    DummyAnalyserMeasurementAutoClosable.INSTANCE.getAnalyser();
  }
}
