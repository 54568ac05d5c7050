/*
 * Wraps an ad placement string. Companion holds seven factory methods, each returning a new
 * instance around one of the string constants, and six static methods on the class forward to
 * them. getPlacement() returns the wrapped string. Every call builds a fresh object and equals is
 * not overridden, so compare placements through getPlacement() rather than ==.
 */
package com.drabenex.ads;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdPlacement {
    public static final String CLASSIC = "classic";
    public static final String DASHBOARD = "dashboard";
    public static final String MINISHOP = "minishop";
    public static final String SINGLE_MODE = "single_mode";
    public static final String SINGLE_MODE_TOPICS = "single_mode_topics";
    public static final String SURVIVAL = "survival";
    public static final String TRIVIA_RUSH = "trivia_rush";
    public static final Companion Companion = new Companion(null);
    private final String placement;

    public static final class Companion {
        private Companion() {
        }

        public final AdPlacement classic() {
            return new AdPlacement(AdPlacement.CLASSIC, null);
        }

        public final AdPlacement dashboard() {
            return new AdPlacement(AdPlacement.DASHBOARD, null);
        }

        public final AdPlacement miniShop() {
            return new AdPlacement(AdPlacement.MINISHOP, null);
        }

        public final AdPlacement single() {
            return new AdPlacement(AdPlacement.SINGLE_MODE, null);
        }

        /**
         * This placement is reached only through Companion, since the class has no static method
         * of its own that forwards to it.
         */
        public final AdPlacement singleModeTopics() {
            return new AdPlacement(AdPlacement.SINGLE_MODE_TOPICS, null);
        }

        public final AdPlacement survival() {
            return new AdPlacement(AdPlacement.SURVIVAL, null);
        }

        public final AdPlacement triviaRush() {
            return new AdPlacement(AdPlacement.TRIVIA_RUSH, null);
        }

        // Kotlin synthetic constructor
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * This constructor is private, so outside code goes through the factories or the public marker
     * constructor, and the latter accepts any string, not only these constants.
     */
    private AdPlacement(String placement) {
        this.placement = placement;
    }

    public final String getPlacement() {
        return this.placement;
    }

    // Kotlin synthetic constructor
    public AdPlacement(String placement, DefaultConstructorMarker marker) {
        // The marker argument is ignored, and the string is stored without any check.
        this(placement);
    }

    /**
     * Lets Java callers write AdPlacement.classic() in place of AdPlacement.Companion.classic();
     * each call returns a new object.
     */
    public static final AdPlacement classic() {
        return Companion.classic();
    }

    public static final AdPlacement dashboard() {
        return Companion.dashboard();
    }

    public static final AdPlacement miniShop() {
        return Companion.miniShop();
    }

    /**
     * Yields SINGLE_MODE, that is "single_mode", so the method name differs from the stored value.
     */
    public static final AdPlacement single() {
        return Companion.single();
    }

    public static final AdPlacement survival() {
        return Companion.survival();
    }

    public static final AdPlacement triviaRush() {
        return Companion.triviaRush();
    }
}
