package vi.monitoring.nodsl.base;

import vi.monitoring.nodsl.base.pmon.PmonConstants;

/**
 * Analyser whose state is one AnalyserData. A measured sampling point is kept as a record in that
 * data; a measured name is kept as a timer in its global sampling point.
 */
public class Analyser implements IAnalyser
{
  private final AnalyserData _data = new AnalyserData();

  /**
   * On close the elapsed time is stored under the name, the start and stop times under the name
   * with START and STOP appended.
   */
  @Override
  public AnalyserSamplingPointAutoClosable measure( final String name )
  {
    final GlobalAnalyserSamplingPoint global = getGlobalSamplingPoint();
    return new AnalyserSamplingPointMeasurement( new AnalyserSamplingPointData(), data -> {
      global.setValue( name + AnalyseConstants.START, data.getStartTime() );
      global.setValue( name + AnalyseConstants.STOP, data.getStopTime() );
      global.setValue( name, data.getDuration() );
    } );
  }

  @Override
  public AnalyserSamplingPointAutoClosable measure( PmonConstants.SamplingPoint point )
  {
    return new AnalyserSamplingPointMeasurement( new AnalyserSamplingPointData( point ), _data::addSamplingPointData );
  }

  @Override
  public boolean isError()
  {
    return _data.isError();
  }

  @Override
  public void setError( String msg )
  {
    _data.setError( true );
    _data.setErrorLog( msg );
  }

  @Override
  public String getId()
  {
    return _data.getId();
  }

  @Override
  public void setId( String id )
  {
    _data.setId( id );
  }

  @Override
  public AnalyserData getData()
  {
    return _data;
  }

  /**
   * Takes over the global values and records of the given data; it keeps an error of either, and
   * both error logs, one per line.
   */
  @Override
  public void addValues( AnalyserData data )
  {
    data.getGlobalSamplingPoint().getValues().forEach( getGlobalSamplingPoint()::setValue );
    data.getSamplingPointData().forEach( _data::addSamplingPointData );
    if ( data.isError() )
    {
      _data.setError( true );
    }
    if ( data.getErrorLog() != null )
    {
      _data.setErrorLog( _data.getErrorLog() == null ? data.getErrorLog() : _data.getErrorLog() + "\n" + data.getErrorLog() );
    }
  }

  @Override
  public GlobalAnalyserSamplingPoint getGlobalSamplingPoint()
  {
    return _data.getGlobalSamplingPoint();
  }
}
