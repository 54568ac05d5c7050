/*
 * Records camera video to a file while showing the camera preview on a TextureView. The surface
 * callbacks drive the camera's lifecycle. When a texture becomes available it is stored and the
 * camera is opened; the preview is oriented for the display and handed to the
 * CameraTransformation. When the texture is destroyed, both the recorder and the camera are
 * released. startVideoRecording builds a MediaRecorder on the unlocked camera and writes to a new
 * file from DirectoryManager, and stopVideoRecording either finalizes that file or deletes it.
 * switchCamera toggles facing only when several cameras exist, and a MediaRecorder error rebuilds
 * the recorder on the same facing.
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

class CameraVideoRecorder implements TextureView.SurfaceTextureListener,
        MediaRecorder.OnErrorListener, Camera.ErrorCallback {

    /**
     * Tried in order by prepareCamcorderProfile, from 720p down to the generic high and low
     * levels, so the first quality reported as supported wins.
     */
    private static final int[] CAMERA_PROFILES = {
            CamcorderProfile.QUALITY_720P,
            CamcorderProfile.QUALITY_480P,
            CamcorderProfile.QUALITY_CIF,
            CamcorderProfile.QUALITY_QCIF,
            CamcorderProfile.QUALITY_HIGH,
            CamcorderProfile.QUALITY_LOW
    };
    /**
     * Angles are in degrees, matching the values of Surface rotations and CameraInfo.orientation.
     */
    private final static int ZERO = 0;
    private final static int HALF_PI_ANGLE = 90;
    private final static int PI_ANGLE = 180;
    private final static int THREE_QUARTERS_PI = 270;
    private final static int TWO_PI_ANGLE = 360;

    /**
     * Null whenever no camera is open; openCamera and releaseCamera both key off this.
     */
    private Camera mCamera;
    private Context mContext;
    private CameraTransformation mCameraTransformation;
    private int mCurrentFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private MediaRecorder mMediaRecorder;
    private boolean mIsRecording;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Set only after a preview has started and cleared when the camera is released.
     */
    private boolean isCameraInUse;
    /**
     * The file of the latest recording attempt, deleted again if start or stop fails.
     */
    private File mCurrentFile;

    public CameraVideoRecorder(Context context, CameraTransformation transform) {
        mCameraTransformation = transform;
        // The application context outlives any single screen and is used for WindowManager and
        // DirectoryManager.
        mContext = context.getApplicationContext();
    }

    /**
     * Checks each quality against the current facing value and applies the first match; returns
     * false and leaves the profile unset if none matches.
     */
    private boolean prepareCamcorderProfile() {
        for (int profile : CAMERA_PROFILES) {
            if (CamcorderProfile.hasProfile(getCurrentFacing(), profile)) {
                mMediaRecorder.setProfile(CamcorderProfile.get(getCurrentFacing(), profile));
                return true;
            }
        }

        return false;
    }

    /**
     * ROTATION_0 and any unknown value fall through to 0 degrees.
     */
    private int getDisplayRotation() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return HALF_PI_ANGLE;
            case Surface.ROTATION_180:
                return PI_ANGLE;
            case Surface.ROTATION_270:
                return THREE_QUARTERS_PI;
            default:
                return ZERO;
        }
    }

    /**
     * The hint depends only on facing, not on display rotation: 90 for back, 270 for front.
     */
    private int getOrientationHint() {
        return mCurrentFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? HALF_PI_ANGLE : THREE_QUARTERS_PI;
    }

    private void openCamera() {
        // Returns early when a camera is already open, so repeated surface callbacks do not reopen
        // it.
        if (mCamera != null) return;
        Log.d(CameraVideoRecorder.class.getSimpleName(), "Initializing camera");
        try {
            mCamera = Camera.getNumberOfCameras() > ZERO ? Camera.open(mCurrentFacing) : null;
            mCamera.setErrorCallback(this);
        } catch (RuntimeException e) {
            mCamera = null;
            e.printStackTrace();
        }
        // The preview starts here only once a surface texture is also stored; otherwise it waits
        // for onSurfaceTextureAvailable.
        startCameraPreview();
    }

    /**
     * Returns false only when the camera cannot be unlocked; profile failures fall back instead of
     * failing.
     */
    private boolean initMediaRecorder() {
        Log.i(CameraVideoRecorder.class.getSimpleName(), "initMediaRecorder");
        mMediaRecorder = new MediaRecorder();
        Log.d(CameraVideoRecorder.class.getSimpleName(), "Initializing media recorder");
        mMediaRecorder.setOnErrorListener(this);

        try {
            // MediaRecorder can use the camera only after it is unlocked from this process's
            // Camera object.
            mCamera.unlock();
        } catch (RuntimeException e) {
            Log.d(CameraVideoRecorder.class.getSimpleName(), "Camera couldnt be unlocked");
            releaseMediaRecorder();
            return false;
        }

        mMediaRecorder.setCamera(mCamera);
        mMediaRecorder.setOrientationHint(getOrientationHint());
        // Audio and video sources must be set before setProfile, which relies on them.
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        try {
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
                mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            } else {
                mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            }
        } catch (RuntimeException e) {
            // If neither default profile applies, the per-facing list is tried; if that also
            // fails, the other camera is tried.
            if (!prepareCamcorderProfile()) {
                switchCamera();
                prepareCamcorderProfile();
            }
        }
        return true;
    }

    private boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    private void restartRecorder() {
        mMediaRecorder.release();
        // Switching twice reopens the camera with the same facing
        switchCamera();
        switchCamera();
        initMediaRecorder();
    }

    private void releaseCamera() {
        Log.d(CameraVideoRecorder.class.getSimpleName(), "Releasing camera");

        // An opened camera is released here whether or not its preview started.
        if (mCamera == null) return;
        mCamera.stopPreview();
        // Locking takes the camera back from MediaRecorder before it is released.
        mCamera.lock();
        mCamera.release();
        mCamera = null;
        isCameraInUse = false;
    }

    private void releaseMediaRecorder() {
        if (mMediaRecorder == null) return;

        // Reset returns the recorder to its idle state before its resources are freed.
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
    }

    private void releaseResources() {
        // The recorder goes first because it still holds the unlocked camera.
        releaseMediaRecorder();
        releaseCamera();
    }

    private void updateCameraOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCurrentFacing, info);
        int displayRotation = getDisplayRotation();
        // Front cameras are mirrored, so the angles are added and then inverted. For example, a
        // front camera with orientation 270 and display rotation 90 gives (360 - 360 % 360) % 360
        // = 0. A back camera with orientation 90 and display rotation 0 gives (90 - 0 + 360) % 360
        // = 90.
        int degrees = (mCurrentFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) ?
                (TWO_PI_ANGLE - (info.orientation + displayRotation) % TWO_PI_ANGLE) % TWO_PI_ANGLE :
                (info.orientation - displayRotation + TWO_PI_ANGLE) % TWO_PI_ANGLE;

        if (mCamera == null) {
            openCamera();
        }
        configureCamera(degrees, info);
    }

    private void startCameraPreview() {
        // Both a camera and a texture are required; whichever arrives second triggers the preview.
        if (mCamera == null || mSurfaceTexture == null) return;
        Log.d(CameraVideoRecorder.class.getSimpleName(), "Starting Camera Preview");

        updateCameraOrientation();

        try {
            mCamera.setPreviewTexture(mSurfaceTexture);
            // Runs after the texture is attached and before the preview starts, and receives this
            // recorder so the callback can read getCamera and getCurrentFacing.
            mCameraTransformation.transformCamera(this);
            mCamera.startPreview();
            isCameraInUse = true;
        } catch (IOException | RuntimeException e) {
            Log.d(CameraVideoRecorder.class.getName(), "Error starting camera preview: " + e.getMessage());
        }
    }

    private void toggleFacing() {
        mCurrentFacing = (mCurrentFacing == Camera.CameraInfo.CAMERA_FACING_BACK) ?
                Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public boolean stopVideoRecording() {
        Log.d(CameraVideoRecorder.class.getSimpleName(), "Finishing video record");
        // Returns false without touching the recorder when nothing is being recorded.
        if (!mIsRecording) return false;
        // True when stop succeeds. If stop throws, the partial file is deleted and the result is
        // false.
        boolean recorded = true;

        try {
            mMediaRecorder.stop();
        } catch (Exception e) {
            Log.d(CameraVideoRecorder.class.getSimpleName(), "ERROR trying to stop record", e);
            mCurrentFile.delete();
            recorded = false;
        }

        releaseMediaRecorder();
        mIsRecording = false;

        return recorded;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public int getCurrentFacing() {
        return mCurrentFacing;
    }

    /**
     * Only changes which camera the next openCamera will use; an open camera is not reopened.
     */
    public void setCurrentFacing(int mCurrentFacing) {
        this.mCurrentFacing = mCurrentFacing;
    }

    public File getCurrentFile() {
        return mCurrentFile;
    }

    @Override
    public void onError(int error, Camera camera) {
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        // Recorder errors release the recorder and rebuild it against a freshly reopened camera.
        restartRecorder();
    }

    boolean isRecording() {
        return mIsRecording;
    }

    public boolean startVideoRecording() {
        // Short-circuit evaluation means no recorder is built while a recording is already in
        // progress.
        if (mIsRecording || !initMediaRecorder()) return false;
        Log.d(CameraVideoRecorder.class.getSimpleName(), "Starting recording");

        DirectoryManager dm = new DirectoryManager(mContext);
        mCurrentFile = dm.getNewVideoFile();
        // The output file must be set before prepare, which fails without it.
        mMediaRecorder.setOutputFile(mCurrentFile.getPath());

        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mIsRecording = true;
        } catch (Exception e) {
            Log.d(CameraVideoRecorder.class.getSimpleName(), "ERROR when starting recording", e);
            // On failure, the recorder is released and the empty file removed, so getCurrentFile
            // then names a deleted file.
            releaseMediaRecorder();
            mCurrentFile.delete();
            return false;
        }

        return true;
    }

    public Camera switchCamera() {
        // With a single camera, facing stays the same and the current camera is returned
        // unchanged.
        if (hasMultipleCameras()) {
            toggleFacing();
            releaseCamera();
            openCamera();
        }
        return mCamera;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d(CameraVideoRecorder.class.getSimpleName(), "Surface Available");
        mSurfaceTexture = surfaceTexture;
        openCamera();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.d(CameraVideoRecorder.class.getSimpleName(), "Surface Destroyed");
        releaseResources();
        mSurfaceTexture = null;
        // Returning true lets the TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private void configureCamera(int degrees, Camera.CameraInfo info) {
        try {
            // Display orientation only rotates the preview; the rotation set on the parameters
            // below uses the sensor orientation instead.
            mCamera.setDisplayOrientation(degrees);
            Camera.Parameters params = mCamera.getParameters();

            // Continuous video focus is requested only where the camera lists it, leaving the
            // default mode otherwise.
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            params.setRotation(info.orientation);

            mCamera.setParameters(params);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the caller to adjust the camera or view once the preview texture is attached,
     * for example to scale the preview.
     */
    interface CameraTransformation {
        void transformCamera(CameraVideoRecorder videoRecorder);
    }
}
