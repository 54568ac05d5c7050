/*
 * Immutable record of an ad request, holding the space name, ad unit id, server name and type
 * string taken from an AdSpace. The constructor is private, so every instance comes from create.
 */
package com.drabenex.ads.core.event;

import com.drabenex.ads.core.domain.AdSpace;

import kotlin.jvm.internal.Intrinsics;

/**
 * It occurs when the SDK call requesting an AdSpace.
 */
public final class AdRequestEvent {

    public static final Companion Companion = new Companion();

    private final String server;

    private final String space;

    private final String adUnitId;

    private final String type;

    private AdRequestEvent(String space, String adUnitId, String server, String type) {
        this.space = space;
        this.adUnitId = adUnitId;
        this.server = server;
        this.type = type;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getServer() {
        return server;
    }

    public String getSpace() {
        return space;
    }

    public String getType() {
        return type;
    }

    public final static class Companion {

        private Companion() {
        }

        public AdRequestEvent create(AdSpace adSpace) {
            Intrinsics.checkParameterIsNotNull(adSpace, "adSpace");
            // Maps name to space, id to adUnitId, the server enum's name() to server, and the
            // type's string to type.
            return new AdRequestEvent(adSpace.getName(), adSpace.getId(), adSpace.getServer().name(), adSpace.getType().getType());
        }
    }

    /**
     * Static shortcut that delegates to Companion.create.
     */
    public static AdRequestEvent create(AdSpace adSpace) {
        return Companion.create(adSpace);
    }
}
