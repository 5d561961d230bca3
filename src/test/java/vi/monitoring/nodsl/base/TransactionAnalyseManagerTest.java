/*
 * Tests TransactionAnalyseManager and TransactionAnalyser with an output that appends whatever is
 * written to one list, so the order of writes can be checked. An initialised transaction must
 * write its volatile record at once and the analyser at close. A disabled manager must register,
 * keep and write nothing. Analysers without an output must still be kept in start order and be
 * found by id.
 */
package vi.monitoring.nodsl.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

public class TransactionAnalyseManagerTest
{
  /**
   * A fresh list per test, since JUnit builds a new test instance for each method.
   */
  private final List<Object> _written = new ArrayList<>();
  private final ITransactionAnalyseOutput _output = new ITransactionAnalyseOutput()
  {
    @Override
    public void write( ITransactionAnalyser analyser )
    {
      _written.add( analyser );
    }

    @Override
    public void write( AnalyserSamplingPointData data )
    {
      _written.add( data );
    }
  };

  @Test
  public void transactionIsWrittenToTheOutput()
  {
    TransactionAnalyseManager manager = new TransactionAnalyseManager( true, _output );
    ITransactionAnalyser analyser;
    AnalyserSamplingPointData record;
    try ( IPmonAutoClosable token = manager.runTransactionWithAnalyser( "anna", "commit", "write", "dev" ) )
    {
      analyser = manager.getRegisteredAnalyser();
      assertTrue( analyser.isInitialized() );
      try ( AnalyserSamplingPointAutoClosable point = analyser.measureVolatile( SamplingPoint.COMPUTE_ID_DB_WRITE_DELTA ) )
      {
        point.setSize( 10 );
        record = point.getData();
      }
      // The record was written on its own close, before the transaction ends.
      assertEquals( Arrays.asList( record ), _written );
    }

    // Closing the transaction appended the analyser after the record.
    assertEquals( Arrays.asList( record, analyser ), _written );
    // Volatile records never enter the analyser's data.
    assertTrue( analyser.getData().getSamplingPointData().isEmpty() );
    GlobalAnalyserSamplingPoint global = analyser.getGlobalSamplingPoint();
    assertEquals( "anna", global.getValue( AnalyseConstants.ACCOUNT_NAME ) );
    assertEquals( "commit", global.getValue( AnalyseConstants.TRANSACTION_NAME ) );
    assertEquals( "write", global.getValue( AnalyseConstants.TRANSACTION_TYPE ) );
    assertEquals( "dev", global.getValue( AnalyseConstants.DOMAIN_NAME ) );
    assertEquals( global.getValue( AnalyseConstants.SERVER_STOP ), global.getStopTime() );
    // Close restored the earlier registration, which was none.
    assertNull( manager.getRegisteredAnalyser() );
    // The manager still keeps the finished analyser.
    assertEquals( Arrays.asList( analyser ), manager.getAnalysers() );
  }

  @Test
  public void disabledManagerRegistersAndKeepsNothing()
  {
    TransactionAnalyseManager manager = new TransactionAnalyseManager( false, _output );
    try ( IPmonAutoClosable token = manager.runTransactionWithAnalyser( "anna", "commit", "write", "dev" ) )
    {
      assertNull( manager.getRegisteredAnalyser() );
      assertNull( manager.getDataFromRegisteredAnalyser() );
    }
    assertTrue( manager.getAnalysers().isEmpty() );
    assertTrue( _written.isEmpty() );
  }

  @Test
  public void analysersWithoutOutputAreKeptAndFoundById()
  {
    TransactionAnalyseManager manager = new TransactionAnalyseManager( true );
    try ( IPmonAutoClosable first = manager.execWithRegisteredAnalyser( "a" ) )
    {
      // With no output, the volatile record is dropped: neither written nor kept.
      manager.getRegisteredAnalyser().measureVolatile( SamplingPoint.IO_MIDDLETIER ).close();
      assertTrue( manager.getDataFromRegisteredAnalyser().getSamplingPointData().isEmpty() );
    }
    try ( IPmonAutoClosable second = manager.execWithRegisteredAnalyser( "b" ) )
    {
      // Unlike runTransactionWithAnalyser, execWithRegisteredAnalyser never calls init.
      assertFalse( manager.getRegisteredAnalyser().isInitialized() );
    }
    // Analysers are kept in start order, and getAnalyser finds the first one whose id equals the
    // one asked for.
    assertSame( manager.getAnalysers().get( 1 ), manager.getAnalyser( "b" ) );
    assertEquals( "a", manager.getAnalysers().get( 0 ).getId() );
    // An unknown id gives null.
    assertNull( manager.getAnalyser( "missing" ) );
  }
}
