package com.drabenex.ads.core.capping.domain;

import java.util.List;
import java.util.Set;

import m.a0.i_2;
import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;
import m.l0.e_2;
import m.o_2;

/**
 * Keeps one store entry per trigger set, with the key from buildKey and the value from the codec.
 * findFor, store, update and removeFor share that key, so equal trigger sets address the same
 * entry.
 */
public final class DefaultAdDisplayMetricsRepository implements AdDisplayMetricsRepository {
   private final AdDisplayMetricsCodec adDisplayMetricsCodec;
   private final SimpleStore simpleStore;

   public DefaultAdDisplayMetricsRepository(SimpleStore simpleStore, AdDisplayMetricsCodec adDisplayMetricsCodec) {
      m_2.c(simpleStore, "simpleStore");
      m_2.c(adDisplayMetricsCodec, "adDisplayMetricsCodec");
      this.simpleStore = simpleStore;
      this.adDisplayMetricsCodec = adDisplayMetricsCodec;
   }

   // Joins the triggers into a single store key.
   private final String buildKey(Set<String> triggers) {
      // Stored entries were written under keys built here. Changing this makes existing entries
      // unreachable.
      return i_2.G(i_2.P(triggers), "|", null, null, 0, null, null, 62, null);
   }

   @Override
   public List<AdDisplayMetrics> findAll() {
      final class ValueDecoder extends n_2 implements l_2 {
         ValueDecoder() {
            super(1);
         }

         public final AdDisplayMetrics invoke(o_2<String, String> entry) {
            String value = entry.b();
            return DefaultAdDisplayMetricsRepository.this.adDisplayMetricsCodec.decode(value);
         }

         @Override
         public Object invoke(Object entry) {
            return invoke((o_2) entry);
         }
      }
      // Passes every value in the store to the codec, whatever its key.
      return e_2.l(e_2.i(i_2.t(this.simpleStore.getAll()), new ValueDecoder()));
   }

   @Override
   public List<AdDisplayMetrics> findAllBy(String adType) {
      m_2.c(adType, "adType");
      final class MatchingValueDecoder extends n_2 implements l_2 {
         MatchingValueDecoder() {
            super(1);
         }

         public final AdDisplayMetrics invoke(o_2<String, String> entry) {
            String value = entry.b();
            return DefaultAdDisplayMetricsRepository.this.adDisplayMetricsCodec.decode(value);
         }

         @Override
         public Object invoke(Object entry) {
            return invoke((o_2) entry);
         }
      }
      // Only entries whose key passes AdTypeKeyFilter are decoded.
      return e_2.l(e_2.i(e_2.d(i_2.t(this.simpleStore.getAll()), new AdTypeKeyFilter(adType)), new MatchingValueDecoder()));
   }

   @Override
   public AdDisplayMetrics findFor(Set<String> adTypes) {
      m_2.c(adTypes, "adTypes");
      String key = this.buildKey(adTypes);
      String value = this.simpleStore.get(key);
      // Null when no entry exists; DefaultIsAdAllowed counts that as zero displays.
      return value != null ? this.adDisplayMetricsCodec.decode(value) : null;
   }

   @Override
   public void removeFor(Set<String> adTypes) {
      m_2.c(adTypes, "adTypes");
      String key = this.buildKey(adTypes);
      this.simpleStore.remove(key);
   }

   @Override
   public void store(AdDisplayMetrics metrics) {
      m_2.c(metrics, "metrics");
      String key = this.buildKey(metrics.getTriggers());
      String value = this.adDisplayMetricsCodec.encode(metrics);
      // Overwrites any earlier entry for the same trigger set.
      this.simpleStore.set(key, value);
   }

   @Override
   public void update(List<AdDisplayMetrics> displayMetrics) {
      m_2.c(displayMetrics, "displayMetrics");
      // Entries are written one at a time, so a failure partway leaves the earlier ones already
      // stored.
      for (AdDisplayMetrics metrics : displayMetrics) {
         String key = this.buildKey(metrics.getTriggers());
         String value = this.adDisplayMetricsCodec.encode(metrics);
         this.simpleStore.set(key, value);
      }

   }
}
