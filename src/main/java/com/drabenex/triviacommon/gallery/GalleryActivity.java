/*
 * Hosts a GalleryFragment, with a camera when asked, and returns one chosen image or video path to
 * the caller. Launch options arrive as intent extras built by the static factories; readExtras
 * copies them into fields before super.onCreate, and createMainFragment and configureActionBar
 * build the fragment and toolbar from them. Photos and videos from the camera are loaded into the
 * fragment's crop preview and recorded in the DirectoryCache, while a confirmed crop ends the
 * activity through finishWithResult with the path under IMAGE_PATH and the video flag under
 * IS_VIDEO.
 */
package com.drabenex.triviacommon.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.triviacommon.R;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.triviacommon.util.DirectoryCache;

public class GalleryActivity extends BaseFragmentActivity
        implements GalleryFragment.Callbacks, CameraPage.Callbacks {

    protected  static final String SHOW_CAMERA = "show_camera";
    protected  static final String SELECT_BACKGROUND = "select_background";
    protected  static final String CAN_RECORD_VIDEO = "can_record_video";
    protected  static final String SHOW_BACK_BUTTON = "show_back_button";
    public static final String IMAGE_PATH = "/gallery_crop.png";
    public static final String IS_VIDEO = "is_video";
    protected static final String CUSTOM_GALLERY_COLORS = "custom_gallery_colors";
    protected static final String SELECT_FIRST_ITEM = "select_first_item";
    /**
     * Defaults used when an extra is missing: no camera, no background selection, no video, back
     * button shown, no first-item selection.
     */
    private boolean mShowCamera = false;
    private boolean mSelectBackground = false;
    private boolean isVideo = false;
    private boolean showBackButton = true;
    private boolean selectFirstItem = false;
    private DirectoryCache directoryCache;

    /**
     * Null unless the caller passed colors; when set, they tint the toolbar and are handed to the
     * fragment.
     */
    private GalleryColors mCustomGalleryColors;

    @Deprecated
    public static Intent getGalleryBackgroundIntent(Context context) {
        // Background selection with neither camera nor video.
        return createGalleryIntent(context, true, false, false);
    }

    @Deprecated
    public static Intent getGalleryIntent(Context context) {
        return createGalleryIntent(context, false, false, false);
    }

    @Deprecated
    public static Intent getGalleryWithCameraBackgroundIntent(Context context) {
        return createGalleryIntent(context, true, true, false);
    }

    @Deprecated
    public static Intent getGalleryWithCameraIntent(Context context) {
        return createGalleryIntent(context, false, true, false);
    }

    @Deprecated
    public static Intent getGalleryWithVideoCameraIntent(Context context) {
        // Camera with video recording, background selection off.
        return createGalleryIntent(context, false, true, true);
    }

    @Deprecated
    public static Intent createGalleryIntent(Context context, boolean selectBackground, boolean showCamera,
                                      boolean canRecordVideo) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(GalleryActivity.SHOW_CAMERA, showCamera);
        intent.putExtra(GalleryActivity.SELECT_BACKGROUND, selectBackground);
        intent.putExtra(GalleryActivity.CAN_RECORD_VIDEO, canRecordVideo);
        // The returned intent carries the same three flags with the back button shown.
        return createGalleryIntentWithBackButton(context, selectBackground, showCamera, canRecordVideo, true);
    }

    @Deprecated
    public static Intent createGalleryIntentWithBackButton(Context context, boolean selectBackground, boolean showCamera,
                                                           boolean canRecordVideo, boolean showBackButton) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(GalleryActivity.SHOW_CAMERA, showCamera);
        intent.putExtra(GalleryActivity.SELECT_BACKGROUND, selectBackground);
        intent.putExtra(GalleryActivity.CAN_RECORD_VIDEO, canRecordVideo);
        intent.putExtra(GalleryActivity.SHOW_BACK_BUTTON, showBackButton);
        return intent;
    }

    private void readExtras() {
        // Without extras every field keeps its default.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // Each key is read only if present, so an absent key keeps its default instead of
            // reading false.
            if (extras.containsKey(GalleryActivity.SHOW_CAMERA)) {
                mShowCamera = extras.getBoolean(GalleryActivity.SHOW_CAMERA);
            }
            if (extras.containsKey(GalleryActivity.SELECT_BACKGROUND)) {
                mSelectBackground = extras.getBoolean(GalleryActivity.SELECT_BACKGROUND);
            }
            if (extras.containsKey(GalleryActivity.CAN_RECORD_VIDEO)) {
                isVideo = extras.getBoolean(GalleryActivity.CAN_RECORD_VIDEO);
            }
            if(extras.containsKey(GalleryActivity.SHOW_BACK_BUTTON)) {
                showBackButton = extras.getBoolean(GalleryActivity.SHOW_BACK_BUTTON);
            }
            if(extras.containsKey(GalleryActivity.CUSTOM_GALLERY_COLORS)) {
                // Cast back from Serializable, which GalleryColors implements for this trip.
                mCustomGalleryColors = (GalleryColors) extras.getSerializable(GalleryActivity.CUSTOM_GALLERY_COLORS);
            }
            if(extras.containsKey(GalleryActivity.SELECT_FIRST_ITEM)) {
                selectFirstItem = extras.getBoolean(GalleryActivity.SELECT_FIRST_ITEM);
            }
        }
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(showBackButton);
        actionBar.setDisplayShowTitleEnabled(false);
        // Both the colors object and its toolbar color may be null; either case leaves the default
        // bar background.
        if(mCustomGalleryColors != null && mCustomGalleryColors.getCustomToolbarColor() != null){
            actionBar.setBackgroundDrawable(new ColorDrawable(mCustomGalleryColors.getCustomToolbarColor()));
        }
    }

    @Override
    public Fragment createMainFragment() {
        if(mShowCamera) {
            // Only the camera variant passes showCamera and isVideo; the other leaves them to the
            // builder's defaults.
            return new GalleryFragment.Builder()
                    .showCamera(true)
                    .isVideo(isVideo)
                    .selectBackground(mSelectBackground)
                    .selectFirstItem(selectFirstItem)
                    .customColors(mCustomGalleryColors)
                    .build();
        }
        return new GalleryFragment.Builder()
                .selectBackground(mSelectBackground)
                .selectFirstItem(selectFirstItem)
                .customColors(mCustomGalleryColors)
                .build();
    }

    public String getTitleText() {
        return getResources().getString(R.string.select_an_image);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Extras and the cache are set up before super.onCreate so the fields hold their values
        // before any base-class setup that reads them.
        readExtras();
        directoryCache = new DirectoryCache(this);
        super.onCreate(savedInstance);
    }

    @Override
    public void onImageCropSelected(String path) {
        // An image crop ends the activity with the path and the video flag false.
        finishWithResult(path, false);
    }

    @Override
    public void onImageSelectedFromGallery(int position) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation finishes without setting a result, so the caller sees
                // RESULT_CANCELED.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPhotoTaken(String path) {
        // An empty path means the photo could not be saved, and nothing changes.
        if(!TextUtils.isEmpty(path)) {
            // The current fragment is cast to GalleryFragment, so the gallery fragment must be the
            // one on screen.
            GalleryFragment fragment = (GalleryFragment) getCurrentFragment();
            // Order: show the file in the preview, record it in the cache, reload the gallery
            // list, then select the first item.
            fragment.loadMediaToCropPreview(path, false);
            directoryCache.addNewFileImage(path);
            fragment.refreshGallery();
            fragment.setFirstItemSelected();
        }
    }

    @Override
    public void onVideoCropSelected(String path, int startTimeMillis, int durationMillis) {
        // Ends with the path and the video flag true.
        finishWithResult(path, true);
    }

    @Override
    public void onVideoRecorded(String path) {
        // Same steps as for a photo, then the fragment is told that recording ended.
        if(!TextUtils.isEmpty(path)) {
            GalleryFragment fragment = (GalleryFragment) getCurrentFragment();
            fragment.loadMediaToCropPreview(path, true);
            directoryCache.addNewFileVideo(path);
            fragment.refreshGallery();
            fragment.setFirstItemSelected();
            fragment.onVideoFinishRecording();
        }
    }

    @Override
    public void onVideoSelectedFromGallery(int position) {

    }

    @Override
    public void onVideoStartRecording() {
        GalleryFragment fragment = (GalleryFragment) getCurrentFragment();
        // Forwards the camera's recording start to the gallery fragment.
        fragment.onVideoStartRecording();
    }

    public final Intent createResultIntent(boolean isVideo, String filePath) {
        // Result data, with the path under IMAGE_PATH and the kind under IS_VIDEO.
        Intent resultIntent = new Intent(this, GalleryActivity.class);
        resultIntent.putExtra(IMAGE_PATH, filePath);
        resultIntent.putExtra(IS_VIDEO, isVideo);
        return resultIntent;
    }

    public final void finishWithResult(String filePath, boolean isVideo) {
        // A null or empty path cancels; any other path is recorded in the cache under its kind and
        // returned with RESULT_OK.
        if (TextUtils.isEmpty(filePath)) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            if(isVideo ) {
                directoryCache.addNewFileVideo(filePath);
            } else {
                directoryCache.addNewFileImage(filePath);
            }
            setResult(Activity.RESULT_OK, createResultIntent(isVideo, filePath));
            finish();
        }
    }

}
