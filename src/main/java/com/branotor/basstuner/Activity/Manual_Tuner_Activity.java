/*
 * Runs a manual bass tuner screen: it lays out a row of twelve note labels, a wave view, three
 * sliding disks and five rings, then animates them from pitch values held in public fields. A
 * PitchDetectionThread is started with a reference to this activity once microphone permission is
 * granted, in onCreate, onRequestPermissionsResult or onResume. The handler built in onCreate
 * reads stableCount, detectedFrequency, targetFrequency, pitchPosition, referenceOffset and
 * selectedNoteIndex on the thread that created it, and these fields are not assigned anywhere in
 * this class. onPause releases audioRecord and drops the thread, so onResume can start a fresh
 * one.
 */
package com.branotor.basstuner.Activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.analytics.Analytics;
import app.tuner.audio.PitchDetectionThread;
import app.tuner.core.NoteNames;
import app.tuner.core.SignalProcessor;
import app.tuner.db.TuningDatabase;

import com.branotor.basstuner.Classes.DrawCircle;
import com.branotor.basstuner.Classes.DrawDisk;
import com.branotor.basstuner.Classes.DrawWave;
import com.branotor.basstuner.Classes.TypefacedTextView;
import com.branotor.basstuner.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Manual_Tuner_Activity extends Activity {
    public int screenWidth;
    public int screenHeight;
    /**
     * Read together with referenceOffset in the handler; their difference, in screen widths,
     * shifts the disk target and the label row away from centre.
     */
    public float pitchPosition;
    public float referenceOffset;
    public String currentNote;
    /**
     * Float index into notes; the red highlight moves only when it equals a whole index, and it is
     * cast to int when the tuned note name is read.
     */
    public float selectedNoteIndex;
    public TypefacedTextView frequencyText;
    /**
     * Holds the twelve labels in the order A, A sharp, B, C, C sharp, D, D sharp, E, F, F sharp,
     * G, G sharp, so positions 0 to 11 line up with selectedNoteIndex.
     */
    public ArrayList<TextView> notes = new ArrayList<>();
    public DrawCircle circle1;
    public DrawCircle circle2;
    public DrawCircle circle3;
    public DrawCircle circle4;
    public DrawCircle circle5;
    public DrawDisk leftDisk;
    public DrawDisk centreDisk;
    public DrawDisk rightDisk;
    /**
     * Counts consecutive handler updates inside the tuned window; it drives the ring sequence and
     * returns to 0 on the first update outside the window.
     */
    public int tuneStreak = 0;
    public float detectedFrequency;
    public float targetFrequency;
    public DrawWave waveView;
    public TuningDatabase notationSettings;
    public SignalProcessor pitchDetector = new SignalProcessor();
    /**
     * Fixed buffer of 4096 16-bit samples; final, so the array reference never changes even though
     * its contents can.
     */
    public final short audioBuffer[] = new short[4096];
    public int stableCount;
    public float targetX;
    public float reportedPitch;
    public int reportedStableCount;
    public float octave;
    public Handler uiHandler;
    /**
     * This class does not create the recorder; onPause stops and releases it whenever it is
     * non-null.
     */
    public AudioRecord audioRecord;
    public Thread recordingThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The tuning settings object is a lazily created shared instance, built on the application
        // context rather than on this activity.
        if (TuningDatabase.instance == null) {
            TuningDatabase.instance = new TuningDatabase(getApplicationContext());
        }

        notationSettings = TuningDatabase.instance;

        setContentView(R.layout.act_manual_tuner);


        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        //horizontal scrollview for keys
        final HorizontalScrollView scroller = (HorizontalScrollView) findViewById(R.id.notesScrollView);
        // Returning true from the touch listener consumes every touch, so the user cannot scroll
        // the note strip; the labels move only through the handler's animations.
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        frequencyText = (TypefacedTextView) findViewById(R.id.freq_value_txt);

        // selectedNoteIndex starts at 0, which is this A label, so A is drawn red from the start.
        TextView tv = (TextView) findViewById(R.id.a_tv);
        tv.setText(NoteNames.forNotation(notationSettings.getLetterName(), "A"));
        tv.setTextColor(getResources().getColor(R.color.custom_red));
        notes.add(tv);

        // Sharp labels take their starting text from the layout; styleNoteName maps the first
        // character to the chosen notation and keeps the second, sharp, character.
        tv = (TextView) findViewById(R.id.aSharp_tv);
        tv.setText(styleNoteName(NoteNames.forNotation(notationSettings.getLetterName(), tv.getText().toString())));
        notes.add(tv);

        tv = (TextView) findViewById(R.id.b_tv);
        tv.setText(NoteNames.forNotation(notationSettings.getLetterName(), "B"));
        notes.add(tv);

        tv = (TextView) findViewById(R.id.c_tv);
        tv.setText(NoteNames.forNotation(notationSettings.getLetterName(), "C"));
        notes.add(tv);

        tv = (TextView) findViewById(R.id.cSharp_tv);
        tv.setText(styleNoteName(NoteNames.forNotation(notationSettings.getLetterName(), tv.getText().toString())));
        notes.add(tv);

        tv = (TextView) findViewById(R.id.d_tv);
        tv.setText(NoteNames.forNotation(notationSettings.getLetterName(), "D"));
        notes.add(tv);

        tv = (TextView) findViewById(R.id.dSharp_tv);
        tv.setText(styleNoteName(NoteNames.forNotation(notationSettings.getLetterName(), tv.getText().toString())));
        notes.add(tv);

        tv = (TextView) findViewById(R.id.e_tv);
        tv.setText(NoteNames.forNotation(notationSettings.getLetterName(), "E"));
        notes.add(tv);

        tv = (TextView) findViewById(R.id.f_tv);
        tv.setText(NoteNames.forNotation(notationSettings.getLetterName(), "F"));
        notes.add(tv);

        tv = (TextView) findViewById(R.id.fSharp_tv);
        tv.setText(styleNoteName(NoteNames.forNotation(notationSettings.getLetterName(), tv.getText().toString())));
        notes.add(tv);

        tv = (TextView) findViewById(R.id.g_tv);
        tv.setText(NoteNames.forNotation(notationSettings.getLetterName(), "G"));
        notes.add(tv);

        tv = (TextView) findViewById(R.id.gSharp_tv);
        tv.setText(styleNoteName(NoteNames.forNotation(notationSettings.getLetterName(), tv.getText().toString())));
        notes.add(tv);

        // With SOLFEGE names, labels 0, 1 and 11 (A, A sharp and G sharp) get their own smaller
        // dimension sizes.
        if (notationSettings.getLetterName().equals("SOLFEGE")){
            notes.get(0).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.manual_tuner_keys_size_A_european));
            notes.get(1).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.manual_tuner_keys_size_european));
            notes.get(11).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.manual_tuner_keys_size_european));
        }


        circle1 = (DrawCircle) findViewById(R.id.circ1);
        // screenWidth / 2 is integer division, so on an odd width such as 1081 the rings sit at x
        // 540.
        circle1.setX(screenWidth / 2);
        circle1.setRadius(getResources().getDimensionPixelSize(R.dimen.manual_tuner_circ1_radius));

        circle2 = (DrawCircle) findViewById(R.id.circ2);
        circle2.setX(screenWidth / 2);
        circle2.setRadius(getResources().getDimensionPixelSize(R.dimen.manual_tuner_circ2_radius));

        circle3 = (DrawCircle) findViewById(R.id.circ3);
        circle3.setX(screenWidth / 2);
        circle3.setRadius(getResources().getDimensionPixelSize(R.dimen.manual_tuner_circ3_radius));

        circle4 = (DrawCircle) findViewById(R.id.circ4);
        circle4.setX(screenWidth / 2);
        circle4.setRadius(getResources().getDimensionPixelSize(R.dimen.manual_tuner_circ4_radius));

        circle5 = (DrawCircle) findViewById(R.id.circ5);
        circle5.setX(screenWidth / 2);
        circle5.setRadius(getResources().getDimensionPixelSize(R.dimen.manual_tuner_circ5_radius));

        leftDisk = (DrawDisk) findViewById(R.id.disk1);
        // All three disks share one y; the left disk is then pushed a full screen width left and
        // hidden, and the right one below is pushed a screen width right, so each waits off screen
        // beside the centre disk.
        leftDisk.setX(screenWidth / 2);
        leftDisk.setY(getResources().getDimensionPixelSize(R.dimen.manual_tuner_disk2_y));
        leftDisk.setRadius(getResources().getDimensionPixelSize(R.dimen.manual_tuner_disk1_radius));
        leftDisk.setVisibility(View.INVISIBLE);
        leftDisk.setX(leftDisk.getX() - screenWidth);
        leftDisk.setAlpha(0.5f);

        centreDisk = (DrawDisk) findViewById(R.id.disk2);
        centreDisk.setX(screenWidth / 2);
        centreDisk.setY(getResources().getDimensionPixelSize(R.dimen.manual_tuner_disk2_y));
        centreDisk.setRadius(getResources().getDimensionPixelSize(R.dimen.manual_tuner_disk2_radius));
        centreDisk.setAlpha(0.5f);


        rightDisk = (DrawDisk) findViewById(R.id.disk3);
        rightDisk.setX(screenWidth / 2);
        rightDisk.setY(getResources().getDimensionPixelSize(R.dimen.manual_tuner_disk2_y));
        rightDisk.setRadius(getResources().getDimensionPixelSize(R.dimen.manual_tuner_disk3_radius));
        rightDisk.setVisibility(View.INVISIBLE);
        rightDisk.setX(rightDisk.getX() + screenWidth);
        rightDisk.setAlpha(0.5f);


        waveView = (DrawWave) findViewById(R.id.wave);
        // Two waves are added, the second red with a very small amplitude, and the base amplitude
        // scale is also set very low.
        waveView.addWave(0.1f, 0.5f, 0, 0, 0f);
        waveView.addWave(0.001f, 0.5f, 3.5f, getResources().getColor(R.color.custom_red), 5);
        waveView.setBaseWaveAmplitudeScale(0.001f);
        //start the wave animation
        waveView.startTime = SystemClock.uptimeMillis();
        // Any pending frame callback is removed before posting, so the callback is never queued
        // twice.
        waveView.removeCallbacks(waveView.frameCallback);
        ViewCompat.postOnAnimation(waveView, waveView.frameCallback);
        waveView.setY(screenHeight / 8);



        // Request code 1 is the code onRequestPermissionsResult checks; if permission is already
        // held the detection thread starts at once.
        if (recordingThread == null){
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                recordingThread = new PitchDetectionThread(this);
                recordingThread.start();
            }
        }


        // A Handler built with no looper argument binds to the thread running onCreate; only
        // message code 0 does any work and every other code is ignored.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                int what = message.what;

                switch (what) {
                    case 0:
                        // Collects the disk animators so they can be played together as one set
                        // further down.
                        ArrayList<ObjectAnimator> anims = new ArrayList<>();



                        //set the disk x positions
                        //if within acceptable range set target to middle
                        if (stableCount > 1 && Math.abs(detectedFrequency - targetFrequency) < targetFrequency * 2 / 100 * (Math.pow(2, 0.5f / 6) - 1)) {
                            // Reached when there are at least two stable readings and the error is
                            // below targetFrequency * 0.02 * (2^(1/12) - 1), about 0.00119 of the
                            // target; for a 100 Hz target that is about 0.12 Hz, and the disks
                            // snap to screen centre.
                            targetX = screenWidth / 2;
                            //if further out, go closer to pitch reference
                        } else {
                            // Otherwise the disk follows the pitch: with width 1000 and
                            // pitchPosition minus referenceOffset equal to 0.2, targetX is 1000 *
                            // 0.7 = 700.
                            targetX = (float) (screenWidth * (pitchPosition + 0.5 - referenceOffset));
                        }

                        // The disk radius is interpolated between these two dimensions according
                        // to how far targetX lies from centre.
                        float objectMinRadius = getResources().getDimensionPixelSize(R.dimen.manual_tuner_min_disk_r);
                        float objectMaxRadius = getResources().getDimensionPixelSize(R.dimen.manual_tuner_max_disk_r);

                        // The label font bounds come from separate European dimensions when the
                        // notation is SOLFEGE.
                        float labelFontMax;
                        float labelFontMin;

                        //to compensate for oversized european fonts
                        if (notationSettings.getLetterName().equals("SOLFEGE")) {
                            labelFontMax = getResources().getDimensionPixelSize(R.dimen.manual_tuner_max_font_size_european);

                            labelFontMin = getResources().getDimensionPixelSize(R.dimen.MAX_LABEL_FONT_SIZE_P_EUROPEAN);
                        } else {
                            labelFontMax = getResources().getDimensionPixelSize(R.dimen.manual_tuner_max_font_size);
                            labelFontMin = getResources().getDimensionPixelSize(R.dimen.MAX_LABEL_FONT_SIZE_P);
                        }


                        for (int i = 0; i < notes.size(); i++) {
                            // The size drops linearly with the label's distance from the current
                            // pitch position, scaled by 125 / 42 times a dimension, and Math.max
                            // keeps it from going below labelFontMax.
                            final float fontSize = Math.max(labelFontMax, labelFontMin - Math.abs(pitchPosition - referenceOffset - i + selectedNoteIndex) * 125 / 42 * getResources().getDimensionPixelSize(R.dimen.manual_tuner_min_font_size));


                            //set the X offsets of the labels
                            //prevent labels falling off the keyboard
                            float xPos = (float) (screenWidth * 0.5 * (1 + (i - selectedNoteIndex + referenceOffset - pitchPosition) * 0.7f));
                            // Labels sit 0.35 screen widths apart; with width 1000, any x above
                            // 3825 moves left by 4200 and any x below -2475 moves right by 4200,
                            // so the twelve labels wrap round as a ring.
                            if (xPos > (1 + (13 - 3.5) * 0.7f) * (screenWidth * 0.5)) {
                                xPos -= 0.5 * screenWidth * 0.7f * 12;
                            }
                            if (xPos < (1 - (12 - 3.5) * 0.7f) * (screenWidth * 0.5)) {
                                xPos += 0.5 * screenWidth * 0.7f * 12;
                            }
                            final float finalXPos = xPos;
                            final TextView tv = notes.get(i);
                            // Every label is reset to white before the selected one turns red, so
                            // only one label stays highlighted.
                            if (i == selectedNoteIndex) {
                                for (TextView textView : notes) {
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                }
                                tv.setTextColor(getResources().getColor(R.color.custom_red));
                            }


                            //animate text size change
                            ObjectAnimator labFontSize = ObjectAnimator.ofFloat(tv, "textSize", tv.getTextSize() / getApplicationContext().getResources().getDisplayMetrics().scaledDensity, fontSize / getApplicationContext().getResources().getDisplayMetrics().scaledDensity);
                            // The textSize property setter takes scaled pixels, so both ends are
                            // pixel sizes divided by scaledDensity; each resize lasts 200 ms.
                            labFontSize.setDuration(200);
                            labFontSize.start();
                            labFontSize.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                // The move runs only after the size animation ends, and it centres
                                // the label on finalXPos by subtracting half the label width read
                                // at that moment.
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    //after resize animation, change x positions
                                    ObjectAnimator labelXPosition = ObjectAnimator.ofFloat(tv, "x", finalXPos - tv.getWidth() / 2);
                                    labelXPosition.setDuration(200);
                                    labelXPosition.start();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }


                        //load new disks as required and speed up disk lockon
                        //if the target is far from the centre disk, rotate the disks so a new one comes in from that side
                        if (centreDisk.getX() + screenWidth / 2 - targetX > screenWidth * 0.8) {
                            // The target lies over 0.8 screen widths left of the centre disk, so
                            // the left disk becomes the centre, the old centre becomes the right
                            // disk, and the old right disk wraps to the left and is hidden.
                            DrawDisk temp = rightDisk;
                            rightDisk = centreDisk;
                            centreDisk = leftDisk;
                            leftDisk = temp;
                            leftDisk.setVisibility(View.INVISIBLE);
                            Log.d("LOG1111111", "Entered log 1");
                        } else if (targetX - (centreDisk.getX() + screenWidth / 2) > screenWidth * 0.8) {
                            // The mirror case: the right disk becomes the centre, the old centre
                            // becomes the left disk, and the old left disk wraps to the right and
                            // is hidden.
                            DrawDisk temp = leftDisk;
                            leftDisk = centreDisk;
                            centreDisk = rightDisk;
                            rightDisk = temp;
                            rightDisk.setVisibility(View.INVISIBLE);
                            Log.d("LOG22222", "Entered log 2");
                        } else {
                            // Within range, both side disks are shown again, and any disk hidden
                            // by an earlier swap reappears.
                            leftDisk.setVisibility(View.VISIBLE);
                            rightDisk.setVisibility(View.VISIBLE);
                            Log.d("LOG333333", "Entered log 3");
                        }


                        // DIsk Radius


                        float rChange = (Math.abs(targetX - (screenWidth / 2))) * (objectMaxRadius - objectMinRadius);
                        //centre Disk
                        anims.add(ObjectAnimator.ofFloat(centreDisk, "x", targetX - screenWidth / 2));
                        // The radius equals objectMaxRadius minus (objectMaxRadius -
                        // objectMinRadius) times the distance from centre over half the width; the
                        // radius is largest at centre and reaches the minimum half a screen away.
                        anims.add(ObjectAnimator.ofFloat(centreDisk, "radius", objectMaxRadius - rChange / (screenWidth / 2)));


                        // Left Disk
                        anims.add(ObjectAnimator.ofFloat(leftDisk, "x", targetX - screenWidth / 2 - screenWidth));


                        // Right Disk
                        anims.add(ObjectAnimator.ofFloat(rightDisk, "x", targetX - screenWidth / 2 + screenWidth));


                        // The centre disk's move and resize and the two side disks' moves, which
                        // keep them one screen width either side, all play together over 300 ms.
                        final ObjectAnimator[] aArray = anims.toArray(new ObjectAnimator[anims.size()]);
                        AnimatorSet wobble = new AnimatorSet();
                        wobble.playTogether(aArray);
                        wobble.setDuration(300);
                        wobble.start();


                        //do tuned notificaiton
                        //check note being played matches selected note
                        if (stableCount > 1 && Math.abs(detectedFrequency - targetFrequency) < targetFrequency * 6 / 100 * (Math.pow(2, 0.5f / 6) - 1))
                            tuneStreak++;
                        else
                            tuneStreak = 0;
                        // The tuned window uses 6 / 100 instead of 2 / 100, three times wider,
                        // about 0.36 Hz at 100 Hz. One update in the window fades circle2 in from
                        // 0 to 1 over 256 ms, and any update outside it resets the streak and
                        // hides the rings.
                        if (tuneStreak == 1) {
                            circle2.setVisibility(View.VISIBLE);
                            circle2.setAlpha(0f);

                            ObjectAnimator ringFadeIn = ObjectAnimator.ofFloat(circle2, "alpha", 1f);
                            ringFadeIn.setDuration(256);
                            ringFadeIn.start();
                        } else if (tuneStreak < 1) {
                            circle2.setVisibility(View.INVISIBLE);
                            circle3.setVisibility(View.INVISIBLE);
                        }
                        // A second update in a row shows circle3, fading it from 0.2 to 0.8; a
                        // streak below 2 hides circles 3 and 4.
                        if (tuneStreak == 2) {
                            circle3.setAlpha(0.2f);
                            circle3.setVisibility(View.VISIBLE);
                            ObjectAnimator ringFadeIn = ObjectAnimator.ofFloat(circle3, "alpha", 0.8f);
                            ringFadeIn.setDuration(256);
                            ringFadeIn.start();
                        } else if (tuneStreak < 2) {
                            circle3.setVisibility(View.INVISIBLE);
                            circle4.setVisibility(View.INVISIBLE);
                        }
                        // A third update in a row fades circle4 to 0.6 and, after that, runs the
                        // pulse and the analytics event; streaks above 3 add nothing new, and the
                        // rings stay visible until the streak resets.
                        if (tuneStreak == 3) {
                            circle4.setAlpha(0.2f);
                            circle4.setVisibility(View.VISIBLE);
                            ObjectAnimator ringFadeIn = ObjectAnimator.ofFloat(circle4, "alpha", 0.6f);
                            ringFadeIn.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // circle5 grows from its normal radius to the expanded one
                                    // while fading from 0.6 to 0, and both animations run
                                    // together.
                                    ArrayList<ObjectAnimator> anims = new ArrayList<>();
                                    circle5.setAlpha(0.6f);
                                    circle5.setVisibility(View.VISIBLE);
                                    anims.add(ObjectAnimator.ofFloat(circle5, "radius", getResources().getDimensionPixelSize(R.dimen.manual_tuner_circ5_radius), getResources().getDimensionPixelSize(R.dimen.manual_tuner_circ5_radius_expanded)));
                                    anims.add(ObjectAnimator.ofFloat(circle5, "alpha", 0.f));

                                    ObjectAnimator[] aArray = anims.toArray(new ObjectAnimator[anims.size()]);
                                    AnimatorSet wobble = new AnimatorSet();
                                    wobble.playTogether(aArray);
                                    wobble.start();
                                    // The note name reported is the current text of the selected
                                    // label, so it follows the chosen notation; a JSONException is
                                    // only printed.
                                    currentNote = notes.get((int) selectedNoteIndex).getText().toString();
                                    try {
                                        JSONObject properties = new JSONObject();
                                        properties.put("note", currentNote);
                                        Analytics.getInstance().track("ManualTunerView.Tuned", properties);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            ringFadeIn.setDuration(256);
                            ringFadeIn.start();
                        } else if (tuneStreak < 3) {
                            circle4.setVisibility(View.INVISIBLE);
                            circle5.setVisibility(View.INVISIBLE);
                        }
                    default:
                        break;

                }
            }
        };

        // A launch event with no properties is tracked once for each onCreate.
        Analytics.getInstance().track("ManualTunerView.launch", null);


    }

    //This handles permissions
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Matches the request code passed to requestPermissions in onCreate; no other code is
            // handled.
            case 1: {
                // An interrupted request delivers no results; the microphone is not granted then
                // either, so it gets the same explanation as a denial.
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    AlertDialog.Builder micPermissionDialogBuilder = new AlertDialog.Builder(this);
                    micPermissionDialogBuilder.setMessage(getString(R.string.bass_tuner_mic_permission));
                    micPermissionDialogBuilder.setCancelable(false);
                    // The dialog cannot be cancelled, so the user must choose Ok, which only
                    // closes it, or Settings.
                    micPermissionDialogBuilder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.dismiss();
                                }
                            });
                    micPermissionDialogBuilder.setNeutralButton("Settings",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // Opens the system details page for this app's own package,
                                    // where the microphone permission can be granted by hand.
                                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", getPackageName(), null));
                                    startActivity(i);
                                    dialog.dismiss();
                                }
                            });

                    AlertDialog dlg = micPermissionDialogBuilder.create();
                    dlg.show();
                } else {
                    // Permission was granted, so detection starts now instead of waiting for the
                    // next onResume.
                    recordingThread = new PitchDetectionThread(this);
                    recordingThread.start();
                }

                break;
            }
        }
    }

    /**
     * Expects a string of at least two characters, a letter and then the sharp sign, as the sharp
     * labels in the layout provide; a shorter string makes charAt(1) throw.
     */
    public SpannableString styleNoteName(String string) {
        String noteName = NoteNames.forNotation(notationSettings.getLetterName(), "" + string.charAt(0)) + string.charAt(1);
        SpannableString styleText = new SpannableString(noteName);
        // The sharp sign, the last character, is drawn at half size.
        styleText.setSpan(new RelativeSizeSpan(0.5f), noteName.length() - 1, noteName.length(), 0);
        return styleText;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Listens again after a pause; on the first resume onCreate has started the thread already.
        if (recordingThread == null && ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            recordingThread = new PitchDetectionThread(this);
            recordingThread.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The recorder is stopped and released here rather than in onStop; onResume starts a new
        // detection thread.
        if (audioRecord != null) {
            // The recorder is stopped before release, and the field is cleared so this block runs
            // only once for each recorder.
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

        if (recordingThread != null) {
            // interrupt only sets the thread's interrupt flag; clearing the field is what lets the
            // null check in onResume start a new thread.
            recordingThread.interrupt();
            recordingThread = null;
        }


    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the normal back handling, then swaps in the reverse slide transition;
        // returning true stops the key from being handled again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_slide_in_back, R.anim.right_slide_out_back);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item gets the same back handling and transition, yet the method returns false
        // for every item.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_slide_in_back, R.anim.right_slide_out_back);

        }
        return false;
    }
}
