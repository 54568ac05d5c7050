package com.drabenex.preguntados.ads.manager.domain;

import com.drabenex.ads.core.AdSpaceCacheRepository;
import com.drabenex.ads.core.domain.AdServer;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.domain.AdSpaces;
import com.drabenex.ads.core.domain.AdType;
import com.drabenex.ads.core.domain.capping.domain.CappingRule;
import com.drabenex.preguntados.ads.preferences.LocalAdPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Caches the ad-space setup, meaning the ad spaces plus their capping rules, as one JSON string in
 * local ad preferences under the config key. save maps the domain objects to the private
 * representation classes and serializes them with Gson; get parses the string back and turns each
 * representation into a domain object. Reading yields null when the JSON is malformed, when no ad
 * spaces are stored, or when any stored ad space lacks a field, while incomplete capping rules are
 * simply dropped. The representation fields are nullable, so a field absent from the JSON stays
 * null and can be detected.
 */
public final class LocalPreferenceSpaceCacheRepository implements AdSpaceCacheRepository {

	/**
	 * Preference key that holds the whole serialized configuration; each save replaces it.
	 */
	private static final String KEY = "config";
	public static final String PREFERENCE_NAME = "ad_spaces_preferences";
	public static final Companion Companion = new Companion();

	private final Gson gson;
	private final LocalAdPreferences localAdPreferences;

	public LocalPreferenceSpaceCacheRepository(@NotNull Gson gson, @NotNull LocalAdPreferences localAdPreferences) {
		this.gson = gson;
		this.localAdPreferences = localAdPreferences;
	}

	@Override
	public AdSpaces get() {
		// The empty default means nothing is cached; Gson parses an empty string to null, which
		// ends in a null result.
		String stringPreference = this.localAdPreferences.getStringPreference(KEY, "");
		return parseAdSpaces(stringPreference);
	}

	@Override
	public void save(@NotNull AdSpaces adSpaces) {
		// Serializes without any checks, so an AdSpaces with no ad spaces is stored but reads back
		// as null.
		this.localAdPreferences.savePreference(KEY, this.gson.toJson(AdSpacesRepresentation.Companion.from(adSpaces)));
	}

