/*
 * Keeps one encoded metrics value per trigger set in a SimpleStore. The key is built by sorting
 * the triggers and joining them with "|", so the same set gives the same key whatever its
 * iteration order. Writes encode metrics through the codec, and reads decode the stored strings
 * back. findFor and removeFor address a single key. findAllBy instead scans every entry and keeps
 * those whose key contains the ad type as one of its parts. store and update write to the same key
 * that findFor reads for matching triggers.
 */
package com.drabenex.ads.core.capping.domain;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;
import kotlin.Pair;

public final class DefaultAdDisplayMetricsRepository implements AdDisplayMetricsRepository {
   private final AdDisplayMetricsCodec adDisplayMetricsCodec;
   private final SimpleStore simpleStore;

   public DefaultAdDisplayMetricsRepository(SimpleStore simpleStore, AdDisplayMetricsCodec adDisplayMetricsCodec) {
      Intrinsics.checkParameterIsNotNull(simpleStore, "simpleStore");
      Intrinsics.checkParameterIsNotNull(adDisplayMetricsCodec, "adDisplayMetricsCodec");
      this.simpleStore = simpleStore;
      this.adDisplayMetricsCodec = adDisplayMetricsCodec;
   }

   // Joins the triggers into a single store key.
   private final String buildKey(Set<String> triggers) {
      // Sorting makes the key independent of set order, e.g. {"video", "banner"} gives
      // "banner|video". A limit of -1 means no truncation, so the "..." marker is never added.
      return CollectionsKt.joinToString(CollectionsKt.sorted(triggers), "|", "", "", -1, "...", null);
   }

   @Override
   public List<AdDisplayMetrics> findAll() {
      final class ValueDecoder extends Lambda implements Function1 {
         ValueDecoder() {
            super(1);
         }

         public final AdDisplayMetrics invoke(Pair<String, String> entry) {
            String value = entry.getSecond();
            return DefaultAdDisplayMetricsRepository.this.adDisplayMetricsCodec.decode(value);
         }

         @Override
         public Object invoke(Object entry) {
            return invoke((Pair) entry);
         }
      }
      // Decodes every value in the store, in the order getAll returns them, without looking at the
      // keys.
      return SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence(this.simpleStore.getAll()), new ValueDecoder()));
   }

   @Override
   public List<AdDisplayMetrics> findAllBy(String adType) {
      Intrinsics.checkParameterIsNotNull(adType, "adType");
      final class MatchingValueDecoder extends Lambda implements Function1 {
         MatchingValueDecoder() {
            super(1);
         }

         public final AdDisplayMetrics invoke(Pair<String, String> entry) {
            String value = entry.getSecond();
            return DefaultAdDisplayMetricsRepository.this.adDisplayMetricsCodec.decode(value);
         }

         @Override
         public Object invoke(Object entry) {
            return invoke((Pair) entry);
         }
      }
      // Filters on the key before decoding, so only matching values are decoded; e.g. key
      // "banner|video" matches "video" but not "vid".
      return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(this.simpleStore.getAll()), new AdTypeKeyFilter(adType)), new MatchingValueDecoder()));
   }

   @Override
   public AdDisplayMetrics findFor(Set<String> adTypes) {
      Intrinsics.checkParameterIsNotNull(adTypes, "adTypes");
      String key = this.buildKey(adTypes);
      String value = this.simpleStore.get(key);
      // Null when no value is stored under the key; otherwise the decoded metrics.
      return value != null ? this.adDisplayMetricsCodec.decode(value) : null;
   }

   @Override
   public void removeFor(Set<String> adTypes) {
      Intrinsics.checkParameterIsNotNull(adTypes, "adTypes");
      String key = this.buildKey(adTypes);
      this.simpleStore.remove(key);
   }

   @Override
   public void store(AdDisplayMetrics metrics) {
      Intrinsics.checkParameterIsNotNull(metrics, "metrics");
      // The key comes from the metrics' own triggers, so this overwrites the entry that findFor
      // reads for the same trigger set.
      String key = this.buildKey(metrics.getTriggers());
      String value = this.adDisplayMetricsCodec.encode(metrics);
      this.simpleStore.set(key, value);
   }

   @Override
   public void update(List<AdDisplayMetrics> displayMetrics) {
      Intrinsics.checkParameterIsNotNull(displayMetrics, "displayMetrics");
      // Each entry is written separately, so two metrics with the same trigger set leave only the
      // later one stored.
      for (AdDisplayMetrics metrics : displayMetrics) {
         String key = this.buildKey(metrics.getTriggers());
         String value = this.adDisplayMetricsCodec.encode(metrics);
         this.simpleStore.set(key, value);
      }

   }
}
