/*
 * Shows a remote image in an ImageView by driving a BitmapLoader built from the view's context.
 * The placeholder goes on the view when loading starts. On success the bitmap is wrapped in a
 * BitmapDrawable, optionally changed by a DrawableModifier, set on the view, and the optional
 * Listener is told. Cancel, isLoading and the placeholder and error drawables pass straight
 * through to the BitmapLoader.
 */
package com.drabenex.preguntados.assets.dynamic.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.assets.dynamic.UrlFactory;

public class ImageViewLoader {

    private ImageView imageView;
    private DrawableModifier drawableModifier;
    private BitmapLoader bitmapLoader;

    public ImageViewLoader(@NonNull ImageView imageView,
                           String imageName,
                           int width, int height,
                           @NonNull UrlFactory factory,
                           @NonNull String versionString) {

        this.imageView = imageView;
        // The view's context is passed in, and BitmapLoader switches to the application context
        // for Glide.
        bitmapLoader = new BitmapLoader(imageView.getContext(), imageName, width, height, factory, versionString);
    }

    public void cancel(){
        bitmapLoader.cancel();
    }

    public boolean isLoading() {
        return bitmapLoader.isLoading();
    }

    public void load(final Listener loaderListener) {
        bitmapLoader.load(new BitmapLoader.LoadBitmapListener() {
            @Override
            public void onLoadStarted(Drawable placeHolder) {
                // If no placeholder was set this is null, which clears the view while loading.
                imageView.setImageDrawable(placeHolder);
            }

            @Override
            public void onLoadSuccessful(Bitmap bitmap) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(imageView.getContext().getResources(), bitmap);

                // The modifier is read when the bitmap arrives, so one set after load still
                // applies. It runs before the drawable is attached, so its changes show from the
                // first draw.
                if (drawableModifier != null){
                    drawableModifier.apply(imageView.getContext(), bitmapDrawable);
                }

                imageView.setImageDrawable(bitmapDrawable);

                // A null listener is allowed; the view is still updated.
                if (loaderListener != null) {
                    loaderListener.onLoadSuccessful();
                }
            }

            @Override
            public void onError(Drawable errorDrawable) {
                // This callback does not put the error drawable on the view; the listener only
                // learns of the failure.
                if (loaderListener != null) {
                    loaderListener.onError();
                }
            }
        });
    }

    public void setDrawableModifier(DrawableModifier modifier){
        drawableModifier = modifier;
    }

    public void setErrorDrawable(Drawable drawable){
        bitmapLoader.setErrorDrawable(drawable);
    }

    public void setPlaceholder(Drawable drawable){
        bitmapLoader.setPlaceholder(drawable);
    }

    public interface Listener {
        void onLoadSuccessful();
        void onError();
    }

    public interface DrawableModifier {
        void apply(Context context, BitmapDrawable bitmapDrawable);
    }
}
