/*
 * Wraps one int round number as a value: two wrappers are equal, and hash alike, exactly when
 * their numbers match, and the hash is the number itself. Static helpers do the same comparison,
 * hashing and printing on a bare int, and box_impl creates a wrapper only when an object is
 * needed.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match.v2.viewmodel;

public final class RoundNumber {
    private final int number;

    /**
     * Private, so wrappers come only from box_impl, which accepts any int, including zero and
     * negatives.
     */
    private RoundNumber(int i) {
        this.number = i;
    }

    public static final RoundNumber box_impl(int i) {
        return new RoundNumber(i);
    }

    public static int constructor_impl(int i) {
        return i;
    }

    public static boolean equals_impl(int i, Object o) {
        // Returns false for null and for any non-RoundNumber, including an Integer holding the
        // same value.
        return o instanceof RoundNumber && i == ((RoundNumber) o).unbox_impl();
    }

    public static final boolean equals_impl0(int i, int i1) {
        return i == i1;
    }

    public static int hashCode_impl(int i) {
        return i;
    }

    public static String toString_impl(int i) {
        return "RoundNumber(number=" + i + ")";
    }

    @Override
    public boolean equals(Object o) {
        return equals_impl(this.number, o);
    }

    public final int getNumber() {
        return this.number;
    }

    @Override
    public int hashCode() {
        return hashCode_impl(this.number);
    }

    @Override
    public String toString() {
        return toString_impl(this.number);
    }

    public final int unbox_impl() {
        return this.number;
    }
}
