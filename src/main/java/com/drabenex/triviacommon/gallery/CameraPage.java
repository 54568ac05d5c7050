/*
 * Hosts a camera preview screen as a fragment: onViewCreated finds the views, builds a
 * CameraManager2 with a CameraMatrixTransformation, makes it the TextureView's surface listener,
 * and wires the shutter, camera switch and flash buttons. A shutter press asks the camera for a
 * JPEG, and onPictureTaken writes it to a new file and reports the path through Callbacks, or an
 * empty string on failure. The camera facing is saved in onSaveInstanceState and restored in
 * onActivityCreated, which runs after onViewCreated has created the manager.
 */
package com.drabenex.triviacommon.gallery;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.ui.FlashButtonView;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.triviacommon.util.DirectoryManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraPage extends NavigationFragment<CameraPage.Callbacks> implements Camera.PictureCallback, FlashButtonView.FlashListener {


    public interface Callbacks {

        void onPhotoTaken(String path);
        void onVideoStartRecording();
        void onVideoRecorded(String path);
    }

    protected TextureView mTextureView;
    protected CameraManager2 mCameraManager;
    protected ImageButton mCameraSwitcherButton;
    protected FlashButtonView mFlashSwitcherButton;
    protected ImageButton mPhotoTrigger;
    protected TextView mCameraHint;

    /**
     * Bundle key for the camera facing kept across recreation.
     */
    protected static final String CAMERA_FACE = "cameraFace";

    public void setupPhotoTrigger() {
        mPhotoTrigger.setClickable(true);
        mPhotoTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
    }

    public void hideSwitcherIfSingleCamera() {
        int cameraCount = Camera.getNumberOfCameras();
        // With zero or one camera there is nothing to switch to, so the button is removed from the
        // layout.
        if(cameraCount <= 1) {
            mCameraSwitcherButton.setVisibility(View.GONE);
        }
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // Callbacks whose three methods do nothing.
        return new Callbacks() {
            @Override
            public void onPhotoTaken(String path) {}

            @Override
            public void onVideoStartRecording() {}

            @Override
            public void onVideoRecorded(String path) {}
        };
    }

    public int getLayoutId() {
        return R.layout.trivia_common_fragment_camera;
    }

    public void setupCameraSwitcher() {
        mCameraSwitcherButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCameraManager.switchCamera();
                    }
                }
        );
    }

    /**
     * Sets the flash mode only when the camera lists it as supported; any RuntimeException from
     * the camera calls, including one from a null mode list, is printed and the mode stays as it
     * was.
     */
    public final void applyFlashMode(String flashMode) {
        try {
            Camera.Parameters cameraParameters = mCameraManager.getCamera().getParameters();

            List<String> supportedFlashModes = cameraParameters.getSupportedFlashModes();
            if(supportedFlashModes.contains(flashMode)) {
                cameraParameters.setFlashMode(flashMode);
                mCameraManager.getCamera().setParameters(cameraParameters);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void setupFlashButton(boolean firstTime) {
        // The button shows only on the first setup and only when the device has a flash; passing
        // false always hides it.
        if(firstTime && getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            mFlashSwitcherButton.setVisibility(View.VISIBLE);
            mFlashSwitcherButton.setFlashListener(this);
        } else {
            mFlashSwitcherButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // A null bundle means a fresh start, so no facing is set here.
        if(savedInstance != null) {
            mCameraManager.setCurrentFacing(savedInstance.getInt(CAMERA_FACE));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onFlashChanged(String flashMode) {
        applyFlashMode(flashMode);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        boolean success = true;
        DirectoryManager directoryManager = new DirectoryManager(getContext());
        File newPhotoFile = directoryManager.getNewPhotoFile();
        try {
            // try-with-resources closes the stream even when the write fails.
            try (FileOutputStream fileOutputStream = new FileOutputStream(newPhotoFile)) {
                fileOutputStream.write(data);
                fileOutputStream.flush();
            }
        } catch (IOException e) {
            success = false;
            e.printStackTrace();
        }

        if(success) {
            mCallbacks.onPhotoTaken(newPhotoFile.getPath());
        } else {
            // An empty path tells the host that saving failed; GalleryActivity ignores empty
            // paths.
            mCallbacks.onPhotoTaken("");
        }

        /* Restart! */
        mCameraManager.getCamera().stopPreview();
        // Preview is started again after the capture so another picture can be taken.
        mCameraManager.getCamera().startPreview();

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved so onActivityCreated can reopen the same camera after recreation.
        bundle.putInt(CAMERA_FACE, mCameraManager.getCurrentFacing());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        mTextureView = (TextureView) view.findViewById(R.id.camera_texture_view);
        mCameraManager = new CameraManager2(getContext(), new CameraMatrixTransformation(mTextureView));
        mTextureView.setSurfaceTextureListener(mCameraManager);
        mCameraSwitcherButton = (ImageButton) view.findViewById(R.id.front_back_switcher);
        mFlashSwitcherButton = (FlashButtonView) view.findViewById(R.id.flash_button_switcher);
        mPhotoTrigger = (ImageButton) view.findViewById(R.id.photo_button);
        mCameraHint = (TextView) view.findViewById(R.id.camera_hint);

        setupPhotoTrigger();
        setupCameraSwitcher();
        // true is passed so the flash button can appear on this first setup.
        setupFlashButton(true);
        hideSwitcherIfSingleCamera();
    }

    public void takePhoto() {
        try {
            // Only the JPEG callback is given, so the image bytes arrive in onPictureTaken;
            // failures from getCamera or takePicture are logged and no callback fires.
            mCameraManager.getCamera().takePicture(null, null, this);
        } catch (Exception e) {
            Log.d(CameraPage.class.getSimpleName(), "Take picture went wrong ", e);
        }
    }
}
