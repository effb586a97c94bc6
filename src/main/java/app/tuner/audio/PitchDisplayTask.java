package app.tuner.audio;

import com.branotor.basstuner.Activity.Manual_Tuner_Activity;

public class PitchDisplayTask implements Runnable {
    public final Manual_Tuner_Activity activity;

    public PitchDisplayTask(Manual_Tuner_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A value of 0 means the frame had no confirmed pitch, and the disks are dimmed instead.
        if (this.activity.spareFloat > 0.0f) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("%.2f", new Object[]{Float.valueOf(this.activity.spareFloat)}));
            sb.append(" Hz");
            this.activity.frequencyText.setText(sb.toString());
            this.activity.leftDisk.setAlpha(1.0f);
            this.activity.centreDisk.setAlpha(1.0f);
            this.activity.rightDisk.setAlpha(1.0f);
            // semitones relative to 440 Hz
            activity.pitchPosition = (float) (Math.log((double) (activity.spareFloat / 440.0f)) / Math.log(2.0d)) * 12.0f;

            Manual_Tuner_Activity manual_tuner_activity = activity;
            manual_tuner_activity.referenceOffset = Math.round(manual_tuner_activity.pitchPosition);
            Manual_Tuner_Activity manual_tuner_activity2 = activity;
            // Java's % keeps the sign of the dividend, so negative offsets are wrapped into the 0
            // to 11 range.
            manual_tuner_activity2.selectedNoteIndex = manual_tuner_activity2.referenceOffset % 12.0f;
            if (this.activity.selectedNoteIndex < 0.0f) {
                Manual_Tuner_Activity manual_tuner_activity3 = this.activity;
                manual_tuner_activity3.selectedNoteIndex = manual_tuner_activity3.selectedNoteIndex + 12.0f;
            }
            Manual_Tuner_Activity manual_tuner_activity4 = activity;
            // The octave number, with A440 counted as octave 4 and each octave starting at C, nine
            // semitones below its A.
            manual_tuner_activity4.spareFloat2 = (float) Math.floor((manual_tuner_activity4.referenceOffset + 9.0f) / 12.0f) + 4.0f;
            manual_tuner_activity4.detectedFrequency = activity.spareFloat;
            manual_tuner_activity4.stableCount = activity.spareInt;
            // The frequency of the nearest equal-tempered note, for example offset 3 gives about
            // 523.25 Hz.
            activity.targetFrequency = (float) (Math.pow(2.0d, ((double) activity.referenceOffset) / 12.0d) * 440.0d);
            activity.uiHandler.sendEmptyMessage(0);
            return;
        }
        this.activity.leftDisk.setAlpha(0.5f);
        this.activity.centreDisk.setAlpha(0.5f);
        this.activity.rightDisk.setAlpha(0.5f);
    }
}
