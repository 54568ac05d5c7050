/*
 * Turns the minishop found for a trigger into the dialog fragment that displays it, all inside an
 * Rx Maybe. invoke asks GetMinishop for a Maybe<Minishop> and records a start time when the result
 * is subscribed. fragmentFor then picks a builder by minishop type. Each builder asks
 * MinishopViewDataFactory for view data and wraps that data in the matching fragment. The double
 * and multi builders read the elapsed time from MinishopCreationTimeService only after the
 * minishop arrives, so it measures from the subscribe-time mark to emission.
 */
package com.drabenex.preguntados.minishop.v7.presentation.action

import androidx.fragment.app.DialogFragment
import com.drabenex.preguntados.minishop.v7.core.action.GetMinishop
import com.drabenex.preguntados.minishop.v7.core.domain.Minishop
import com.drabenex.preguntados.minishop.v7.core.domain.MinishopType
import com.drabenex.preguntados.minishop.v7.core.domain.design.DesignType
import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.InvalidDiscountOperation
import com.drabenex.preguntados.minishop.v7.presentation.doubleproduct.DoubleProductFragment
import com.drabenex.preguntados.minishop.v7.presentation.multiproduct.MultiProductFeaturedFragment
import com.drabenex.preguntados.minishop.v7.presentation.multiproduct.MultiProductFragment
import com.drabenex.preguntados.minishop.v7.presentation.singleproduct.DynamicProductFragment
import com.drabenex.preguntados.minishop.v7.presentation.singleproduct.DynamicProductMegaPackPetFragment
import com.drabenex.preguntados.minishop.v7.presentation.singleproduct.DynamicProductSpecialOfferFragment
import io.reactivex.rxjava3.core.Maybe

internal class CreateMiniShopView(
    private val getMinishop: GetMinishop,
    private val viewDataFactory: MinishopViewDataFactory,
    private val minishopCreationTimeService: MinishopCreationTimeService
) : com.drabenex.preguntados.minishop.module.CreateMiniShopView {

    /**
     * The spent time is read when this method runs, which is inside fragmentFor's flatMap, after
     * the minishop was emitted.
     */
    private fun doubleProductFragment(
        minishop: Minishop,
        trigger: String,
        referral: String,
        type: String
    ): Maybe<DialogFragment> {
        return viewDataFactory.doubleProductViewData(
            minishop, trigger, referral, type, minishopCreationTimeService.getMinishopSpentTime
        ).map { doubleProduct -> DoubleProductFragment.newInstance(doubleProduct) }
    }


    /**
     * A minishop with a featured product gets MultiProductFeaturedFragment; without one it gets
     * the plain MultiProductFragment. For example, featured null with three products shows the
     * plain list of three.
     */
    private fun multiProductFragment(
        minishop: Minishop,
        trigger: String,
        referral: String,
        type: String
    ): Maybe<DialogFragment> {
        return viewDataFactory.multiProductViewData(
            minishop, trigger, referral, type, minishopCreationTimeService.getMinishopSpentTime
        ).map { multiProduct ->
            if (multiProduct.featured == null) {
                MultiProductFragment.newInstance(multiProduct)
            } else {
                MultiProductFeaturedFragment.newInstance(multiProduct)
            }
        }
    }

    /**
     * Unlike the other builders, this one passes no spent time to the factory. If building the
     * discount configuration throws InvalidDiscountOperation, the throw happens inside
     * fragmentFor's flatMap. RxJava therefore delivers it to the subscriber as an error instead of
     * raising it from invoke.
     */
    @Throws(InvalidDiscountOperation::class)
    private fun createSingleProductFragment(
        minishop: Minishop,
        trigger: String,
        referral: String,
        type: String
    ): Maybe<DialogFragment> {
        return viewDataFactory.singleProductViewData(
            minishop, trigger, referral, type
        ).map {
            // A view with no design falls back to the same default fragment as the LTO design.
            when (it.design?.designType) {
                null,
                DesignType.LTO -> DynamicProductFragment.getInstance(it)
                DesignType.SPECIAL_OFFER -> DynamicProductSpecialOfferFragment.getInstance(it)
                DesignType.MEGAPACK_PET -> DynamicProductMegaPackPetFragment.getInstance(it)
            }
        }
    }

    private fun fragmentFor(
        maybe: Maybe<Minishop>,
        trigger: String,
        referral: String,
        type: String
    ): Maybe<DialogFragment> {
        // An empty Maybe from GetMinishop stays empty, so no fragment is built, although the start
        // time has still been saved on subscribe.
        return maybe.flatMap { minishop ->
            when (minishop.type) {
                MinishopType.SINGLE_PRODUCT ->
                    createSingleProductFragment(minishop, trigger, referral, type)
                MinishopType.MULTI_PRODUCT ->
                    multiProductFragment(minishop, trigger, referral, type)
                MinishopType.DOUBLE_PRODUCT ->
                    doubleProductFragment(minishop, trigger, referral, type)
            }
        }
    }

    /**
     * getMinishop(trigger) is called as soon as invoke runs, but the start mark is saved only when
     * the returned Maybe is subscribed. Each new subscription overwrites the mark that the double
     * and multi builders subtract from.
     */
    override fun invoke(
        trigger: String,
        referral: String,
        type: String
    ): Maybe<DialogFragment> =
        fragmentFor(getMinishop(trigger), trigger, referral, type)
            .doOnSubscribe {
                minishopCreationTimeService.registerGetMinishopStartTime()
            }
}
