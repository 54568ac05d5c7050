/*
 * Caches the ad-space configuration as one JSON string in local preferences under the "config"
 * key. save turns the domain AdSpaces into nullable representation classes and serializes them
 * with Gson. get reads the string back, lets Gson fill the representations, and converts them back
 * to domain objects. The representations exist so that missing JSON fields arrive as nulls that
 * can be checked, instead of breaking domain constructors. If the cache is absent, malformed or
 * incomplete, get returns null rather than a partial configuration.
 */
package com.drabenex.preguntados.ads.manager.v2.domain;

import com.drabenex.ads.core.AdSpaceCacheRepository;
import com.drabenex.ads.core.domain.AdServer;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.domain.AdSpaces;
import com.drabenex.ads.core.domain.AdType;
import com.drabenex.ads.core.domain.capping.domain.CappingRule;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class LocalPreferenceSpaceCacheRepository implements AdSpaceCacheRepository {

    public static final String PREFERENCE_NAME = "ad_spaces_preferences";
    public static final Companion Companion = new Companion(null);

    private final Gson gson;
    private final LocalPreferences localPreferences;

    /**
     * Returns null when there is nothing usable. A capping rule with a missing field is dropped
     * quietly, but an ad space with a missing field makes the whole result null.
     */
    private final AdSpaces parseAdSpaces(String adSpaces) {
        try {
            // Gson yields null for the empty default string, and that leads to the final null
            // return.
            AdSpacesRepresentation adSpacesRepresentation = gson.fromJson(adSpaces, AdSpacesRepresentation.class);

            // This stays null when there is no representation or no ad-space list, and a null here
            // means the method returns null.
            List<AdSpace> adSpaceList = null;
            if (adSpacesRepresentation != null && adSpacesRepresentation.getAdSpaces() != null) {
                adSpaceList = new ArrayList<>();
                // Entries with any missing field convert to null and are skipped here. The size
                // check below then detects that something was skipped.
                for (AdSpaceRepresentation adSpaceRepresentation : adSpacesRepresentation.getAdSpaces()) {
                    AdSpace adSpace = adSpaceRepresentation.toAdSpace();
                    if (adSpace != null) {
                        adSpaceList.add(adSpace);
                    }
                }
            }

            List<CappingRule> cappingRules;

            // Missing capping rules are not an error: they fall back to an empty list and the ad
            // spaces are still returned.
            if (adSpacesRepresentation != null && adSpacesRepresentation.getCappingRules() != null) {
                cappingRules = new ArrayList<>();
                for (AdCappingRuleRepresentation cappingRuleRepresentation : adSpacesRepresentation.getCappingRules()) {
                    CappingRule cappingRule = cappingRuleRepresentation.toCappingRule();
                    if (cappingRule != null) {
                        cappingRules.add(cappingRule);
                    }
                }
            } else {
                cappingRules = CollectionsKt.emptyList();
            }

            // Any ad space that could not be restored invalidates the whole cache
            if (adSpaceList != null) {
                // If three spaces were stored and one lacks its id, two are restored, and 2 != 3
                // gives null. An empty stored list also gives null. The getAdSpaces() call cannot
                // be null here, because adSpaceList is only non-null when it was not.
                if (adSpaceList.isEmpty() || adSpaceList.size() != adSpacesRepresentation.getAdSpaces().size()) {
                    adSpaceList = null;
                }

                if (adSpaceList != null) {
                    return new AdSpaces(adSpaceList, cappingRules);
                }
            }
        } catch (JsonSyntaxException exception) {
            return null;
        }
        return null;
    }

    public LocalPreferenceSpaceCacheRepository(Gson gson, LocalPreferences localPreferences) {
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(localPreferences, "localPreferences");
        this.gson = gson;
        this.localPreferences = localPreferences;
    }

    @Override
    public AdSpaces get() {
        String adSpaces = localPreferences.getStringPreference("config", "");
        return parseAdSpaces(adSpaces);
    }

    public final Gson getGson() {
        return this.gson;
    }

    public final LocalPreferences getLocalPreferences() {
        return this.localPreferences;
    }

    @Override
    public void save(AdSpaces adSpaces) {
        Intrinsics.checkParameterIsNotNull(adSpaces, "adSpaces");
        String json = gson.toJson(AdSpacesRepresentation.companion.from(adSpaces));
        localPreferences.savePreference("config", json);
    }

    /**
     * The JSON form of one capping rule. Its fields are nullable boxed types because Gson leaves
     * fields that are absent from the stored JSON as null.
     */
    private static final class AdCappingRuleRepresentation {
        public static final Companion companion = new Companion(null);
        private final Set<String> triggers;
        private final Set<String> targets;
        private final Integer amount;
        private final Integer resetPeriod;

        public AdCappingRuleRepresentation(Set<String> triggers, Set<String> targets, Integer amount, Integer resetPeriod) {
            this.triggers = triggers;
            this.targets = targets;
            this.amount = amount;
            this.resetPeriod = resetPeriod;
        }

        /**
         * Returns null unless all four fields are present, so the CappingRule constructor never
         * receives a null from here.
         */
        public final CappingRule toCappingRule() {
            if (triggers != null && targets != null && amount != null && resetPeriod != null) {
                return new CappingRule(triggers, targets, amount, resetPeriod);
            }
            return null;
        }

        /**
         * Two rules are equal when all four fields are equal, with two nulls counting as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof AdCappingRuleRepresentation) {
                    AdCappingRuleRepresentation adCappingRuleRepresentation = (AdCappingRuleRepresentation) o;
                    if (Intrinsics.areEqual(this.triggers, adCappingRuleRepresentation.triggers) &&
                            Intrinsics.areEqual(this.targets, adCappingRuleRepresentation.targets) &&
                            Intrinsics.areEqual(this.amount, adCappingRuleRepresentation.amount) &&
                            Intrinsics.areEqual(this.resetPeriod, adCappingRuleRepresentation.resetPeriod)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Combines the field hashes in the usual base-31 way, with 0 for a null field, which keeps
         * it consistent with equals.
         */
        @Override
        public int hashCode() {
            return (((((triggers != null ? triggers.hashCode() : 0) * 31 +
                    (targets != null ? targets.hashCode() : 0)) * 31 +
                    (amount != null ? amount.hashCode() : 0)) * 31) +
                    (resetPeriod != null ? resetPeriod.hashCode() : 0));
        }

        @Override
        public String toString() {
            return "AdCappingRuleRepresentation(triggers=" + triggers + ", targets=" + targets + ", amount=" + amount + ", resetPeriod=" + resetPeriod + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Copies the four rule values one to one, so a rule saved this way converts back
             * through toCappingRule.
             */
            public final AdCappingRuleRepresentation from(CappingRule cappingRule) {
                Intrinsics.checkParameterIsNotNull(cappingRule, "cappingRule");
                return new AdCappingRuleRepresentation(cappingRule.getTriggers(), cappingRule.getTargets(), cappingRule.getAmount(), cappingRule.getResetPeriod());
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * The JSON form of one ad space. Gson writes and reads the field names name, server, id and
     * type as the JSON keys.
     */
    private static final class AdSpaceRepresentation {
        public static final Companion companion = new Companion(null);
        private final String name;
        private final AdServer server;
        private final String id;
        private final AdType type;

        public AdSpaceRepresentation(String name, AdServer server, String id, AdType type) {
            this.name = name;
            this.server = server;
            this.id = id;
            this.type = type;
        }

        /**
         * Returns null unless name, server, id and type are all present. parseAdSpaces relies on
         * that null to reject the whole cache.
         */
        public final AdSpace toAdSpace() {
            if (name != null && server != null && id != null && type != null) {
                return new AdSpace(name, server, id, type);
            }
            return null;
        }

        /**
         * Two ad spaces are equal when all four fields are equal, with nulls compared safely.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof AdSpaceRepresentation) {
                    AdSpaceRepresentation adSpaceRepresentation = (AdSpaceRepresentation) o;
                    if (Intrinsics.areEqual((Object) name, (Object) adSpaceRepresentation.name) &&
                            Intrinsics.areEqual(server, adSpaceRepresentation.server) &&
                            Intrinsics.areEqual((Object) id, (Object) adSpaceRepresentation.id) &&
                            Intrinsics.areEqual(type, adSpaceRepresentation.type)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (((((name != null ? name.hashCode() : 0) * 31 +
                    (server != null ? server.hashCode() : 0)) * 31 +
                    (id != null ? id.hashCode() : 0)) * 31) +
                    (type != null ? type.hashCode() : 0));
        }

        @Override
        public String toString() {
            return "AdSpaceRepresentation(name=" + name + ", server=" + server + ", id=" + id + ", type=" + type + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Copies the ad space fields one to one, so every saved entry is complete and converts
             * back without loss.
             */
            public final AdSpaceRepresentation from(AdSpace adSpace) {
                Intrinsics.checkParameterIsNotNull(adSpace, "adSpace");
                return new AdSpaceRepresentation(adSpace.getName(), adSpace.getServer(), adSpace.getId(), adSpace.getType());
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * The root of the stored JSON, with keys adSpaces and cappingRules. Either list can be missing
     * or null after parsing, and parseAdSpaces checks both.
     */
    private static final class AdSpacesRepresentation {
        public static final Companion companion = new Companion(null);
        private final List<AdSpaceRepresentation> adSpaces;
        private final List<AdCappingRuleRepresentation> cappingRules;

        public AdSpacesRepresentation(List<AdSpaceRepresentation> adSpaces, List<AdCappingRuleRepresentation> cappingRules) {
            this.adSpaces = adSpaces;
            this.cappingRules = cappingRules;
        }

        public final List<AdSpaceRepresentation> getAdSpaces() {
            return adSpaces;
        }

        public final List<AdCappingRuleRepresentation> getCappingRules() {
            return cappingRules;
        }

        /**
         * Two roots are equal when both lists are equal element by element in order.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof AdSpacesRepresentation) {
                    AdSpacesRepresentation adSpacesRepresentation = (AdSpacesRepresentation) o;
                    if (Intrinsics.areEqual(adSpaces, adSpacesRepresentation.adSpaces) &&
                            Intrinsics.areEqual(cappingRules, adSpacesRepresentation.cappingRules)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((adSpaces != null ? adSpaces.hashCode() : 0) * 31 + (cappingRules != null ? cappingRules.hashCode() : 0));
        }

        @Override
        public String toString() {
            return "AdSpacesRepresentation(adSpaces=" + adSpaces + ", cappingRules=" + cappingRules + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Converts each ad space and each capping rule in order. The stored lists therefore
             * match the domain lists in size, which the size check on load depends on.
             */
            public final AdSpacesRepresentation from(AdSpaces adSpaces) {
                Intrinsics.checkParameterIsNotNull(adSpaces, "adSpaces");
                Iterable adSpaceItems = adSpaces.getAdSpaces();
                // collectionSizeOrDefault uses the source size as the initial capacity when it is
                // a Collection, and 10 otherwise.
                ArrayList<AdSpaceRepresentation> adSpacesRepresentation = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adSpaceItems, 10));
                for (AdSpace adSpace : (Iterable<AdSpace>) adSpaceItems) {
                    adSpacesRepresentation.add(AdSpaceRepresentation.companion.from(adSpace));
                }
                Iterable cappingRuleItems = adSpaces.getCappingRules();
                ArrayList<AdCappingRuleRepresentation> cappingRules = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cappingRuleItems, 10));
                for (CappingRule cappingRule : (Iterable<CappingRule>) cappingRuleItems) {
                    cappingRules.add(AdCappingRuleRepresentation.companion.from(cappingRule));
                }
                return new AdSpacesRepresentation(adSpacesRepresentation, cappingRules);
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * The outer companion has no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
