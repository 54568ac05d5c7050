/*
 * Image view that loads gacha cards and envelopes at a CardSize's pixel dimensions, using loaders
 * built by GachaImageViewLoaderFactory. Every constructor installs an animated spinner as the
 * placeholder and a fixed error drawable. Each load starts the spinner, and the RetryListener
 * callbacks stop it. After an error the view retries its load when tapped; after a success the tap
 * handler is removed and the view is made unclickable. An optional outer listener receives the
 * same success and error callbacks.
 */
package com.drabenex.preguntados.gacha.assets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;

public class GachaCardImageView extends DynamicImageView {

    /**
     * Shared by every load on this view; it is started after each load request and stopped by
     * either RetryListener callback.
     */
    private AnimatedSpinnerDrawable spinner;

    public GachaCardImageView(Context context) {
        super(context);
        setupPlaceholders(context);
    }

    public void load(GachaCardDTO cardDTO, CardSize size) {
        load(cardDTO, size, null);
    }

    public void loadClosedEnvelope(final CardSize size) {
        ImageViewLoader loader = new GachaImageViewLoaderFactory(this).createClosedEnvelopeImageViewLoader(size.getWidthInPixels(getContext()), size.getHeightInPixels(getContext()));
        loadAndStartSpinner(loader, new ClosedEnvelopeListener(this, this, null, size));
    }

    public void loadOpenEnvelope(final CardSize size) {
        ImageViewLoader loader = new GachaImageViewLoaderFactory(this).createOpenEnvelopeImageViewLoader(size.getWidthInPixels(getContext()), size.getHeightInPixels(getContext()));
        loadAndStartSpinner(loader, new OpenEnvelopeListener(this, this, null, size));
    }

    /**
     * Must run in every constructor before any load, because loadAndStartSpinner and the listeners
     * dereference spinner.
     */
    private void setupPlaceholders(Context context) {
        spinner = new AnimatedSpinnerDrawable(getContext());
        setPlaceHolder(spinner);
        setErrorDrawable(context.getResources().getDrawable(R.drawable.charge));
    }

    public void load(final GachaCardDTO cardDTO, CardSize size, @Nullable ImageViewLoader.Listener listener) {
        ImageViewLoader loader = new GachaImageViewLoaderFactory(this).createCardImageViewLoader(cardDTO, size.getWidthInPixels(getContext()), size.getHeightInPixels(getContext()));
        loader.setDrawableModifier((context, drawable) -> {
            // Cards with status NOT_OBTAINED are tinted the lighter gray; SRC_IN recolors every
            // opaque pixel, so only the card's silhouette stays visible.
            if (GachaCardStatus.NOT_OBTAINED.equals(cardDTO.getStatus())) {
                drawable.setColorFilter(context.getResources().getColor(R.color.grayLighter), PorterDuff.Mode.SRC_IN);
            }
        });
        loadAndStartSpinner(loader, new CardLoadListener(this, this, listener, cardDTO, size, listener));
    }

    /**
     * The load is requested first and the spinner started afterwards, on the same spinner drawable
     * set as the placeholder.
     */
    private void loadAndStartSpinner(ImageViewLoader imageViewLoader, RetryListener retryListener) {
        load(imageViewLoader, retryListener);
        spinner.start();
    }


    public GachaCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPlaceholders(context);
    }

    public GachaCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPlaceholders(context);
    }

    /**
     * Inner class so its callbacks can reach the outer view's spinner; each subclass defines how
     * retry reissues its own load.
     */
    abstract class RetryListener implements ImageViewLoader.Listener {

        private GachaCardImageView imageView;
        private ImageViewLoader.Listener listener;

        public RetryListener(GachaCardImageView imageView, ImageViewLoader.Listener listener) {
            this.imageView = imageView;
            this.listener = listener;
        }

        @Override
        public void onError() {
            GachaCardImageView.this.spinner.stop();
            // Tapping the view after a failed load retries it
            imageView.setOnClickListener(view -> retry());
            if (listener != null) listener.onError();
        }

        @Override
        public void onLoadSuccessful() {
            GachaCardImageView.this.spinner.stop();
            // Clearing the click listener does not make the view unclickable in Android, so
            // setClickable(false) is also needed to stop taps after a success.
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
            if (listener != null) listener.onLoadSuccessful();
        }

        protected abstract void retry();
    }

}
