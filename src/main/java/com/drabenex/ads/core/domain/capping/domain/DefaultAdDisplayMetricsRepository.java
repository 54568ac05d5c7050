package com.drabenex.ads.core.domain.capping.domain;

import f.b0.i_2;
import f.g0.c.b_2;
import f.g0.d.m;
import f.g0.d.n;
import f.m0.c_2;
import f.o;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DefaultAdDisplayMetricsRepository implements AdDisplayMetricsRepository {
    private final SimpleStore simpleStore;
    private final AdDisplayMetricsCodec adDisplayMetricsCodec;

    @Override
    public AdDisplayMetrics findFor(final Set<String> adTypes) {
        m.b(adTypes, "adTypes");
        String key = this.buildKey(adTypes);
        String json = simpleStore.get(key);
        return json != null ? adDisplayMetricsCodec.decode(json) : null;
    }

    @Override
    public void store(AdDisplayMetrics metrics) {
        m.b(metrics, "metrics");
        simpleStore.set(buildKey(metrics.getTriggers()), adDisplayMetricsCodec.encode(metrics));
    }

    @Override
    public void removeFor(final Set<String> adTypes) {
        m.b(adTypes, "adTypes");
        simpleStore.remove(buildKey(adTypes));
    }

    @Override
    public void update(List<AdDisplayMetrics> displayMetrics) {
        m.b(displayMetrics, "displayMetrics");
        Iterator iterator = displayMetrics.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            AdDisplayMetrics dm = (AdDisplayMetrics) element;
            simpleStore.set(buildKey(dm.getTriggers()), adDisplayMetricsCodec.encode(dm));
        }

    }

    @Override
    public List<AdDisplayMetrics> findAll() {
        final class DefaultAdDisplayMetricsRepository$EntryDecoder extends n implements b_2 {
            public final AdDisplayMetrics invoke(o entry) {
                m.b(entry, "<name for destructuring parameter 0>");
                final String json = (String) entry.b();
                return adDisplayMetricsCodec.decode(json);
            }

            @Override
            public Object invoke(Object p1) {
                return this.invoke((o) p1);
            }

            DefaultAdDisplayMetricsRepository$EntryDecoder() {
                super(1);
            }
        }

        return c_2.d(c_2.c(i_2.b((Iterable) simpleStore.getAll()), new DefaultAdDisplayMetricsRepository$EntryDecoder()));
    }

    @Override
    public List<AdDisplayMetrics> findAllBy(final String adType) {
        m.b(adType, "adType");
        final class DefaultAdDisplayMetricsRepository$FilteredEntryDecoder extends n implements b_2 {
            public final AdDisplayMetrics invoke(o entry) {
                m.b(entry, "<name for destructuring parameter 0>");
                String json = (String) entry.b();
                return adDisplayMetricsCodec.decode(json);
            }

            @Override
            public Object invoke(Object p1) {
                return this.invoke((o) p1);
            }

            DefaultAdDisplayMetricsRepository$FilteredEntryDecoder() {
                super(1);
            }
        }

        return c_2.d(c_2.c(c_2.a(i_2.b((Iterable) simpleStore.getAll()), new AdTypeFilter(adType)), new DefaultAdDisplayMetricsRepository$FilteredEntryDecoder()));
    }

    private final String buildKey(Set<String> adTypes) {
        return i_2.a(i_2.h(adTypes), "", (CharSequence) null, (CharSequence) null, 0, (CharSequence) null, (b_2) null, 62, (Object) null);
    }

    public DefaultAdDisplayMetricsRepository(SimpleStore simpleStore, AdDisplayMetricsCodec adDisplayMetricsCodec) {
        m.b(simpleStore, "simpleStore");
        m.b(adDisplayMetricsCodec, "adDisplayMetricsCodec");
        this.simpleStore = simpleStore;
        this.adDisplayMetricsCodec = adDisplayMetricsCodec;
    }
}
