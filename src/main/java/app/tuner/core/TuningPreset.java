/*
 * Holds an AlternateTuning row id and its usage counter, which TuningDatabase reads and writes.
 */
package app.tuner.core;

public class TuningPreset
{
	public int id;
	public int usageCounter;

	public TuningPreset()
	{
	}
}
