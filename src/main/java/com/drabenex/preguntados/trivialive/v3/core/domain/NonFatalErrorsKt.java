package com.drabenex.preguntados.trivialive.v3.core.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NonFatalErrorsKt {

    /**
     * Takes each constant's code list in declaration order and folds them one by one into
     * allCodes, starting from CollectionsKt.emptyList(). With only RightAnswerError that is 4008, 4009.
     */
    public static final List<Long> allNonFatalErrorCodes() {
        NonFatalErrors[] values = NonFatalErrors.values();
        ArrayList arrayList = new ArrayList(values.length);
        for (NonFatalErrors nonFatalErrors : values) {
            arrayList.add(nonFatalErrors.getCodes());
        }
        List allCodes = CollectionsKt.emptyList();
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            allCodes = CollectionsKt.plus((Collection) allCodes, (Iterable) ((List) iterator.next()));
        }
        return allCodes;
    }
}
