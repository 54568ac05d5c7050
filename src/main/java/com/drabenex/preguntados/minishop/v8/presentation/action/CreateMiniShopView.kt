/*
 * Turns a trigger into an optional minishop dialog. It fetches the Minishop, picks a view-data
 * builder from its type and maps the resulting view data to a DialogFragment. The creation-time
 * service is written when the chain is subscribed and read once the minishop has arrived. This
 * gives the multi-product and double-product paths the time spent fetching. If GetMinishop or the
 * view-data factory completes empty, the returned Maybe is empty too, and no dialog is produced.
 */
package com.drabenex.preguntados.minishop.v8.presentation.action

import androidx.fragment.app.DialogFragment

import com.drabenex.preguntados.minishop.v8.core.action.GetMinishop
import com.drabenex.preguntados.minishop.v8.core.domain.Minishop
import com.drabenex.preguntados.minishop.v8.core.domain.MinishopType
import com.drabenex.preguntados.toggles.domain.service.TogglesService

import io.reactivex.rxjava3.core.Maybe

internal class CreateMiniShopView(
    private val getMinishop: GetMinishop,
    private val viewDataFactory: MinishopViewDataFactory,
    private val minishopCreationTimeService: MinishopCreationTimeService,
    private val togglesService: TogglesService
) : com.drabenex.preguntados.minishop.module.CreateMiniShopView {

    /**
     * doOnSubscribe saves the start time before getMinishop can emit. This step must stay in
     * place: without it, getMinishopSpentTime would measure from whatever start time was saved
     * before.
     */
    override fun invoke(
        trigger: String,
        referral: String,
        type: String
    ): Maybe<DialogFragment> {
        return getMinishop
            .invoke(trigger)
            .minishopDialogFlow(referral, type)
            .doOnSubscribe {
                minishopCreationTimeService.registerGetMinishopStartTime()
            }
    }

    /**
     * The when expression covers all three MinishopType values and needs no else branch. Each
     * branch returns its own Maybe, which flatMap passes through.
     */
    private fun Maybe<Minishop>.minishopDialogFlow(
        referral: String,
        type: String
    ): Maybe<DialogFragment> =
        flatMap { minishop ->
            when (minishop.type) {
                // The single-product path passes no spent time to its view-data builder.
                MinishopType.SINGLE_PRODUCT -> minishop.singleProductDialog(referral, type)
                MinishopType.MULTI_PRODUCT -> minishop.multiProductDialog(referral, type)
                MinishopType.DOUBLE_PRODUCT -> minishop.doubleProductDialog(referral, type)
            }
        }

    private fun Minishop.singleProductDialog(
        referral: String,
        type: String
    ): Maybe<DialogFragment> {
        return viewDataFactory
            .singleProductViewData(
                this,
                referral,
                type
            ).map(SingleProductFragmentMapper)
    }

    /**
     * getMinishopSpentTime is read when this runs inside flatMap, after the minishop has arrived.
     * For example, a start time saved at 1000 ms and a minishop received at 1350 ms pass 350.
     */
    private fun Minishop.multiProductDialog(referral: String, type: String): Maybe<DialogFragment> {
        return viewDataFactory
            .multiProductViewData(
                this,
                referral,
                type,
                minishopCreationTimeService.getMinishopSpentTime
            ).map(MultiProductFragmentMapper)
    }

    private fun Minishop.doubleProductDialog(
        referral: String,
        type: String
    ): Maybe<DialogFragment> {
        return viewDataFactory
            .doubleProductViewData(
                this,
                referral,
                type,
                minishopCreationTimeService.getMinishopSpentTime
            ).map(DoubleProductFragmentMapper)
    }

    companion object {

        const val SINGLE_PRODUCT_REDESIGN_TOGGLE = "is_single_product_minishop_redesign_enabled"
    }
}
