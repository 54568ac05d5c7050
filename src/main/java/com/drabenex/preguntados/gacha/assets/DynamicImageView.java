/*
 * ImageView that hands image fetching to an ImageViewLoader: load gives the stored error and
 * placeholder drawables to the new loader before starting it, and detaching from the window
 * cancels whatever loader is current.
 */
package com.drabenex.preguntados.gacha.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;

public class DynamicImageView extends ImageView {

    private ImageViewLoader mLoader;
    private Drawable mErrorDrawable;
    private Drawable mPlaceHolder;

    /*************************************** CONSTRUCTOR ************************************************/
    public DynamicImageView(Context context) {
        super(context);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*************************************** OVERRIDE METHODS *******************************************/
    @Override
    protected void onDetachedFromWindow() {
        if (mLoader != null) {
            mLoader.cancel();
        }
        super.onDetachedFromWindow();
    }

    /*************************************** PUBLIC METHODS *********************************************/
    public void load(ImageViewLoader loader, @Nullable ImageViewLoader.Listener listener) {
        // A previous loader still in progress is cancelled first, so only the new loader keeps
        // working on this view.
        if (mLoader != null && mLoader.isLoading()) {
            mLoader.cancel();
        }

        mLoader = loader;
        // The drawables are passed to the loader at this moment, so setErrorDrawable and
        // setPlaceHolder must be called before load to affect it.
        mLoader.setErrorDrawable(mErrorDrawable);
        mLoader.setPlaceholder(mPlaceHolder);
        // listener may be null and is passed through unchanged.
        mLoader.load(listener);
    }

    /*************************************** SETTERS ****************************************************/
    public void setErrorDrawable(Drawable drawable) {
        mErrorDrawable = drawable;
    }

    public void setPlaceHolder(Drawable drawable) {
        mPlaceHolder = drawable;
    }
}
