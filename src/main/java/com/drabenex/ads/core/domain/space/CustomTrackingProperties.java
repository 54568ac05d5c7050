/*
 * Holds custom tracking properties as a string-keyed map, along with shared key and value
 * constants. Instances come from the static or companion from factories, which wrap a map or a set
 * of pairs. The plus method combines two instances. Equality, hashing and toString all work on the
 * result of get(), so instances holding equal maps are equal even when their classes differ.
 */
package com.drabenex.ads.core.domain.space;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public abstract class CustomTrackingProperties {


    public static final Companion Companion = new Companion(null);

    /**
     * The constants from here down are string keys and values for tracking maps.
     */
    public static final String EVENT_NAME_PREFIX = "eter_ad_";
    public static final String IMPRESSION_NUMBER = "impression_number";
    public static final String AD_SPACE = "ad_space";
    public static final String AD_TYPE = "ad_type";
    public static final String AD_MEDIATOR = "ad_mediator";
    public static final String AD_NETWORK = "ad_network";
    public static final String ADAPTER_ID = "adapter_id";
    public static final String ERROR = "error";
    public static final String AD_UNIT_ID = "ad_unit_id";
    public static final String LIFECYCLE_ID = "lifecycle_id";
    public static final String SDK_VERSION = "sdk_version";
    public static final String REASON = "reason";

    public static final String NETWORK_READY = "network_ready";
    public static final String NETWORK_NOT_READY = "network_not_ready";
    public static final String NOT_REQUESTED = "not_requested";

    public static final String NOT_READY = "not_ready";
    public static final String NOT_AVAILABLE = "not_available";
    public static final String BUFFER = "buffer";
    public static final String NONE = "none";
    public static final String MEDIATOR = "mediator";

    /**
     * A single shared instance whose map is empty; the static field and the companion getter both
     * return it.
     */
    private static final CustomTrackingProperties EmptyTrackingProperties =
            (CustomTrackingProperties)(new Companion.MapTrackingProperties(MapsKt.emptyMap()));

    /**
     * Static forms of the companion's members, as the Kotlin callers write them
     * (CustomTrackingProperties.emptyTrackingProperties, CustomTrackingProperties.from(...)).
     */
    public static final CustomTrackingProperties emptyTrackingProperties = EmptyTrackingProperties;

    @SafeVarargs
    public static CustomTrackingProperties from(Pair<String, ? extends Object>... properties) {
        return Companion.from(properties);
    }

    public static CustomTrackingProperties from(Map<String, ? extends Object> properties) {
        return Companion.from(properties);
    }

    public abstract Map<String, Object> get();

    /**
     * The merged view is lazy: each get() rebuilds the union from both sources at that moment. On
     * a duplicate key the extra value wins, so {a=1} plus {a=2, b=3} gives {a=2, b=3}.
     */
    private final CustomTrackingProperties merge(final CustomTrackingProperties extraProperties) {
        return new CustomTrackingProperties() {
            public Map<String, Object> get() {
                return MapsKt.plus(CustomTrackingProperties.this.get(), extraProperties.get());
            }
        };
    }

    /**
     * The comparison is by map content alone, so an empty merge result equals the shared empty
     * instance.
     */
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else {
            return !(other instanceof CustomTrackingProperties)?false:Intrinsics.areEqual(this.get(), ((CustomTrackingProperties)other).get());
        }
    }

    /**
     * Matches equals by hashing the same map; for merged instances this rebuilds the map on every
     * call.
     */
    public int hashCode() {
        return this.get().hashCode();
    }

    /**
     * The receiver is kept as the left side of the merge, so its keys yield to extraProperties on
     * any clash.
     */
    public final CustomTrackingProperties plus(CustomTrackingProperties extraProperties) {
        Intrinsics.checkParameterIsNotNull(extraProperties, "extraProperties");
        return this.merge(extraProperties);
    }

    public String toString() {
        return this.get().toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The pairs are turned into a map, where a later pair overrides an earlier pair with the
         * same key.
         */
        public final CustomTrackingProperties from(Pair<String, ? extends Object>... properties) {
            Intrinsics.checkParameterIsNotNull(properties, "properties");
            return (CustomTrackingProperties)(new Companion.MapTrackingProperties(MapsKt.mapOf(properties)));
        }

        /**
         * The given map is wrapped directly without a copy, so later changes to it show through
         * get().
         */
        public final CustomTrackingProperties from(Map<String, ? extends Object> properties) {
            Intrinsics.checkParameterIsNotNull(properties, "properties");
            return (CustomTrackingProperties)(new Companion.MapTrackingProperties(properties));
        }

        public final CustomTrackingProperties getEmptyTrackingProperties() {
            return CustomTrackingProperties.EmptyTrackingProperties;
        }


        /**
         * Plain holder whose get returns the stored map as it is.
         */
        private static final class MapTrackingProperties extends CustomTrackingProperties {
            private final Map properties;

            public Map get() {
                return this.properties;
            }

            public MapTrackingProperties(Map properties) {
                Intrinsics.checkParameterIsNotNull(properties, "properties");
                this.properties = properties;
            }
        }
    }
}
