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

import d.d.a.e_2;
import d.d.a.t.l.d_2;

import f.e0.c.a_2;
import f.e0.d.a0;
import f.e0.d.m;
import f.e0.d.n;
import f.e0.d.u;
import f.f_2;
import f.h_2;
import f.j0.i_2;

/**
 * Category button for a channel-backed category. On top of the base binding, it shows the channel
 * name and loads the channel icon, and it reports icon load failures to the tracker.
 */
public final class SpecialCategoryButtonItem extends CategoryButtonItem {
    static final i_2[] $$delegatedProperties;
    private final f_2 channelName$delegate;
    private final f_2 tracker$delegate;

    // Property references backing the lazily initialized fields
    static {
        i_2[] properties = new i_2[2];
        u channelNameProperty = new u(a0.a(SpecialCategoryButtonItem.class), "channelName", "getChannelName()Landroid/widget/TextView;");
        a0.a(channelNameProperty);
        properties[0] = channelNameProperty;
        u trackerProperty = new u(a0.a(SpecialCategoryButtonItem.class), "tracker",
                "getTracker()Lcom/drabenex/preguntados/singlemodetopics/v3/core/domain/analytics/TopicsTracker;");
        a0.a(trackerProperty);
        properties[1] = trackerProperty;
        $$delegatedProperties = properties;
    }

    public SpecialCategoryButtonItem(Context context, CategorySummary categorySummary, CategoryAttempts attempts) {
        super(context);
        f_2 channelNameDelegate;
        f_2 trackerDelegate;
        m.b(context, "context");
        m.b(categorySummary, "summary");
        // The name view is found inside the delegate rather than directly, because the layout is
        // only inflated further down. findViewById gives nothing before that.
        final class ChannelNameLookup extends n<TextView> implements a_2<TextView> {
            @Override
            public final TextView invoke() {
                return (TextView) SpecialCategoryButtonItem.this.findViewById(R.id.special_category_name);
            }

            ChannelNameLookup() {
                super(0);
            }
        }
        channelNameDelegate = h_2.a(new ChannelNameLookup());
        this.channelName$delegate = channelNameDelegate;
        trackerDelegate = h_2.a(TrackerProvider.INSTANCE);
        this.tracker$delegate = trackerDelegate;
        // The order matters: inflate, then bind, then name and icon. The name and icon steps read
        // child views that exist only after inflation.
        inflateLayout(context);
        bind(categorySummary, attempts);
        setCategoryName(categorySummary);
        setCategoryIcon(categorySummary);
    }

    private final TextView getChannelName() {
        f_2 delegate = this.channelName$delegate;
        i_2 property = $$delegatedProperties[0];
        return (TextView) delegate.getValue();
    }

    private final TopicsTracker getTracker() {
        f_2 delegate = this.tracker$delegate;
        i_2 property = $$delegatedProperties[1];
        return (TopicsTracker) delegate.getValue();
    }

    private final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_single_mode_topics_button_v3_special, this, true);
    }

    private final void setCategoryName(CategorySummary categorySummary) {
        TextView channelName = getChannelName();
        Channel channel = categorySummary.getChannel();
        // A summary without a channel clears the name text instead of failing.
        channelName.setText(channel != null ? channel.getName() : null);
    }

    /**
     * A missing channel, channel id or icon URL is each reported as "unknown", so the tracking
     * call here never gets a null value.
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
        // With no channel, the request gets a null URL. The special button drawable serves as both
        // the placeholder and the error image.
        d.d.a.n requestManager = e_2.f(getContext());
        Channel channel = categorySummary.getChannel();
        ((d.d.a.m) ((d.d.a.m) ((d.d.a.m) requestManager.load_4(channel != null ? channel.getIconImageUrl() : null).centerCrop())
                .apply(new d.d.a.t.h_2().override(150))
                .placeholder(R.drawable.single_mode_topics_button_special))
                .error(R.drawable.single_mode_topics_button_special)).into(createImageCallback(categorySummary));
    }

    /**
     * Custom target: a failed load is tracked, a loaded drawable is set on the category image
     * view, and a leaves the view untouched.
     */
    private final d_2<ImageView, Drawable> createImageCallback(final CategorySummary categorySummary) {
        return new d_2<ImageView, Drawable>(getCategoryImageView()) {
            @Override
            protected void a(Drawable drawable) {
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                SpecialCategoryButtonItem.this.trackImageError(categorySummary);
            }

            @Override
            public void onResourceReady(Drawable drawable, d.d.a.t.m.b_2<? super Drawable> transition) {
                m.b(drawable, "resource");
                getCategoryImageView().setImageDrawable(drawable);
            }
        };
    }
}
