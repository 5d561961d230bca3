/*
 * Serializable holder of one analyser's results: a global key-value sampling point, a list of
 * per-sampling-point records, an error flag with its log text, and an id.
 */
package vi.monitoring.nodsl.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vi.annotations.nodsl.base.DTO;

@DTO
public class AnalyserData implements Serializable
{

  private static final long serialVersionUID = -7762128231191268328L;

  private GlobalAnalyserSamplingPoint _globalSamplingPoint = new GlobalAnalyserSamplingPoint();
  /**
   * Synchronized so single adds and clears from several threads do not interleave.
   */
  private List<AnalyserSamplingPointData> _samplingPointData = Collections.synchronizedList( new ArrayList<AnalyserSamplingPointData>() );
  private boolean _isError;
  private String _errorLog;
  private String _id;

  public GlobalAnalyserSamplingPoint getGlobalSamplingPoint()
  {
    return _globalSamplingPoint;
  }

  public List<AnalyserSamplingPointData> getSamplingPointData()
  {
    // A read-only live view, not a copy: records added later show up in it, and changes go only
    // through addSamplingPointData and clearSamplingPointData.
    return Collections.unmodifiableList( _samplingPointData );
  }

  public void addSamplingPointData( final AnalyserSamplingPointData data )
  {
    _samplingPointData.add( data );
  }

  public void clearSamplingPointData()
  {
    _samplingPointData.clear();
  }

  public boolean isError()
  {
    return _isError;
  }

  public void setError( boolean isError )
  {
    this._isError = isError;
  }

  public void setErrorLog( String error )
  {
    this._errorLog = error;
  }

  public String getErrorLog()
  {
    return _errorLog;
  }

  public void setId( String id )
  {
    _id = id;
  }

  public String getId()
  {
    return _id;
  }
}
