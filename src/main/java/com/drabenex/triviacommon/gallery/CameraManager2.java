/*
 * Owns one android.hardware.Camera and one MediaRecorder, which together drive a TextureView
 * preview and video capture. The TextureView callbacks run the lifecycle. An available surface
 * stores the SurfaceTexture and opens the camera, and the preview starts once both camera and
 * texture exist. A destroyed surface releases the recorder and the camera. Recording goes through
 * startRecording, which builds a new MediaRecorder on the unlocked camera and writes to a new
 * file, then stopRecording, which stops and releases it. mCurrentFacing is shared state: it picks
 * which camera opens, the recording profile, the orientation hint and the preview rotation, and
 * switchCamera flips it and reopens.
 */
package com.drabenex.triviacommon.gallery;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.drabenex.triviacommon.util.DirectoryManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraManager2 implements TextureView.SurfaceTextureListener,
                                      MediaRecorder.OnErrorListener,
                                      Camera.ErrorCallback {

    private static final int TWO_PI_ANGLE = 360;
    private static final int THREE_QUARTERS_PI = 270;
    private static final int HALF_PI_ANGLE = 90;
    private static final int PI_ANGLE = 180;
    private static final int ZERO = 0;
    /**
     * Candidates tried in this order by applyAvailableProfile; the first one the current facing
     * supports is used.
     */
    private static final int[] CAMERA_PROFILES = {
            CamcorderProfile.QUALITY_720P, CamcorderProfile.QUALITY_480P, CamcorderProfile.QUALITY_CIF,
            CamcorderProfile.QUALITY_QCIF, CamcorderProfile.QUALITY_HIGH, CamcorderProfile.QUALITY_LOW
    };

    private Context mContext;
    private MediaRecorder mMediaRecorder;
    private File mCurrentFile;
    private Camera mCamera;
    private boolean mIsRecording;
    private boolean isCameraInUse;
    /**
     * The facing constant is also passed as the camera id to Camera.open, CamcorderProfile and
     * Camera.getCameraInfo.
     */
    private int mCurrentFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    private SurfaceTexture mSurfaceTexture;

    /**
     * Callbacks **
     */
    private CameraTransformer mCameraTransformation;

    public interface CameraTransformer {
        void transformCamera(CameraManager2 cameraManager);
    }


    public CameraManager2(Context context, CameraTransformer transformer) {
        mCameraTransformation = transformer;
        mContext = context.getApplicationContext();
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // After a recorder error the recorder is released, the camera is reopened and a new
        // MediaRecorder is configured.
        resetRecorder();
    }

    @Override
    public void onError(int error, Camera camera) {
        // TODO Handle error...
    }

    /* TextureView Listener */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(CameraManager2.class.getSimpleName(), "Surface Destroyed");
        releaseResources();
        mSurfaceTexture = null;
        // Returning true lets the TextureView release the SurfaceTexture itself, since the camera
        // has already stopped its preview and been released above.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(CameraManager2.class.getSimpleName(), "Surface Available");
        mSurfaceTexture = surface;
        // openCamera ends with startPreview, so the preview starts here once a camera opens.
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        return;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        return;
    }

    /* Public Interface */
    public Camera getCamera() {
        return mCamera;
    }

    public int getCurrentFacing() {
        return mCurrentFacing;
    }

    public File getCurrentFile() {
        return mCurrentFile;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public void setCurrentFacing(int currentFacing) {
        mCurrentFacing = currentFacing;
    }

    /**
     * With one camera or none nothing changes and the current camera is returned. Otherwise the
     * facing flips and the old camera is released before the new one opens, because openCamera
     * does nothing while mCamera is set.
     */
    public Camera switchCamera() {
        if (hasMultipleCameras()) {
            toggleCameraFacing();

            releaseCamera();
            openCamera();
        }
        return mCamera;
    }

    /**
     * Returns false when the current facing supports none of the listed profiles; mMediaRecorder
     * must already exist.
     */
    public final boolean applyAvailableProfile() {
        // Set the first CamcorderProfile available for the current facing
        for (int profile : CAMERA_PROFILES) {
            if (CamcorderProfile.hasProfile(getCurrentFacing(), profile)) {
                mMediaRecorder.setProfile(CamcorderProfile.get(getCurrentFacing(), profile));
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the display's Surface.ROTATION_* constant to degrees, e.g. ROTATION_90 gives 90; any
     * other value leaves 0.
     */
    public final int getDisplayRotation() {
        // We need to find out the rotation that the window is at to correct the camera
        int rotation = 0;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:

                rotation = ZERO;
                break;
            case Surface.ROTATION_90:
                rotation = HALF_PI_ANGLE;
                break;
            case Surface.ROTATION_180:
                rotation = PI_ANGLE;
                break;
            case Surface.ROTATION_270:
                rotation = THREE_QUARTERS_PI;
                break;
        }

        return rotation;
    }

    /**
     * The back camera gives 90 and the front camera 270, and any other facing value keeps the 270
     * default. The result becomes the recorder's orientation hint, so the saved video is rotated
     * by it.
     */
    public final int getOrientationHint() {
        int rotation = THREE_QUARTERS_PI;

        switch (mCurrentFacing) {
            case Camera.CameraInfo.CAMERA_FACING_BACK:
                rotation = HALF_PI_ANGLE;
                break;
            case Camera.CameraInfo.CAMERA_FACING_FRONT:
                rotation = THREE_QUARTERS_PI;
                break;
        }

        return rotation;
    }

    public final void openCamera() {
        // Skipped while a camera is held, so repeated calls from surface callbacks or
        // updateDisplayOrientation do not open another one.
        if (mCamera != null) {
            return;
        }

        Log.d(CameraManager2.class.getSimpleName(), "Initializing camera");

        try {
            int numberOfCameras = Camera.getNumberOfCameras();

            if (numberOfCameras > 0) {
                // A RuntimeException from Camera.open, e.g. when the camera is busy, leaves
                // mCamera null through the catch below.
                mCamera = Camera.open(mCurrentFacing);
            } else {
                mCamera = null;
            }

            mCamera.setErrorCallback(this);
        } catch (RuntimeException e) {
            mCamera = null;
            e.printStackTrace();
        }
        // Called even after a failure; startPreview returns early when mCamera or the texture is
        // null.
        startPreview();
    }

    /**
     * Builds a fresh recorder on the open camera and returns false only if the camera cannot be
     * unlocked. setProfile needs the sources already set, and the output file and prepare come
     * later in startRecording.
     */
    public final boolean initMediaRecorder() {
        Log.i(CameraManager2.class.getSimpleName(), "initMediaRecorder");
        mMediaRecorder = new MediaRecorder();
        Log.d(CameraManager2.class.getSimpleName(), "Initializing media recorder");

        mMediaRecorder.setOnErrorListener(this);

        try {
            //Step 1: Unlock and set camera to MediaRecorder
            mCamera.unlock();
        } catch (RuntimeException e) {
            Log.d(CameraManager2.class.getSimpleName(), "Camera couldnt be unlocked");
            // A recorder cannot use a camera that stays locked, so the half-built recorder is
            // released.
            releaseMediaRecorder();
            return false;
        }

        // The recorder takes over the unlocked camera; releaseCamera locks it back before
        // releasing.
        mMediaRecorder.setCamera(mCamera);

        // Rotate the camera, so the video is at the right angle
        mMediaRecorder.setOrientationHint(getOrientationHint());

        // Step 3: Set source
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        try {
            // Step 2: Set a CamcorderProfile
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
                mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            } else {
                mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            }
        } catch (RuntimeException e) {
            // If setProfile threw, each listed profile for the current facing is tried. If none
            // fits, the other camera is switched in and tried once more, and that result is not
            // checked.
            if (!applyAvailableProfile()) {
                switchCamera();
                applyAvailableProfile();
            }
        }

        // Reached even when the fallback found no profile, so true only means the camera was
        // unlocked.
        return true;
    }

    public final boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    /**
     * Switching twice reopens both cameras and ends on the original facing when there are two or
     * more; with a single camera both calls do nothing. A new recorder is then built.
     */
    public final void resetRecorder() {
        mMediaRecorder.release();
        switchCamera();
        switchCamera();
        initMediaRecorder();
    }

    public final void releaseCamera() {
        Log.d(CameraManager2.class.getSimpleName(), "Releasing camera");

        // Nothing to release when no camera is open, whether or not its preview started.
        if (mCamera == null) {
            return;
        }

        // The preview is stopped and the camera locked back from any recorder before release.
        // mCamera is cleared so openCamera can open again.
        mCamera.stopPreview();
        mCamera.lock();
        mCamera.release();
        mCamera = null;
        isCameraInUse = false;
    }

    public final void releaseMediaRecorder() {

        if (mMediaRecorder == null) {
            return;
        }

        mMediaRecorder.reset();   // clear recorder configuration
        mMediaRecorder.release(); // release the recorder object
        mMediaRecorder = null;
    }

    /**
     * The recorder goes first because it uses the camera, then the camera.
     */
    public final void releaseResources() {
        releaseMediaRecorder();
        releaseCamera();
    }

    public final void startPreview() {
        // Needs both a camera and a SurfaceTexture; without either, nothing happens.
        if ((mCamera == null) || (mSurfaceTexture == null)) {
            return;
        }

        Log.d(CameraManager2.class.getSimpleName(), "Starting Camera Preview");
        // Sets display orientation, focus mode and rotation before the preview starts.
        updateDisplayOrientation();

        try {
            mCamera.setPreviewTexture(mSurfaceTexture);
            // The transformer runs after the texture is attached and before the preview starts,
            // and receives this manager so it can reach the camera.
            mCameraTransformation.transformCamera(this);
            mCamera.startPreview();
            // Set only when the preview starts; an IOException or RuntimeException is logged and
            // leaves the flag unchanged.
            isCameraInUse = true;
        } catch (IOException | RuntimeException e) {
            Log.d(CameraManager2.class.getName(), "Error starting camera preview: " + e.getMessage());
        }
    }

    public boolean startRecording() {
        // A second start while recording, or a failed setup, returns false before any file is
        // created.
        if (mIsRecording || !initMediaRecorder()) {
            return false;
        }

        Log.d(CameraManager2.class.getSimpleName(), "Starting recording");
        DirectoryManager directoryManager = new DirectoryManager(mContext);
        // Each recording gets a new file, and getCurrentFile keeps returning it after the
        // recording stops.
        mCurrentFile = directoryManager.getNewVideoFile();

        mMediaRecorder.setOutputFile(mCurrentFile.getPath());

        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // The flag turns true only after start succeeds; on failure the recorder is released
            // and the output file deleted.
            mIsRecording = true;
            return true;
        } catch (Exception e) {
            Log.d(CameraManager2.class.getSimpleName(), "ERROR when starting recording", e);
            releaseMediaRecorder();
            mCurrentFile.delete();
            return false;
        }
    }

    public boolean stopRecording() {
        Log.d(CameraManager2.class.getSimpleName(), "Finishing video record");

        // Without an active recording nothing is released and false is returned.
        if (!mIsRecording) {
            return false;
        }

        boolean successResult = true;
        try {
            mMediaRecorder.stop();
        } catch (Exception e) {
            Log.d(CameraManager2.class.getSimpleName(), "ERROR trying to stop record", e);
            // When stop fails the file is deleted, and the result is then the outcome of that
            // delete rather than of the recording.
            successResult = mCurrentFile.delete();
        }

        // The recorder is released and the flag cleared whether stop succeeded or not.
        releaseMediaRecorder();
        mIsRecording = false;

        return successResult;
    }

    /**
     * Back becomes front, and any other value becomes back.
     */
    public final void toggleCameraFacing() {
        mCurrentFacing =
                mCurrentFacing == Camera.CameraInfo.CAMERA_FACING_BACK ?
                        Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public final void updateDisplayOrientation() {
        Camera.CameraInfo currentCameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(mCurrentFacing, currentCameraInfo);

        int currentRotation = getDisplayRotation();

        // Front camera example: sensor 270 and display 90 give (270+90)%360 = 0, then (360-0)%360
        // = 0. Back camera example: subtract and add 360 to stay non-negative, so sensor 90 and
        // display 270 give (90-270+360)%360 = 180.
        int result;
        if (Camera.CameraInfo.CAMERA_FACING_FRONT == mCurrentFacing) {
            result = (currentCameraInfo.orientation + currentRotation) % TWO_PI_ANGLE;
            result = (TWO_PI_ANGLE - result) % TWO_PI_ANGLE;  // compensate the mirror
        } else {  // back-facing
            result = (currentCameraInfo.orientation - currentRotation + TWO_PI_ANGLE) % TWO_PI_ANGLE;
        }

        // The rotation only needs camera info, but applyCameraParameters needs an open camera, so
        // one is opened here if missing.
        if (mCamera == null) {
            openCamera();
        }

        applyCameraParameters(result, currentCameraInfo);
    }

    /**
     * Any RuntimeException from these camera calls is printed, and the remaining settings after it
     * are skipped.
     */
    public final void applyCameraParameters(int result, Camera.CameraInfo currentCameraInfo) {

        try {
            mCamera.setDisplayOrientation(result);

            Camera.Parameters parameters = mCamera.getParameters();

            List<String> FocusModes = parameters.getSupportedFocusModes();
            // Continuous video focus is applied only where the camera lists it; otherwise the
            // focus mode stays as it was.
            if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            // Captured frames get the raw sensor orientation, not the display-corrected value used
            // for the preview.
            parameters.setRotation(currentCameraInfo.orientation);

            mCamera.setParameters(parameters);

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
