/*
 * An RxJava Function used as the map step of the multi-product dialog path in CreateMiniShopView.
 * The object holds no state, so one instance serves every call.
 */
package com.drabenex.preguntados.minishop.v8.presentation.action

import androidx.fragment.app.DialogFragment

import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.multiproduct.MultiProductFragment

import io.reactivex.rxjava3.functions.Function

internal object MultiProductFragmentMapper : Function<MultiProductMinishopViewData, DialogFragment> {

    /**
     * Each call builds a new MultiProductFragment from the given view data.
     */
    override fun apply(multiProduct: MultiProductMinishopViewData): DialogFragment =
        createFragment(multiProduct)

    private fun createFragment(multiProduct: MultiProductMinishopViewData): DialogFragment {
        return MultiProductFragment
            .newInstance(multiProduct)
    }
}
