/*
 * Dashboard banner view built on Button3D that inflates its own layout and finds its card view
 * lazily.
 */
package com.drabenex.dashboard.banner.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.drabenex.dashboard.R;
import com.drabenex.dashboard.banner.domain.model.Banner;
import com.drabenex.preguntados.widgets.Button3D;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Banner used on the dashboard.
 */
public final class BannerView extends Button3D {

    /**
     * Chains to the two-argument constructor and then the three-argument one, so every constructor
     * inflates the layout.
     */
    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates view_banner and attaches it to this view, so the cardView id can be found by
        // the lazy lookup below.
        inflate(context, R.layout.view_banner, this);
    }

    /**
     * Looks up the cardView child on first access and caches it; that first access has to come
     * after the constructor has inflated the layout.
     */
    private final Lazy<CardView> cardViewDelegate = LazyKt.lazy(new Function0<CardView>() {
        @Override
        public final CardView invoke() {
            return (CardView) BannerView.this.findViewById(R.id.cardView);
        }
    });

    private final CardView getCardView() {
        Lazy<CardView> delegate = cardViewDelegate;
        return delegate.getValue();
    }

    public final void show(@NonNull Banner banner) {
    }
}
