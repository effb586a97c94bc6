/*
 * Holds three mutable static float thresholds that any code in the app can read or change.
 */
package app.tuner.core;

public class TuningLimits
{
	public static float highThreshold = 6.0f;
	public static float midThreshold = 5.2f;
	public static float lowThreshold = 7.2f;

	static
	{
		Math.pow(10.0, 6.0 / 1.1);
		Math.pow(10.0, highThreshold);
		Math.pow(10.0, highThreshold * 1.1);
		Math.pow(10.0, highThreshold * 1.2);
		Math.pow(10.0, highThreshold * 1.25);
	}
}
