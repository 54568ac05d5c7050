/*
 * Reads a Serializable from a Bundle by key and casts it to the caller's type, returning null when
 * the key has no value.
 */
package com.drabenex.preguntados.extrachance.presentation;

import android.os.Bundle;

import java.io.Serializable;

public final class SerializableExtensionsKt {
    public static final <T extends Serializable> T getSerializableAs(Bundle getSerializableAs, String key) {
        Serializable serializable = getSerializableAs.getSerializable(key);
        if (!(serializable instanceof Serializable)) {
            serializable = null;
        }

        return (T) serializable;
    }
}
