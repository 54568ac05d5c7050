/*
 * Vertical container for one available-feature card, a coming-soon separator and one coming-soon
 * card. setFeatures returns a deferred Completable. On subscribe, it fills each slot with the
 * first model of its list, and the first time only it plays the entrance: card bounce, separator
 * fade, then second card bounce. Later subscriptions just update the slots and complete at once.
 * The notification methods forward to the available card.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.preguntados.ladder.R;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SupportedFeaturesView extends LinearLayout {
    /**
     * Set on the first setFeatures subscription and never cleared, so the entrance plays at most
     * once per view instance.
     */
    private boolean wasAlreadyAnimated;

    public SupportedFeaturesView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SupportedFeaturesView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SupportedFeaturesView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_supported_features, this);
    }

    public SupportedFeaturesView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    private final void setAvailableFeatures(List<AvailableFeatureViewModel> list) {
        // There is only one available slot. When firstOrNull returns null, the slot keeps its previous
        // model.
        AvailableFeatureViewModel availableFeatureViewModel = CollectionsKt.firstOrNull(list);
        if (availableFeatureViewModel != null) {
            ((AvailableFeatureView) findViewById(R.id.supportedAvailableFeature)).setViewModel(availableFeatureViewModel);
        }
    }

    private final void setComingSoonFeatures(List<ComingSoonFeatureViewModel> list) {
        // There is only one coming-soon slot. When firstOrNull returns null, the slot keeps its previous
        // model.
        ComingSoonFeatureViewModel comingSoonFeatureViewModel = CollectionsKt.firstOrNull(list);
        if (comingSoonFeatureViewModel != null) {
            ((ComingSoonFeatureView) findViewById(R.id.supportedComingSoonFeature)).setViewModel(comingSoonFeatureViewModel);
        }
    }

    public final void hideNotification() {
        ((AvailableFeatureView) findViewById(R.id.supportedAvailableFeature)).hideNotification();
    }

    public final Completable setFeatures(final List<AvailableFeatureViewModel> availableFeatures, final List<ComingSoonFeatureViewModel> comingSoonFeatures) {
        // defer postpones the slot updates and the flag check until subscription, so calling
        // setFeatures without subscribing changes nothing.
        Completable completable = Completable.defer(new Callable<CompletableSource>() {
            @Override
            public final Completable call() {
                // The slots update on every subscription, even when the entrance is skipped.
                setAvailableFeatures(availableFeatures);
                setComingSoonFeatures(comingSoonFeatures);
                if (wasAlreadyAnimated) {
                    return Completable.complete();
                }
                // Set before the animation starts, so a second subscription while it is still
                // running completes at once instead of replaying it.
                wasAlreadyAnimated = true;
                // andThen starts each step only after the previous one completes. For example, the
                // separator fades in only once the available card has bounced and settled.
                return ((AvailableFeatureView) findViewById(R.id.supportedAvailableFeature)).playBounceIn().andThen(((ComingSoonSeparatorView) findViewById(R.id.supportedComingSoonSeparator)).playFadeIn()).andThen(((ComingSoonFeatureView) findViewById(R.id.supportedComingSoonFeature)).playBounceIn());
            }
        });
        return completable;
    }

    public final void showNotification() {
        ((AvailableFeatureView) findViewById(R.id.supportedAvailableFeature)).showNotification();
    }
}
