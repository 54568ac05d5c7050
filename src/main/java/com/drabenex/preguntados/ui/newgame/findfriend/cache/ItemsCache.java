/*
 * Keeps one T value in memory: save and refresh replace it, clean sets it to null, and find
 * returns it, or null when it is empty.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.cache;

public final class ItemsCache<T> {

    private T value;

    public final void save(T value) {
        this.value = value;
    }

    public final T find() {
        return value;
    }

    public final void clean() {
        this.value = null;
    }

    public final void refresh(T value) {
        this.value = null;
        save(value);
    }

}
