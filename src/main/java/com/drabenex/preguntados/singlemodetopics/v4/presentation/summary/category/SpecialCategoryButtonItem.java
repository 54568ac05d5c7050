/*
 * Builds the summary button for a special category, whose name and icon come from the summary's
 * channel rather than from fixed resources. The constructor sets up two lazy lookups, inflates the
 * special layout and binds through the base class. It then fills in the channel name and starts an
 * asynchronous Glide load for the icon. That load ends in the callback target, which either shows
 * the image or calls trackImageError, and trackImageError reaches the analytics tracker only
 * through its lazy delegate.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategorySummary;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpecialCategoryButtonItem extends CategoryButtonItem {
    /**
     * Resolved on first use by searching this view's children, so it only finds the name view once
     * the layout has been inflated.
     */
    private final Lazy<TextView> channelNameDelegate;
    private final Lazy<TopicsTracker> trackerDelegate;

    public SpecialCategoryButtonItem(Context context, CategorySummary summary, CategoryAttempts attempts) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(summary, "summary");
        final class ChannelNameLookup extends Lambda<TextView> implements Function0<TextView> {
            ChannelNameLookup() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                return SpecialCategoryButtonItem.this.findViewById(R.id.special_category_name);
            }
        }
        // Both delegates are only created here. Nothing is looked up until setCategoryName reads
        // the name view, which is why that call must stay after inflateLayout.
        this.channelNameDelegate = LazyKt.lazy(new ChannelNameLookup());
        this.trackerDelegate = LazyKt.lazy(TrackerProvider.INSTANCE);
        inflateLayout(context);
        bind(summary, attempts);
        setCategoryName(summary);
        setCategoryIcon(summary);
    }

    private final TextView getChannelName() {
        return this.channelNameDelegate.getValue();
    }

    private final TopicsTracker getTracker() {
        return this.trackerDelegate.getValue();
    }

    private final CustomViewTarget<ImageView, Drawable> createCallback(CategorySummary summary) {
        return new SpecialCategoryButtonItem$callback$1(this, summary, getCategoryImageView());
    }

    private final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_button_v4_special, this, true);
    }

    /**
     * Both values fall back to "unknown". A channel with id "c1" and no icon URL is sent as ("c1",
     * "unknown"), and with no channel at all both values are "unknown".
     */
    final void trackImageError(CategorySummary summary) {
        String id;
        String imageUrl = "unknown";
        Channel channel = summary.getChannel();
        if (channel == null || (id = channel.getId()) == null) {
            id = imageUrl;
        }
        Channel iconChannel = summary.getChannel();
        if (iconChannel != null) {
            imageUrl = iconChannel.getIconImageUrl();
            if (imageUrl == null) {
                imageUrl = "unknown";
            }
        }
        getTracker().trackSpecialCategoryImageError(id, imageUrl);
    }

    private final void setCategoryIcon(CategorySummary summary) {
        RequestManager requestManager = Glide.with(getContext());
        Channel channel = summary.getChannel();
        // A null channel loads a null model, which Glide treats as a failed load, so the error
        // drawable is used and the callback reports the failure. The same resource serves as the
        // placeholder while loading, and corners are rounded by the 20dp dimension.
        requestManager.load(channel != null ? channel.getIconImageUrl() : null).centerCrop().transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.size_20dp))).placeholder(R.drawable.single_mode_topics_button_special).error(R.drawable.single_mode_topics_button_special).into(createCallback(summary));
    }

    private final void setCategoryName(CategorySummary summary) {
        TextView channelName = getChannelName();
        Channel channel = summary.getChannel();
        // With no channel, the text is set to null, which leaves the name view empty.
        channelName.setText(channel != null ? channel.getName() : null);
    }
}
