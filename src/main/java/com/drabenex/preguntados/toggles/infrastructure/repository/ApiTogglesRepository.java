/*
 * Fetches feature toggles through the Retrofit client and turns the name-to-flag map it returns
 * into Toggle objects. find blocks on a per-user call and builds a Toggles keyed by name.
 * findAnonymous streams the anonymous map through the flattener, the name filter and the entry
 * mapper, and yields the first matching Toggle.
 */
package com.drabenex.preguntados.toggles.infrastructure.repository;

import com.drabenex.preguntados.toggles.domain.model.Toggle;
import com.drabenex.preguntados.toggles.domain.model.Toggles;
import com.drabenex.preguntados.toggles.infrastructure.repository.client.RetrofitTogglesClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class ApiTogglesRepository {
    private final RetrofitTogglesClient client;

    public ApiTogglesRepository(RetrofitTogglesClient retrofitTogglesClient) {
        Intrinsics.checkExpressionValueIsNotNull(retrofitTogglesClient, "client");
        this.client = retrofitTogglesClient;
    }

    public final Toggles find(long userId) {
        try {
            // execute() blocks the calling thread until the response arrives. A null body falls
            // through to the NullPointerException below.
            Map map = (Map) this.client.findAll(userId).execute().body();
            if (map != null) {
                Set<Entry> entrySet = map.entrySet();
                // Both lists are presized to the entry count. Names stay unique in the final map
                // because they come from map keys.
                Collection toggles = new ArrayList(CollectionsKt.collectionSizeOrDefault(entrySet, 10));
                for (Entry entry : entrySet) {
                    toggles.add(new Toggle((String) entry.getKey(), ((Boolean) entry.getValue()).booleanValue()));
                }
                List<Toggle> list = (List) toggles;
                Collection namedToggles = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));
                for (Toggle toggle : list) {
                    namedToggles.add(new Pair(toggle.getName(), toggle));
                }
                return new Toggles(MapsKt.toMap(namedToggles));
            }
            Intrinsics.throwNpe();
            throw null;
        } catch (Throwable throwable) {
            // Any failure propagates unchanged without being wrapped, including I/O errors and the
            // null-body NullPointerException.
            throw sneakyThrow(throwable);
        }
    }

    public final io.reactivex.Maybe<Toggle> findAnonymous(final String toggleName) {
        Intrinsics.checkExpressionValueIsNotNull(toggleName, "toggleName");
        // If the fetched map is empty or no entry has this name, the Maybe completes empty.
        io.reactivex.Maybe<Toggle> firstElement = this.client.findAllAnonymous().flatMapObservable(ToggleEntriesFlattener.INSTANCE).filter(new ToggleNameFilter(toggleName)).map(ToggleEntryMapper.INSTANCE).firstElement();
        Intrinsics.checkExpressionValueIsNotNull((Object) firstElement, "client.findAllAnonymous(…          .firstElement()");
        return firstElement;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
