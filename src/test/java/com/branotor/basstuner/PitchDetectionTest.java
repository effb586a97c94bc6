/*
 * Drives Manual_Tuner_Activity with tones played through TunerHost's microphone and checks the
 * frequency label, the scale factor, and how pause and resume stop and restart recording. Each
 * test waits on real time for the label. After each test, TunerHost.leave stops the detection
 * thread so it cannot post into the next test's looper.
 */
package com.branotor.basstuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;

import com.branotor.basstuner.Activity.Manual_Tuner_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Pitch detection and pausing, through the microphone.
 */
@RunWith(RobolectricTestRunner.class)
public class PitchDetectionTest
{
	@After
	public void leave() throws InterruptedException
	{
		TunerHost.leave();
	}

	/**
	 * Runs the main looper until the label reads exactly text or 10,000 ms of real time pass.
	 */
	private static boolean reads(Manual_Tuner_Activity tuner, String text) throws InterruptedException
	{
		return TunerHost.idleUntil(() -> tuner.frequencyText.getText().toString().equals(text), 10000);
	}

	@Test
	public void aBassToneReadsItsPitchAndRaisesTheScaleFactor() throws Exception
	{
		// 110 Hz at amplitude 8000 for 10 s; true grants the microphone permission.
		Manual_Tuner_Activity tuner = TunerHost.open(TunerHost.tone(110, 8000, 10), true).get();
		assertTrue(reads(tuner, "110.00 Hz"));
		// A loud tone is expected to push the scale factor above a million.
		assertTrue(tuner.notationSettings.getScaleFactor() > 1e6);
	}

	@Test
	public void aLowAStringReadsBelowTheSmoothingEdge() throws Exception
	{
		Manual_Tuner_Activity tuner = TunerHost.open(TunerHost.tone(55, 8000, 10), true).get();
		assertTrue(reads(tuner, "55.00 Hz"));
	}

	@Test
	public void aQuietToneAndSilenceReadNothing() throws Exception
	{
		// Amplitude 400 for 2.5 s, then silence; after 4 s of looper time the label must still be
		// empty.
		Manual_Tuner_Activity tuner = TunerHost.open(TunerHost.tone(110, 400, 2.5), true).get();
		TunerHost.idleUntil(() -> false, 4000);
		assertEquals("", tuner.frequencyText.getText().toString());
	}

	@Test
	public void pauseReleasesTheRecorderAndResumeListensAgain() throws Exception
	{
		ActivityController<Manual_Tuner_Activity> controller = TunerHost.open(TunerHost.tone(110, 8000, 20), true);
		Manual_Tuner_Activity tuner = controller.get();
		assertTrue(reads(tuner, "110.00 Hz"));
		// Kept before pausing, because pausing clears audioRecord.
		AudioRecord recorder = tuner.audioRecord;
		Thread detection = tuner.recordingThread;

		controller.pause();
		assertNull(tuner.audioRecord);
		assertEquals(AudioRecord.RECORDSTATE_STOPPED, recorder.getRecordingState());
		// STATE_UNINITIALIZED means the recorder was released, not just stopped.
		assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.getState());
		detection.join(2000);
		assertFalse(detection.isAlive());

		// Runs what the stopped thread posted, then clears the label so the next match has to come
		// from the new recording.
		TunerHost.idleUntil(() -> false, 100);
		tuner.frequencyText.setText("");
		controller.resume();
		assertTrue(reads(tuner, "110.00 Hz"));
	}
}
