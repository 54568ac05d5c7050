/*
 * Holds up to three optional suggested opponents and a smart-match flag. It is Serializable, so it
 * can be passed whole.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation.model

import java.io.Serializable

data class SuggestedMatchesPopupViewModel(val playerOne: SuggestedOpponentViewModel? = null,
                                          val playerTwo: SuggestedOpponentViewModel? = null,
                                          val playerThree: SuggestedOpponentViewModel? = null,
                                          val smartMatchAvailable: Boolean) : Serializable {

    /**
     * The smart-match flag takes precedence: when it is true the result is null even if playerOne
     * is set.
     */
    fun getOpponentId(): Long? {
        return if (smartMatchAvailable) null else playerOne?.userId
    }

    /**
     * Keeps slot order and skips empty slots. It returns an empty list when no player is set.
     */
    fun getOpponentIds(): List<Long> {
        val list = ArrayList<Long>()
        playerOne?.let { list.add(it.userId) }
        playerTwo?.let { list.add(it.userId) }
        playerThree?.let { list.add(it.userId) }
        return list
    }

}
