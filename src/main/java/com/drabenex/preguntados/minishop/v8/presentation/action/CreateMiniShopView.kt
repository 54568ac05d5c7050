package com.drabenex.preguntados.minishop.v8.presentation.action

import androidx.fragment.app.DialogFragment

import com.drabenex.preguntados.minishop.v8.core.action.GetMinishop
import com.drabenex.preguntados.minishop.v8.core.domain.Minishop
import com.drabenex.preguntados.minishop.v8.core.domain.MinishopType
import com.drabenex.preguntados.toggles.domain.service.TogglesService

import ht.l_2

/**
 * Builds the minishop dialog for a trigger. The dialog kind follows the type of the minishop that
 * is fetched.
 */
internal class CreateMiniShopView(
    private val getMinishop: GetMinishop,
    private val viewDataFactory: MinishopViewDataFactory,
    private val minishopCreationTimeService: MinishopCreationTimeService,
    private val togglesService: TogglesService
) : com.drabenex.preguntados.minishop.module.CreateMiniShopView {

    override fun invoke(
        trigger: String,
        referral: String,
        type: String
    ): l_2<DialogFragment> {
        // The start time registered here is what getMinishopSpentTime subtracts from. The multi
        // and double product views depend on it being saved.
        return getMinishop
            .invoke(trigger)
            .minishopDialogFlow(referral, type)
            .k {
                minishopCreationTimeService.registerGetMinishopStartTime()
            }
    }

    private fun l_2<Minishop>.minishopDialogFlow(
        referral: String,
        type: String
    ): l_2<DialogFragment> =
        q { minishop ->
            when (minishop.type) {
                // The when is used as a value, so it must cover every MinishopType. A new type
                // will not compile until it gets a branch here.
                MinishopType.SINGLE_PRODUCT -> minishop.singleProductDialog(referral, type)
                MinishopType.MULTI_PRODUCT -> minishop.multiProductDialog(referral, type)
                MinishopType.DOUBLE_PRODUCT -> minishop.doubleProductDialog(referral, type)
            }
        }

    /**
     * Unlike the multi and double dialogs, the single product view data receives no elapsed fetch
     * time.
     */
    private fun Minishop.singleProductDialog(
        referral: String,
        type: String
    ): l_2<DialogFragment> {
        return viewDataFactory
            .singleProductViewData(
                this,
                referral,
                type
            ).z(SingleProductFragmentMapper)
    }

    /**
     * Passes the milliseconds elapsed since the registered start time, read when this view data is
     * built.
     */
    private fun Minishop.multiProductDialog(referral: String, type: String): l_2<DialogFragment> {
        return viewDataFactory
            .multiProductViewData(
                this,
                referral,
                type,
                minishopCreationTimeService.getMinishopSpentTime
            ).z(MultiProductFragmentMapper)
    }

    private fun Minishop.doubleProductDialog(
        referral: String,
        type: String
    ): l_2<DialogFragment> {
        return viewDataFactory
            .doubleProductViewData(
                this,
                referral,
                type,
                minishopCreationTimeService.getMinishopSpentTime
            ).z(DoubleProductFragmentMapper)
    }

    companion object {

        const val SINGLE_PRODUCT_REDESIGN_TOGGLE = "is_single_product_minishop_redesign_enabled"
    }
}
