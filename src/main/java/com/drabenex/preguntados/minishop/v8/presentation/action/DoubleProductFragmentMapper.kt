/*
 * An RxJava Function used as the map step of the double-product dialog path in CreateMiniShopView.
 * The object holds no state, so one instance serves every call.
 */
package com.drabenex.preguntados.minishop.v8.presentation.action

import androidx.fragment.app.DialogFragment

import com.drabenex.preguntados.minishop.v8.presentation.doubleproduct.DoubleProductFragment
import com.drabenex.preguntados.minishop.v8.presentation.model.DoubleProductMinishopViewData

import io.reactivex.rxjava3.functions.Function

internal object DoubleProductFragmentMapper : Function<DoubleProductMinishopViewData, DialogFragment> {

    /**
     * Each call builds a new DoubleProductFragment from the given view data.
     */
    override fun apply(doubleProduct: DoubleProductMinishopViewData): DialogFragment =
        createFragment(doubleProduct)

    private fun createFragment(doubleProduct: DoubleProductMinishopViewData): DialogFragment {
        return DoubleProductFragment
            .newInstance(doubleProduct)
    }
}
