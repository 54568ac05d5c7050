/*
 * Shows a promotion dialog that offers two shop products, a top one and a bottom one, with texts
 * and images from the Promotion and prices from the store. Calling show() loads every product from
 * the repository behind a loading alert. onProductsLoaded then filters the list by the promotion's
 * product ids or item type, sorts it by price descending and passes it to the presenter. That
 * presenter is built with this dialog as its PromotionBuyView. Buy buttons forward a product id to
 * the presenter, while the overrides at the end show alerts and send tracking events. Timed
 * promotions run a countdown between onStart and onStop and dismiss the dialog when it finishes.
 */
package com.drabenex.preguntados.promotion.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.preguntados.R
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.appboy.AppboyTracker
import com.drabenex.preguntados.appboy.AppboyTrackerFactory
import com.drabenex.preguntados.core.action.credits.GetCredits
import com.drabenex.preguntados.core.domain.credits.event.PurchaseCreditsTrackEvent
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory
import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsFactory
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog
import com.drabenex.preguntados.promotion.core.domain.ProductItem
import com.drabenex.preguntados.promotion.core.domain.Promotion
import com.drabenex.preguntados.promotion.core.domain.PromotionItemResources
import com.drabenex.preguntados.promotion.core.domain.TimedPromotion
import com.drabenex.preguntados.promotion.factory.PromotionBuyDialogPresenterFactory
import com.drabenex.preguntados.promotion.presenter.PromotionBuyDialogPresenter
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance
import com.drabenex.preguntados.rightanswer.minishop.core.factory.RightAnswerFactory
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.RightAnswerAnalyticsTracker
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.RightAnswerTrackEventPlacement
import com.drabenex.preguntados.rightanswer.tracker.infrastructure.SuccessfulPurchaseTrackEvent
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.preguntados.shop.ShopProvider
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.domain.action.ShopActionsInstanceProvider
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider
import com.drabenex.preguntados.ui.shop.minishop2.trackers.CreditsTracker
import com.drabenex.preguntados.ui.widget.TimeCounterTextView
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.loading.createLoadingAlert
import com.drabenex.tools.widget.CustomFontTextView
import com.drabenex.tools.widgetv2.CustomFontButton
import com.drabenex.tools.widgetv2.CustomLinearButton

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import java.util.Collections
import java.util.Comparator

/**
 * The promotion is fixed for the dialog's lifetime and supplies the texts, images, item type and
 * product ids used everywhere below.
 */
class BannerPromotionBuyDialog(context: Context, private val promotion: Promotion) : ImmersiveDialog(context, R.style.Theme_DrabenexToolsBaseDialog), PromotionBuyView {

    /**
     * The lateinit collaborators are assigned in onCreate; the tracking helpers that read them
     * throw UninitializedPropertyAccessException if run before that.
     */
    private lateinit var getCoins: GetCoins
    /**
     * Replaced on every showLoading call and dismissed by loadProducts' doFinally, so only the
     * latest loading alert is tracked.
     */
    private var loadingAlert: Dialog? = null
    private lateinit var rightAnswerTracker: RightAnswerAnalyticsTracker
    private lateinit var getRightAnswerBalance: GetRightAnswerBalance
    private var appboyTracker: AppboyTracker = AppboyTrackerFactory.provide()
    private val shopService: ShopService = ShopProvider.provide()
    /**
     * Built lazily, so no builder exists until the first alert is shown, and later alerts reuse
     * it.
     */
    private val alertDialogBuilder: AlertDialogBuilder by lazy { AlertDialogBuilder(context) }
    /**
     * Holds price lookups and tracking calls; it is disposed once in onDetachedFromWindow, and
     * anything added after that is disposed at once by CompositeDisposable.
     */
    private val subscriptions = CompositeDisposable()
    private lateinit var getCredits: GetCredits
    private lateinit var creditsTracker: CreditsTracker
    private lateinit var economyService: PreguntadosEconomyService
    /**
     * Kept apart from subscriptions so onStop can cancel a pending product load without cancelling
     * price lookups.
     */
    private var productsSubscribe: Disposable? = null
    /**
     * Created at construction with this view, before onCreate has inflated any layout.
     */
    private val presenter: PromotionBuyDialogPresenter = PromotionBuyDialogPresenterFactory.create(this)

    /**
     * Orders products by ascending price; onProductsLoaded wraps it in reverseOrder, so prices
     * 1.99 and 4.99 come out as 4.99 first.
     */
    private class PromotionProductComparator : Comparator<Product> {
        override fun compare(productLeft: Product, productRight: Product): Int = productLeft.price.compareTo(productRight.price)
    }

