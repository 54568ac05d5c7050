/*
 * Builds the category button for a category tied to a channel. It inflates the special layout,
 * runs the inherited bind, shows the channel name and loads the channel icon with Glide into the
 * category image view. The load goes through a custom target that writes a loaded drawable to the
 * view and reports failures to the topics tracker. The name view and the tracker are resolved
 * lazily, so the constructor order decides when each is first looked up.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.CategorySummary;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomViewTarget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

public final class SpecialCategoryButtonItem extends CategoryButtonItem {
    /**
     * Index 0 refers to channelName and index 1 to tracker; the getters read these entries, but
     * their values come from the Lazy fields.
     */
    static final KProperty[] $$delegatedProperties;
    /**
     * Resolves the name TextView by id on first access and keeps that first result, so it must not
     * be read before the layout is inflated.
     */
    private final Lazy channelName$delegate;
    /**
     * The tracker is first requested when trackImageError runs, which happens only when an icon
     * fails to load.
     */
    private final Lazy tracker$delegate;

    // Property references backing the lazily initialized fields
    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl channelNameProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpecialCategoryButtonItem.class), "channelName", "getChannelName()Landroid/widget/TextView;");
        Reflection.property1(channelNameProperty);
        properties[0] = channelNameProperty;
        PropertyReference1Impl trackerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SpecialCategoryButtonItem.class), "tracker",
                "getTracker()Lcom/drabenex/preguntados/singlemodetopics/v3/core/domain/analytics/TopicsTracker;");
        Reflection.property1(trackerProperty);
        properties[1] = trackerProperty;
        $$delegatedProperties = properties;
    }

    public SpecialCategoryButtonItem(Context context, CategorySummary categorySummary, CategoryAttempts attempts) {
        super(context);
        Lazy channelNameDelegate;
        Lazy trackerDelegate;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(categorySummary, "summary");
        final class ChannelNameLookup extends Lambda<TextView> implements Function0<TextView> {
            @Override
            public final TextView invoke() {
                return SpecialCategoryButtonItem.this.findViewById(R.id.special_category_name);
            }

            ChannelNameLookup() {
                super(0);
            }
        }
        // The lookup runs when getChannelName is first called, in setCategoryName, after
        // inflateLayout has added the view with that id.
        channelNameDelegate = LazyKt.lazy(new ChannelNameLookup());
        this.channelName$delegate = channelNameDelegate;
        trackerDelegate = LazyKt.lazy(TrackerProvider.INSTANCE);
        this.tracker$delegate = trackerDelegate;
        // Inflate first, then bind, then set the name and icon, because the later steps look up
        // views in the inflated layout.
        inflateLayout(context);
        bind(categorySummary, attempts);
        setCategoryName(categorySummary);
        setCategoryIcon(categorySummary);
    }

    private final TextView getChannelName() {
        Lazy delegate = this.channelName$delegate;
        KProperty property = $$delegatedProperties[0];
        return (TextView) delegate.getValue();
    }

    private final TopicsTracker getTracker() {
        Lazy delegate = this.tracker$delegate;
        KProperty property = $$delegatedProperties[1];
        return (TopicsTracker) delegate.getValue();
    }

    private final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_button_v3_special, this, true);
    }

    private final void setCategoryName(CategorySummary categorySummary) {
        TextView channelName = getChannelName();
        Channel channel = categorySummary.getChannel();
        // With no channel the text is set to null, which a TextView shows as empty.
        channelName.setText(channel != null ? channel.getName() : null);
    }

    /**
     * Package-private so the anonymous Glide target can call it. A missing channel or a missing
     * value becomes "unknown"; for example, a channel with an id but no icon URL is reported as
     * (id, "unknown").
     */
    final void trackImageError(CategorySummary categorySummary) {
        String channelId;
        String iconImageUrl;
        Channel channel = categorySummary.getChannel();
        if (channel == null || (channelId = channel.getId()) == null) {
            channelId = "unknown";
        }
        Channel iconChannel = categorySummary.getChannel();
        if (iconChannel == null || (iconImageUrl = iconChannel.getIconImageUrl()) == null) {
            iconImageUrl = "unknown";
        }
        getTracker().trackSpecialCategoryImageError(channelId, iconImageUrl);
    }

    private final void setCategoryIcon(CategorySummary categorySummary) {
        // Glide.with(getContext()) ties the request to the lifecycle of this view's context.
        RequestManager requestManager = Glide.with(getContext());
        Channel channel = categorySummary.getChannel();
        // centerCrop fills the target and crops any overflow, and override(150) asks for a 150 by
        // 150 pixel image; the placeholder and the error image are the same drawable.
        requestManager.load(channel != null ? channel.getIconImageUrl() : null).centerCrop()
                .apply(new RequestOptions().override(150))
                .placeholder(R.drawable.single_mode_topics_button_special)
                .error(R.drawable.single_mode_topics_button_special).into(createImageCallback(categorySummary));
    }

    /**
     * Custom target: a failed load is tracked, a loaded drawable is set on the category image
     * view, and a cleared load leaves the view untouched.
     */
    private final CustomViewTarget<ImageView, Drawable> createImageCallback(final CategorySummary categorySummary) {
        // The target wraps the category image view from the parent class, so Glide ties this
        // request to that view.
        return new CustomViewTarget<ImageView, Drawable>(getCategoryImageView()) {
            @Override
            protected void onResourceCleared(Drawable drawable) {
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                // Each failed load sends one image-error event with the channel id and the icon
                // URL.
                SpecialCategoryButtonItem.this.trackImageError(categorySummary);
            }

            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                Intrinsics.checkParameterIsNotNull(drawable, "resource");
                getCategoryImageView().setImageDrawable(drawable);
            }
        };
    }
}
