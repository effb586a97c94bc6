/*
 * Checks what the tuner screen shows and does under Robolectric: letter and solfège labels, the
 * microphone request and what a denial shows, the display of a reported pitch, the rings and event
 * for steady in-tune readings, the wave height, leaving, and the font. Most tests open the screen
 * without the permission, so no recording thread starts, and they feed pitches straight to
 * PitchDisplayTask. Events are read back from the log under the tag "Analytics".
 */
package com.branotor.basstuner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.tuner.audio.PitchDisplayTask;
import app.tuner.core.NexaLightFont;
import app.tuner.db.TuningDatabase;

import com.branotor.basstuner.Activity.Manual_Tuner_Activity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The screen's jobs: opening (1), the permission (2), the display (4), tuned feedback (5), the
 * wave (6), solfège names (8), leaving (9) and the font (12).
 */
@RunWith(RobolectricTestRunner.class)
public class TunerScreenTest
{
	@After
	public void leave() throws InterruptedException
	{
		TunerHost.leave();
	}

	/**
	 * Labels in the order of tuner.notes, which starts at A.
	 */
	private static List<String> labels(Manual_Tuner_Activity tuner)
	{
		List<String> labels = new ArrayList<>();
		for (TextView note : tuner.notes)
		{
			labels.add(note.getText().toString());
		}
		return labels;
	}

	/**
	 * Messages logged under "Analytics", oldest first.
	 */
	private static List<String> events()
	{
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
		{
			events.add(item.msg);
		}
		return events;
	}

	private static int red(Manual_Tuner_Activity tuner)
	{
		return tuner.getResources().getColor(R.color.custom_red);
	}

