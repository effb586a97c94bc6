/*
 * Background loop that records audio and estimates a pitch from it once per frame, handing the
 * result to the tuner activity. Before recording it reads a level setting from the Param table,
 * turns it into a loudness threshold, and fills the shared SignalProcessor's smoothing kernels and
 * history. Each frame runs 4096 samples through an FFT magnitude spectrum, a harmonic-product
 * search from 50 to 3300.9 Hz on a 0.1 Hz grid, peak picking and matching against the previous
 * frame's peaks, keeping state across frames in SignalProcessor fields. A nonzero pitch is
 * reported only when this frame and the one before are loud enough and the candidate agrees with
 * earlier readings; a PitchDisplayTask posted to the UI thread then reads the activity fields
 * written here.
 */
package app.tuner.audio;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import app.text.util.StringHelper;
import app.tuner.core.SignalProcessor;
import app.tuner.db.TuningDatabase;

import com.branotor.basstuner.Activity.Manual_Tuner_Activity;

import java.text.DecimalFormat;
import java.util.Arrays;

public class PitchDetectionThread extends Thread{
    /**
     * Shared with the UI side: the loop reads pitchDetector, notationSettings and audioBuffer from
     * it and writes audioRecord, reportedPitch and reportedStableCount.
     */
    public final Manual_Tuner_Activity activity;

