package vi.monitoring.nodsl.base;

import vi.monitoring.nodsl.base.format.IAnalyserFormatter;

/**
 * The Application Analyse Manager offers monitoring of application parts,
 * whenever required.
 * <ul>
 * <li>To activate analysing, the manager gets a Analyser set, thru which it can
 * add userdefined log information. For fetching the Analyser instance the
 * method getAnalyser() should be used.</li>
 * </ul>
 */
public interface IAnalyseManager
{
  /**
   * @return <code>true</code> if analyse is active, <code>false</code>
   *         otherwise
   */
  public boolean isEnabled();

  /**
   * Returns monitoring token object {@link AnalyserMeasurementAutoClosable}
   * which has a simple close method and throws no concrete
   * {@link RuntimeException}.
   * 
   * Use this special method in try-with or try-catch-finally blocks only!
   * 
   * @return @see {@link AnalyserMeasurementAutoClosable}
   */
  public AnalyserMeasurementAutoClosable
      execWithRegisteredAnalyser();

  /**
   * Returns monitoring token object {@link AnalyserMeasurementAutoClosable}
   * which has a simple close method and throws no concrete
   * {@link RuntimeException}. The registered analyser is registered with given
   * <b>id</b>.
   * 
   * Use this special method in try-with or try-catch-finally blocks only!
   * 
   * @return @see {@link AnalyserMeasurementAutoClosable}
   */
  public AnalyserMeasurementAutoClosable
      execWithRegisteredAnalyser( String id );

  /**
   * Returns monitoring token object {@link AnalyserMeasurementAutoClosable}
   * which has a simple close method and throws no concrete
   * {@link RuntimeException}. The registered analyser is registered with given
   * <b>id</b>.
   * 
   * Use this special method in try-with or try-catch-finally blocks only!
   * 
   * @return @see {@link AnalyserMeasurementAutoClosable}
   */
  public AnalyserMeasurementAutoClosable execWithRegisteredAnalyser( IAnalyserFormatter output, String id );

  /**
   * Returns the Application-Wide Analyser.
   * <p/>
   * This Registered Analyser allows you to add userdefined data pieces, same
   * like {@link IAnalyser}.
   */
  public IAnalyser getAnalyser();

  /**
   * Checks if a Analyser instance is already registered.
   */
  public boolean hasAnalyser();

  /**
   * Only a setter is declared, so the value cannot be read back through this interface.
   */
  public void setCurrentUser( String user );

  /**
   * Setter only, like setCurrentUser.
   */
  public void setCurrentDomain( String domain );

}
