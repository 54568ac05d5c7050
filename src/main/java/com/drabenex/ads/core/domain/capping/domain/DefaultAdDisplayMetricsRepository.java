/*
 * Keeps display metrics as encoded strings in a SimpleStore, one entry per trigger set. Every
 * write and targeted read derives its key from the set of ad types via buildKey, so the same set
 * always lands on the same entry. findAll and findAllBy scan every stored entry and decode the
 * values through the codec. Writes overwrite any existing entry for that key.
 */
package com.drabenex.ads.core.domain.capping.domain;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;
import kotlin.Pair;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DefaultAdDisplayMetricsRepository implements AdDisplayMetricsRepository {
    private final SimpleStore simpleStore;
    private final AdDisplayMetricsCodec adDisplayMetricsCodec;

    @Override
    public AdDisplayMetrics findFor(final Set<String> adTypes) {
        Intrinsics.checkParameterIsNotNull(adTypes, "adTypes");
        String key = this.buildKey(adTypes);
        String json = simpleStore.get(key);
        // A missing key yields null, which DefaultIsAdAllowed counts as zero displays.
        return json != null ? adDisplayMetricsCodec.decode(json) : null;
    }

    @Override
    public void store(AdDisplayMetrics metrics) {
        Intrinsics.checkParameterIsNotNull(metrics, "metrics");
        // The key comes from the metrics' own triggers, matching what findFor and removeFor
        // compute for that same set.
        simpleStore.set(buildKey(metrics.getTriggers()), adDisplayMetricsCodec.encode(metrics));
    }

    @Override
    public void removeFor(final Set<String> adTypes) {
        Intrinsics.checkParameterIsNotNull(adTypes, "adTypes");
        simpleStore.remove(buildKey(adTypes));
    }

    @Override
    public void update(List<AdDisplayMetrics> displayMetrics) {
        Intrinsics.checkParameterIsNotNull(displayMetrics, "displayMetrics");
        // Each item is encoded and written under its own trigger key in list order, so two items
        // with the same triggers leave only the later one stored; an empty list writes nothing.
        Iterator iterator = displayMetrics.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            AdDisplayMetrics dm = (AdDisplayMetrics) element;
            simpleStore.set(buildKey(dm.getTriggers()), adDisplayMetricsCodec.encode(dm));
        }

    }

    @Override
    public List<AdDisplayMetrics> findAll() {
        final class DefaultAdDisplayMetricsRepository$EntryDecoder extends Lambda implements Function1 {
            public final AdDisplayMetrics invoke(Pair entry) {
                Intrinsics.checkExpressionValueIsNotNull(entry, "<name for destructuring parameter 0>");
                final String json = (String) entry.getSecond();
                return adDisplayMetricsCodec.decode(json);
            }

            @Override
            public Object invoke(Object p1) {
                return this.invoke((Pair) p1);
            }

            DefaultAdDisplayMetricsRepository$EntryDecoder() {
                super(1);
            }
        }

        // Decodes every entry in the store whatever its key, so any value held there must be
        // decodable by the codec.
        return SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence((Iterable) simpleStore.getAll()), new DefaultAdDisplayMetricsRepository$EntryDecoder()));
    }

    @Override
    public List<AdDisplayMetrics> findAllBy(final String adType) {
        Intrinsics.checkParameterIsNotNull(adType, "adType");
        final class DefaultAdDisplayMetricsRepository$FilteredEntryDecoder extends Lambda implements Function1 {
            public final AdDisplayMetrics invoke(Pair entry) {
                Intrinsics.checkExpressionValueIsNotNull(entry, "<name for destructuring parameter 0>");
                String json = (String) entry.getSecond();
                return adDisplayMetricsCodec.decode(json);
            }

            @Override
            public Object invoke(Object p1) {
                return this.invoke((Pair) p1);
            }

            DefaultAdDisplayMetricsRepository$FilteredEntryDecoder() {
                super(1);
            }
        }

        // Keeps only entries whose key contains adType as a substring, then decodes their values;
        // the lazy sequence is forced into a list before returning.
        return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence((Iterable) simpleStore.getAll()), new AdTypeFilter(adType)), new DefaultAdDisplayMetricsRepository$FilteredEntryDecoder()));
    }

    private final String buildKey(Set<String> adTypes) {
        // Sorts the types and joins them with no separator, prefix, suffix or length limit, so
        // {"interstitial", "banner"} and {"banner", "interstitial"} both give
        // "bannerinterstitial".
        return CollectionsKt.joinToString(CollectionsKt.sorted(adTypes), "", "", "", -1, "...", null);
    }

    public DefaultAdDisplayMetricsRepository(SimpleStore simpleStore, AdDisplayMetricsCodec adDisplayMetricsCodec) {
        Intrinsics.checkParameterIsNotNull(simpleStore, "simpleStore");
        Intrinsics.checkParameterIsNotNull(adDisplayMetricsCodec, "adDisplayMetricsCodec");
        this.simpleStore = simpleStore;
        this.adDisplayMetricsCodec = adDisplayMetricsCodec;
    }
}
