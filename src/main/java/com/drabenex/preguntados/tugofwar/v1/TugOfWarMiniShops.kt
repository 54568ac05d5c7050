/*
 * Opens shop dialogs for credits or for right answers. Each show method runs inside
 * withUnsavedState and asks createMinishop to build the shop fragment, which comes back through a
 * callback. The fragment is shown only if none with the same tag is already in the fragment
 * manager, so repeated requests do not stack dialogs. Every request's Disposable is collected in
 * one CompositeDisposable, which clear() empties.
 */
package com.drabenex.preguntados.tugofwar.v1

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.tugofwar.v1.infrastructure.minishop.MiniShops
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

internal class TugOfWarMiniShops : MiniShops {

    /**
     * Lazy, so the composite is created on the first show or clear call.
     */
    private val disposable by lazy { CompositeDisposable() }

    override fun showCreditsMiniShop(activity: AppCompatActivity) {
        activity.withUnsavedState { manager ->
            activity.createMinishop(
                "CREDITS",
                "tug_of_war",
                "minishop"
            ) { fragment ->
                if (isCreditsMinishopMissing(manager) && fragment != null) {
                    fragment.show(activity.supportFragmentManager, "credits-minishop")
                }
            }.addTo(disposable)
        }
    }

    override fun showRightAnswersMiniShop(activity: AppCompatActivity) {
        activity.withUnsavedState { manager ->
            activity.createMinishop(
                "RIGHT_ANSWER",
                "tug_of_war",
                "minishop"
            ) { fragment ->
                if (isRightAnswersMinishopMissing(manager) && fragment != null) {
                    fragment.show(activity.supportFragmentManager, "right-answer-minishop")
                }
            }.addTo(disposable)
        }
    }

    /**
     * CompositeDisposable.clear disposes of pending shop requests but leaves the composite open,
     * so later show calls still work.
     */
    override fun clear() = disposable.clear()

    private fun isCreditsMinishopMissing(manager: FragmentManager): Boolean {
        return manager.findFragmentByTag("credits-minishop") == null
    }

    private fun isRightAnswersMinishopMissing(manager: FragmentManager): Boolean {
        return manager.findFragmentByTag("right-answer-minishop") == null
    }

}
