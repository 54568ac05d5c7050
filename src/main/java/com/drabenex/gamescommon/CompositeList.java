package com.drabenex.gamescommon;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only list that shows its parts one after another, as they stand at each read: the user list shows the
 * filtered users followed by the other users that a search found.
 */
public class CompositeList<T> extends AbstractList<T> {

    private final List<? extends T>[] parts;

    @SafeVarargs
    public CompositeList(List<? extends T>... parts) {
        this.parts = parts;
    }

    @Override
    public T get(int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        int remaining = index;
        for (List<? extends T> part : parts) {
            if (remaining < part.size()) {
                return part.get(remaining);
            }
            remaining -= part.size();
        }
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size());
    }

    @Override
    public int size() {
        int size = 0;
        for (List<? extends T> part : parts) {
            size += part.size();
        }
        return size;
    }
}
