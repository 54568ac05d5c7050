/*
 * Presents one single-product minishop offer and reports its events. onViewCreated stores the view
 * data and shows it. Every later call reads segment, trigger or referral from that stored value,
 * so it must run first. onMinishopLoaded tracks the show event and then may enable the more-deals
 * button. The close and more-deals actions go through the toggles, the tracker and ShowMoreDeals.
 */
package com.drabenex.preguntados.minishop.v8.presentation.singleproduct

import com.drabenex.preguntados.minishop.module.core.service.MiniShopTogglesService
import com.drabenex.preguntados.minishop.v8.core.action.ShowMoreDeals
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.AssetResult
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.TrackAssetsEvent
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v8.presentation.model.SingleProductMinishopViewData
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SingleProductPresenter(
    private val view: MiniShopView,
    private val showMoreDeals: ShowMoreDeals,
    private val tracker: Tracker,
    private val toggles: MiniShopTogglesService
) {
    private val subscriptions = CompositeDisposable()
    /**
     * Set only in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var minishop: SingleProductMinishopViewData

    fun onViewCreated(itemView: SingleProductMinishopViewData) {
        this.minishop = itemView
        view.showInfo(itemView)
    }

    fun showMoreDealsButtonPressed() {
        showMoreDeals(minishop.segment, minishop.trigger)
    }

    fun onViewDestroyed() {
        subscriptions.dispose()
    }

    /**
     * A null result is still wrapped in TrackAssetsEvent and tracked, so callers without asset
     * data can use the default.
     */
    fun onMinishopLoaded(assetResult: AssetResult? = null) {
        val trackAssetsEvent = TrackAssetsEvent(assetResult)
        tracker.trackShowMiniShop(minishop.segment, minishop.trigger, minishop.referral, trackAssetsEvent)

        enableMoreDealsButtonIfEnabled()
    }

    fun closeMinishopPressed() {
        with(minishop) {
            // Closing does nothing here when this toggle is off; no event is sent.
            if (toggles.isCloseMinishopEventEnabled()) {
                tracker.trackCloseMinishop(segment, trigger)
            }
        }
    }

    fun enableMoreDealsButtonIfEnabled() {
        if (toggles.isMinishopMoreDealsEnabled()) {
            view.enableMoreDealsButton()
        }
    }
}
