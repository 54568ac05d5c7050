/*
 * Carries the lobby's navigation argument: one optional ElreRioError under the "error" key,
 * converted to and from a Bundle or a SavedStateHandle. Each direction decides Parcelable or
 * Serializable by checking ElreRioError's class at runtime, not the value, so writes and reads
 * follow the same rule. A missing key reads back as null, while a present key for a type that is
 * neither throws UnsupportedOperationException.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import java.io.Serializable

data class LobbyFragmentArgs(
    val error: ElreRioError? = null
) : NavArgs {
    @Suppress("CHECKSTYLE")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable. If ElreRioError is neither, the bundle gets
        // no "error" key at all.
        if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java)) {
            // A null error casts to null, so the key is still written with a null value.
            // fromBundle then finds the key and reads back null.
            result.putParcelable("error", this.error as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
            result.putSerializable("error", this.error as Serializable?)
        }
        return result
    }

    @Suppress("CHECKSTYLE")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java)) {
            // This follows the same order and null handling as toBundle, so fromSavedStateHandle
            // sees the key even when error is null.
            result.set("error", this.error as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
            result.set("error", this.error as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LobbyFragmentArgs {
            // Sets the class loader so a Parcelable or Serializable ElreRioError from this module
            // can be read back.
            bundle.setClassLoader(LobbyFragmentArgs::class.java.classLoader)
            val error : ElreRioError?
            if (bundle.containsKey("error")) {
                // The check is on ElreRioError's class only. A stored value of another type fails
                // the cast below with ClassCastException instead.
                if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java) ||
                        Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
                    error = bundle.get("error") as ElreRioError?
                } else {
                    throw UnsupportedOperationException(ElreRioError::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                error = null
            }
            return LobbyFragmentArgs(error)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LobbyFragmentArgs {
            val error : ElreRioError?
            if (savedStateHandle.contains("error")) {
                if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java) ||
                        Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
                    // This typed get is an unchecked cast, so a mismatched stored value only fails
                    // where the result is used as ElreRioError.
                    error = savedStateHandle.get<ElreRioError?>("error")
                } else {
                    throw UnsupportedOperationException(ElreRioError::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                error = null
            }
            return LobbyFragmentArgs(error)
        }
    }
}