    private fun closeFragment() =
            dismiss()

    /**
     * The button gets its click listener at once, but its price text only when the store lookup
     * emits; on failure showPurchaseError is shown instead.
     */
    private fun configureBottomItem(product: Product) {
        val bottomItem = promotion.getBottomItemResources()
        findViewById<ImageView>(R.id.promo_image_container_bottom)!!.setImageDrawable(AppCompatResources.getDrawable(context, bottomItem.imageResourceId))
        configureBottomTitle(bottomItem, product.getProductDto())
        findViewById<CustomFontTextView>(R.id.promo_product_bottom_description)!!.setText(bottomItem.descriptionResourceId)
        showLocalizedPriceInView(product, findViewById<CustomFontButton>(R.id.promo_product_bottom_button)!!)
        (findViewById<CustomFontButton>(R.id.promo_product_bottom_button)!!).setOnClickListener(getBuyListener(getProductIdFrom(product.getProductDto())))
    }

    private fun configureBottomTitle(item: PromotionItemResources, productDto: ProductDTO) {
        findViewById<CustomFontTextView>(R.id.promo_product_bottom_title)!!.text = getTitleResource(item, productDto)
    }


    /**
     * The timer row is made visible only for timed promotions, and the counter's onFinish closes
     * the whole dialog.
     */
    private fun configureTimePromotion() {
        findViewById<LinearLayout>(R.id.promo_time_layout)!!.visibility = View.VISIBLE
        findViewById<TimeCounterTextView>(R.id.promo_timer_text)!!.setCallbacks(object : TimeCounterTextView.Callbacks {
            override fun onFinish() {
                dismiss()
            }

        })
    }

    /**
     * Mirrors configureBottomItem for the top slot, binding the buy listener before the price
     * lookup starts.
     */
    private fun configureTopItem(product: Product) {
        val topItem = promotion.getTopItemResources()
        findViewById<ImageView>(R.id.promo_image_container_top)!!.setImageDrawable(context.resources.getDrawable(topItem.imageResourceId))
        configureTopTitle(topItem, product.getProductDto())
        findViewById<CustomFontTextView>(R.id.promo_product_top_description)!!.setText(topItem.descriptionResourceId)
        (findViewById<Button>(R.id.promo_product_top_button)!!).setOnClickListener(getBuyListener(getProductIdFrom(product.getProductDto())))
        showLocalizedPriceInView(product, findViewById<CustomFontButton>(R.id.promo_product_top_button)!!)
    }

    private fun configureTopTitle(item: PromotionItemResources, productDto: ProductDTO) {
        findViewById<CustomFontTextView>(R.id.promo_product_top_title)!!.text = getTitleResource(item, productDto)
    }

    private fun configureView() {
        findViewById<CustomFontTextView>(R.id.promo_title)!!.setText(promotion.getTitleResourceId())
        findViewById<CustomFontTextView>(R.id.promo_subtitle)!!.setText(promotion.getSubtitleResourceId())
    }

