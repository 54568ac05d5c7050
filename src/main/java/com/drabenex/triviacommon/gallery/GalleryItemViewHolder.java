/*
 * Base view holder for gallery cells. It keeps protected image views and a Glide RequestManager
 * for subclasses to fill in, and leaves binding a BaseGalleryItemType and a boolean named position
 * to them.
 */
package com.drabenex.triviacommon.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

public abstract class GalleryItemViewHolder extends RecyclerView.ViewHolder {
    protected ImageView previewImageView;
    protected ImageView isVideoImageView;
    protected ImageView checkBoxImageView;
    protected ImageView cameraImageView;
    protected RequestManager mRequestManager;

    public GalleryItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(BaseGalleryItemType baseGalleryItemType, boolean position);
}
