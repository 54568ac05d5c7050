/*
 * Carries the one required Rewards navigation argument for the collect-milestone-reward dialog and
 * turns it into a Bundle and back under the "rewards" key. toBundle stores the value as Parcelable
 * or Serializable, depending on which one Rewards implements. fromBundle reads the value back with
 * the same key, so the two methods must keep that key the same. If Rewards implements neither
 * type, or the key is missing, or the value is null, the code throws an exception and does not
 * fall back to a default.
 */
package com.drabenex.preguntados.ladder.presentation.collect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.drabenex.preguntados.ladder.core.domain.model.Rewards
import java.io.Serializable

data class CollectMilestoneRewardDialogFragmentArgs(
    val rewards: Rewards
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle() = Bundle().apply {
        // Parcelable is checked first, so a Rewards that implements both types is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Rewards::class.java)) {
            putParcelable("rewards", this@CollectMilestoneRewardDialogFragmentArgs.rewards as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Rewards::class.java)) {
            putSerializable("rewards", this@CollectMilestoneRewardDialogFragmentArgs.rewards as Serializable)
        } else {
            throw UnsupportedOperationException(Rewards::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): CollectMilestoneRewardDialogFragmentArgs {
            // Sets the class loader so the bundle can unmarshal app classes such as Rewards when
            // it reads a Parcelable.
            bundle.classLoader = CollectMilestoneRewardDialogFragmentArgs::class.java.classLoader
            val __rewards : Rewards?
            if (bundle.containsKey("rewards")) {
                if (Parcelable::class.java.isAssignableFrom(Rewards::class.java) ||
                        Serializable::class.java.isAssignableFrom(Rewards::class.java)) {
                    // One cast covers both the Parcelable and the Serializable form, because
                    // bundle.get returns whichever form was stored.
                    __rewards = bundle.get("rewards") as Rewards?
                } else {
                    throw UnsupportedOperationException(Rewards::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because rewards is non-null.
                if (__rewards == null) {
                    throw IllegalArgumentException("Argument \"rewards\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rewards\" is missing and does not have an android:defaultValue")
            }
            return CollectMilestoneRewardDialogFragmentArgs(__rewards)
        }
    }
}
