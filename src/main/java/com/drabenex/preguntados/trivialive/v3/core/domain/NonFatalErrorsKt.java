package com.drabenex.preguntados.trivialive.v3.core.domain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m.a0.i_2;

public final class NonFatalErrorsKt {

    /**
     * Takes each constant's code list in declaration order and folds them one by one into
     * allCodes, starting from i_2.a(). With only RightAnswerError that is 4008, 4009.
     */
    public static final List<Long> allNonFatalErrorCodes() {
        NonFatalErrors[] values = NonFatalErrors.values();
        ArrayList arrayList = new ArrayList(values.length);
        for (NonFatalErrors nonFatalErrors : values) {
            arrayList.add(nonFatalErrors.getCodes());
        }
        List allCodes = i_2.a();
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            allCodes = i_2.b(allCodes, (Iterable) ((List) iterator.next()));
        }
        return allCodes;
    }
}
