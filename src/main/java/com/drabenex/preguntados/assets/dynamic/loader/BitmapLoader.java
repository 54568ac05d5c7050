/*
 * Fetches a remote image as a Bitmap through Glide and reports its start, success and failure to a
 * LoadBitmapListener. The URL is built by the UrlFactory from the image name and size each time
 * load runs. The cancel and loading flags are shared between the public methods and the Glide
 * target callbacks. The placeholder and error setters only affect later load calls.
 */
package com.drabenex.preguntados.assets.dynamic.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drabenex.preguntados.assets.dynamic.UrlFactory;
import com.drabenex.utils.Logger;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.signature.ObjectKey;

public class BitmapLoader {

    private Context context;

    private String mImageName;
    private Drawable mPlaceholder;
    private Drawable mErrorDrawable;
    private boolean mIsLoading = false;
    /**
     * Set by cancel and cleared at the start of each load. It only suppresses the success and
     * error callbacks; the Glide request itself keeps running.
     */
    private boolean mIsCanceled;
    private int mWidth;
    private int mHeight;
    private UrlFactory urlFactory;
    private String mVersionString;

    public BitmapLoader(@NonNull Context context,
                        String imageName,
                        int width, int height,
                        @NonNull UrlFactory factory,
                        @NonNull String versionString) {
        this.context = context;
        this.mImageName = imageName;
        this.mWidth = width;
        this.mHeight = height;
        urlFactory = factory;
        this.mVersionString = versionString;
    }

    public void cancel(){
        mIsCanceled = true;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void load(final LoadBitmapListener listener) {
        String imageUrl;
        // If building the URL throws, the method returns after printing the trace. The listener
        // then gets no callback at all and the loading flag is left unchanged.
        try {
            imageUrl = urlFactory.createUrlString(mImageName, mWidth, mHeight);

        } catch (Exception e){
            e.printStackTrace();
            return;
        }

        Logger.d("Asset_download", imageUrl);
        // Resetting here means a cancel called before load has no effect on this request.
        mIsCanceled = false;
        // The application context keeps the request from being bound to an Activity lifecycle. The
        // version string becomes part of Glide's cache key, so changing it makes the same URL load
        // fresh instead of reusing a cached bitmap.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .placeholder(mPlaceholder)
                .error(mErrorDrawable)
                .signature(new ObjectKey(mVersionString))
                .into(new SimpleTarget<Bitmap>(){
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // The loading flag is cleared whether or not the result was delivered.
                if (!mIsCanceled)
                    listener.onLoadSuccessful(bitmap);
                mIsLoading = false;
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // Not guarded by the cancel flag, so the listener sees a start event even after
                // cancel. The flag turns true only here, so isLoading reads false between load and
                // this callback.
                listener.onLoadStarted(placeholder);
                mIsLoading = true;
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (!mIsCanceled)
                    listener.onError(errorDrawable);
                mIsLoading = false;
            }
        });
    }

    /**
     * Read when load builds the request, so it must be set before load to take effect.
     */
    public void setErrorDrawable(Drawable errorDrawable){
        mErrorDrawable = errorDrawable;
    }

    public void setPlaceholder(Drawable placeHolder){
        mPlaceholder = placeHolder;
    }

    public interface LoadBitmapListener {

        void onLoadStarted(Drawable placeHolder);

        void onLoadSuccessful(Bitmap bitmap);

        void onError(Drawable errorDrawable);
    }
}
