/*
 * Wraps the placement name attached to ad tracking events. The constructor is private, so
 * instances come only from the Companion factory methods, and each of them builds a new object
 * around a fixed name. Static shortcuts on the class forward to those methods. Each call creates a
 * fresh instance and the class has no equals override, so two placements must be compared by
 * getPlacement, not by reference.
 */
package com.drabenex.preguntados.ads.v2.core.tracker;

import org.jetbrains.annotations.NotNull;

public final class AdPlacement {

    @NotNull
    private final String placement;

    private AdPlacement(@NotNull String placement) {
        this.placement = placement;
    }


    /**
     * Holds the factory methods; singleModeTopics has no static shortcut on the outer class, so it
     * is reached only through Companion.
     */
    public static final class Companion {

        private Companion() {
        }

        public final AdPlacement single() {
            return new AdPlacement("single_mode");
        }

        public final AdPlacement singleModeTopics() {
            return new AdPlacement("single_mode_topics");
        }

        public final AdPlacement classic() {
            return new AdPlacement("classic");
        }

        public final AdPlacement duel() {
            return new AdPlacement("duel");
        }

        public final AdPlacement survival() {
            return new AdPlacement("survival");
        }

        public final AdPlacement miniShop() {
            return new AdPlacement("minishop");
        }

        public final  AdPlacement dashboard() {
            return new AdPlacement("dashboard");
        }
    }

    public static final Companion Companion = new Companion();

    @NotNull
    public final String getPlacement() {
        return placement;
    }

    public static final AdPlacement classic() {
        return Companion.classic();
    }

    public static final AdPlacement dashboard() {
        return Companion.dashboard();
    }

    public static final AdPlacement duel() {
        return Companion.duel();
    }

    public static final AdPlacement miniShop() {
        return Companion.miniShop();
    }

    public static final AdPlacement single() {
        return Companion.single();
    }

    public static final AdPlacement survival() {
        return Companion.survival();
    }

}
