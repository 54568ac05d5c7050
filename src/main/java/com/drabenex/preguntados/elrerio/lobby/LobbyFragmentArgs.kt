package com.drabenex.preguntados.elrerio.lobby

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
        // Parcelable is checked first, so it wins if ElreRioError implements both. If it
        // implements neither, the bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java)) {
            result.putParcelable("error", this.error as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
            result.putSerializable("error", this.error as? Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LobbyFragmentArgs {
            // The class loader is set so ElreRioError can be read back from the bundle.
            bundle.classLoader = LobbyFragmentArgs::class.java.classLoader
            val error : ElreRioError?
            if (bundle.containsKey("error")) {
                if (Parcelable::class.java.isAssignableFrom(ElreRioError::class.java) ||
                        Serializable::class.java.isAssignableFrom(ElreRioError::class.java)) {
                    // A null stored under the key comes back as a null error.
                    error = bundle.get("error") as ElreRioError?
                } else {
                    // Reached only when the key is present and ElreRioError is neither Parcelable
                    // nor Serializable.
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
