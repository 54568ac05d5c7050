/*
 * Carries the single required navigation argument of the collect dialog, the milestone Rewards,
 * and converts it to and from a Bundle or a SavedStateHandle under the key "rewards". Each
 * direction picks Parcelable storage first and Serializable second, by checking the Rewards class
 * at run time. It throws UnsupportedOperationException when Rewards is neither. Reading fails with
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has
 * non-null rewards.
 */
package com.drabenex.preguntados.treasuremine.presentation.collect

data class CollectMilestoneRewardDialogFragmentArgs(
    val rewards: com.drabenex.preguntados.treasuremine.core.domain.model.Rewards
) : androidx.navigation.NavArgs {
    /**
     * The cast only runs after isAssignableFrom has proved it valid, so the cast warning is
     * suppressed.
     */
    @kotlin.Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): android.os.Bundle {
        val result = android.os.Bundle()
        // Parcelable is tried first, so a class that is both Parcelable and Serializable is stored
        // as Parcelable.
        if (android.os.Parcelable::class.java.isAssignableFrom(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java)) {
            result.putParcelable("rewards", this.rewards as android.os.Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java)) {
            result.putSerializable("rewards", this.rewards as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @kotlin.Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): androidx.lifecycle.SavedStateHandle {
        val result = androidx.lifecycle.SavedStateHandle()
        if (android.os.Parcelable::class.java.isAssignableFrom(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java)) {
            // Mirrors toBundle with the same key and the same Parcelable-first order, so
            // fromSavedStateHandle reads what this writes.
            result.set("rewards", this.rewards as android.os.Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java)) {
            result.set("rewards", this.rewards as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: android.os.Bundle): CollectMilestoneRewardDialogFragmentArgs {
            // Sets the loader that knows Rewards so a parcelled value can be unmarshalled; without
            // it, the Bundle may use a loader that can't find the class.
            bundle.classLoader =
                    CollectMilestoneRewardDialogFragmentArgs::class.java.classLoader
            val __rewards : com.drabenex.preguntados.treasuremine.core.domain.model.Rewards?
            if (bundle.containsKey("rewards")) {
                if (java.io.Serializable::class.java.isAssignableFrom(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java) || android.os.Parcelable::class.java.isAssignableFrom(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java)) {
                    // Bundle.get returns whatever was stored, so the cast to Rewards? fails with
                    // ClassCastException if another type sits under the key.
                    __rewards = bundle.get("rewards") as com.drabenex.preguntados.treasuremine.core.domain.model.Rewards?
                    if (__rewards == null) {
                        throw IllegalArgumentException("Argument \"rewards\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rewards\" is missing and does not have an android:defaultValue")
            }
            return CollectMilestoneRewardDialogFragmentArgs(__rewards)
        }

        @kotlin.jvm.JvmStatic
        fun fromSavedStateHandle(savedStateHandle: androidx.lifecycle.SavedStateHandle):
                CollectMilestoneRewardDialogFragmentArgs {
            // Applies the same checks and errors as fromBundle, without setting a class loader.
            val __rewards : com.drabenex.preguntados.treasuremine.core.domain.model.Rewards?
            if (savedStateHandle.contains("rewards")) {
                if (java.io.Serializable::class.java.isAssignableFrom(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java) || android.os.Parcelable::class.java.isAssignableFrom(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java)) {
                    __rewards = savedStateHandle.get<com.drabenex.preguntados.treasuremine.core.domain.model.Rewards?>("rewards")
                    if (__rewards == null) {
                        throw IllegalArgumentException("Argument \"rewards\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(com.drabenex.preguntados.treasuremine.core.domain.model.Rewards::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rewards\" is missing and does not have an android:defaultValue")
            }
            return CollectMilestoneRewardDialogFragmentArgs(__rewards)
        }
    }
}
