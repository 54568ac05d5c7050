package com.drabenex.preguntados.ranking.presentation.snackbar

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * The ranking's snack bar: a bottom bar that shows a [RankingSnackBarView] over the given view.
 */
class RankingSnackBar private constructor(parent: ViewGroup, content: RankingSnackBarView) :
    BaseTransientBottomBar<RankingSnackBar>(parent, content, content) {

    companion object {
        /**
         * [view] is the container the bar is added to, such as the window's content view.
         */
        fun make(view: View): RankingSnackBar {
            val parent = view as ViewGroup
            return RankingSnackBar(parent, RankingSnackBarView(view.context))
        }
    }
}