    public PitchDetectionThread(Manual_Tuner_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SignalProcessor signalProcessor = this.activity.pitchDetector;
        // Param row 8 holds the level as text; when the row is absent or its value is null, the
        // 6.0 default also stands.
        Cursor cursor = this.activity.notationSettings.getReadableDatabase().rawQuery("SELECT stringValue FROM Param WHERE number = 8", null);
        double amplitudeLevel = 6.0f;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    if(cursor.getString(0) != null) {
                        amplitudeLevel = Double.parseDouble(cursor.getString(0));
                    }
                }
            } catch (Exception e) {
                // an unreadable stored level keeps the default
            } finally {
                cursor.close();
            }
        }
        // amplitude threshold derived from the stored level
        double minimumLevel = 5.2f;
        double levelRange = 2.0f;
        // The division by levelRange and the multiplications cancel, so the exponent comes back to
        // amplitudeLevel up to rounding: the default 6.0 gives a threshold of about 10^6 against
        // the frame's peak magnitude, and each unit of level scales it tenfold.
        signalProcessor.detectionLevel = Math.pow(10.0d, (amplitudeLevel - minimumLevel) / levelRange * 100.0d / 100.0d * levelRange + minimumLevel);
        int offset = -2;
        int index = 0;
        while (offset <= 2) {
            // Fills five coefficients 24, 21, 20, 21, 24 for offsets -2 to 2, so coefficients
            // needs at least five entries.
            signalProcessor.coefficients[index] = offset * offset + 20;
            offset++;
            index++;
        }
        // 141 taps span ±70 steps of the 0.1 Hz grid, ±7 Hz; 32650 is 32510 + 141 - 1, the full
        // length of convolving the 32510 harmonic products with that kernel.
        signalProcessor.smoothingLength = 141;
        signalProcessor.smoothedProducts = new double[32650];
        signalProcessor.smoothingKernel = new double[141];
        int tap = 0;
        while (true) {
            int length = signalProcessor.smoothingLength;
            if (tap >= length) {
                break;
            }
            double distance = tap - length / 2;
            // distance runs from -70 to 70 (length / 2 is 70), giving a symmetric downward
            // parabola: 0.2316 at the centre, about 0.2316 - 0.0053·4900·0.01 ≈ -0.028 at the
            // ends, negative beyond roughly 66 taps out.
            signalProcessor.smoothingKernel[tap] = -0.0053d * distance * distance * ((double) 0.1f) * ((double) 0.1f) + 0.2316d;
            tap++;
        }
        for (int slot = 0; slot < 8; slot++) {
            signalProcessor.history[slot] = 0.0d;
        }
        // 16000 Hz mono 16-bit PCM; the 16384-byte buffer holds 8192 samples, twice the 4096 read
        // per frame, which is 256 ms of audio.
        this.activity.audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 16384);
        this.activity.audioRecord.startRecording();
        while (!isInterrupted()) {
            AudioRecord record = this.activity.audioRecord;
            // Setting the activity's audioRecord to null ends the loop before the next read.
            if (record == null) {
                break;
            }
            record.read(this.activity.audioBuffer, 0, 4096);
            SignalProcessor signalProcessor2 = this.activity.pitchDetector;

            TuningDatabase tuningDatabase2 = this.activity.notationSettings;
            DecimalFormat df = new DecimalFormat("000.0");
            SignalProcessor.tuningDatabase = tuningDatabase2;
            String logMessage = "";

            int sampleCount = 4096;
            for (int sample = 0; sample < sampleCount; sample++) {
                signalProcessor2.inputBuffer[sample] = this.activity.audioBuffer[sample];
            }
            // The transform works in place, so without these zeros the previous frame's transform
            // output would stay after the 4096 new samples; the padding also lets the transform
            // run over the whole buffer.
            for (int pad = 4096; pad < signalProcessor2.inputBuffer.length; pad++) {
                signalProcessor2.inputBuffer[pad] = 0.0d;
            }

            signalProcessor2.fft.realForward(signalProcessor2.inputBuffer);
            for (int bin = 0; bin < 8192; bin++) {
                // Bin k's real and imaginary parts are read from entries 2k and 2k+1 and combined
                // as sqrt(re² + im²); reading 8192 bins needs inputBuffer to hold at least 16384
                // entries.
                signalProcessor2.outputBuffer[bin] = Math.sqrt(Math.pow(signalProcessor2.inputBuffer[bin * 2], 2.0d) + Math.pow(signalProcessor2.inputBuffer[(bin * 2) + 1], 2.0d));
            }
            // The upper bins still hold the last frame's smoothed spectrum; zeroed like the padding.
            Arrays.fill(signalProcessor2.outputBuffer, 8192, signalProcessor2.outputBuffer.length, 0.0d);

            DecimalFormat dfDB = new DecimalFormat("00.000");
            double toLog;
            // a louder spectrum than the stored scale factor raises the stored value
            if ((signalProcessor2.peakLevel = signalProcessor2.max(signalProcessor2.outputBuffer)) > tuningDatabase2.getScaleFactor()) {
                // Row 6 becomes twice the frame maximum and peakLevel is doubled to match: a
                // maximum of 3e6 over a stored 2e6 stores "6000000.0" and leaves peakLevel at 6e6.
                signalProcessor2.peakLevel *= 2.0d;
                String adjustedScaleFactor = String.valueOf(signalProcessor2.max(signalProcessor2.outputBuffer) * 2.0d);
                SQLiteDatabase writeDb = tuningDatabase2.getWritableDatabase();
                ContentValues values = new ContentValues();
                String[] whereArgs = {String.valueOf(6)};
                values.put("stringValue", adjustedScaleFactor);
                writeDb.update("Param", values, "number = ?", whereArgs);
                toLog = signalProcessor2.peakLevel;
            } else {
                toLog = signalProcessor2.max(signalProcessor2.outputBuffer);
            }
            dfDB.format(Math.log10(toLog));
            double[] data = signalProcessor2.outputBuffer;
            double fDefScaleFactor = 2000000.0d / SignalProcessor.tuningDatabase.getScaleFactor();
            // The spectrum is normalised by 2,000,000 over the stored scale factor, read again
            // after the possible update above; a stored 4e6 gives ×0.5, and the factor is floored
            // at 0.0001.
            double scaleFactor = fDefScaleFactor < 0.0001d ? 0.0001d : fDefScaleFactor;
            for (int k = 0; k < data.length; k++) {
                data[k] = data[k] * scaleFactor;
            }

            // The FAS, FAC, FFP, HPSD, CPI, TPI, HRM, DLT and FREQ strings only build one debug
            // line and do not feed the estimate.
            String waveFAS = StringHelper.newBuilderWithTwo(logMessage, " FAS: ").append(df.format((double) (signalProcessor2.peakIndex(signalProcessor2.outputBuffer) * 16000 / 4096 / 4))).toString();
            double freq2 = signalProcessor2.peakLevel;
            // frameLevel keeps this frame's peak magnitude, doubled when the scale factor was
            // raised, for the loudness test below and, through lastLevel, for the next frame.
            signalProcessor2.frameLevel = freq2;
            df.format(freq2);
            signalProcessor2.convolve2(signalProcessor2.outputBuffer, signalProcessor2.outputBuffer.length, signalProcessor2.coefficients, signalProcessor2.coefficients.length, signalProcessor2.smoothedSpectrum);
            for (int l = 0; l < signalProcessor2.outputBuffer.length; l++) {
                // Reading from l + 2 skips (5 - 1) / 2 entries, so each bin takes the smoothed
                // value centred on it, as the 141-tap pass below does with 70.
                signalProcessor2.outputBuffer[l] = signalProcessor2.smoothedSpectrum[l + 2];
            }

            String waveFAC = StringHelper.newBuilderWithTwo(waveFAS, " -- FAC: ").append(df.format((double) (signalProcessor2.peakIndex(signalProcessor2.outputBuffer) * 16000 / 4096 / 4))).toString();
            // harmonic product over the first three harmonics, from 50 Hz in 0.1 Hz steps
            for (int m = 0; m < 32510; m++) {
                double freq = m * 0.1f + 50.0f;
                signalProcessor2.lastValue = freq;
                double spectrumSize = signalProcessor2.size;
                float binIndex = (float) (freq * spectrumSize / 16000.0d);
                // For m = 600 the frequency is 110 Hz and the product multiplies the bins nearest
                // 110, 220 and 330 Hz, so a note with strong first three harmonics scores high at
                // its fundamental.
                signalProcessor2.harmonicProducts[m] = signalProcessor2.outputBuffer[Math.round(binIndex)] * signalProcessor2.outputBuffer[Math.round(binIndex * 2.0f)] * signalProcessor2.outputBuffer[Math.round(binIndex * 3.0f)];
            }

            String waveFFP = StringHelper.newBuilderWithTwo(waveFAC, " -- FFP: ").append(df.format(signalProcessor2.peakIndex(signalProcessor2.harmonicProducts) * 0.1f + 50.0f)).toString();

            signalProcessor2.convolve2(signalProcessor2.harmonicProducts, signalProcessor2.harmonicProducts.length, signalProcessor2.smoothingKernel, signalProcessor2.smoothingKernel.length, signalProcessor2.smoothedProducts);
            for (int k = 0; k < signalProcessor2.harmonicProducts.length; k++) {
                // Offset (141 - 1) / 2 = 70 centres the kernel, so index k keeps the smoothed
                // product around k itself.
                signalProcessor2.harmonicProducts[k] = signalProcessor2.smoothedProducts[(signalProcessor2.smoothingLength - 1) / 2 + k];
            }

            String waveHPSD = StringHelper.newBuilderWithTwo(waveFFP, " -- HPSD: ").append(df.format(signalProcessor2.peakIndex(signalProcessor2.harmonicProducts) * 0.1f + 50.0f)).toString();
            double medianLevel = 0.0d;

            for (int currentIndex = 0; currentIndex < 32509; currentIndex++) {
                signalProcessor2.slopes[currentIndex] = (int) Math.signum(signalProcessor2.harmonicProducts[currentIndex + 1] - signalProcessor2.harmonicProducts[currentIndex]);
                medianLevel += signalProcessor2.harmonicProducts[currentIndex];
            }

            // medianLevel holds the sum, so smooth is the mean product times 3250 / 16000 =
            // 0.203125; a mean of 1000 gives 203.125 and a peak threshold of twelve times that,
            // 2437.5.
            double smooth = (medianLevel + signalProcessor2.harmonicProducts[32509]) / 32510.0d * 3250.0d / 16000.0d;
            signalProcessor2.slopeChanges[0] = 0;
            signalProcessor2.peakValues[0] = Double.NEGATIVE_INFINITY;

            for (int n = 1; n < 32509; n++) {
                // slopes are -1, 0 or 1, so the change is -2 only where the products rise into n
                // and fall right after; a flat step gives -1 and is not taken as a peak.
                signalProcessor2.slopeChanges[n] = signalProcessor2.slopes[n] - signalProcessor2.slopes[n - 1];
                // a change from rising to falling marks a local maximum
                if (signalProcessor2.slopeChanges[n] == -2) {
                    double magnitude = signalProcessor2.harmonicProducts[n];
                    double scale = n < 700 ? (1 + (((700 - n) / 700) / 2)) * 1.0d : 1.0d;
                    if (magnitude * scale > 12.0d * smooth) {
                        signalProcessor2.peakValues[n] = signalProcessor2.harmonicProducts[n];
                        continue;
                    }
                }
                signalProcessor2.peakValues[n] = Double.NEGATIVE_INFINITY;
            }
            for (int slot = 0; slot < 4; slot++) {
                signalProcessor2.topValues[slot] = Double.NEGATIVE_INFINITY;
                signalProcessor2.topIndices[slot] = -1;
            }

            // keeps the four largest peaks, smallest first
            for (int maxBinIndex = 0; maxBinIndex < 32509; maxBinIndex++) {
                if (signalProcessor2.peakValues[maxBinIndex] > signalProcessor2.topValues[0]) {
                    // Shifts smaller entries one slot down until the new value fits: [-inf, -inf,
                    // 5, 9] with 7 becomes [-inf, 5, 7, 9], and the smallest drops out when all
                    // four slots are full.
                    for (int slot = 0; slot < 4; slot++) {
                        if (slot < 3 && signalProcessor2.topValues[slot + 1] < signalProcessor2.peakValues[maxBinIndex]) {
                            signalProcessor2.topValues[slot] = signalProcessor2.topValues[slot + 1];
                            signalProcessor2.topIndices[slot] = signalProcessor2.topIndices[slot + 1];
                            continue;
                        }
                        signalProcessor2.topValues[slot] = signalProcessor2.peakValues[maxBinIndex];
                        signalProcessor2.topIndices[slot] = maxBinIndex;
                        break;
                    }
                }
            }
            signalProcessor2.harmonicRatio = 0.0d;
            int peakCount = 0;
            int newCount = 0;
            int matchedCount = 0;
            for (int peak = 0; peak < 4; peak++) {
                signalProcessor2.matchedPeaks[peak] = -1;
                signalProcessor2.newPeaks[peak] = -1;
                if (signalProcessor2.topIndices[peak] != -1) {
                    peakCount++;
                    int previous;
                    for (previous = 0; previous < 4; previous++) {
                        // A peak counts as matched when it lies within 50 grid steps, 5 Hz, of any
                        // peak kept from the previous frame, matched or new, so a frame whose
                        // predecessor had no peaks has no matches.
                        if ((signalProcessor2.previousMatched[previous] != -1 && Math.abs(signalProcessor2.topIndices[peak] - signalProcessor2.previousMatched[previous]) < 50.0f) || (signalProcessor2.previousNew[previous] != -1 && Math.abs(signalProcessor2.topIndices[peak] - signalProcessor2.previousNew[previous]) < 50.0f)) {
                            signalProcessor2.matchedPeaks[matchedCount] = signalProcessor2.topIndices[peak];
                            double binPosition = (signalProcessor2.topIndices[peak] * 0.1f + 50.0f) * signalProcessor2.size / 16000.0f;
                            // Adds the magnitude of the spectrum bin nearest the peak's frequency,
                            // rounding by adding 0.5 before truncation.
                            signalProcessor2.harmonicRatio += signalProcessor2.outputBuffer[(int) (binPosition + 0.5d)];
                            // 5 marks a match and ends the search
                            previous = 5;
                            matchedCount++;
                        }
                    }
                    // previous reaches 4 when no match was found and 6 after one, so only
                    // unmatched peaks are listed as new.
                    if (previous < 5) {
                        signalProcessor2.newPeaks[newCount] = signalProcessor2.topIndices[peak];
                        newCount++;
                    }
                }
            }
            for (int slot = 0; slot < 4; slot++) {
                signalProcessor2.previousMatched[slot] = signalProcessor2.matchedPeaks[slot];
                signalProcessor2.previousNew[slot] = signalProcessor2.newPeaks[slot];
            }

            String waveCPI = StringHelper.concatTwo(waveHPSD," -- CPI : ");
            for (int slot = 0; slot < 4; slot++) {
                if (signalProcessor2.previousMatched[slot] != -1) {
                    waveCPI = StringHelper.newBuilder(waveCPI).append(df.format(signalProcessor2.previousMatched[slot] * 0.1f + 50.0f)).append(" ").toString();
                } else {
                    // Six spaces match the width of a "000.0" number plus its trailing space, such
                    // as "041.2 ", keeping the trace columns aligned.
                    waveCPI = StringHelper.concatTwo(waveCPI,"      ");
                }
            }
            String waveTPI = StringHelper.concatTwo(waveCPI, " -- TPI : ");
            for (int slot = 0; slot < 4; slot++) {
                if (signalProcessor2.previousNew[slot] != -1) {
                    waveTPI = StringHelper.newBuilder(waveTPI).append(df.format(signalProcessor2.previousNew[slot] * 0.1f + 50.0f)).append(" ").toString();
                } else {
                    waveTPI = StringHelper.newBuilderWithTwo(waveTPI,"      ").toString();
                }
            }
            signalProcessor2.spectrumTotal = 0.0d;
            // spectrum total between 50 Hz and 3300 Hz
            for (int bin = (int) ((double) (signalProcessor2.size * 50 / 16000) + 0.5d); bin < (int) ((double) (signalProcessor2.size * 3300 / 16000) + 0.5d) && bin < signalProcessor2.size; bin++) {
                signalProcessor2.spectrumTotal += signalProcessor2.outputBuffer[bin];
            }
            if (matchedCount > 0) {
                // The ratio is the mean matched-peak magnitude as a share of the 50–3300 Hz total:
                // bins of 400 and 200 against a total of 10000 give 0.03, traced as 030.0.
                signalProcessor2.harmonicRatio = signalProcessor2.harmonicRatio / signalProcessor2.spectrumTotal / (double) matchedCount;
            }
            String waveHRM = StringHelper.newBuilderWithTwo(waveTPI, " -- HRM : ").append(df.format(1000.0d * signalProcessor2.harmonicRatio)).toString();
            SignalProcessor.scaleFactor = tuningDatabase2.getScaleFactor();
            for (int slot = 0; slot < 3; slot++) {
                signalProcessor2.deltas[slot] = 0;
            }

            String waveDLT = StringHelper.concatTwo(waveHRM, " -- DLT: ");
            if (peakCount > 1) {
                // Sorting all four slots moves the -1 of empty slots to the front, so the
                // peakCount real indices sit from 4 - peakCount onward in ascending order.
                Arrays.sort(signalProcessor2.topIndices);
                for (int gap = 0; gap < peakCount - 1; gap++) {
                    // With indices 600, 1700 and 2800 (110, 220, 330 Hz) the gaps are 1100 and
                    // 1100 steps, traced as 110.0.
                    signalProcessor2.deltas[gap] = signalProcessor2.topIndices[(4 - peakCount) + gap + 1] - signalProcessor2.topIndices[(4 - peakCount) + gap];
                    waveDLT = StringHelper.newBuilder(waveDLT).append(df.format(signalProcessor2.deltas[gap] * 0.1f)).append(" ").toString();
                }
                for (int pad = peakCount; pad < 4; pad++) {
                    waveDLT = StringHelper.concatTwo(waveDLT,"      ");
                }

                for (int peak = 0; peak < peakCount; peak++) {
                    for (int gap = 0; gap < peakCount - 1; gap++) {
                        int peakIndex = (4 - peakCount) + peak;
                        // (index + 500) × 0.1 is the peak's frequency in Hz, so this tests for a
                        // peak within 3 Hz of a gap between neighbours; index 600 (110 Hz) against
                        // a gap of 1100 steps matches exactly, and setting gap and peak ends both
                        // loops.
                        if (Math.abs(signalProcessor2.topIndices[peakIndex] + 500.0f - signalProcessor2.deltas[gap]) * 0.1f < 3.0f) {
                            signalProcessor2.intervalPitch = signalProcessor2.topIndices[peakIndex] * 0.1f + 50.0f;
                            gap = peakCount;
                            peak = peakCount;
                        } else if (Math.abs(signalProcessor2.topIndices[peakIndex] + 500.0f - (signalProcessor2.deltas[gap] * 2)) * 0.1f < 3.0f) {
                            signalProcessor2.intervalPitch = signalProcessor2.topIndices[peakIndex] * 0.1f + 50.0f;
                            signalProcessor2.intervalPitch /= 2.0d;
                            gap = peakCount;
                            peak = peakCount;
                        }
                    }
                }
            }
            String waveIXN = StringHelper.newBuilderWithTwo(waveDLT, "-> ").append(df.format(signalProcessor2.intervalPitch)).toString();
            signalProcessor2.lastValue = 0.0d;
            signalProcessor2.agreementCount = 0;
            // lastLevel is the previous frame's level, so two loud frames in a row are needed,
            // besides matched peaks and a harmonic ratio at or above threshold.
            if (matchedCount > 0 && signalProcessor2.harmonicRatio >= signalProcessor2.threshold && signalProcessor2.frameLevel > signalProcessor2.detectionLevel && signalProcessor2.lastLevel >= signalProcessor2.detectionLevel) {
                int strongest = 0;
                double magnitudeThreshold = 0.0d;
                for (int slot = 0; slot < 4; slot++) {
                    // Only peaks whose grid index lies between minFrequency and maxFrequency are
                    // considered, with the grid index given by (Hz - 50) / 0.1.
                    if (signalProcessor2.matchedPeaks[slot] != -1 && magnitudeThreshold < signalProcessor2.harmonicProducts[signalProcessor2.matchedPeaks[slot]] && ((double) signalProcessor2.matchedPeaks[slot]) >= (signalProcessor2.minFrequency - 50.0d) / ((double) 0.1f) && ((double) signalProcessor2.matchedPeaks[slot]) <= (signalProcessor2.maxFrequency - 50.0d) / ((double) 0.1f)) {
                        magnitudeThreshold = signalProcessor2.harmonicProducts[signalProcessor2.matchedPeaks[slot]];
                        strongest = slot;
                    }
                }

                waveIXN = waveIXN + " -- MXI : " + strongest;
                signalProcessor2.intervalPitch = 0.0d;

                // When no matched peak in range has a positive product, magnitudeThreshold stays 0
                // and no candidate is produced; otherwise the grid index becomes Hz, so 600 gives
                // 110 Hz.
                signalProcessor2.lastValue = magnitudeThreshold == 0.0d ? 0.0d : signalProcessor2.matchedPeaks[strongest] * 0.1f + 50.0f;
            }

            // lastPeak still holds the previous frame's result here, because it is updated further
            // down.
            String waveFREQ = StringHelper.newBuilderWithTwo(waveIXN, " -- FREQ: ").append(df.format(signalProcessor2.lastPeak)).toString();
            if (signalProcessor2.lastValue > 0.0d) {
                for (int slot = 7; slot > 0; slot--) {
                    signalProcessor2.history[slot] = signalProcessor2.history[slot - 1];
                }
                signalProcessor2.history[0] = signalProcessor2.lastValue;
            }
            double trendAmount = 0.0d;
            for (int age = 1; age < 8; age++) {
                // 8 - age covers slots 7 down to 1, the seven entries before the newest, counting
                // those within 10 Hz of the current candidate.
                if (Math.abs(signalProcessor2.history[8 - age] - signalProcessor2.lastValue) < 10.0d) {
                    trendAmount += 1.0d;
                }
            }
            double freq3Value = signalProcessor2.lastValue;
            if (freq3Value > signalProcessor2.maxFrequency || freq3Value < signalProcessor2.minFrequency) {
                signalProcessor2.lastValue = 0.0d;
            }
            signalProcessor2.lastPeak = signalProcessor2.lastValue;
            signalProcessor2.agreementCount = (int) trendAmount;
            if (signalProcessor2.agreementCount < 3) {
                // Fewer than three agreeing entries suppress the pitch: after a shift to [110,
                // 110.2, 109.8, 0, …] a candidate of 110 counts two and reports 0.
                signalProcessor2.lastPeak = 0.0d;
            }
            signalProcessor2.lastLevel = signalProcessor2.frameLevel;
            Log.d(waveFREQ, "");
            
            this.activity.reportedPitch = (float) signalProcessor2.lastPeak;
            this.activity.reportedStableCount = signalProcessor2.agreementCount;
            // Scale 1 means the peak sits exactly at the detection threshold; 2e6 over 1e6 draws
            // at 2.
            this.activity.waveView.setBaseWaveAmplitudeScale((float) (signalProcessor2.peakLevel / signalProcessor2.detectionLevel));
            this.activity.waveView.requestRedraw();
            // A fresh task is queued on the UI thread each frame and reads the two fields just
            // written.
            this.activity.runOnUiThread(new PitchDisplayTask(this.activity));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
