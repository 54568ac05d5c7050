/*
 * Copies a collection into a new list and returns it wrapped as read-only. A null element causes a
 * NullPointerException, and an empty input gives an empty list.
 */
package com.amazonaws.ivs.broadcast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CollectionUtils {
    static public <T> List<T> unmodifiableCopy(final Collection<T> collection) {
        ArrayList<T> copy = new ArrayList<>(collection.size());
        for (T element : collection) {
            copy.add(Objects.requireNonNull(element));
        }
        return Collections.unmodifiableList(copy);
    }
}