    /**
     * Rotates the ribbon by -30 degrees around its own top-left corner and fades it from 0 to 1.
     * The zero duration with fillAfter makes it jump straight to the tilted, fully visible end
     * state and stay there.
     */
    private fun createAnimation(): AnimationSet {
        val animation = RotateAnimation(0.0f, -30.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        val animationSet = AnimationSet(true)
        animationSet.duration = 0
        animationSet.fillAfter = true
        animationSet.addAnimation(animation)
        animationSet.addAnimation(alphaAnimation)
        return animationSet
    }

    /**
     * The layout must be set before initViews and afterViews, since both call findViewById with !!
     * and would throw on missing views.
     */
    private fun createView() {
        setContentView(R.layout.fragment_buy_promotion)
        initViews()
        afterViews()
    }

    /**
     * Keeps products that pass getProductsFilter, so the promotion's product ids, when present,
     * override the type match.
     */
    private fun extractPromoAppItemsFrom(list: List<Product>, @ProductItem.Type type: String): List<Product> =
            list.filter { getProductsFilter(type, it) }.toList()

    private fun extractPromoCoinItemsFrom(list: List<Product>): List<Product> =
            list.filter { it.isACoinProduct() }.toList()

    /**
     * The product id is captured when the slot is configured, so each button always buys the
     * product it was built for.
     */
    private fun getBuyListener(itemId: String): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.onBuyClicked(itemId)
            }
        }
    }

    /**
     * Reads the coin balance synchronously from the economy service; it needs onCreate to have
     * run.
     */
    private fun getCoinBalance(): Long = economyService.find("COINS")

    /**
     * Sorts the newly filtered list in place with the given comparator and returns that same list.
     */
    private fun getItemsByType(list: List<Product>, type: ProductDTO.ItemType, @ProductItem.Type extraData: String, comparator: Comparator<Product>): List<Product> =
            getProductDTOS(list, type, extraData).apply {
                Collections.sort(this, comparator)
            }

    /**
     * Asks the store for the product's price and keeps only its priceWithCurrency string.
     */
    private fun getLocalizedPriceFrom(product: Product): Single<String> =
            shopService.getStorePrice(product.getProductDto(), "USD ")
                    .map { it.priceWithCurrency }


    private fun getProduct(productDTO: ProductDTO): Product =
            ShopActionsInstanceProvider.provideShopAdapter().toProduct(productDTO)


    /**
     * COIN_ITEM selects coin products and ignores extraData; any other type goes through the
     * app-item filter with extraData as the wanted type.
     */
    private fun getProductDTOS(list: List<Product>, type: ProductDTO.ItemType, @ProductItem.Type extraData: String): List<Product> =
            if (type == ProductDTO.ItemType.COIN_ITEM) extractPromoCoinItemsFrom(list)
            else extractPromoAppItemsFrom(list, extraData)


    private fun getProductIdFrom(productDto: ProductDTO): String = productDto.productId

    /**
     * If the promotion names product ids, membership alone decides and the type argument is not
     * used.
     */
    private fun getProductsFilter(@ProductItem.Type type: String, product: Product): Boolean =
            if (promotion.hasProductIds()) isPromotionProductId(product)
            else isAppItemType(type, product)

    private fun getString(resourceId: Int) =
            context.getString(resourceId)

    /**
     * RIGHT_ANSWER and CREDIT titles take dto.quantity as the format argument of the title string;
     * all other types use the plain string.
     */
    private fun getTitleResource(item: PromotionItemResources, dto: ProductDTO): String {
        return if (hasPluralTitle(dto.appItemType)) {
            context.getString(item.titleResourceId, dto.quantity)
        } else {
            getString(item.titleResourceId)
        }
    }

    private fun hasPluralTitle(type: ProductDTO.AppItemType): Boolean {
        return type == ProductDTO.AppItemType.RIGHT_ANSWER || type == ProductDTO.AppItemType.CREDIT
    }

    private fun initViews() {
        findViewById<CustomLinearButton>(R.id.promo_close_button)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                promoCloseButtonClicked()
            }
        })
    }

    /**
     * Matches case-insensitively against the enum name, so "right_answer" matches RIGHT_ANSWER; a
     * product with no appItemType never matches.
     */
    private fun isAppItemType(@ProductItem.Type type: String, product: Product) =
            product.getProductDto().let {
                it.type == ProductDTO.ItemType.APP_ITEM &&
                        it.appItemType != null && type.equals(it.appItemType.name, true)
            }

    private fun isPromotionProductId(product: Product): Boolean =
            promotion.appliesFor(getProductIdFrom(product.getProductDto()))


    /**
     * This check gates both the countdown setup and the cast to TimedPromotion in onStart, so the
     * two must stay consistent.
     */
    private fun isTimedPromotion(): Boolean =
            promotion.getPromotionType() == 1


    /**
     * doOnSubscribe shows the loading alert, and doFinally dismisses it on success, error or
     * disposal. Each call replaces productsSubscribe, so only the latest load can be cancelled by
     * onStop.
     */
    private fun loadProducts() {
        productsSubscribe = ProductRepositoryInstanceProvider.provide()
                .findAll()
                .onDefaultSchedulers()
                .doFinally {
                    loadingAlert?.dismiss()
                }.doOnSubscribe {
                    showLoading()
                }.subscribe { products ->
                    onProductsLoaded(products)
                }
    }

    /**
     * Sorts the matching app items from most to least expensive before handing them to the
     * presenter.
     */
    private fun onProductsLoaded(products: List<Product>) {
        val items = getItemsByType(products, ProductDTO.ItemType.APP_ITEM, promotion.getItemType(), Collections.reverseOrder(PromotionProductComparator()))
        presenter.onProductsLoaded(items)
    }

    private fun promoCloseButtonClicked() =
            closeFragment()

    private fun showLoading() {
        loadingAlert = createLoadingAlert(context)
        loadingAlert?.show()
    }

    /**
     * Price lookups go into subscriptions, so a lookup still pending at detach is cancelled and
     * never writes to the view.
     */
    private fun showLocalizedPriceInView(product: Product, view: TextView) =
            getLocalizedPriceFrom(product).subscribe({ price ->
                view.text = price
            }, {
                showPurchaseError()
            }).addTo(subscriptions)


    /**
     * Sends a completed-purchase event chosen by appItemType. A null type, or a type not listed
     * here, tracks nothing; unlike the intent version, LIFE is not handled.
     */
    private fun trackAmplitudePurchaseByProductType(context: Context, boughtProduct: ProductDTO) {
        boughtProduct.appItemType?.let {
            when (it) {
                ProductDTO.AppItemType.PROMO_GEMS,
                ProductDTO.AppItemType.PROMO_GEMS_B -> PreguntadosAnalytics.trackPurchaseGemEvent(context, getProduct(boughtProduct), false, true)
                ProductDTO.AppItemType.PROMO_COINS,
                ProductDTO.AppItemType.PROMO_COINS_B -> trackPromoCoinsPurchase(context, getProduct(boughtProduct))
                ProductDTO.AppItemType.LIVES_EXTENDER -> PreguntadosAnalytics.trackPurchaseLivesEvent(context, boughtProduct, false, true)
                ProductDTO.AppItemType.RIGHT_ANSWER -> trackRightAnswerSuccessfulPurchase(boughtProduct)
                ProductDTO.AppItemType.CREDIT -> trackCreditSuccessfulPurchase(boughtProduct)
                else -> {
                }
            }
        }
    }

    /**
     * Sends a purchase-intent event by appItemType; RIGHT_ANSWER and CREDIT have no intent event
     * here, while LIFE does.
     */
    private fun trackAmplitudePurchaseIntentByProductType(context: Context, boughtProduct: ProductDTO) {
        boughtProduct.appItemType?.let {
            when (it) {
                ProductDTO.AppItemType.PROMO_GEMS,
                ProductDTO.AppItemType.PROMO_GEMS_B -> PreguntadosAnalytics.trackPurchaseGemIntentEvent(context, getProduct(boughtProduct), false, true)
                ProductDTO.AppItemType.PROMO_COINS,
                ProductDTO.AppItemType.PROMO_COINS_B -> trackPromoCoinsIntentPurchase(context, boughtProduct)
                ProductDTO.AppItemType.LIVES_EXTENDER,
                ProductDTO.AppItemType.LIFE -> PreguntadosAnalytics.trackPurchaseLivesIntentEvent(context, boughtProduct, false, true)
                else -> {
                }
            }
        }
    }

    /**
     * Fetches the credit balance asynchronously and reports it with the product id under the
     * "promo" placement.
     */
    private fun trackCreditSuccessfulPurchase(boughtProduct: ProductDTO) {
        subscriptions.add(getCredits().compose(RXUtils.applySingleSchedulers())
                .subscribe { credits ->
                    creditsTracker.trackSuccessfulPurchase(PurchaseCreditsTrackEvent(
                            getProductIdFrom(boughtProduct),
                            credits.balance,
                            true,
                            "promo"
                    ))
                }
        )
    }

    /**
     * The coin balance is read at the moment the intent is tracked.
     */
    private fun trackPromoCoinsIntentPurchase(context: Context, product: ProductDTO) =
            PreguntadosAnalytics.trackPurchaseCoinsIntentEvent(context, getProduct(product), getCoinBalance(), false, true)

    private fun trackPromoCoinsPurchase(context: Context, product: Product) =
            PreguntadosAnalytics.trackPurchaseCoinsEvent(context, product, getCoinBalance(), false, true)

    /**
     * Fetches the right-answer balance asynchronously and reports it with the product id under the
     * PROMO placement.
     */
    private fun trackRightAnswerSuccessfulPurchase(boughtProduct: ProductDTO) {
        subscriptions.add(getRightAnswerBalance.execute()
                .compose(RXUtils.applySingleSchedulers())
                .subscribe { balance ->
                    rightAnswerTracker.trackSuccessfulPurchase(SuccessfulPurchaseTrackEvent(
                            getProductIdFrom(boughtProduct), balance!!, RightAnswerTrackEventPlacement.PROMO))
                }
        )
    }

    /**
     * Runs right after initViews: it tilts the ribbon, sets the title and subtitle, and shows the
     * timer only for timed promotions.
     */
    fun afterViews() {
        findViewById<CustomFontTextView>(R.id.promo_ribbon_text)!!.startAnimation(createAnimation())
        configureView()
        if (isTimedPromotion()) configureTimePromotion()
    }

    /**
     * Closing always dismisses the dialog; detaching from the window then disposes the remaining
     * subscriptions.
     */
    override fun close() {
        dismiss()
    }

    /**
     * Fills the top slot first, then the bottom; each slot starts its own price lookup.
     */
    override fun configureProducts(topItem: Product, bottomItem: Product) {
        configureTopItem(topItem)
        configureBottomItem(bottomItem)
    }

    /**
     * Views are created before the collaborators; both happen on the dialog's first show, before
     * loadProducts runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createView()
        getCoins = CoinsEconomyFactory.createGetCoins()
        rightAnswerTracker = RightAnswerFactory.createRightAnswerAnalyticsTracker()
        getRightAnswerBalance = RightAnswerFactory.createGetRightAnswerBalance()
        getCredits = CreditsFactory.createGetCredits()
        creditsTracker = CreditsFactory.createCreditsAnalyticsTracker()
        economyService = PreguntadosEconomyServiceFactory.create(context)
    }

    /**
     * The presenter is told first, then every price and tracking subscription is disposed.
     */
    override fun onDetachedFromWindow() {
        presenter.onViewDestroyed()
        subscriptions.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * The countdown restarts on every start from the time remaining at that moment, so after a
     * stop and restart it shows the current remainder.
     */
    override fun onStart() {
        super.onStart()

        if (isTimedPromotion()) {
            with(findViewById<TimeCounterTextView>(R.id.promo_timer_text)!!) {
                val promotion = promotion as TimedPromotion
                startCounter(promotion.calculateRemainingMilliseconds())
            }
        }
    }

    /**
     * Stops the countdown and cancels any product load in flight; price and tracking subscriptions
     * keep running until detach.
     */
    override fun onStop() {
        if (isTimedPromotion()) findViewById<TimeCounterTextView>(R.id.promo_timer_text)!!.stopCounter()
        productsSubscribe?.dispose()
        super.onStop()
    }

    /**
     * super.show() runs onCreate on the first show, so views and collaborators exist before
     * products load; every later show call starts a new load.
     */
    override fun show() {
        super.show()
        loadProducts()
    }

    /**
     * This alert and the three below share the lazy builder and build a new dialog on each call.
     */
    override fun showApiVerificationError() =
            alertDialogBuilder
                    .withTitle(getString(R.string.purchase_verification_error_title))
                    .withMessage(getString(R.string.purchase_verification_error))
                    .withPositiveButton(getString(R.string.ok))
                    .create()
                    .show()

    override fun showBillingUnsupportedException() =
            alertDialogBuilder
                    .withTitle(getString(R.string.shop))
                    .withMessage(getString(R.string.error_account_purchase))
                    .withPositiveButton(getString(R.string.accept))
                    .create()
                    .show()

    override fun showPurchaseError() =
            alertDialogBuilder
                    .withTitle(getString(R.string.purchase_error_title))
                    .withMessage(getString(R.string.purchase_error))
                    .withPositiveButton(getString(R.string.ok))
                    .create()
                    .show()

    override fun showSuccessfulPurchaseMessage() =
            alertDialogBuilder
                    .withTitle(getString(R.string.purchase_success_title))
                    .withMessage(getString(R.string.purchase_success))
                    .withPositiveButton(getString(R.string.ok))
                    .create()
                    .show()

    /**
     * Delegates to the per-type purchase tracker using the dialog's context.
     */
    override fun trackAmplitudePurchase(productDTO: ProductDTO) {
        trackAmplitudePurchaseByProductType(context, productDTO)
    }

    /**
     * Forwards the given event name to the Appboy tracker unchanged.
     */
    override fun trackAppboyBuyProduct(buyProductEvent: String) {
        appboyTracker.trackCustomEvent(context, buyProductEvent)
    }

    override fun trackAppboyPurchase(productDTO: ProductDTO) {
        appboyTracker.trackPurchase(context, productDTO)
    }

    /**
     * Delegates to the per-type intent tracker, which ignores types it does not list.
     */
    override fun trackPurchaseIntent(productDTO: ProductDTO) {
        trackAmplitudePurchaseIntentByProductType(context, productDTO)
    }
}
