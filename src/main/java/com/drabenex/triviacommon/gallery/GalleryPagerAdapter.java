/*
 * Serves the pages of a ViewPager: a GalleryPage at index 0 and, at index 1, a VideoCameraPage or
 * CameraPage depending on isVideo. instantiateItem records each live fragment in
 * registeredFragments and sets up the gallery page with the outside listener, the video mode and
 * any pending selection. destroyItem drops that record. modeOnlyGallery and modeGalleryAndCamera
 * switch the page count between one and two. Camera and crop-preview events that reach this
 * adapter are passed on to mListener.
 */
package com.drabenex.triviacommon.gallery;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabenex.triviacommon.R;

public class GalleryPagerAdapter extends FragmentStatePagerAdapter implements GalleryAdapter.GalleryAdapterListener {

    public static final int GALLERY_INDEX = 0;
    public static final int CAMERA_INDEX = 1;
    /**
     * Live fragments by position; an entry exists only between instantiateItem and destroyItem.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    private int mNumberOfTabs;
    /**
     * Tab label string ids indexed by page position, so only positions 0 and 1 are valid for the
     * tab methods.
     */
    private int[] tabs = {R.string.gallery_pager_first_option, R.string.gallery_pager_second_option};
    private GalleryAdapter.GalleryAdapterListener mListener;
    /**
     * -1 means no selection is pending for the gallery page.
     */
    private int itemSelectedPosition = -1;
    private Context mContext;
    private boolean isVideo;

    public View getTabView(int position) {
        // Inflated with no parent, so the layout params are set explicitly below.
        TextView tab = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tab, null);
        tab.setText(tabs[position]);
        tab.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tab;
    }

    public View getTabView(int position, StateListDrawable selector) {
        TextView tab = (TextView) getTabView(position);
        tab.setBackground(selector);
        return tab;
    }

    public GalleryPagerAdapter(FragmentManager fm, Context context, boolean isVideo) {
        super(fm);
        this.isVideo = isVideo;
        mContext = context;
        mNumberOfTabs = 2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mNumberOfTabs;
    }

    public Fragment getFragmentAt(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than CAMERA_INDEX yields a new GalleryPage.
        switch (position) {
            case CAMERA_INDEX:
                Fragment camera;
                if (isVideo) {
                    camera = new VideoCameraPage();
                } else {
                    camera = new CameraPage();
                }
                return camera;
            default:
                return new GalleryPage();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(tabs[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns an existing or newly created fragment, which is recorded so getFragmentAt
        // and setItemSelectedOnInit can reach it.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);

        if (position == GALLERY_INDEX) {

            GalleryPage galleryPage = (GalleryPage) fragment;
            galleryPage.setGalleryAdapterListener(this);

            // Replaces the listener set just above, so the gallery page reports straight to
            // mListener, which may still be null at this point.
            galleryPage.setGalleryAdapterListener(mListener);

            galleryPage.setShowVideo(isVideo);

            // A pending selection is applied again to every new gallery page instance.
            if (itemSelectedPosition > -1) {
                galleryPage.setItemSelected(itemSelectedPosition);
            }

        }

        return fragment;
    }

    @Override
    public void loadMediaToCropPreview(String fullPath, boolean isVideo) {
        if (mListener != null) {
            mListener.loadMediaToCropPreview(fullPath, isVideo);
        }
    }

    public void modeGalleryAndCamera() {
        mNumberOfTabs = 2;
        // notifyDataSetChanged makes the pager read getCount again; with one tab only the gallery
        // page remains.
        notifyDataSetChanged();
    }

    public void modeOnlyGallery() {
        mNumberOfTabs = 1;
        notifyDataSetChanged();
    }

    @Override
    public void onCameraItemClick() {
        if (mListener != null) {
            mListener.onCameraItemClick();
        }
    }

    /**
     * Selection events are not forwarded from this adapter.
     */
    @Override
    public void onImageSelectedFromGalleryEvent(int selectedItemHash) {
    }

    @Override
    public void onVideoSelectedFromGalleryEvent(int selectedItemHash) {
    }

    public void setGalleryAdapterListener(GalleryAdapter.GalleryAdapterListener listener) {
        mListener = listener;
    }

    /**
     * Stores the position for gallery pages created later and applies it at once to a live page at
     * GALLERY_INDEX.
     */
    public void setItemSelectedOnInit(int position) {
        itemSelectedPosition = position;

        GalleryPage galleryPage = (GalleryPage) registeredFragments.get(0);
        if (galleryPage != null) {
            galleryPage.setItemSelected(itemSelectedPosition);
        }
    }
}
