/*
 * Converts lobby navigation arguments to and from a Bundle, using a single optional ElreRioError
 * under the key "error". The chosen Bundle method depends on whether ElreRioError is Parcelable or
 * Serializable.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import java.io.Serializable

data class LobbyFragmentArgs(
    val error: ElreRioError? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable. If ElreRioError is neither, the bundle is left
        // empty.
        if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java)) {
            result.putParcelable("error", this.error as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
            result.putSerializable("error", this.error)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LobbyFragmentArgs {
            // Lets the bundle unmarshal ElreRioError with this module's classes.
            bundle.classLoader = LobbyFragmentArgs::class.java.classLoader
            val __error : ElreRioError?
            if (bundle.containsKey("error")) {
                if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java) ||
                        Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
                    // The cast throws ClassCastException if the key holds some other type. A
                    // stored null stays null.
                    __error = bundle.get("error") as ElreRioError?
                } else {
                    throw UnsupportedOperationException(ElreRioError::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __error = null
            }
            return LobbyFragmentArgs(__error)
        }
    }
}
