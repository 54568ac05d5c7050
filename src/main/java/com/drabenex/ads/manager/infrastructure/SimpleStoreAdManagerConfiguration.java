/*
 * Persists a single AdManagerConfiguration as a JSON string under one key in a SimpleStore. put
 * maps the domain object to its representation classes and serializes it with Gson. get reads the
 * string back, parses it into the representation, and maps it back to domain objects. Along the
 * way, capping rule trigger and target sets become lists and then sets again, and ad-space extras
 * are turned into strings. A missing key yields null, and so does JSON that Gson rejects with a
 * JsonSyntaxException.
 */
package com.drabenex.ads.manager.infrastructure;

import com.drabenex.ads.core.capping.domain.CappingRule;
import com.drabenex.ads.core.capping.domain.SimpleStore;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.manager.domain.AdManagerConfiguration;
import com.drabenex.ads.manager.domain.LocalAdManagerConfiguration;
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerConfigurationRepresentation;
import com.drabenex.ads.manager.infrastructure.protocol.AdSpaceConfigurationRepresentation;
import com.drabenex.ads.manager.infrastructure.protocol.CappingRuleRepresentation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleStoreAdManagerConfiguration implements LocalAdManagerConfiguration {

    public static final Companion Companion = new Companion(null);

    /**
     * The only key this class reads or writes, so each put replaces the previously stored
     * configuration.
     */
    private static final String KEY = "admanager_config";
    private final Gson gson;
    private final SimpleStore simpleStore;

    public SimpleStoreAdManagerConfiguration(Gson gson, SimpleStore simpleStore) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(simpleStore, "simpleStore");
        this.gson = gson;
        this.simpleStore = simpleStore;
    }

    /**
     * The representation holds lists, so the trigger and target sets are copied into lists in the
     * sets' iteration order.
     */
    private final CappingRuleRepresentation toCappingRuleRepresentation(CappingRule cappingRule) {
        return new CappingRuleRepresentation(CollectionsKt.toList(cappingRule.getTriggers()), CollectionsKt.toList(cappingRule.getTargets()), cappingRule.getAmount(), cappingRule.getResetPeriod());
    }

    private final AdSpaceConfigurationRepresentation toAdSpaceConfigurationRepresentation(AdSpaceConfiguration adSpaceConfiguration) {
        return new AdSpaceConfigurationRepresentation(adSpaceConfiguration.getId(), adSpaceConfiguration.getServer(), adSpaceConfiguration.getType(), adSpaceConfiguration.getName(), adSpaceConfiguration.getExtras());
    }

    /**
     * Converting back to sets collapses duplicates, so stored triggers ["a","a","b"] come back as
     * {"a","b"}.
     */
    private final CappingRule toCappingRule(CappingRuleRepresentation cappingRuleRepresentation) {
        return new CappingRule(CollectionsKt.toSet(cappingRuleRepresentation.getTriggers()), CollectionsKt.toSet(cappingRuleRepresentation.getTargets()), cappingRuleRepresentation.getAmount(), cappingRuleRepresentation.getResetPeriod());
    }

    @Override
    public AdManagerConfiguration get() {
        String json = this.simpleStore.get(KEY);
        if (json != null) {
            return parseConfiguration(json);
        }
        return null;
    }

    @Override
    public void put(AdManagerConfiguration adManagerConfiguration) {
        Intrinsics.checkParameterIsNotNull(adManagerConfiguration, "adManagerConfiguration");
        SimpleStore store = this.simpleStore;
        String json = this.gson.toJson((Object) toRepresentation(adManagerConfiguration));
        Intrinsics.checkExpressionValueIsNotNull((Object) json, "gson.toJson(adManagerCon…ation.toRepresentation())");
        store.set(KEY, json);
    }

    /**
     * Maps ad spaces and capping rules element by element, keeping list order.
     * collectionSizeOrDefault uses the real size for collections and 10 for other iterables as the
     * initial capacity.
     */
    private final AdManagerConfigurationRepresentation toRepresentation(AdManagerConfiguration adManagerConfiguration) {
        long ttl = adManagerConfiguration.getTtl();
        Iterable adSpaceConfigurations = adManagerConfiguration.getAdSpaceConfigurations();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(adSpaceConfigurations, 10));
        for (Object adSpaceConfiguration : adSpaceConfigurations) {
            arrayList.add(toAdSpaceConfigurationRepresentation((AdSpaceConfiguration) adSpaceConfiguration));
        }
        Iterable iterable = (List) arrayList;
        Iterable cappingRules = adManagerConfiguration.getCappingRules();
        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(cappingRules, 10));
        for (Object cappingRule : cappingRules) {
            arrayList2.add(toCappingRuleRepresentation((CappingRule) cappingRule));
        }
        return new AdManagerConfigurationRepresentation(ttl, (List<AdSpaceConfigurationRepresentation>) iterable, (List<CappingRuleRepresentation>) (List) arrayList2);
    }

    /**
     * Extras are rebuilt as string-to-string by calling toString on every value. Gson reads a JSON
     * number into an Object-typed map as a Double, so an extra stored as the number 5 comes back
     * as "5.0". String values pass through unchanged.
     */
    private final AdSpaceConfiguration toAdSpaceConfiguration(AdSpaceConfigurationRepresentation adSpaceConfigurationRepresentation) {
        String name = adSpaceConfigurationRepresentation.getName();
        String server = adSpaceConfigurationRepresentation.getServer();
        String id = adSpaceConfigurationRepresentation.getId();
        String type = adSpaceConfigurationRepresentation.getType();
        Map<String, Object> extras = adSpaceConfigurationRepresentation.getExtras();
        Map map;
        if (extras != null) {
            // mapCapacity sizes the map so that it holds all entries without rehashing; for 6
            // extras it gives 6 / 0.75 + 1 = 9. LinkedHashMap keeps the JSON entry order.
            map = new LinkedHashMap(MapsKt.mapCapacity(extras.size()));
            for (Map.Entry<String, Object> next : extras.entrySet()) {
                map.put(next.getKey(), next.getValue().toString());
            }
        } else {
            map = MapsKt.emptyMap();
        }
        return new AdSpaceConfiguration(name, server, id, type, (Map<String, String>) map);
    }

    /**
     * Gson leaves fields that are absent from the JSON as null, so each list is null-checked and
     * replaced with an empty list. Only JsonSyntaxException is caught here.
     */
    private final AdManagerConfiguration parseConfiguration(String json) {
        List list;
        List list2;
        try {
            AdManagerConfigurationRepresentation adManagerConfigurationRepresentation = this.gson.fromJson(json, AdManagerConfigurationRepresentation.class);
            Iterable adSpaces = adManagerConfigurationRepresentation != null ? adManagerConfigurationRepresentation.getAdSpaceConfigurations() : null;
            if (adSpaces != null) {
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(adSpaces, 10));
                for (Object adSpaceConfiguration : adSpaces) {
                    arrayList.add(toAdSpaceConfiguration((AdSpaceConfigurationRepresentation) adSpaceConfiguration));
                }
                list = (List) arrayList;
            } else {
                list = CollectionsKt.emptyList();
            }
            Iterable cappingRules = adManagerConfigurationRepresentation != null ? adManagerConfigurationRepresentation.getCappingRules() : null;
            if (cappingRules != null) {
                Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(cappingRules, 10));
                for (Object cappingRule : cappingRules) {
                    arrayList2.add(toCappingRule((CappingRuleRepresentation) cappingRule));
                }
                list2 = (List) arrayList2;
            } else {
                list2 = CollectionsKt.emptyList();
            }
            return new AdManagerConfiguration(adManagerConfigurationRepresentation.getTtl(), list, list2);
        } catch (JsonSyntaxException unused) {
            return null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
