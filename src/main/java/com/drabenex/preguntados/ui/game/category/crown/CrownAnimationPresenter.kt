/*
 * Forwards crown-earned events to a weakly held view; once that view has been garbage-collected,
 * onCrownEarned does nothing.
 */
package com.drabenex.preguntados.ui.game.category.crown

import java.lang.ref.WeakReference

class CrownAnimationPresenter(view: CrownAnimationContract.View) : CrownAnimationContract.Presenter {

    private var viewWeakReference: WeakReference<CrownAnimationContract.View> = WeakReference(view)

    override fun onCrownEarned() {
        viewWeakReference.get()?.showCrownEarned()
    }

}
