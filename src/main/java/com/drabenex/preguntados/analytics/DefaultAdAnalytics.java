/*
 * Turns ad lifecycle events into user analytics custom events, each sent with an attribute set
 * built from the event. Every builder starts from the mediator, type, space and unit id base set,
 * then adds event-specific fields. Clicks and impressions on default banners get special handling:
 * a click records a dedicated default-banner event as well as the generic click, while an
 * impression records only the default-banner event.
 */
package com.drabenex.preguntados.analytics;

import android.content.Context;

import com.drabenex.ads.core.domain.AdType;
import com.drabenex.ads.core.event.AdClickEvent;
import com.drabenex.ads.core.event.AdFailEvent;
import com.drabenex.ads.core.event.AdImpressionEvent;
import com.drabenex.ads.core.event.AdLoadEvent;
import com.drabenex.ads.core.event.AdRequestEvent;
import com.drabenex.preguntados.ads.v2.core.tracker.AdMetrics;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

public final class DefaultAdAnalytics implements AdAnalytics {

    private final Context context;

    public DefaultAdAnalytics(Context context) {
        this.context = context;
    }

    /**
     * The causal event is added without a null check, unlike network and placement, so fail events
     * always carry this key.
     */
    private void addCausalEvent(UserInfoAttributes attributes, String causalEvent) {
        attributes.add("causal_event", causalEvent);
    }

    /**
     * Both conditions must hold: a default ad of a non-banner type still counts as a regular
     * click.
     */
    private boolean isDefaultBannerClick(AdClickEvent event) {
        return isBannerType(event.getType()) && event.isDefault();
    }

    private void trackDefaultBannerClick(AdClickEvent event) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("ad_space", event.getSpace());
        trackCustomEvent(AdMetrics.Companion.getDEFAULT_BANNER_CLICK(), attributes);
    }

    private void trackDefaultBannerImpression(AdImpressionEvent event) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("ad_space", event.getSpace());
        trackCustomEvent(AdMetrics.Companion.getDEFAULT_BANNER_IMPRESSION(), attributes);
    }

    /**
     * Sent with no attributes, only the key, so this metric counts banner impressions without
     * telling spaces or networks apart.
     */
    private void trackMonetizationBannerImpression(AdImpressionEvent event) {
        if (isBannerType(event.getType())) {
            UserInfoAnalytics.trackCustomEvent(context, AdMetrics.Companion.getMONETIZATION_BANNER_IMPRESSION());
        }
    }

    @Override
    public void trackAdClick(AdClickEvent event) {
        // Not an either/or: a default banner click fires the default-banner event and then also
        // falls through to the generic click event below.
        if (isDefaultBannerClick(event)) {
            trackDefaultBannerClick(event);
        }
        trackCustomEvent(AdMetrics.Companion.getAD_CLICKED(), buildClickAttributes(event));
    }

    @Override
    public void trackAdFail(AdFailEvent event) {
        trackCustomEvent(AdMetrics.Companion.getAD_FAILED(), buildFailAttributes(event));
    }

    @Override
    public void trackAdImpression(AdImpressionEvent event) {
        // Unlike clicks, a default banner impression replaces the generic one, so default banners
        // never reach the AD_IMPRESSION metric or the monetization banner count.
        if (isDefaultBannerImpression(event)) {
            trackDefaultBannerImpression(event);
        } else {
            trackCustomEvent(AdMetrics.Companion.getAD_IMPRESSION(), buildImpressionAttributes(event));
            // Runs for every non-default impression but only records something when the type is a
            // banner.
            trackMonetizationBannerImpression(event);
        }
    }

    @Override
    public void trackAdLoaded(AdLoadEvent event) {
        trackCustomEvent(AdMetrics.Companion.getAD_LOADED(), buildLoadAttributes(event));
    }

    @Override
    public void trackAdRequest(AdRequestEvent event) {
        trackCustomEvent(AdMetrics.Companion.getAD_REQUEST(), buildRequestAttributes(event));
    }

    private UserInfoAttributes buildImpressionAttributes(AdImpressionEvent event) {
        UserInfoAttributes attributes = buildBaseAttributes(event.getServer(),
                event.getType(),
                event.getSpace(),
                event.getAdUnitId());
        addPlacement(attributes, event.getPlacement());
        addAdNetwork(attributes, event.getNetwork());
        return attributes;
    }

    private boolean isDefaultBannerImpression(AdImpressionEvent event) {
        return isBannerType(event.getType()) && event.isDefault();
    }

    /**
     * A null network leaves the key out entirely instead of sending an empty value.
     */
    private void addAdNetwork(UserInfoAttributes attributes, String network) {
        if (network != null) {
            attributes.add("ad_network", network);
        }
    }

    /**
     * Only the rewarded-video type is renamed to "rewardedVideo"; any other value, including null,
     * is passed through unchanged.
     */
    private String mapAdTypeName(String value) {
        return AdType.VIDEO_REWARD.isType(value) ? "rewardedVideo" : value;
    }

    /**
     * Shared send path for all events with attributes, bound to the context captured at
     * construction.
     */
    private void trackCustomEvent(UserInfoKey key, UserInfoAttributes attributes) {
        UserInfoAnalytics.trackCustomEvent(context, key, attributes);
    }

    private UserInfoAttributes buildClickAttributes(AdClickEvent event) {
        UserInfoAttributes attributes = buildBaseAttributes(event.getServer(),
                event.getType(),
                event.getSpace(),
                event.getAdUnitId());
        addAdNetwork(attributes, event.getNetwork());
        addPlacement(attributes, event.getPlacement());
        return attributes;
    }

    private void addPlacement(UserInfoAttributes attributes, String placement) {
        if (placement != null) {
            attributes.add("placement", placement);
        }
    }

    private UserInfoAttributes buildFailAttributes(AdFailEvent event) {
        UserInfoAttributes attributes = buildBaseAttributes(event.getServer(),
                event.getType(),
                event.getSpace(),
                event.getAdUnitId());
        addAdNetwork(attributes, event.getNetwork());
        // Fail events add the cause but no placement, whereas clicks and impressions add placement
        // and requests add nothing beyond the base set.
        addCausalEvent(attributes, event.getCausalEvent());
        return attributes;
    }

    private UserInfoAttributes buildRequestAttributes(AdRequestEvent event) {
        return buildBaseAttributes(event.getServer(),
                event.getType(),
                event.getSpace(),
                event.getAdUnitId());
    }

    private UserInfoAttributes buildLoadAttributes(AdLoadEvent event) {
        UserInfoAttributes attributes = buildBaseAttributes(event.getServer(),
                event.getType(),
                event.getSpace(),
                event.getAdUnitId());
        addAdNetwork(attributes, event.getNetwork());
        return attributes;
    }

    /**
     * These four keys are added unconditionally, so every tracked event except the monetization
     * banner count carries them, whatever their values.
     */
    private UserInfoAttributes buildBaseAttributes(String server, String type, String space, String adUnitId) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("ad_mediator", server);
        attributes.add("ad_type", mapAdTypeName(type));
        attributes.add("ad_space", space);
        attributes.add("ad_unit_id", adUnitId);
        return attributes;
    }

    private boolean isBannerType(String value) {
        return AdType.BANNER.isType(value);
    }
}