	/**
	 * Catches only JsonSyntaxException, turning malformed JSON into a null result instead of an
	 * exception.
	 */
	private final AdSpaces parseAdSpaces(String string) {
		List<AdSpace> list;
		try {
			AdSpacesRepresentation adSpacesRepresentation = this.gson.fromJson(string, AdSpacesRepresentation.class);
			// A null representation or a missing adSpaces array leaves list null, which fails the
			// validity check below.
			List<AdSpaceRepresentation> adSpaceRepresentations = adSpacesRepresentation != null ? adSpacesRepresentation.getAdSpaces() : null;
			if (adSpaceRepresentations != null) {
				ArrayList<AdSpace> arrayList = new ArrayList<>();
				// Ad spaces missing a field convert to null and are skipped here, and the size
				// check below then rejects the whole cache. Example: three stored, one without an
				// id, gives two restored; 2 != 3, so the result is null.
				for (AdSpaceRepresentation next : adSpaceRepresentations) {
					AdSpace adSpace = next.toAdSpace();
					if (adSpace != null) {
						arrayList.add(adSpace);
					}
				}
				list = arrayList;
			} else {
				list = null;
			}
			// Unlike ad spaces, missing capping rules fall back to an empty list, and incomplete
			// rules are skipped without rejecting the cache. Example: two stored rules, one
			// without an amount, leave one rule in a valid result.
			List<AdCappingRuleRepresentation> cappingRules = adSpacesRepresentation != null ? adSpacesRepresentation.getCappingRules() : null;
			List<CappingRule> list2;
			if (cappingRules != null) {
				ArrayList<CappingRule> arrayList2 = new ArrayList<>();
				for (AdCappingRuleRepresentation next : cappingRules) {
					CappingRule cappingRule = next.toCappingRule();
					if (cappingRule != null) {
						arrayList2.add(cappingRule);
					}
				}
				list2 = arrayList2;
			} else {
				list2 = CollectionsKt.emptyList();
			}
			// The cache is only valid when it is not empty and every stored ad space could be restored
			if (list != null && !list.isEmpty() && list.size() == adSpacesRepresentation.getAdSpaces().size()) {
				// Returns the restored ad spaces with whichever capping rules survived.
				return new AdSpaces(list, list2);
			}
			return null;
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	public static final class Companion {
		private Companion() {
		}
	}

	/**
	 * JSON shape of one capping rule; any of its fields may be null after parsing.
	 */
	private static final class AdCappingRuleRepresentation {

		public static final Companion Companion = new Companion();

		private final Set<String> triggers;

		private final Set<String> targets;

		private final Integer amount;

		private final Integer resetPeriod;

		public AdCappingRuleRepresentation(Set<String> triggers,
								   Set<String> targets,
								   Integer amount,
								   Integer resetPeriod) {
			this.triggers = triggers;
			this.targets = targets;
			this.amount = amount;
			this.resetPeriod = resetPeriod;
		}

		/**
		 * Builds a CappingRule only when all four fields are present, otherwise null so that
		 * parseAdSpaces can drop it.
		 */
		public final CappingRule toCappingRule() {
			Set<String> set = this.triggers;
			if (set != null) {
				Set<String> set2 = this.targets;
				if (set2 != null) {
					Integer n = this.amount;
					if (n != null) {
						Integer n2 = this.resetPeriod;
						if (n2 != null) {
							return new CappingRule(set, set2, n, n2);
						}
					}
				}
			}
			return null;
		}

		/**
		 * Value equality over all four fields, null-safe through Intrinsics.areEqual.
		 */
		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (!(object instanceof AdCappingRuleRepresentation)) return false;
			AdCappingRuleRepresentation other = (AdCappingRuleRepresentation) object;
			return Intrinsics.areEqual(triggers, other.triggers)
					&& Intrinsics.areEqual(targets, other.targets)
					&& Intrinsics.areEqual(amount, other.amount)
					&& Intrinsics.areEqual(resetPeriod, other.resetPeriod);
		}

		/**
		 * Combines the four field hashes with the multiplier 31, a null field counting as 0,
		 * consistent with equals.
		 */
		@Override
		public int hashCode() {
			Set<String> set = this.triggers;
			int n = (set != null ? set.hashCode() : 0) * 31;
			Set<String> set2 = this.targets;
			n = ((n + (set2 != null ? set2.hashCode() : 0)) * 31);
			Integer n2 = this.amount;
			n = ((n + (n2 != null ? n2.hashCode() : 0)) * 31);
			n2 = this.resetPeriod;
			return n + (n2 != null ? n2.hashCode() : 0);
		}

		@Override
		public String toString() {
			return "AdCappingRuleRepresentation(triggers=" + this.triggers + ", targets=" + this.targets + ", amount=" + this.amount + ", resetPeriod=" + this.resetPeriod + ")";
		}

		public static final class Companion {
			private Companion() {
			}

			/**
			 * Copies the rule's fields unchanged, for serialization.
			 */
			public final AdCappingRuleRepresentation from(@NotNull CappingRule cappingRule) {
				return new AdCappingRuleRepresentation(cappingRule.getTriggers(), cappingRule.getTargets(), cappingRule.getAmount(), cappingRule.getResetPeriod());
			}
		}

	}


	/**
	 * JSON shape of one ad space: name, server, id and type, each nullable after parsing.
	 */
	private static final class AdSpaceRepresentation {

		public static final Companion Companion = new Companion();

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
		 * Returns an AdSpace only when all four fields are set; null marks the entry as
		 * incomplete.
		 */
		public final AdSpace toAdSpace() {
			String name = this.name;
			if (name != null) {
				AdServer server = this.server;
				if (server != null) {
					String id = this.id;
					if (id != null) {
						AdType type = this.type;
						if (type != null) {
							return new AdSpace(name, server, id, type);
						}
					}
				}
			}
			return null;
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (!(object instanceof AdSpaceRepresentation)) return false;
			AdSpaceRepresentation other = (AdSpaceRepresentation) object;
			return Intrinsics.areEqual((Object) name, (Object) other.name)
					&& Intrinsics.areEqual(server, other.server)
					&& Intrinsics.areEqual((Object) id, (Object) other.id)
					&& Intrinsics.areEqual(type, other.type);
		}

		/**
		 * Same 31-based combination as the capping-rule hash, over name, server, id and type.
		 */
		@Override
		public int hashCode() {
			String name = this.name;
			int n = (name != null ? name.hashCode() : 0) * 31;
			AdServer object = this.server;
			n = ((n + (object != null ? object.hashCode() : 0)) * 31);
			name = this.id;
			n = ((n + (name != null ? name.hashCode() : 0)) * 31);
			AdType type = this.type;
			return n + (type != null ? type.hashCode() : 0);
		}

		@NotNull
		@Override
		public String toString() {
			return "AdSpaceRepresentation(name=" + this.name + ", server=" + this.server + ", id=" + this.id + ", type=" + this.type + ")";
		}

		public static final class Companion {
			private Companion() {
			}

			/**
			 * Copies the ad space's four fields for serialization.
			 */
			public final AdSpaceRepresentation from(@NotNull AdSpace adSpace) {
				return new AdSpaceRepresentation(adSpace.getName(), adSpace.getServer(), adSpace.getId(), adSpace.getType());
			}
		}

	}

	/**
	 * Top-level JSON object holding the two lists that Gson reads and writes; either list may be
	 * null after parsing.
	 */
	private static final class AdSpacesRepresentation {

		public static final Companion Companion = new Companion();

		private final List<AdSpaceRepresentation> adSpaces;

		private final List<AdCappingRuleRepresentation> cappingRules;

		public AdSpacesRepresentation(List<AdSpaceRepresentation> adSpaces,
											  List<AdCappingRuleRepresentation> cappingRules) {
			this.adSpaces = adSpaces;
			this.cappingRules = cappingRules;
		}

		public final List<AdSpaceRepresentation> getAdSpaces() {
			return this.adSpaces;
		}

		public final List<AdCappingRuleRepresentation> getCappingRules() {
			return this.cappingRules;
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (!(object instanceof AdSpacesRepresentation)) {
				return false;
			}
			AdSpacesRepresentation other = (AdSpacesRepresentation) object;
			return Intrinsics.areEqual(adSpaces, other.adSpaces) && Intrinsics.areEqual(cappingRules, other.cappingRules);
		}

		@Override
		public int hashCode() {
			List<AdSpaceRepresentation> list = this.adSpaces;
			int n = (list != null ? list.hashCode() : 0) * 31;
			List<AdCappingRuleRepresentation> list2 = this.cappingRules;
			return n + (list2 != null ? list2.hashCode() : 0);
		}

		@Override
		public String toString() {
			return "AdSpacesRepresentation(adSpaces=" + this.adSpaces + ", cappingRules=" + this.cappingRules + ")";
		}

		public static final class Companion {
			private Companion() {
			}

			/**
			 * Maps each ad space and each capping rule, in order, to its representation; each list
			 * is presized to its source's size, or to 10 when the iterable is not a collection.
			 */
			public final AdSpacesRepresentation from(@NotNull AdSpaces adSpaces) {
				Iterable<AdSpace> adSpaceList = adSpaces.getAdSpaces();
				ArrayList<AdSpaceRepresentation> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(adSpaceList, 10));
				Iterator<AdSpace> iterator = adSpaceList.iterator();
				while (iterator.hasNext()) {
					AdSpaceRepresentation adSpaceRepresentation = AdSpaceRepresentation.Companion.from(iterator.next());
					arrayList.add(adSpaceRepresentation);
				}
				List<AdSpaceRepresentation> list3 = arrayList;
				Iterable<CappingRule> cappingRuleList = adSpaces.getCappingRules();
				ArrayList<AdCappingRuleRepresentation> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cappingRuleList, 10));
				Iterator<CappingRule> iterator2 = cappingRuleList.iterator();
				while (iterator2.hasNext()) {
					AdCappingRuleRepresentation adCappingRuleRepresentation = AdCappingRuleRepresentation.Companion.from(iterator2.next());
					arrayList2.add(adCappingRuleRepresentation);
				}
				return new AdSpacesRepresentation(list3, arrayList2);
			}
		}
	}

}
