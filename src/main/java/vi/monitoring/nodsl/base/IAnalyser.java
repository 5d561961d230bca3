package vi.monitoring.nodsl.base;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

public interface IAnalyser
{
  /**
   * Measure a time value. If the analyser is disabled this method returns a
   * lightweight no-op AnalyserSamplingPointAutoClosable instance, thus it can
   * be used normally.
   */
  AnalyserSamplingPointAutoClosable measure( String name );

  /**
   * Same contract as the String overload, keyed by a predefined sampling point.
   */
  AnalyserSamplingPointAutoClosable measure( PmonConstants.SamplingPoint point );

  /**
   * Returns true if an error happened during application runtime.
   */
  boolean isError();

  /**
   * If a run time error occures, the error message can be set here
   */
  void setError( String msg );

  /**
   * Returns the id.
   */
  String getId();

  /**
   * Sets the analyser id.
   */
  void
      setId( String id );

  /**
   * Fetching the inner AnalyserData.
   */
  AnalyserData getData();

  /**
   * Adds the content fetched from the parameter to this analyser.
   */
  void addValues( AnalyserData data );

  /**
   * DummyAnalyser returns a real shared instance here even though its getData returns null.
   */
  GlobalAnalyserSamplingPoint getGlobalSamplingPoint();
}
