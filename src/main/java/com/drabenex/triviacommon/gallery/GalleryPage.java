/*
 * A Fragment that shows a grid of media files read through a DirectoryCache. onCreateView creates
 * the cache, registers this page as its listener and makes the grid. onViewCreated builds the
 * adapter, restores the selection and starts the fetch. The cache answers through onLoadedList,
 * which wraps each file in an item type for the adapter. Adapter events are forwarded to the
 * listener set from outside, checked at each event. mShowVideo picks fetchMediaPaths or
 * fetchPicturePaths and, like the selected position, survives a configuration change through the
 * saved state.
 */
package com.drabenex.triviacommon.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.DirectoryCache;
import com.drabenex.triviacommon.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class GalleryPage extends Fragment implements DirectoryCache.DirectoryCacheListener {

    private static final String SHOW_VIDEO_CAMERA = "show_video_camera";
    private static final String ITEM_SELECTED_POSITION = "item_selected_position";

    private boolean mShowVideo;

    private DirectoryCache directoryCache;
    private GalleryAdapter mAdapter;

    /**
     * Wraps a FileItem and reports IMAGE from getType.
     */
    public class ImageItemType extends BaseGalleryItemType {

        public ImageItemType(FileItem fileItem) {
            super(fileItem);
        }

        @Override
        public GalleryItemTypeEnum getType() {
            return GalleryItemTypeEnum.IMAGE;
        }
    }

    /**
     * Wraps a FileItem and reports VIDEO from getType.
     */
    public class VideoItemType extends BaseGalleryItemType {

        public VideoItemType(FileItem fileItem) {
            super(fileItem);
        }

        @Override
        public GalleryItemTypeEnum getType() {
            return GalleryItemTypeEnum.VIDEO;
        }
    }

    protected CustomGridView mGridView;
    protected GalleryAdapter.GalleryAdapterListener mListener;

    /**
     * Set when position 0 is selected before the adapter exists; onViewCreated applies it unless a
     * saved position is present.
     */
    private boolean selectFirstItemOnInit = false;

    public GalleryPage() {
        this.mShowVideo = false;
    }

    /**
     * Does nothing before onViewCreated has created the adapter. Afterwards it reruns the same
     * fetch, and the result arrives again through onLoadedList.
     */
    public void refreshData() {
        if (mAdapter != null) {
            if (mShowVideo) {
                directoryCache.fetchMediaPaths();
            } else {
                directoryCache.fetchPicturePaths();
            }
        }
    }

    public void setFirstItemSelectedOnInit() {
        selectFirstItemOnInit = true;
    }

    public void setGalleryAdapterListener(GalleryAdapter.GalleryAdapterListener listener) {
        mListener = listener;
    }

    /**
     * Before the view exists only position 0 is kept, through selectFirstItemOnInit; any other
     * position has no effect then.
     */
    public void setItemSelected(int position) {
        if (mAdapter != null) {
            mAdapter.setSelectedItemPosition(position);
        } else {
            if (position == 0) {
                setFirstItemSelectedOnInit();
            }
        }

    }

    public void setShowVideo(boolean showVideo) {
        mShowVideo = showVideo;
    }

    /**
     * Single-file results are ignored; only full lists update the grid.
     */
    @Override
    public void onLoadedLatestFile(FileItem file) {
    }

    @Override
    public void onLoadedList(List<FileItem> files) {
        List<BaseGalleryItemType> fileItems = new ArrayList<>();
        for (FileItem file : files) {
            // Any media type other than IMAGE becomes a video item, and the items go to the
            // adapter in the order received.
            if (file.getMediaType() == FileItem.MediaType.IMAGE) {
                fileItems.add(new ImageItemType(file));
            } else {
                fileItems.add(new VideoItemType(file));
            }
        }

        mAdapter.setItems(fileItems);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        directoryCache = new DirectoryCache(getContext());
        directoryCache.registerListener(this);
        mGridView = new CustomGridView(getContext());
        return mGridView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // update background color
        mGridView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_stroke));

        // add top padding
        mGridView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.gridview_item_margin), 0, 0);

        // we're interested in when the user selects an image to set
        // the image in the cropView
        mAdapter = new GalleryAdapter();
        // Each callback checks mListener when it fires, so a listener set after the view is
        // created still receives events.
        mAdapter.setGalleryAdapterListener(new GalleryAdapter.GalleryAdapterListener() {
            @Override
            public void loadMediaToCropPreview(String fullPath, boolean isVideo) {
                if (mListener != null) {
                    mListener.loadMediaToCropPreview(fullPath, isVideo);
                }
            }

            @Override
            public void onCameraItemClick() {
                if (mListener != null) {
                    mListener.onCameraItemClick();
                }
            }

            @Override
            public void onImageSelectedFromGalleryEvent(int selectedItemHash) {
                if (mListener != null) {
                    mListener.onImageSelectedFromGalleryEvent(selectedItemHash);
                }
            }

            @Override
            public void onVideoSelectedFromGalleryEvent(int selectedItemHash) {
                if (mListener != null) {
                    mListener.onVideoSelectedFromGalleryEvent(selectedItemHash);
                }
            }
        });

        // We set the adapter selected position because when the configuration
        // changes, the adapter must know the selected position
        if (savedInstanceState != null && savedInstanceState.containsKey(ITEM_SELECTED_POSITION)) {
            // A saved position wins, and selectFirstItemOnInit is checked only when none was
            // saved.
            mAdapter.setSelectedItemPosition(savedInstanceState.getInt(ITEM_SELECTED_POSITION));
        } else if (selectFirstItemOnInit) {
            mAdapter.setSelectedItemPosition(0);
        }

        // The selection is set before the adapter is attached; the fetch below supplies the items
        // afterwards.
        mGridView.setAdapter(mAdapter);

        // load the media or picture paths
        if (mShowVideo) {
            directoryCache.fetchMediaPaths();
        } else {
            directoryCache.fetchPicturePaths();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // set boolean show video on save instance state
        outState.putBoolean(SHOW_VIDEO_CAMERA, mShowVideo);

        // get the selected position
        int selectedItemPosition = getItemSelectedPosition();
        // -1 is returned when there is no adapter, and then the key is left out so onViewCreated
        // falls back to selectFirstItemOnInit.
        if (selectedItemPosition > -1) {
            outState.putInt(ITEM_SELECTED_POSITION, selectedItemPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the cache from calling onLoadedList after the grid is gone; onCreateView registers
        // again with a new cache.
        directoryCache.unregisterListener();
    }

    public int getItemSelectedPosition() {
        if (mAdapter != null) {
            return mAdapter.getItemSelectedPosition();
        }
        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // recover the show video from savedinstancestate
        if (savedInstanceState != null) {
            // Restores the mode saved in onSaveInstanceState, defaulting to false, which fetches
            // picture paths.
            mShowVideo = savedInstanceState.getBoolean(SHOW_VIDEO_CAMERA, false);
        }
    }
}
