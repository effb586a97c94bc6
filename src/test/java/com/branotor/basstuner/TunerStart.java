/*
 * Manual runner rather than a check: it reads the WAV named by the wav property into 16-bit
 * samples and plays them through TunerHost as the microphone. While they play it prints a line
 * each time the frequency text, the red labels or the visible rings change, and each new event
 * logged under "Analytics". It runs for the length of the samples at TunerHost.RATE, then pauses
 * the screen.
 */
package com.branotor.basstuner;

import android.view.View;
import android.widget.TextView;

import com.branotor.basstuner.Activity.Manual_Tuner_Activity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the tuner screen as its host would, with the WAV file named by -Dwav (16 kHz mono 16-bit
 * PCM) as the microphone, and prints each change of what the screen shows.
 * Run: mvn test -Dtest=TunerStart -Dwav=note.wav
 */
@RunWith(RobolectricTestRunner.class)
public class TunerStart
{
	@Test
	public void run() throws Exception
	{
		AudioInputStream in = AudioSystem.getAudioInputStream(new File(System.getProperty("wav")));
		AudioFormat format = in.getFormat();
		// Two bytes per sample in the file's byte order: one second at 16 kHz is 32,000 bytes,
		// giving 16,000 samples.
		ByteBuffer bytes = ByteBuffer.wrap(in.readAllBytes());
		bytes.order(format.isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
		short[] samples = new short[bytes.capacity() / 2];
		bytes.asShortBuffer().get(samples);
		System.out.println("Playing " + samples.length + " samples of " + format);

		ActivityController<Manual_Tuner_Activity> controller = TunerHost.open(samples, true);
		Manual_Tuner_Activity tuner = controller.get();
		int red = tuner.getResources().getColor(R.color.custom_red);
		View[] rings = {tuner.circle1, tuner.circle2, tuner.circle3, tuner.circle4, tuner.circle5};
		// One-element arrays so the lambda below can change them.
		String[] shown = {""};
		int[] events = {0};
		TunerHost.idleUntil(() -> {
			StringBuilder screen = new StringBuilder("frequency \"" + tuner.frequencyText.getText() + "\", red note");
			for (TextView note : tuner.notes)
			{
				if (note.getCurrentTextColor() == red)
				{
					screen.append(" ").append(note.getText());
				}
			}
			screen.append(", rings");
			for (int i = 0; i < rings.length; i++)
			{
				if (rings[i].getVisibility() == View.VISIBLE)
				{
					screen.append(" ").append(i + 1);
				}
			}
			// Prints only when the screen differs from the last printed line.
			if (!screen.toString().equals(shown[0]))
			{
				shown[0] = screen.toString();
				System.out.println(shown[0]);
			}
			List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("Analytics");
			// events[0] counts the messages already printed, so each one is printed once.
			for (; events[0] < logged.size(); events[0]++)
			{
				System.out.println("event " + logged.get(events[0]).msg);
			}
			// Always false, so watching lasts the whole playback.
			return false;
		}, samples.length * 1000L / TunerHost.RATE);
		// Pausing stops recording before the test ends.
		controller.pause();
	}
}
