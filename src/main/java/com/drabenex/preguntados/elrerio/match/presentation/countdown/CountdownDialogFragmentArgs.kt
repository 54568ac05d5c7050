/*
 * Converts the countdown navigation argument between the typed holder and a Bundle or
 * SavedStateHandle, always under the key "countdown". Writing checks at run time whether Countdown
 * is Parcelable, then Serializable, stores it in that form, and throws
 * UnsupportedOperationException if it is neither. Reading from either source needs the key present
 * with a non-null value and throws IllegalArgumentException otherwise, so a missing argument fails
 * when read rather than later.
 */
package com.drabenex.preguntados.elrerio.match.presentation.countdown

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.drabenex.preguntados.elrerio.common.presentation.countdown.Countdown
import java.io.Serializable

data class CountdownDialogFragmentArgs(
    val countdown: Countdown
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Countdown::class.java)) {
            result.putParcelable("countdown", this.countdown as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Countdown::class.java)) {
            result.putSerializable("countdown", this.countdown as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(Countdown::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Same type checks and key as toBundle, but the value goes into a new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Countdown::class.java)) {
            result.set("countdown", this.countdown as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Countdown::class.java)) {
            result.set("countdown", this.countdown as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(Countdown::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountdownDialogFragmentArgs {
            // The class loader is set so the stored Countdown class can be resolved when the
            // bundle's value is read back.
            bundle.classLoader = CountdownDialogFragmentArgs::class.java.classLoader
            val __countdown : Countdown?
            if (bundle.containsKey("countdown")) {
                if (Parcelable::class.java.isAssignableFrom(Countdown::class.java) ||
                        Serializable::class.java.isAssignableFrom(Countdown::class.java)) {
                     // The cast allows null, so a stored null passes here and is rejected just
                     // below.
                     __countdown = bundle.get("countdown") as Countdown?
                } else {
                    throw UnsupportedOperationException(Countdown::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value gets its own error, separate from the
                // missing-key case.
                if (__countdown == null) {
                    throw IllegalArgumentException("Argument \"countdown\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countdown\" is missing and does not have an android:defaultValue")
            }
            return CountdownDialogFragmentArgs(__countdown)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CountdownDialogFragmentArgs {
            val __countdown : Countdown?
            if (savedStateHandle.contains("countdown")) {
                if (Parcelable::class.java.isAssignableFrom(Countdown::class.java) ||
                        Serializable::class.java.isAssignableFrom(Countdown::class.java)) {
                     // Read with the same nullable type, so a null stored under the key reaches
                     // the check below.
                     __countdown = savedStateHandle.get<Countdown?>("countdown")
                } else {
                    throw UnsupportedOperationException(Countdown::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__countdown == null) {
                    throw IllegalArgumentException("Argument \"countdown\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countdown\" is missing and does not have an android:defaultValue")
            }
            return CountdownDialogFragmentArgs(__countdown)
        }
    }
}
