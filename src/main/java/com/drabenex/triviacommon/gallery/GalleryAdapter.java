/*
 * Shows gallery items in a RecyclerView as image, video or camera tiles and tracks one selected
 * item. Each item's kind ordinal becomes its view type, and onCreateViewHolder maps that ordinal
 * back to a holder class whose bind loads the thumbnail by Uri with Glide and sets the click
 * handler. A tap on a media tile selects it through selectView, then asks the listener to load the
 * path into the crop preview and reports the selected position; a tap on the camera tile only
 * calls onCameraItemClick.
 */
package com.drabenex.triviacommon.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.widget.SquareGridItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryItemViewHolder>{
    /**
     * Held by reference: setItems stores the caller's list without copying.
     */
    private List<BaseGalleryItemType> mList = new ArrayList<>();
    private GalleryAdapterListener mListener;
    /**
     * NO_POSITION means nothing is selected.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;
    /**
     * View of the selected tile, so selectView can clear its highlight without rebinding the list.
     */
    private View viewSelected = null;

    @Override
    public void onBindViewHolder(@NonNull GalleryItemViewHolder holder, int i) {
        // Recycled views change position, so the selected view is captured again whenever the
        // selected position is bound.
        if (mSelectedPosition == i)
            viewSelected = holder.itemView;
        holder.bind(mList.get(i), mSelectedPosition == i);
    }

    @NonNull
    @Override
    public GalleryItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The second argument is the view type from getItemViewType, an ordinal, not an adapter
        // position.
        final BaseGalleryItemType.GalleryItemTypeEnum galleryItemTypeEnum = BaseGalleryItemType.GalleryItemTypeEnum.fromOrdinal(position);

        switch ((galleryItemTypeEnum)) {

            case IMAGE:
                return new ImageItemViewHolder(viewGroup.getContext());
            case CAMERA:
                return new CameraItemViewHolder(viewGroup.getContext());
            // VIDEO falls to this default branch.
            default:
                return new VideoItemViewHolder(viewGroup.getContext());
        }

    }

    public final void selectView(View view, int position) {
        // Clears the old highlight, then records and highlights the new view; the stored position
        // is what the listener calls right after read.
        if (viewSelected != null)
            viewSelected.setSelected(false);
            viewSelected = view;
            mSelectedPosition = position;
        view.setSelected(true);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public int getItemSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal doubles as the view type: IMAGE 0, VIDEO 1, CAMERA 2.
        return mList.get(position).getType().ordinal();
    }

    public void setGalleryAdapterListener(GalleryAdapterListener mListener) {
        this.mListener = mListener;
    }

    public void setItems(List<BaseGalleryItemType> mList) {
        this.mList = mList;
        // Rebinds every row; the selection fields are not reset.
        notifyDataSetChanged();
    }

    public void setSelectedItemPosition(int position) {
        mSelectedPosition = position;
        // Rebinds every row, so onBindViewHolder marks the new position and refreshes
        // viewSelected.
        notifyDataSetChanged();
    }

    public class CameraItemViewHolder extends GalleryItemViewHolder {

        public CameraItemViewHolder(Context context){
            super(new SquareGridItem(context, R.layout.gallery_item));

            checkBoxImageView = itemView.findViewById(R.id.checkbox);
            isVideoImageView = itemView.findViewById(R.id.is_video);
            cameraImageView = itemView.findViewById(R.id.is_camera);
        }

        @Override
        public void bind(BaseGalleryItemType baseGalleryItemType, boolean isSelected) {
            // Only the camera icon shows; no thumbnail is loaded and the tile never takes the
            // selected state.
            isVideoImageView.setVisibility(View.GONE);
            checkBoxImageView.setVisibility(View.GONE);
            cameraImageView.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener, taps do nothing.
                    if (mListener != null) {
                        mListener.onCameraItemClick();
                    }
                }
            });
        }
    }

    public class VideoItemViewHolder extends GalleryItemViewHolder {

        public VideoItemViewHolder(Context context){
            super(new SquareGridItem(context, R.layout.gallery_item));
            previewImageView = itemView.findViewById(R.id.preview);
            // Glide requests are scoped through the preview view.
            mRequestManager = Glide.with(previewImageView);
            isVideoImageView = itemView.findViewById(R.id.is_video);
        }

        @Override
        public void bind(final BaseGalleryItemType item, boolean isSelected) {
            itemView.setSelected(isSelected);
            isVideoImageView.setVisibility(View.VISIBLE);

            // Loaded by Uri, which is null for items built without one; the image holder also
            // applies a center crop.
            mRequestManager
                    .load(item.getItem().getUri())
                    .into(previewImageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener the tap neither selects nor notifies.
                    if (mListener != null) {
                        // selectView runs first so mSelectedPosition already holds this tap's
                        // position when the event is sent.
                        selectView(itemView, getLayoutPosition());
                        // true marks the path as a video for the crop preview.
                        mListener.loadMediaToCropPreview(item.getItem().getPath(), true);
                        mListener.onVideoSelectedFromGalleryEvent(mSelectedPosition);
                    }
                }
            });
        }
    }

    public class ImageItemViewHolder extends GalleryItemViewHolder {

        public ImageItemViewHolder(Context context){
            super(new SquareGridItem(context, R.layout.gallery_item));

            previewImageView = itemView.findViewById(R.id.preview);
            mRequestManager = Glide.with(previewImageView);
            isVideoImageView = itemView.findViewById(R.id.is_video);
        }

        @Override
        public void bind(final BaseGalleryItemType item, boolean isSelected) {
            itemView.setSelected(isSelected);
            isVideoImageView.setVisibility(View.GONE);

            mRequestManager
                    .load(item.getItem().getUri())
                    .apply(RequestOptions.centerCropTransform()).into(previewImageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        selectView(itemView, getLayoutPosition());
                        // false marks the path as an image.
                        mListener.loadMediaToCropPreview(item.getItem().getPath(), false);
                        mListener.onImageSelectedFromGalleryEvent(mSelectedPosition);
                    }
                }
            });
        }
    }

    public interface GalleryAdapterListener {
        void onCameraItemClick();
        void onImageSelectedFromGalleryEvent(int position);
        void onVideoSelectedFromGalleryEvent(int position);
        void loadMediaToCropPreview(String filepath, boolean video);
    }
}
