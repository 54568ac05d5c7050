/*
 * Loads gacha card art and envelope images into this view, with an animated spinner placeholder
 * while loading and a fixed error drawable on failure. Each load method builds an ImageViewLoader
 * through GachaImageViewLoaderFactory, sized in pixels from the CardSize, and hands it to
 * loadAndAnimate, which starts the load and then the spinner. The ImageLoadListener subclass stops
 * the spinner when loading ends. On error it turns the view into a retry button that reruns the
 * same load through reload(), and on success it removes that handler. Card loads also gray out
 * cards whose status is NOT_OBTAINED.
 */
package com.drabenex.preguntados.gacha.card;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.gacha.assets.AnimatedSpinnerDrawable;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.assets.DynamicImageView;
import com.drabenex.preguntados.gacha.assets.GachaImageViewLoaderFactory;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;

public class GachaCardImageView extends DynamicImageView {

    /**
     * Created in setupDrawables from every constructor, so it is non-null once the view exists;
     * loadAndAnimate starts it and ImageLoadListener stops it.
     */
    private AnimatedSpinnerDrawable mPlaceHolder;

    public GachaCardImageView(Context context) {
        super(context);
        setupDrawables(context);
    }

    public GachaCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDrawables(context);
    }

    public GachaCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDrawables(context);
    }

    public void load(GachaCardDTO cardDTO, CardSize cardSize){
        load(cardDTO, cardSize, null);
    }

    /**
     * The optional listener is told of success or error after the spinner stops, and null just
     * skips that. reload() captures the same card, size and listener, so a retry tap repeats
     * exactly this load.
     */
    public void load(final GachaCardDTO cardDTO, final CardSize cardSize, @Nullable ImageViewLoader.Listener listener){
        ImageViewLoader loader = new GachaImageViewLoaderFactory(this).createCardImageViewLoader(cardDTO, cardSize.getWidthInPixels(getContext()), cardSize.getHeightInPixels(getContext()));
        // The modifier receives the loaded bitmap drawable, so cards not yet obtained are
        // displayed grayed out.
        loader.setDrawableModifier((context, bitmapDrawable) -> tintIfNotObtained(cardDTO, context, bitmapDrawable));
        loadAndAnimate(loader, new ImageLoadListener(this, listener) {
            @Override
            public void reload() {
                load(cardDTO, cardSize, listener);
            }
        });
    }

    private AnimatedSpinnerDrawable getPlaceHolder() {
        return mPlaceHolder;
    }

    /**
     * Called from every constructor, and final so a subclass cannot override it while construction
     * is still running.
     */
    public final void setupDrawables(Context context) {
        mPlaceHolder = new AnimatedSpinnerDrawable(getContext());
        setPlaceHolder(mPlaceHolder);
        setErrorDrawable(context.getResources().getDrawable(R.drawable.charge));
    }

    /**
     * SRC_IN keeps the bitmap's alpha but replaces the color of every visible pixel with
     * grayLighter, leaving the card as a flat gray silhouette. Any other status leaves the
     * drawable untouched.
     */
    public static void tintIfNotObtained(final GachaCardDTO cardDTO, Context context, BitmapDrawable bitmapDrawable) {
        if (GachaCardStatus.NOT_OBTAINED.equals(cardDTO.getStatus())) {
            bitmapDrawable.setColorFilter(context.getResources().getColor(R.color.grayLighter), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The spinner is stopped only by ImageLoadListener's onError or onLoadSuccessful.
     */
    public final void loadAndAnimate(ImageViewLoader loader, ImageLoadListener listener) {
        load(loader, listener);
        mPlaceHolder.start();
    }

    /**
     * Envelope loads pass no outer listener, so only the spinner and the retry handling react to
     * the result.
     */
    public void loadClosedEnvelope(final CardSize cardSize) {
        GachaImageViewLoaderFactory imageViewLoaderFactory = new GachaImageViewLoaderFactory(this);
        ImageViewLoader loader = imageViewLoaderFactory.createClosedEnvelopeImageViewLoader(cardSize.getWidthInPixels(getContext()), cardSize.getHeightInPixels(getContext()));
        loadAndAnimate(loader, new ImageLoadListener(this, null) {
            @Override
            public void reload() {
                loadClosedEnvelope(cardSize);
            }
        });
    }

    public void loadOpenEnvelope(final CardSize cardSize) {
        GachaImageViewLoaderFactory imageViewLoaderFactory = new GachaImageViewLoaderFactory(this);
        ImageViewLoader loader = imageViewLoaderFactory.createOpenEnvelopeImageViewLoader(cardSize.getWidthInPixels(getContext()), cardSize.getHeightInPixels(getContext()));
        loadAndAnimate(loader, new ImageLoadListener(this, null) {

            @Override
            public void reload() {
                loadOpenEnvelope(cardSize);
            }
        });
    }

    /**
     * Inner, non-static class, so it reaches the enclosing view's placeholder through
     * getPlaceHolder(); mImageView is the view whose click handling is switched.
     */
    public abstract class ImageLoadListener implements ImageViewLoader.Listener {

        private GachaCardImageView mImageView;
        private ImageViewLoader.Listener mListener;

        public ImageLoadListener(GachaCardImageView imageView, ImageViewLoader.Listener listener) {
            mImageView = imageView;
            mListener = listener;
        }


        public abstract void reload();


        @Override
        public void onError() {
            getPlaceHolder().stop();
            // After a failure the whole view acts as a retry button, and each tap builds a fresh
            // loader and restarts the spinner.
            mImageView.setOnClickListener(v -> onRetryClick(v));
            if (mListener != null) {
                mListener.onError();
            }
        }

        @Override
        public void onLoadSuccessful() {
            getPlaceHolder().stop();
            // Clearing both the handler and the clickable flag undoes the retry state left by an
            // earlier error.
            mImageView.setOnClickListener(null);
            mImageView.setClickable(false);
            if (mListener != null){
                mListener.onLoadSuccessful();
            }
        }

        public final void onRetryClick(View view){
            reload();
        }
    }
}
