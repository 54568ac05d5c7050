/*
 * Maps a list of BiTag objects to their string values, keeping the order and count of the input.
 */
package com.drabenex.preguntados.ads.v2.infrastructure;

import com.drabenex.preguntados.config.domain.BiTag;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class BiTagsToStrings implements Function<List<BiTag>, List<String>> {
    public static final BiTagsToStrings INSTANCE = new BiTagsToStrings();

    BiTagsToStrings() {
    }

    @Override
    public final List<String> apply(List<BiTag> list) {
        // For a List, collectionSizeOrDefault returns its size, so the result is presized; three
        // tags yield three strings, duplicates included.
        ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<BiTag> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().value());
        }
        return arrayList;
    }
}
