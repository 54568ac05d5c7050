/*
 * Wraps an int count of seconds in a value object whose equality, hash and text form are computed
 * by static helpers that take the bare int. box_impl wraps a value and unbox_impl reads it back,
 * so callers can hold either form.
 */
package com.drabenex.preguntados.elrerio.common.presentation.countdown;

public final class SecondsLeft {
    private final int seconds;

    private SecondsLeft(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another SecondsLeft with the same count: box_impl(5) equals box_impl(5),
        // but not the Integer 5.
        return equals_impl(seconds, o);
    }

    public final int getSeconds() {
        return seconds;
    }

    @Override
    public int hashCode() {
        // The hash is the count itself, so box_impl(7) hashes to 7.
        return hashCode_impl(seconds);
    }

    @Override
    public String toString() {
        return toString_impl(seconds);
    }

    /**
     * With the constructor private, this is the only way to create an instance.
     */
    public static final SecondsLeft box_impl(int seconds) {
        return new SecondsLeft(seconds);
    }

    /**
     * Returns its argument unchanged and does no range check, so negative counts pass through.
     */
    public static int constructor_impl(int seconds) {
        return seconds;
    }

    public static boolean equals_impl(int seconds, Object o) {
        return o instanceof SecondsLeft && seconds == ((SecondsLeft) o).unbox_impl();
    }

    public static final boolean equals_impl0(int seconds, int other) {
        throw null;
    }

    public static int hashCode_impl(int seconds) {
        return seconds;
    }

    public static String toString_impl(int seconds) {
        // For example, 3 gives "SecondsLeft(seconds=3)".
        return "SecondsLeft(seconds=" + seconds + ")";
    }

    public final int unbox_impl() {
        return seconds;
    }
}
