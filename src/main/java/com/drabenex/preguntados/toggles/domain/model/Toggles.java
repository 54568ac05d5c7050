/*
 * Wraps a map from toggle name to Toggle and offers lookup by name, size, emptiness and a sorted,
 * comma-joined list of the enabled names. The constructor keeps the given map itself, so getAll
 * returns that same map and later changes to it show through. One shared empty instance is built
 * in the static block and exposed through Companion.
 */
package com.drabenex.preguntados.toggles.domain.model;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Toggles {
    public static final Companion Companion = new Companion();
    private static final Toggles DEFAULT;
    private final Map<String, Toggle> map;

    public Toggles(Map<String, Toggle> map) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        this.map = map;
    }

    public final int count() {
        return this.map.size();
    }

    /**
     * Returns null when the name is absent; TogglesService.find relies on this to build a Toggle
     * from the caller's default.
     */
    public final Toggle get(String toggleName) {
        Intrinsics.checkParameterIsNotNull(toggleName, "toggleName");
        return this.map.get(toggleName);
    }

    public final Map<String, Toggle> getAll() {
        return this.map;
    }

    public final String getKeysSeparatedByComma() {
        String keysSeparatedByCommaOrDefault = null;
        Map<String, Toggle> map = this.map;
        // Works in three passes: keep only enabled entries, collect their keys, then sort them in
        // natural String order so the result does not depend on map iteration order.
        Map linkedHashMap = new LinkedHashMap();
        for (Map.Entry<String, Toggle> entry : map.entrySet()) {
            if (((Toggle) entry.getValue()).isEnabled()) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        Collection arrayList = new ArrayList(linkedHashMap.size());
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            arrayList.add((String) ((Map.Entry) it.next()).getKey());
        }
        // Example: {b enabled, a enabled, c disabled} gives ["a","b"], which is joined below into
        // "a,b".
        List keys = CollectionsKt.sorted(arrayList);
        // Enabled names are joined with commas; "none" when nothing is enabled
        if (!keys.isEmpty()) {
            Iterator keyIterator = keys.iterator();
            if (!keyIterator.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            Object joined = keyIterator.next();
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                // Each later key is appended after a comma, so a single key is returned without
                // any comma.
                joined = (String) joined + "," + key;
            }
            keysSeparatedByCommaOrDefault = (String) joined;
        }
        if (keysSeparatedByCommaOrDefault == null) {
            keysSeparatedByCommaOrDefault = "none";
        }
        return keysSeparatedByCommaOrDefault;
    }

    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    static {
        Map<String, Toggle> emptyMap = MapsKt.emptyMap();
        DEFAULT = new Toggles(emptyMap);
    }

    /**
     * Gives static-style access to DEFAULT; the private constructor means the instance is created
     * only in the Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Toggles getDEFAULT() {
            return Toggles.DEFAULT;
        }
    }
}
