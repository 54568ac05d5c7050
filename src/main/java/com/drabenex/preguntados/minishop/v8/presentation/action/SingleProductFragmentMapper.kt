/*
 * An RxJava Function used as the map step of the single-product dialog path in CreateMiniShopView.
 * The object holds no state, so one instance serves every call.
 */
package com.drabenex.preguntados.minishop.v8.presentation.action

import androidx.fragment.app.DialogFragment

import com.drabenex.preguntados.minishop.v8.presentation.model.SingleProductMinishopViewData
import com.drabenex.preguntados.minishop.v8.presentation.singleproduct.SingleProductFragment

import io.reactivex.rxjava3.functions.Function

internal object SingleProductFragmentMapper : Function<SingleProductMinishopViewData, DialogFragment> {

    /**
     * Gets its fragment through SingleProductFragment.getInstance, whereas the other two mappers
     * call newInstance.
     */
    override fun apply(singleProduct: SingleProductMinishopViewData): DialogFragment =
        createFragment(singleProduct)

    private fun createFragment(singleProduct: SingleProductMinishopViewData): DialogFragment {
        return SingleProductFragment
            .getInstance(singleProduct)
    }
}
