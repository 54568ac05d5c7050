/*
 * Loads a value lazily and reuses it until it expires or is invalidated. getValue has Kotlin's
 * property-delegate signature and checks the value's age on every read. It calls the loader only
 * when the cached state is the Invalid singleton, storing the result as a Value and stamping the
 * read time. invalidate only resets the state, so the next read reloads.
 */
package com.drabenex.ads.core.utils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 *
 * A property whose value is produced by the 'loader' and cached.
 *
 * Before serving the value to the requester it checks whether the cache is still valid. The cache
 * becomes invalid once more than 'ttlInMillis' have passed since the last load, or when the
 * property is explicitly invalidated.
 *
 */
public final class CachedProperty<T> {

    private final long ttlInMillis;
    private final Function0<? extends T> loader;

    /**
     * Starts at 0, the epoch, so the first read counts as expired as well as invalid.
     */
    private long lastUpdateInMillis;
    private CachedValue cachedValue;

    public CachedProperty(long ttlInMillis, Function0<? extends T> loader) {
        Intrinsics.checkParameterIsNotNull(loader, "loader");
        this.ttlInMillis = ttlInMillis;
        this.loader = loader;
        // Starting Invalid makes the first getValue call the loader.
        this.cachedValue = CachedValue.Invalid.INSTANCE;
    }

    /**
     * Two cases: Value holds a loaded result, which may itself be null, and Invalid marks that a
     * reload is due.
     */
    private static abstract class CachedValue<T> {

        public static final class Value<T> extends CachedValue<T> {

            private final T value;

            public Value(T value) {
                this.value = value;
            }

            public final T getValue() {
                return value;
            }
        }

        public static final class Invalid extends CachedValue {

            public static final Invalid INSTANCE = new Invalid();

            private Invalid() {
            }
        }

        private CachedValue() {
        }

    }

    public T getValue(Object thisRef, KProperty<?> property) {
        // thisRef must be non-null even though the body never uses it.
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");
        long millis = System.currentTimeMillis();
        // Strict comparison: with a ttl of 1000 and a load at 5000, a read at 6000 still uses the
        // cache, and a read at 6001 reloads.
        if (lastUpdateInMillis + ttlInMillis < millis) {
            invalidate();
        }
        CachedValue cachedValue = this.cachedValue;
        final Object value;
        // A Value never equals the Invalid singleton, so every loaded state falls through to the
        // instanceof branch.
        if (Intrinsics.areEqual(cachedValue, CachedValue.Invalid.INSTANCE)) {
            value = loader.invoke();
            cachedValue = new CachedValue.Value(value);
            this.cachedValue = cachedValue;
            // Stamps the time taken before the load, so a slow loader shortens how long its result
            // stays cached.
            lastUpdateInMillis = millis;
        } else if (cachedValue instanceof CachedValue.Value) {
            Object value2 = ((CachedValue.Value) cachedValue).getValue();
            value = value2;
        } else {
            // Reached only if cachedValue held some other CachedValue subclass.
            throw new NoWhenBranchMatchedException();
        }
        return (T) value;
    }

    /**
     * Does not touch lastUpdateInMillis; the loader runs at the next getValue.
     */
    public final void invalidate() {
        this.cachedValue = CachedValue.Invalid.INSTANCE;
    }


}