	/**
	 * Sets the pitch the display task reads with a stable count of 3 and runs the task on the test
	 * thread; the loop then moves the looper clock on by 300 ms in 10 ms steps.
	 */
	private static void show(Manual_Tuner_Activity tuner, float hz)
	{
		tuner.reportedPitch = hz;
		tuner.reportedStableCount = 3;
		new PitchDisplayTask(tuner).run();
		// Frame by frame, so that the animations started run to their ends.
		for (int frame = 0; frame < 30; frame++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	@Test
	public void theScreenOpensWithLetterNamesAndSendsTheLaunchEvent()
	{
		Manual_Tuner_Activity tuner = TunerHost.open(new short[0], true).get();
		// Twelve labels from A upward in letter names, the default notation.
		assertEquals(List.of("A", "A♯", "B", "C", "C♯", "D", "D♯", "E", "F", "F♯", "G", "G♯"), labels(tuner));
		// Before any pitch, the first label, A, is red.
		assertEquals(red(tuner), tuner.notes.get(0).getCurrentTextColor());
		assertNotNull(tuner.circle5);
		assertNotNull(tuner.rightDisk);
		// The launch event is logged with null properties.
		assertTrue(events().contains("ManualTunerView.launch null"));
	}

	@Test
	public void solfegeNotationNamesTheLabels()
	{
		TuningDatabase settings = new TuningDatabase(RuntimeEnvironment.getApplication());
		ContentValues notation = new ContentValues();
		notation.put("stringValue", "SOLFEGE");
		// Param 2 holds the notation; it is written and closed before the screen opens, so the
		// screen reads "SOLFEGE".
		settings.getWritableDatabase().update("Param", notation, "number = ?", new String[]{"2"});
		settings.close();
		Manual_Tuner_Activity tuner = TunerHost.open(new short[0], true).get();
		// Each natural name is mapped; the sharp sign stays after it.
		assertEquals(List.of("La", "La♯", "Si", "Do", "Do♯", "Re", "Re♯", "Mi", "Fa", "Fa♯", "Sol", "Sol♯"), labels(tuner));
	}

	@Test
	public void theMicrophoneIsAskedForAndADenialExplainsItself()
	{
		Manual_Tuner_Activity tuner = TunerHost.open(new short[0], false).get();
		ShadowActivity.PermissionsRequest request = shadowOf(tuner).getLastRequestedPermission();
		// The permission request uses code 1, the code passed back below.
		assertEquals(1, request.requestCode);
		assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
		assertNull(tuner.recordingThread);
		// Clears earlier starts so the next getNextStartedActivity is the one the dialog's button
		// starts.
		shadowOf(tuner).clearNextStartedActivities();

		tuner.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(tuner.getString(R.string.bass_tuner_mic_permission), shadowOf(dialog).getMessage().toString());
		// The neutral button opens the app's details page in the system settings.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent settings = shadowOf(tuner).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:com.branotor.basstuner", settings.getDataString());

		// Granting later starts the detection thread that was missing before.
		tuner.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		assertTrue(tuner.recordingThread.isAlive());
	}

	@Test
	public void aPitchBelowA4ShowsItsNoteAndNoPitchDimsTheDisks()
	{
		Manual_Tuner_Activity tuner = TunerHost.open(new short[0], false).get();
		// 130.81 Hz is C3: the label shows it, the C label (index 3) turns red and A turns white.
		show(tuner, 130.81f);
		assertEquals("130.81 Hz", tuner.frequencyText.getText().toString());
		assertEquals(130.81f, tuner.targetFrequency, 0.01f);
		assertEquals(3f, tuner.octave, 0f);
		assertEquals(red(tuner), tuner.notes.get(3).getCurrentTextColor());
		assertEquals(tuner.getResources().getColor(R.color.white), tuner.notes.get(0).getCurrentTextColor());
		assertEquals(1f, tuner.centreDisk.getAlpha(), 0f);

		// A pitch of 0 counts as no pitch: all three disks fade to half alpha.
		show(tuner, 0f);
		assertEquals(0.5f, tuner.leftDisk.getAlpha(), 0f);
		assertEquals(0.5f, tuner.centreDisk.getAlpha(), 0f);
		assertEquals(0.5f, tuner.rightDisk.getAlpha(), 0f);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void steadyInTuneReadingsShowTheRingsAndSendTheTunedEvent()
	{
		Manual_Tuner_Activity tuner = TunerHost.open(new short[0], false).get();
		// Three readings of 110 Hz, the A at octave 2, in a row count as steady and in tune.
		for (int reading = 0; reading < 3; reading++)
		{
			show(tuner, 110f);
		}
		assertEquals(View.VISIBLE, tuner.circle2.getVisibility());
		assertEquals(View.VISIBLE, tuner.circle3.getVisibility());
		assertEquals(View.VISIBLE, tuner.circle4.getVisibility());
		assertTrue(events().contains("ManualTunerView.Tuned {\"note\":\"A\"}"));

		// Ring 3, faded to 0.8, is whole: 60° up (above the labels) its left arc shows like its right.
		View screen = tuner.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		int[] centre = new int[2];
		tuner.circle3.getLocationInWindow(centre);
		// The ring is drawn at the view's left edge, so the window location of circle3 is the
		// ring's centre. The two probes lie on the ring 60° above the horizontal: for radius 100
		// px, across is 50 px and y is 87 px above the centre.
		int across = Math.round(tuner.circle3.getRadius() / 2);
		int y = centre[1] + tuner.circle3.getHeight() / 2 - Math.round(tuner.circle3.getRadius() * 0.866f);
		int left = shot.getPixel(centre[0] - across, y);
		int right = shot.getPixel(centre[0] + across, y);
		// The right probe differs from the background near the screen's edge, so the ring is drawn
		// there at all.
		assertNotEquals(shot.getPixel(5, y), right);
		// The left probe lies left of the view's own left edge; its red channel must be within 16
		// of the right one's.
		assertEquals(Color.red(right), Color.red(left), 16);
	}

	@Test
	public void aLouderInputDrawsATallerWave()
	{
		Manual_Tuner_Activity tuner = TunerHost.open(new short[0], false).get();
		RectF silent = new RectF();
		RectF loud = new RectF();
		// With a scale of 0, the base wave adds nothing, so wave 1 has only its own amplitude.
		tuner.waveView.setBaseWaveAmplitudeScale(0f);
		assertTrue(tuner.waveView.renderFrame());
		// Index 1 is the second wave added; its height includes the scaled base wave.
		tuner.waveView.frame[1].computeBounds(silent, true);
		tuner.waveView.setBaseWaveAmplitudeScale(16f);
		assertTrue(tuner.waveView.renderFrame());
		tuner.waveView.frame[1].computeBounds(loud, true);
		// The silent wave is less than one pixel tall.
		assertTrue(silent.height() < 1f);
		assertTrue(loud.height() > tuner.waveView.getHeight() / 2f);
		// min(1, ...) in renderFrame caps the height at half the view less the stroke, which keeps
		// a loud wave inside the view.
		assertTrue(loud.top >= 0 && loud.bottom <= tuner.waveView.getHeight());
	}

	@Test
	public void theBackKeyAndTheHomeButtonLeaveWithTheReverseSlide()
	{
		Manual_Tuner_Activity tuner = TunerHost.open(new short[0], false).get();
		// Back is consumed, finishes the screen and sets the reverse slide as the enter animation.
		assertTrue(tuner.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(tuner.isFinishing());
		assertEquals(R.anim.right_slide_in_back, shadowOf(tuner).getPendingTransitionEnterAnimationResourceId());

		// A second screen, since the first has finished.
		tuner = TunerHost.open(new short[0], false).get();
		tuner.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(tuner.isFinishing());
	}

	@Test
	public void theFrequencyShowsInTheAppFont()
	{
		Manual_Tuner_Activity tuner = TunerHost.open(new short[0], false).get();
		// The same object from the shared holder, not a copy loaded again.
		assertSame(NexaLightFont.instance.typeface, tuner.frequencyText.getTypeface());
	}
}
