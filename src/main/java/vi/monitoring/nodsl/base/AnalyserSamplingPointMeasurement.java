package vi.monitoring.nodsl.base;

import java.io.Serializable;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Measures one record from its creation to close: sets the start time now, and on close the stop
 * time and, unless setDurationMillis set one, the duration as stop minus start, then hands the
 * record to the given sink. After dismiss, close hands on nothing.
 */
class AnalyserSamplingPointMeasurement implements AnalyserSamplingPointAutoClosable
{
  private final AnalyserSamplingPointData _data;
  private final Consumer<AnalyserSamplingPointData> _sink;
  private boolean _dismissed;

  AnalyserSamplingPointMeasurement( AnalyserSamplingPointData data, Consumer<AnalyserSamplingPointData> sink )
  {
    _data = data;
    _sink = sink;
    _data.setStartTime( System.currentTimeMillis() );
  }

  @Override
  public void close()
  {
    if ( _dismissed )
    {
      return;
    }
    _data.setStopTime( System.currentTimeMillis() );
    if ( _data.getDuration() == -1 )
    {
      _data.setDuration( _data.getStopTime() - _data.getStartTime() );
    }
    _sink.accept( _data );
  }

  @Override
  public void setDurationMillis( long durationMillis )
  {
    _data.setDuration( durationMillis );
  }

  @Override
  public void setSize( long size )
  {
    _data.setSize( size );
  }

  @Override
  public void setExtraValue( String key, Serializable value )
  {
    _data.setValue( key, value );
  }

  @Override
  public void setAllExtraValues( Map<String, ? extends Serializable> values )
  {
    _data.setAllValues( values );
  }

  @Override
  public void dismiss()
  {
    _dismissed = true;
  }

  @Override
  public AnalyserSamplingPointData getData()
  {
    return _data;
  }
}
