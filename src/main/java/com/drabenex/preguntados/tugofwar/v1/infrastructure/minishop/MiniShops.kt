/*
 * Serializable contract for showing the credits or right-answers mini shops inside a given
 * activity, plus clear.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.minishop

import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

interface MiniShops : Serializable {

    fun showCreditsMiniShop(activity: AppCompatActivity)

    fun showRightAnswersMiniShop(activity: AppCompatActivity)

    fun clear()
}
