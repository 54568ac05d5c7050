/*
 * Creates the crown animation presenter bound to the given view; @JvmStatic lets Java call it
 * without INSTANCE.
 */
package com.drabenex.preguntados.ui.game.category.crown

import android.content.Context

object CrownAnimationFactory {

    @JvmStatic
    fun createPresenter(activity: CrownAnimationContract.View, context: Context): CrownAnimationContract.Presenter {
        return CrownAnimationPresenter(activity)
    }

}
