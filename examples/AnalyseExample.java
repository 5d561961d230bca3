/*
 * Runs the monitoring API end to end. An enabled AnalyseManager registers an analyser on this
 * thread, and two blocks are measured inside it, one by name and one by sampling point. Closing
 * the outer token stops its duration timer and logs the data through the lambda formatter. A
 * TransactionAnalyseManager with an anonymous output then runs one transaction; its volatile
 * record and the analyser itself reach that output. Last, two disabled managers show which classes
 * they hand out instead.
 */
import vi.monitoring.nodsl.base.AnalyseManager;
import vi.monitoring.nodsl.base.AnalyseConstants;
import vi.monitoring.nodsl.base.AnalyserMeasurementAutoClosable;
import vi.monitoring.nodsl.base.AnalyserSamplingPointAutoClosable;
import vi.monitoring.nodsl.base.AnalyserSamplingPointData;
import vi.monitoring.nodsl.base.IPmonAutoClosable;
import vi.monitoring.nodsl.base.ITransactionAnalyseOutput;
import vi.monitoring.nodsl.base.ITransactionAnalyser;
import vi.monitoring.nodsl.base.TransactionAnalyseManager;
import vi.monitoring.nodsl.base.pmon.PmonConstants.SamplingPoint;

/**
 * Measures a block with an application analyser, runs one transaction, and shows the dummy of a
 * disabled manager.
 */
public class AnalyseExample
{
  public static void main( String[] args ) throws InterruptedException
  {
    AnalyseManager manager = new AnalyseManager( true );
    // The user is set before registering, because execWithRegisteredAnalyser copies it into the
    // new analyser as the account name only when a block opens.
    manager.setCurrentUser( "anna" );
    try ( AnalyserMeasurementAutoClosable token = manager.execWithRegisteredAnalyser(
        data -> "formatted: " + data.getGlobalSamplingPoint().getValues() + " " + data.getSamplingPointData(), "example" ) )
    {
      // While the enclosing token is open, getAnalyser returns the analyser that token registered;
      // after its close the thread falls back to the dummy analyser.
      try ( AnalyserSamplingPointAutoClosable timer = manager.getAnalyser().measure( "load" ) )
      {
        Thread.sleep( 20 );
      }
      // A sampling point is kept as a record in the analyser's data rather than as a named timer,
      // so the size lands on that record.
      try ( AnalyserSamplingPointAutoClosable point = manager.getAnalyser().measure( SamplingPoint.IO_MIDDLETIER ) )
      {
        point.setSize( 2048 );
        Thread.sleep( 10 );
      }
      // The load block has already closed, so its elapsed time is stored under "load" and is at
      // least the 20 ms slept.
      System.out.println( "load took " + token.getAnalyser().getGlobalSamplingPoint().getElapsedTime( "load" ) + " ms" );
    }

    ITransactionAnalyseOutput output = new ITransactionAnalyseOutput()
    {
      @Override
      public void write( ITransactionAnalyser analyser )
      {
        System.out.println( "output got transaction " + analyser.getGlobalSamplingPoint().getValue( AnalyseConstants.TRANSACTION_NAME ) + " of "
            + analyser.getGlobalSamplingPoint().getValue( AnalyseConstants.ACCOUNT_NAME ) + ", "
            + analyser.getGlobalSamplingPoint().getDuration() + " ms" );
      }

      @Override
      public void write( AnalyserSamplingPointData data )
      {
        System.out.println( "output got record " + data + ", " + data.getDuration() + " ms, size " + data.getSize() );
      }
    };
    // This output serves every analyser the manager registers without one of its own,
    // runTransactionWithAnalyser included.
    TransactionAnalyseManager transactions = new TransactionAnalyseManager( true, output );
    try ( IPmonAutoClosable token = transactions.runTransactionWithAnalyser( "anna", "commit", "write", "dev" ) )
    {
      // The closed record goes straight to the output's record write, before the transaction
      // itself is written, and never enters the analyser's data.
      try ( AnalyserSamplingPointAutoClosable point = transactions.getRegisteredAnalyser().measureVolatile( SamplingPoint.COMPUTE_ID_DB_WRITE_DELTA ) )
      {
        point.setSize( 12 );
        Thread.sleep( 10 );
      }
    }

    // Each disabled manager returns the shared dummy token and, having registered nothing, the
    // dummy analyser.
    System.out.println( "disabled manager hands out " + new AnalyseManager( false ).execWithRegisteredAnalyser().getClass().getSimpleName() + " and "
        + new AnalyseManager( false ).getAnalyser().getClass().getSimpleName() );
  }
}
