package vi.monitoring.nodsl.base.pmon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import vi.annotations.nodsl.base.DTO;

/**
 * Wrapper for performance monitoring data.
 * 
 */
@DTO
public class PmonAnalyserData implements Serializable {

	/** auto-generated */
	private static final long serialVersionUID = -830831175622883070L;

	/** the sampling point */
	public PmonConstants.SamplingPoint _samplingPoint;

	/** duration in ms */
	public long _duration;
	
	/** start time */
	public long _startTime;
	
	/** stop time */
	public long _stopTime;
		
	/** size in byte */
	public long _size;
	
	/**
	 * additional values that can be used for further information like:
	 * throughput, ...
	 */
	public Map<String, Object> _additionalValues = new HashMap<>();
}
