package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drabenex.chat.data.ChatMessage;

/**
 * Row of an image message, built in code: the message's image with a spinner over it while the
 * image is being downloaded.
 */
public class ImageMessageListItem extends FrameLayout {

    public enum ImageState {
        WORKING
    }

    private final ImageView image;
    private final ProgressBar progress;

    public ImageMessageListItem(Context context) {
        super(context);
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showImage(ChatMessage message) {
        image.setImageDrawable(message.getImageDrawable());
    }

    /**
     * The spinner shows only while the image is WORKING.
     */
    public void setDownloadState(ImageState state) {
        progress.setVisibility(state == ImageState.WORKING ? VISIBLE : GONE);
    }
}
