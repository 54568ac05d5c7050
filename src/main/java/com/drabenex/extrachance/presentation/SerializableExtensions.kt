package com.drabenex.extrachance.presentation

import android.os.Bundle
import java.io.Serializable

/**
 * The value stored under key, or null when the key is absent. The cast to T is unchecked, so a
 * wrong type only fails where the caller uses the result.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Bundle.getSerializableAs(key: String): T? = getSerializable(key) as T?
