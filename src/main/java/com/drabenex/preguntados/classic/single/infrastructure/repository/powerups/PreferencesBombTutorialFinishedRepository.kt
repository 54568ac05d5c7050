/*
 * Persists bomb power-up tutorial progress in a private SharedPreferences file. One shared slot
 * records the user who finished the tutorial, and a separate key per user holds that user's
 * wrong-answer count. Writes go through the androidx edit extension, which applies the change when
 * its block returns.
 */
package com.drabenex.preguntados.classic.single.infrastructure.repository.powerups

import android.content.Context
import androidx.core.content.edit
import com.drabenex.preguntados.classic.single.domain.action.powerups.PowerUpTutorialFinishedRepository
import com.drabenex.preguntados.classic.single.domain.action.powerups.PowerUpTutorialWrongAnswerRepository

class PreferencesBombTutorialFinishedRepository(
    context: Context
) : PowerUpTutorialFinishedRepository, PowerUpTutorialWrongAnswerRepository {

    companion object {
        private const val PREFERENCES_NAME = "bomb_tutorial"
        private const val FINISHED_USER_ID = "finished_user_id"
        private const val WRONG_ANSWER_AMOUNT = "wrong_answer_amount"
    }

    private val sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun isFinishedBy(userId: String): Boolean {
        // The slot holds only one id, so only the last user passed to setFinishedBy counts as
        // finished. If nothing is saved, the comparison with null returns false.
        return userId == sharedPreferences.getString(FINISHED_USER_ID, null)
    }

    /**
     * For user 42 the key is wrong_answer_amount_42, and a user with no saved count gets 0.
     */
    override fun retrieveWrongAnswerAmount(userId: String): Int = sharedPreferences.getInt(WRONG_ANSWER_AMOUNT + "_" + userId, 0)

    override fun saveWrongAnswerAmount(amount: Int, userId: String) {
        sharedPreferences.edit {
            putInt(WRONG_ANSWER_AMOUNT + "_" + userId, amount)
        }
    }

    override fun setFinishedBy(userId: String) {
        sharedPreferences.edit {
            putString(FINISHED_USER_ID, userId)
        }
    }
}
