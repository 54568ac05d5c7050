/*
 * Wraps one business-intelligence tag string and rejects a null or empty value when it is built,
 * so every instance holds a non-empty value.
 */
package com.drabenex.preguntados.config.domain;

import android.text.TextUtils;

public class BiTag {

    private String value;

    public BiTag(String value) {
        if (!isNotEmpty(value)) throw new IllegalStateException("Bit tag value cannot be null or empty");
        this.value = value;
    }

    public final boolean isNotEmpty(String stringToEvaluate) {
        return !TextUtils.isEmpty(stringToEvaluate);
    }

    public String value() {
        return value;
    }
}
