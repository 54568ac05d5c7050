/*
 * Stores the right-answer power-up tutorial's state the same way as the bomb tutorial repository.
 * It uses its own preferences file, right_answer_tutorial, so both classes can use identical key
 * names without overwriting each other.
 */
package com.drabenex.preguntados.classic.single.infrastructure.repository.powerups

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.drabenex.preguntados.classic.single.domain.action.powerups.PowerUpTutorialFinishedRepository
import com.drabenex.preguntados.classic.single.domain.action.powerups.PowerUpTutorialWrongAnswerRepository

class PreferencesRightAnswerTutorialFinishedRepository(
    context: Context
) : PowerUpTutorialFinishedRepository, PowerUpTutorialWrongAnswerRepository {

    companion object {
        private const val PREFERENCES_NAME = "right_answer_tutorial"
        private const val FINISHED_USER_ID = "finished_user_id"
        private const val WRONG_ANSWER_AMOUNT = "wrong_answer_amount"
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        PREFERENCES_NAME,
        Context.MODE_PRIVATE
    )

    override fun isFinishedBy(userId: String): Boolean {
        // Returns true only for the id most recently saved by setFinishedBy. If none has been
        // saved, getString yields null and this returns false.
        return userId == sharedPreferences.getString(FINISHED_USER_ID, null)
    }

    override fun retrieveWrongAnswerAmount(userId: String): Int {
        // Each user has their own counter key, so switching users does not carry over another
        // user's count. An unsaved count reads as 0.
        return sharedPreferences.getInt(WRONG_ANSWER_AMOUNT + "_" + userId, 0)
    }

    override fun saveWrongAnswerAmount(amount: Int, userId: String) {
        sharedPreferences.edit {
            putInt(WRONG_ANSWER_AMOUNT + "_" + userId, amount)
        }
    }

    /**
     * This overwrites the single finished slot, so any previously finished user stops being
     * reported as finished.
     */
    override fun setFinishedBy(userId: String) {
        sharedPreferences.edit {
            putString(FINISHED_USER_ID, userId)
        }
    }
}
