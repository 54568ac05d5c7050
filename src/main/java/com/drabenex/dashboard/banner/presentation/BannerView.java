/*
 * A composite banner with an image, a title and a subtitle, all inflated from one layout. show
 * hands the UiBanner to Glide to load into the image. Only once the image is ready does it fill
 * the texts, hiding those that are null, and set a click handler that passes that same banner to
 * the listener stored in a field. If the load fails, the texts and the click handler are left as
 * they were.
 */
package com.drabenex.dashboard.banner.presentation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenex.dashboard.R;
import com.drabenex.dashboard.banner.presentation.model.UiBanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BannerView extends ConstraintLayout {

    private final AppCompatImageView bannerImage;
    final AppCompatTextView bannerTitle;
    final AppCompatTextView bannerSubtitle;

    public BannerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Bits 2 and 4 of defaultsMask select the default values for attrs and defStyleAttr.
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
                      DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this attaches the children first, so the findViewById lookups below can
        // find them.
        inflate(context, R.layout.view_toon_banner, this);
        // Turning off clipping lets the children draw outside this layout's bounds.
        setClipChildren(false);
        View findViewById = findViewById(R.id.bannerImage);
        // The cast needs the layout's view under this id to be an AppCompatImageView. Any other
        // type throws ClassCastException.
        this.bannerImage = (AppCompatImageView) findViewById;
        View findViewById2 = findViewById(R.id.bannerTitle);
        this.bannerTitle = (AppCompatTextView) findViewById2;
        View findViewById3 = findViewById(R.id.bannerSubtitle);
        this.bannerSubtitle = (AppCompatTextView) findViewById3;
    }

    /**
     * A null text sets the view to GONE, so it takes no layout space. An empty string still leaves
     * the view visible.
     */
    final void showTextOrHide(TextView textView, String text) {
        if (text != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            return;
        }
        textView.setVisibility(View.GONE);
    }

    public final Function1<UiBanner, Unit> getOnBannerClickListener() {
        // This cast narrows the stored wildcard-typed listener to the getter's exact type.
        return (Function1<UiBanner, Unit>) this.onBannerClickListener;
    }

    public final void setOnBannerClickListener(Function1<? super UiBanner, Unit> listener) {
        this.onBannerClickListener = listener;
    }

    private Function1<? super UiBanner, Unit> onBannerClickListener;

    // Texts and the click listener are only set up once the banner image has loaded.
    public final void show(final UiBanner uiBanner) {
        // The UiBanner object itself is passed to Glide as the load model.
        Glide.with(this).load(uiBanner).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                // Returning false lets Glide carry on with its own failure handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                showTextOrHide(bannerTitle, uiBanner.getTitle());
                showTextOrHide(bannerSubtitle, uiBanner.getText());
                // Each successful load replaces the previous click handler with one that captures
                // this banner.
                setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The listener is read at click time, so one set after show still applies.
                        // While it is null, clicks do nothing.
                        Function1<UiBanner, Unit> onBannerClickListener = getOnBannerClickListener();
                        if (onBannerClickListener != null) {
                            onBannerClickListener.invoke(uiBanner);
                        }
                    }
                });
                // Returning false lets Glide set the drawable on the image view itself.
                return false;
            }
        }).into(this.bannerImage);
    }

}
