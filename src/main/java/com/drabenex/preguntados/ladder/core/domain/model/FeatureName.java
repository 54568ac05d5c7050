/*
 * Wraps a feature name string so it can be typed apart from other strings; equality, hash and text
 * form all come from the wrapped string. The static helpers take the raw string directly, so code
 * can compare, hash or print a name without creating a wrapper, while box_impl and unbox_impl
 * convert between the two forms.
 */
package com.drabenex.preguntados.ladder.core.domain.model;

import kotlin.jvm.internal.Intrinsics;
public final class FeatureName {
    private final String value;

    private FeatureName(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.value = value;
    }

    public static String constructor_impl(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return equals_impl(this.value, other);
    }

    /**
     * Only another FeatureName can be equal: a plain String with the same text returns false,
     * whereas equals_impl0 compares two raw strings.
     */
    public static boolean equals_impl(String value, Object other) {
        return (other instanceof FeatureName) && Intrinsics.areEqual(value, ((FeatureName) other).unbox_impl());
    }

    public static final boolean equals_impl0(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return hashCode_impl(this.value);
    }

    public static int hashCode_impl(String value) {
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return toString_impl(this.value);
    }

    /**
     * For example, a value of "trivia" prints as FeatureName(value=trivia).
     */
    public static String toString_impl(String value) {
        return "FeatureName(value=" + value + ")";
    }

    public final String unbox_impl() {
        return this.value;
    }

    public static final FeatureName box_impl(String v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        return new FeatureName(v);
    }
}
