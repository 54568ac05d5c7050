/*
 * Turns the camera page's photo trigger into a hold-to-record control. A long press starts
 * recording through mCameraManager and starts a chronometer. Lifting the finger, or a cancelled
 * touch, stops the recording and reports the file path to mCallbacks. updateVideoUi keeps the
 * trigger image, hint text, flash button and timer in step with the recording state.
 */
package com.drabenex.triviacommon.gallery;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.drabenex.triviacommon.R;

import java.io.File;

public class VideoCameraPage extends CameraPage {

    private Chronometer mChronometer;

    @Override
    public void setupPhotoTrigger() {
        super.setupPhotoTrigger();

        mPhotoTrigger.setOnLongClickListener(view -> onTriggerLongClick(view));
        // The touch listener returns false, so the view still handles the press itself and can
        // fire the long click.
        mPhotoTrigger.setOnTouchListener((view, motionEvent) -> onTriggerTouch(view, motionEvent));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mChronometer = view.findViewById(R.id.video_timer);

        mCameraHint = view.findViewById(R.id.camera_hint);
        mCameraHint.setText(R.string.video_hint);
    }

    public final void stopVideoRecording() {
        // Handles the case of an up event after a short tap, when no recording is running.
        if (!mCameraManager.isRecording()) {
            return;
        }

        mCameraManager.stopRecording();
        mChronometer.stop();
        updateVideoUi(false);
        File file = mCameraManager.getCurrentFile();
        // The path is reported whatever stopRecording returned, and is null only if no file was
        // ever created.
        mCallbacks.onVideoRecorded(file != null ? file.getAbsolutePath() : null);
    }

    public final boolean onTriggerLongClick(View view) {
        startVideoRecording();
        return true;
    }

    public final boolean onTriggerTouch(View v, MotionEvent event) {
        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopVideoRecording();
                break;
            default:
                return false;
        }

        return false;
    }

    public final void setTimerVisible(boolean visible) {
        mChronometer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void startVideoRecording() {
        // Callbacks hear of the start before recording is attempted, so they see it even when
        // startRecording fails and the UI stays unchanged.
        mCallbacks.onVideoStartRecording();

        if (!mCameraManager.startRecording()) {
            return;
        }

        // Setting the base to the current elapsed time makes the timer count from zero.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.start();
        updateVideoUi(true);
    }

    public final void updateVideoUi(boolean recording) {
        mPhotoTrigger.setImageResource(recording ? R.drawable.button_take_video : R.drawable.button_take_photo);
        mCameraHint.setText(recording ? R.string.video_release_hint : R.string.video_hint);
        // The flash button is set up with false while recording and true otherwise.
        setupFlashButton(!recording);
        setTimerVisible(recording);
    }
}
