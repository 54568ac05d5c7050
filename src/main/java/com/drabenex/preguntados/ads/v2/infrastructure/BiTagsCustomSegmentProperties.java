/*
 * Supplies custom ad segment properties built from the app config's business intelligence tags.
 * Each get call starts an asynchronous config load. The load maps the config to its tag list and
 * turns that list into a single-entry map under "bi_tags". It then stores the map in a shared
 * field, and get returns whatever that field holds at that moment. Load errors are dropped, so the
 * last stored map stays in place.
 */
package com.drabenex.preguntados.ads.v2.infrastructure;

import android.annotation.SuppressLint;

import com.drabenex.ads.core.domain.space.CustomSegmentProperties;
import com.drabenex.preguntados.config.domain.BiTag;
import com.drabenex.preguntados.config.infrastructure.GetAppConfigProvider;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BiTagsCustomSegmentProperties implements CustomSegmentProperties {
    private static final String BI_TAGS_KEY = "bi_tags";
    public static final Companion Companion = new Companion(null);
    /**
     * Starts empty, so get returns an empty map until a load has delivered a result; each
     * successful load replaces the whole map rather than merging into it.
     */
    private Map<String, List<String>> segmentProperties = MapsKt.emptyMap();

    @SuppressLint("CheckResult")
    private final void loadSegmentProperties() {
        // The returned Disposable is not kept, which is what the CheckResult suppression covers.
        io.reactivex.Single.fromPublisher(GetAppConfigProvider.provide().build(false).toFlowable()).compose(RXUtils.applySingleSchedulers()).map(CustomSegmentConfigToBiTags.INSTANCE).map(new Function<List<BiTag>, Map<String, List<String>>>() {
            @Override
            public final Map<String, List<String>> apply(List<BiTag> tags) {
                return buildSegmentProperties(tags);
            }
        }).subscribe(new Consumer<Map<String, List<String>>>() {
            @Override
            public final void accept(Map<String, List<String>> map) {
                BiTagsCustomSegmentProperties biTagsCustomSegmentProperties = BiTagsCustomSegmentProperties.this;
                biTagsCustomSegmentProperties.segmentProperties = map;
            }
        }, SegmentErrorIgnorer.INSTANCE);
    }

    // Starts a reload in the background and returns the last loaded properties.
    @Override // com.drabenex.ads.core.domain.space.CustomSegmentProperties
    public Map<String, List<String>> get() {
        loadSegmentProperties();
        return this.segmentProperties;
    }

    /**
     * Collects each tag's value in list order, so tags with values a and b give {"bi_tags": ["a",
     * "b"]}; an empty list still gives the key, mapped to an empty list.
     */
    private final Map<String, List<String>> buildSegmentProperties(List<? extends BiTag> list) {
        List<String> tagValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<? extends BiTag> it = list.iterator();
        while (it.hasNext()) {
            tagValues.add(it.next().value());
        }
        return MapsKt.mapOf(TuplesKt.to(BI_TAGS_KEY, tagValues));
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
