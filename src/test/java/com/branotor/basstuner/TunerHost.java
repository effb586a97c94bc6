package com.branotor.basstuner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioRecord;
import android.os.Looper;

import app.tuner.db.TuningDatabase;

import com.branotor.basstuner.Activity.Manual_Tuner_Activity;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Does the host's part for the tuner screen under Robolectric: the microphone plays the given
 * samples at 16,000 a second of real time, then silence; frames come only as the main looper's
 * clock moves on, as vsync would (the wave's endless frame callback would otherwise never let
 * the looper go idle).
 */
public final class TunerHost
{
	public static final int RATE = 16000;

	private static ActivityController<Manual_Tuner_Activity> opened;

	private TunerHost()
	{
	}

	/**
	 * Stops the last screen's detection thread and runs what it posted last, which would otherwise
	 * reach the next test's looper.
	 */
	public static void leave() throws InterruptedException
	{
		// opened may belong to an earlier test; recordingThread is null when the microphone was
		// denied.
		Thread detection = opened == null ? null : opened.get().recordingThread;
		if (detection != null)
		{
			opened.pause();
			detection.join(10000);
			// Runs what the thread posted before it ended.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static ActivityController<Manual_Tuner_Activity> open(short[] samples, boolean micAllowed)
	{
		// The shared instance would outlive the application of an earlier test.
		TuningDatabase.instance = null;
		ShadowChoreographer.setPaused(true);
		if (micAllowed)
		{
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		}
		// The shadow asks for the source at every read: each recorder keeps its own.
		Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources = new ConcurrentHashMap<>();
		// Keyed by recorder, so a recorder made on resume starts again at position 0.
		ShadowAudioRecord.setSourceProvider(record -> sources.computeIfAbsent(record, r -> new ShadowAudioRecord.AudioRecordSource()
		{
			long start;
			int position;

			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking)
			{
				if (position == 0)
				{
					// Timing counts from the recorder's first read, not from when the source was
					// made.
					start = System.nanoTime();
				}
				for (int i = 0; i < size; i++, position++)
				{
					data[offset + i] = position < samples.length ? samples[position] : 0;
				}
				// After 1,600 samples, due = start + 100 ms - now.
				long due = start + position * 1_000_000_000L / RATE - System.nanoTime();
				if (due > 0)
				{
					try
					{
						// Truncated to whole milliseconds; when reading falls behind there is no
						// sleep, so it catches up.
						Thread.sleep(due / 1_000_000);
					} catch (InterruptedException e)
					{
						// Restores the interrupt flag so the reading thread can still see it.
						Thread.currentThread().interrupt();
					}
				}
				// Always fills the whole request; silence follows the samples.
				return size;
			}
		}));
		opened = Robolectric.buildActivity(Manual_Tuner_Activity.class).setup();
		// The first frame lays the screen out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		return opened;
	}

	/**
	 * Harmonics 1 to 6 of hz, the k-th at amplitude / k.
	 */
	public static short[] tone(double hz, double amplitude, double seconds)
	{
		// 10 s gives 160,000 samples.
		short[] samples = new short[(int) (seconds * RATE)];
		for (int i = 0; i < samples.length; i++)
		{
			double value = 0;
			for (int k = 1; k <= 6; k++)
			{
				// The peak can reach amplitude × 2.45 (1 + 1/2 + … + 1/6): 8000 gives about
				// 19,600, and the clamp only acts above about 13,370.
				value += amplitude / k * Math.sin(2 * Math.PI * hz * k * i / RATE);
			}
			// The cast alone would wrap values out of range instead of clipping them.
			samples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
		}
		return samples;
	}

	/**
	 * Runs the main looper, its clock moving on with real time, until done holds or the real time
	 * runs out; returns done's last answer.
	 */
	public static boolean idleUntil(BooleanSupplier done, long millis) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean())
		{
			// done is checked first, so it can return true without running the looper.
			if (System.currentTimeMillis() > end)
			{
				return false;
			}
			// Moves the looper clock 10 ms and sleeps 10 ms, keeping it in step with the real-time
			// pace of the microphone.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
		return true;
	}
}
