/*
 * Lets the user pick an image or video from the device's media, preview and crop it, and hand the
 * result to the host through Callbacks. onCreate reads the mode flags from the arguments.
 * onViewCreated then builds the pager, tabs and crop views and asks DirectoryCache for media
 * paths. When the list arrives, onLoadedList can restore a saved selection. Each pick goes through
 * loadMediaToCropPreview, which sets up the image or video preview and the shared mItemIsVideo,
 * mTimeStart and mTimeEnd state. The OK menu item appears only after the first preview, and it
 * calls submitSelection.
 */
package com.drabenex.triviacommon.gallery;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.question.ImageCropCardsView;
import com.drabenex.tools.navigation.BaseFragmentActivity;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.triviacommon.util.DirectoryCache;
import com.drabenex.triviacommon.util.DirectoryManager;
import com.drabenex.triviacommon.widget.CustomViewPager;
import com.drabenex.triviacommon.widget.RelativeWideLayout;
import com.drabenex.triviacommon.widget.TouchImageView;
import com.drabenex.triviacommon.widget.VideoSlider.VideoSlider;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class GalleryFragment extends NavigationFragment<GalleryFragment.Callbacks>
        implements GalleryAdapter.GalleryAdapterListener, ViewPager.OnPageChangeListener, VideoSlider.VideoSliderCallback, BaseFragmentActivity.BackPressedCallbacks, DirectoryCache.DirectoryCacheListener {

    /**
     * Used both as the duration of the slider's translation animation and as the delay before
     * onPageSelected starts it.
     */
    private static final int VIDEOSLIDER_ANIM_LENGHT = 500;
    /**
     * Argument keys shared by createArguments, Builder.build and readArguments, so any rename must
     * be made in all three.
     */
    private static final String SHOW_CAMERA = "show_camera";
    private static final String SELECT_BACKGROUND = "select_background";
    private static final String SHOW_VIDEO_CAMERA = "show_video_camera";
    protected RelativeLayout mVideoSliderContainer;
    protected VideoSlider mVideoSlider;
    protected CustomViewPager mViewPager;
    /**
     * Gates the OK menu item in onCreateOptionsMenu. The first preview sets it, and an unreadable
     * video source clears it.
     */
    private boolean mMediaLoaded = false;
    private boolean mShowCamera;
    private boolean mSelectBackground;
    private boolean mShowVideoCamera = false;
    private GalleryPagerAdapter adapter;
    private TabLayout mTabLayout;
    /**
     * The last state animateVideoSlider applied, so a repeated call for the same state returns
     * without animating.
     */
    private boolean mVideoSliderOpen;
    private TouchImageView mTouchImageView;
    private ImageCropCardsView mQuestionCropCardView;
    /**
     * Tells submitSelection which branch to take, and tells onViewCreated whether to fetch media
     * or picture paths.
     */
    private boolean mItemIsVideo = false;
    /**
     * The crop window in milliseconds. submitSelection reports mTimeStart as the start and
     * mTimeEnd minus mTimeStart as the duration.
     */
    private int mTimeStart = 0;
    private int mTimeEnd = 0;
    private static final String CUSTOM_GALLERY_COLORS = "custom_gallery_colors";
    private RelativeWideLayout mContainerCropBackground;
    private GalleryColors mCustomGalleryColors;
    /**
     * One retriever, reused by isValidVideoSource for each path it checks.
     */
    private final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
    private DirectoryCache directoryCache;
    private static final String SELECTED_ITEM_POSITION = "selected_item_position";
    private static final String SELECT_FIRST_ITEM = "select_first_item";
    /**
     * -1 means there is no selection to restore when onLoadedList runs.
     */
    private int selectedItemPosition = -1;
    private boolean selectFirstItem;
    private TextView mDragCropTextView;

    public GalleryFragment() {
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // Each method ignores its event.
        return new Callbacks() {
            @Override
            public void onImageCropSelected(String imagePath) {

            }

            @Override
            public void onVideoCropSelected(String videoPath, int startTimeMillis, int durationMillis) {

            }

            @Override
            public void onImageSelectedFromGallery(int imageSeleted) {

            }

            @Override
            public void onVideoSelectedFromGallery(int videoSeleted) {

            }
        };
    }

    @Deprecated
    public static GalleryFragment newInstanceCameraGallery(boolean selectBackground, boolean showVideoCamera) {
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(createArguments(true, selectBackground, showVideoCamera));
        return fragment;
    }

    @Deprecated
    public static GalleryFragment newInstanceOnlyGallery(boolean selectBackground) {
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(createArguments(false, selectBackground, false));
        return fragment;
    }

    @Deprecated
    public static Bundle createArguments(boolean showCamera, boolean selectBackground, boolean showVideoCamera) {
        Bundle args = new Bundle();
        args.putBoolean(SHOW_CAMERA, showCamera);
        args.putBoolean(SELECT_BACKGROUND, selectBackground);
        args.putBoolean(SHOW_VIDEO_CAMERA, showVideoCamera);

        return args;
    }

    /**
     * Needs mContainerCropBackground to be set first, which onViewCreated does before calling
     * this.
     */
    public final void setupTouchImageView() {
        mTouchImageView = (TouchImageView) mContainerCropBackground.findViewById(R.id.image_crop_view);
        mTouchImageView.setBackgroundResource(R.color.black_alpha_80);

        View selectCropBackgroundView = mContainerCropBackground.findViewById(R.id.background_card_view);
        selectCropBackgroundView.setVisibility(View.GONE);
    }

    /**
     * Background mode crops in the TouchImageView inside the background container. Any other mode
     * crops in the question card view, and only one of the two is shown.
     */
    public final void updateCropViews() {
        if (mSelectBackground) {
            mContainerCropBackground.setVisibility(View.VISIBLE);
            mTouchImageView.setEnableGrid(true);
            mQuestionCropCardView.setVisibility(View.GONE);
        } else {
            mQuestionCropCardView.setEnabledGrid(true);
            mContainerCropBackground.setVisibility(View.GONE);
            mQuestionCropCardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the camera tab only when the arguments ask for it and the device reports at least one
     * camera. For example, mShowCamera true with 0 cameras still gives gallery-only mode with the
     * tab bar hidden.
     */
    public final void updateTabMode(TabLayout tabLayout) {
        if (!mShowCamera || Camera.getNumberOfCameras() <= 0) {
            adapter.modeOnlyGallery();
            tabLayout.setVisibility(View.GONE);
        } else {
            adapter.modeGalleryAndCamera();
            tabLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void loadMediaToCropPreview(String path, boolean isVideo) {
        mItemIsVideo = isVideo;
        // Only the first load invalidates the menu, so onCreateOptionsMenu runs again and now
        // inflates the OK item.
        if (!mMediaLoaded && getActivity() != null) {
            mMediaLoaded = true;
            getActivity().supportInvalidateOptionsMenu();
        }

        if (mItemIsVideo) {
            loadVideoPreview(path);
        } else {
            loadImagePreview(path);
        }
    }

    /**
     * A video is reported only when the slider holds a source. For example, a start of 2000 and an
     * end of 17000 are reported as start 2000 and duration 15000. For an image, a null crop means
     * the original path is passed on unchanged. A real crop is written as a PNG to the crop file,
     * and that file's path is passed on.
     */
    public void submitSelection() {
        if (mItemIsVideo) {
            if (mVideoSlider != null && !TextUtils.isEmpty(mVideoSlider.getVideoSrc())) {
                mCallbacks.onVideoCropSelected(mVideoSlider.getVideoSrc(), mTimeStart, mTimeEnd - mTimeStart);
            }
        } else {
            DirectoryManager directoryManager = new DirectoryManager(getContext());
            Bitmap imageCrop = getCropBitmap();

            if (imageCrop == null) {
                if (mSelectBackground) {
                    mCallbacks.onImageCropSelected(mTouchImageView.getPath());
                } else {
                    mCallbacks.onImageCropSelected(mQuestionCropCardView.getCurrentImagePath());
                }
            } else {
                try {
                    File file = directoryManager.getCropImageFile();
                    saveImage(file, imageCrop);

                    mCallbacks.onImageCropSelected(file.getAbsolutePath());
                    // Recycled only after the file is written and the host is notified, because
                    // the bitmap cannot be drawn after this.
                    imageCrop.recycle();
                } catch (IOException e) {
                    mCallbacks.onImageCropSelected(mQuestionCropCardView.getCurrentImagePath());
                }
            }
            // Drops Glide's in-memory bitmaps once an image choice is handed off.
            Glide.get(getContext()).clearMemory();
        }
    }

    public final Bitmap getCropBitmap() {
        // Picks the crop source by mode, so it must match the view that updateCropViews made
        // visible.
        return mSelectBackground ? mTouchImageView.getCrop() : mQuestionCropCardView.getImageCrop();
    }

    /**
     * StateListDrawable uses the first state set that matches. The empty set matches every state,
     * so it is added last as the inactive fallback. With no inactive color, unselected tabs get no
     * background.
     */
    public final StateListDrawable createTabBackground(GalleryColors colors) {
        StateListDrawable states = new StateListDrawable();

        if (colors.getCustomActiveTabColor() != null) {
            states.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(colors.getCustomActiveTabColor()));
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colors.getCustomActiveTabColor()));

        }
        if (colors.getCustomInactiveTabColor() != null) {
            states.addState(new int[]{}, new ColorDrawable(colors.getCustomInactiveTabColor()));
        }
        return states;
    }

    @Override
    public boolean onBackPressedCallback() {
        // Page 1 is the camera page. Back returns to the gallery page and consumes the event. On
        // any other page it returns false so the activity handles back.
        if (mViewPager.getCurrentItem() == 1) {
            mViewPager.setCurrentItem(0);
            return true;
        }
        return false;
    }

    @Override
    public void onCameraItemClick() {
        mViewPager.setCurrentItem(1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (mMediaLoaded) {
            inflater.inflate(R.menu.menu_gallery, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trivia_common_fragment_gallery, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that onViewCreated added, so this fragment no longer receives page
        // changes.
        mViewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the cache from calling onLoadedList on a fragment whose views are gone.
        directoryCache.unregisterListener();
    }

    @Override
    public void onError(VideoSlider.VideoError error) {

    }

    @Override
    public void onImageSelectedFromGalleryEvent(int imageSelected) {
        mCallbacks.onImageSelectedFromGallery(imageSelected);
    }

    @Override
    public void onLoadedLatestFile(FileItem item) {
    }

    @Override
    public void onLoadedList(List<FileItem> fileItemList) {
        if (fileItemList.size() > 0) {
            // The selection is restored only when the list is non-empty and a position was set
            // that the list still holds.
            if (selectedItemPosition >= 0 && selectedItemPosition < fileItemList.size()) {
                // Shows the restored item in the crop preview and tells the adapter which cell to
                // mark as selected.
                FileItem fileItem = fileItemList.get(selectedItemPosition);
                loadMediaToCropPreview(fileItem.getPath(), fileItem.getMediaType() == FileItem.MediaType.VIDEO);
                adapter.setItemSelectedOnInit(selectedItemPosition);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // OK submits the selection, and the item is still passed on to super.
        if (item.getItemId() == R.id.action_ok) {
            submitSelection();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the gallery. It reopens the slider after the delay, but only for a video
        // longer than the current window. Page 1 is the camera, where the timer indicator is
        // hidden and the slider slides away.
        switch (position) {
            case 0:
                if (mItemIsVideo && isVideoLongerThanCrop(mVideoSlider.getVideoSrc())) {
                    setVideoSliderVisibleDelayed(true, VIDEOSLIDER_ANIM_LENGHT);
                }
                break;
            case 1:
                if (mVideoSlider != null) {
                    mVideoSlider.hideTimerIndicator();
                }
                setVideoSliderVisibleDelayed(false, VIDEOSLIDER_ANIM_LENGHT);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQuestionCropCardView != null) {
            mQuestionCropCardView.pauseVideo();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (adapter != null) {
            // Saves the gallery page's selected cell so onViewCreated can read it back into
            // selectedItemPosition when the view is recreated.
            final GalleryPage galleryPage = (GalleryPage) adapter.getFragmentAt(0);
            if (galleryPage != null) {
                outState.putInt(SELECTED_ITEM_POSITION, galleryPage.getItemSelectedPosition());
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTimeSlide(long startTime, long endTime) {
        // The slider reports times as long milliseconds. They are narrowed to int, and the card
        // view's video jumps to the new start.
        Log.i(GalleryFragment.class.getSimpleName(), "Start Time " + startTime + " End Time " + endTime);
        mTimeStart = (int) startTime;
        mTimeEnd = (int) endTime;
        mQuestionCropCardView.seekToMillis(mTimeStart);
    }

    public void onVideoFinishRecording() {
        // Paging is turned back on after recording. onVideoStartRecording turns it off so a swipe
        // cannot leave the camera page mid-recording.
        mViewPager.setPagingEnabled(true);
    }

    @Override
    public void onVideoSelectedFromGalleryEvent(int videoSelected) {
        mCallbacks.onVideoSelectedFromGallery(videoSelected);
    }

    public void onVideoStartRecording() {
        mViewPager.setPagingEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The listener is registered here, before the fetch at the end of this method, so the
        // loaded list reaches onLoadedList.
        directoryCache = new DirectoryCache(getActivity());
        directoryCache.registerListener(this);
        mTimeStart = 0;
        // mTimeEnd starts at the configured crop length. isVideoLongerThanCrop compares against
        // the current end of the window, which onTimeSlide and setVideoSourceForCrop later change
        // and loadVideoPreview resets for each video.
        mTimeEnd = getResources().getInteger(R.integer.croppedVideoLengthMillis);
        mContainerCropBackground = (RelativeWideLayout) view.findViewById(R.id.container_crop_background);
        mQuestionCropCardView = (ImageCropCardsView) view.findViewById(R.id.question_crop_card_view);
        mDragCropTextView = (TextView) mContainerCropBackground.findViewById(R.id.drag_drop_textview);

        // The slider is inflated only in video mode. Otherwise mVideoSlider and
        // mVideoSliderContainer stay null.
        if (mShowVideoCamera) {
            mVideoSliderContainer = (RelativeLayout) view.findViewById(R.id.rlVideoSliderContainer);
            LayoutInflater.from(getContext()).inflate(R.layout.gallery_video_slider, mVideoSliderContainer);
            mVideoSlider = (VideoSlider) mVideoSliderContainer.findViewById(R.id.vsVideoSlide);
        }
        mViewPager = (CustomViewPager) view.findViewById(R.id.view_pager);
        setupTouchImageView();
        mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);

        // The adapter must exist before updateTabMode, which switches its mode, and before
        // setAdapter and setupWithViewPager build the tabs from it.
        adapter = new GalleryPagerAdapter(getFragmentManager(), getContext(), mShowVideoCamera);
        adapter.setGalleryAdapterListener(this);
        updateCropViews();
        updateTabMode(mTabLayout);

        adapter.setGalleryAdapterListener(this);
        mViewPager.setAdapter(adapter);
        mViewPager.setPagingEnabled(true);
        mTabLayout.setupWithViewPager(mViewPager);

        // Replaces each tab with a custom view. With custom colors, the first tab is marked
        // selected by hand so it shows the active color right away. The loop stops at the first
        // missing tab.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            if (tab == null) {
                break;
            }

            if (mCustomGalleryColors != null) {
                tab.setCustomView(adapter.getTabView(i, createTabBackground(mCustomGalleryColors)));
                if (i == 0) {
                    tab.getCustomView().setSelected(true);
                }
            } else {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
        mViewPager.addOnPageChangeListener(this);
        if (mVideoSlider != null) {
            mVideoSlider.setVideoCallback(this);
        }
        // When the card view finishes preparing a pending video, the slider is shown only if that
        // video is longer than the current window.
        mQuestionCropCardView.setOnCompletePreparePendingVideoListener(new ImageCropCardsView.OnCompletePreparePendingVideoListener() {
            @Override
            public void updateVideoSliderVisibility() {
                animateVideoSlider(isVideoLongerThanCrop(mVideoSlider.getVideoSrc()));
            }
        });

        // A saved position wins over selectFirstItem. With neither, selectedItemPosition stays -1
        // and nothing is restored.
        if (savedInstanceState != null && savedInstanceState.containsKey(SELECTED_ITEM_POSITION)) {
            selectedItemPosition = savedInstanceState.getInt(SELECTED_ITEM_POSITION);
        } else if(selectFirstItem) {
            selectedItemPosition = 0;
        }

        // The result arrives asynchronously in onLoadedList.
        if (mItemIsVideo) {
            directoryCache.fetchMediaPaths();
        } else {
            directoryCache.fetchPicturePaths();
        }
    }

    public final void readArguments() {
        // A missing key leaves its field at the default: false for the flags and null for the
        // colors.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(SHOW_CAMERA)) {
                mShowCamera = args.getBoolean(SHOW_CAMERA);
            }
            if (args.containsKey(SELECT_BACKGROUND)) {
                mSelectBackground = args.getBoolean(SELECT_BACKGROUND);
            }
            if (args.containsKey(SHOW_VIDEO_CAMERA)) {
                mShowVideoCamera = args.getBoolean(SHOW_VIDEO_CAMERA);
            }
            if (args.containsKey(CUSTOM_GALLERY_COLORS)) {
                mCustomGalleryColors = (GalleryColors) args.getSerializable(CUSTOM_GALLERY_COLORS);
            }
            if (args.containsKey(SELECT_FIRST_ITEM)) {
                selectFirstItem = args.getBoolean(SELECT_FIRST_ITEM);
            }
        }
    }

    public final void loadImagePreview(String path) {
        // Hides the slider, since an image has no time window.
        animateVideoSlider(false);
        if (mSelectBackground) {
            mDragCropTextView.setVisibility(View.GONE);
            // Skips Glide's memory cache so every pick is decoded fresh. setPath records the path
            // that submitSelection passes on when there is no crop.
            Glide.with(getContext())
                    .load(path)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .into(mTouchImageView);
            mTouchImageView.setPath(path);
        } else {
            mQuestionCropCardView.setQuestionImage(path);
        }
    }

    public void refreshGallery() {
        ((GalleryPage) adapter.getFragmentAt(0)).refreshData();
    }

    public final void loadVideoPreview(String path) {
        // Both modes give the slider the video source. Background mode records the path in the
        // TouchImageView, while question mode plays the video in the card view.
        if (isValidVideoSource(path, mediaMetadataRetriever)) {
            if (mSelectBackground) {
                mTouchImageView.setPath(path);
                mVideoSlider.setVideoSrc(path);
            } else {
                mVideoSlider.setVideoSrc(path);
                mQuestionCropCardView.setQuestionVideo(path);
            }
            // Each video starts from the initial window, so the previous video's slide is neither
            // compared against nor submitted.
            mTimeStart = 0;
            mTimeEnd = getResources().getInteger(R.integer.croppedVideoLengthMillis);
            // For a video longer than the initial window, setVideoSourceForCrop moves mTimeEnd to
            // the slider's maximum length.
            if (isVideoLongerThanCrop(path)) {
                setVideoSourceForCrop(path);
            }
        } else {
            // Clearing mMediaLoaded means the next successful preview invalidates the menu again.
            mMediaLoaded = false;
            mTouchImageView.setPath("");
        }
    }

    public void saveImage(File file, Bitmap imageCrop) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect. Errors are only printed,
            // and the caller still reports the file path.
            imageCrop.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFirstItemSelected() {
        ((GalleryPage) adapter.getFragmentAt(0)).setItemSelected(0);
    }

    // Moves the tabs and the pager down to uncover the video slider, or back up to hide it.
    public final void animateVideoSlider(boolean visibility) {
        if (mVideoSliderOpen == visibility) {
            return;
        }

        // Counts any page other than 1 as the gallery. With a container height of 120 on the
        // gallery page, opening animates from 0 to 120 and marks the slider open. On the camera
        // page it animates from 0 to 0 and the slider stays closed. Closing animates from 120 to
        // 0.
        int tabSelected = mViewPager.getCurrentItem() == 1 ? 1 : 0;
        int translationYOpen = visibility ? mVideoSliderContainer.getHeight() : 0;
        int translationYClose = tabSelected == 0 ? translationYOpen : 0;
        // A container height of 0, as before layout, leaves the flag false, so a later call can
        // still open the slider.
        mVideoSliderOpen = visibility && tabSelected == 0 && translationYOpen > 0;

        float from = visibility ? 0f : mVideoSliderContainer.getHeight();
        float to = translationYClose;
        ObjectAnimator.ofFloat(mTabLayout, "translationY", from, to)
                .setDuration(VIDEOSLIDER_ANIM_LENGHT)
                .start();

        ObjectAnimator.ofFloat(mViewPager, "translationY", from, to)
                .setDuration(VIDEOSLIDER_ANIM_LENGHT)
                .start();
    }

    /**
     * The Handler is bound to the calling thread's Looper, so the animation runs on that thread
     * after the delay.
     */
    public final void setVideoSliderVisibleDelayed(final boolean visibility, int delay) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateVideoSlider(visibility);
            }
        }, delay);
    }

    public final boolean isValidVideoSource(String videoSrc, MediaMetadataRetriever mediaMetadataRetriever) {
        // setDataSource throws an IllegalArgumentException, which is a RuntimeException, for a
        // path it cannot open. The retriever keeps the last source it accepted.
        try {
            mediaMetadataRetriever.setDataSource(videoSrc);
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }

    /**
     * Compares against the current window end rather than a fixed limit. For example, a 40000 ms
     * video against an end of 15000 gives true.
     */
    public final boolean isVideoLongerThanCrop(String videoSrc) {
        return mVideoSlider.getVideoLength(videoSrc) > mTimeEnd;
    }

    /**
     * Always restarts the window at 0. When there is no slider, or the video fits in the window,
     * the slider is hidden instead.
     */
    public final void setVideoSourceForCrop(String videoSrc) {
        mTimeStart = 0;
        if (mVideoSlider != null && isVideoLongerThanCrop(videoSrc)) {
            mVideoSlider.setVideoSrc(videoSrc);
            mTimeEnd = mVideoSlider.getMaxVideoLength();
        } else {
            animateVideoSlider(false);
        }
    }

    /**
     * Implemented by the host. Crop results arrive as a file path, or as a video path with start
     * and duration in milliseconds. The selection events pass on the adapter's int values
     * unchanged.
     */
    public interface Callbacks {

        void onImageCropSelected(String imagePath);

        void onImageSelectedFromGallery(int imageSelected);

        void onVideoCropSelected(String videoPath, int startTimeMillis, int durationMillis);

        void onVideoSelectedFromGallery(int videoSelected);
    }

    /**
     * Every flag defaults to false and the colors default to null. isVideo sets the
     * SHOW_VIDEO_CAMERA argument.
     */
    public static class Builder {

        private boolean showCamera = false;
        private boolean isVideo = false;
        private boolean selectBackground = false;
        private boolean selectFirstItem = false;
        private GalleryColors mCustomGalleryColors;

        public GalleryFragment build() {
            Bundle args = new Bundle();
            args.putBoolean(SHOW_CAMERA, showCamera);
            args.putBoolean(SELECT_BACKGROUND, selectBackground);
            args.putBoolean(SHOW_VIDEO_CAMERA, isVideo);
            // A null colors value is still stored under its key, and readArguments reads it back
            // as null.
            args.putSerializable(CUSTOM_GALLERY_COLORS, mCustomGalleryColors);
            args.putBoolean(SELECT_FIRST_ITEM, selectFirstItem);

            GalleryFragment fragment = new GalleryFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder customColors(GalleryColors mCustomGalleryColors) {
            this.mCustomGalleryColors = mCustomGalleryColors;
            return this;
        }

        public Builder isVideo(boolean isVideo) {
            this.isVideo = isVideo;
            return this;
        }

        public Builder selectBackground(boolean selectBackground) {
            this.selectBackground = selectBackground;
            return this;
        }

        public Builder selectFirstItem(boolean selectFirstItem) {
            this.selectFirstItem = selectFirstItem;
            return this;
        }

        public Builder showCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }
    }
}
