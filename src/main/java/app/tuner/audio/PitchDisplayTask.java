/*
 * Runs on the UI thread after each analysed frame: it shows the reported pitch, finds the nearest
 * equal-tempered note and octave relative to A440, and signals the activity's handler, or dims the
 * three indicator disks when no pitch was reported.
 */
package app.tuner.audio;

import com.branotor.basstuner.Activity.Manual_Tuner_Activity;

public class PitchDisplayTask implements Runnable {
    public final Manual_Tuner_Activity activity;

    public PitchDisplayTask(Manual_Tuner_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.reportedPitch > 0.0f) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("%.2f", this.activity.reportedPitch));
            sb.append(" Hz");
            this.activity.frequencyText.setText(sb.toString());
            this.activity.leftDisk.setAlpha(1.0f);
            this.activity.centreDisk.setAlpha(1.0f);
            this.activity.rightDisk.setAlpha(1.0f);
            // semitones relative to 440 Hz
            activity.pitchPosition = (float) (Math.log(activity.reportedPitch / 440.0f) / Math.log(2.0d)) * 12.0f;

            activity.referenceOffset = Math.round(activity.pitchPosition);
            // The remainder is negative for notes below A: 100 Hz gives position -25.65, offset
            // -26, remainder -2, lifted to 10, and octave floor(-17/12) + 4 = 2.
            activity.selectedNoteIndex = activity.referenceOffset % 12.0f;
            if (this.activity.selectedNoteIndex < 0.0f) {
                activity.selectedNoteIndex = activity.selectedNoteIndex + 12.0f;
            }
            // The octave number, with A440 counted as octave 4 and each octave starting at C, nine
            // semitones below its A.
            activity.octave = (float) Math.floor((activity.referenceOffset + 9.0f) / 12.0f) + 4.0f;
            activity.detectedFrequency = activity.reportedPitch;
            activity.stableCount = activity.reportedStableCount;
            // Frequency of the nearest note; offset -26 gives 440·2^(-26/12) ≈ 98.0 Hz.
            activity.targetFrequency = (float) (Math.pow(2.0d, activity.referenceOffset / 12.0d) * 440.0d);
            activity.uiHandler.sendEmptyMessage(0);
            return;
        }
        this.activity.leftDisk.setAlpha(0.5f);
        this.activity.centreDisk.setAlpha(0.5f);
        this.activity.rightDisk.setAlpha(0.5f);
    }
}
