package vi.monitoring.nodsl.base.format;

import vi.monitoring.nodsl.base.AnalyserData;

/**
 * Implementations render a single AnalyserData entry as one string.
 */
public interface IAnalyserFormatter {

	/**
	 * Formats an entry of {@link AnalyserData}
	 * 
	 * @param data the analyser data
	 * @return the formatted string
	 */
	public String format(AnalyserData data);
}
