/*
 * Holds the lobby's optional navigation argument, an ElreRioError, and converts it to and from a
 * Bundle under the key "error". toBundle stores it as a Parcelable or a Serializable, depending on
 * which interface the ElreRioError class implements. fromBundle reads it back and yields null when
 * the key is absent.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v1

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import java.io.Serializable

data class LobbyFragmentArgs(
    val error: ElreRioError? = null
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not on the value, so a null error is still written under the
        // key as null. If the class implemented neither interface, nothing would be stored.
        if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java)) {
            result.putParcelable("error", this.error as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
            result.putSerializable("error", this.error as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LobbyFragmentArgs {
            // Setting the class loader lets the bundle unmarshal app-defined types such as
            // ElreRioError.
            bundle.classLoader = LobbyFragmentArgs::class.java.classLoader
            val __error : ElreRioError?
            if (bundle.containsKey("error")) {
                if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java) ||
                        Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
                    // If the key is present but holds null, the resulting error is null.
                    __error = bundle.get("error") as ElreRioError?
                } else {
                    // This is reached only when the key exists and ElreRioError implements neither
                    // interface.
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
