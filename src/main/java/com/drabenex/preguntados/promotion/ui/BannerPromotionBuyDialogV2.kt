/*
 * Shows a two-slot buy dialog for one promotion and reports purchase intents and completed
 * purchases to analytics. When the product list arrives, it is filtered to the promotion's items,
 * sorted by price from high to low, converted to Product objects and passed to the presenter;
 * configureProducts then fills the top and bottom slots. Buy taps and purchase results go through
 * the presenter, which calls back into the show* and track* methods. Balance lookups for tracking
 * run as Rx subscriptions held in one CompositeDisposable, which is disposed when the window
 * detaches. For a promotion of type 1, a countdown runs between onStart and onStop and dismisses
 * the dialog when it ends.
 */
package com.drabenex.preguntados.promotion.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import com.drabenex.gamescommon.shop.dto.ProductDTO
import com.drabenex.gamescommon.shop.dto.ProductDTO.AppItemType
import com.drabenex.gamescommon.shop.dto.ProductDTO.ItemType
import com.drabenex.gamescommon.shop.dto.ProductListDTO
import com.drabenex.preguntados.R.id
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.appboy.AppboyTracker
import com.drabenex.preguntados.appboy.AppboyTrackerFactory
import com.drabenex.preguntados.core.action.credits.GetCredits
import com.drabenex.preguntados.core.domain.credits.event.PurchaseCreditsTrackEvent
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory
import com.drabenex.preguntados.core.infrastructure.credits.factory.CreditsFactory
import com.drabenex.preguntados.economy.coins.CoinsAnalyticsService
import com.drabenex.preguntados.economy.coins.GetCoins
import com.drabenex.preguntados.flavorfeatures.FlavorFeature
import com.drabenex.preguntados.pro.R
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
import com.drabenex.preguntados.shop.domain.action.ShopActionsInstanceProvider
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.ui.dialog.BaseShopDialog
import com.drabenex.preguntados.ui.shop.minishop2.trackers.CreditsTracker
import com.drabenex.preguntados.ui.widget.TimeCounterTextView
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.tools.widget.CustomFontTextView
import com.drabenex.tools.widgetv2.CustomFontButton
import com.drabenex.tools.widgetv2.CustomLinearButton

import java.util.Collections
import java.util.Comparator

/**
 * Works both as the dialog and as the PromotionBuyView the presenter drives; the promotion given
 * here fixes the texts, images, item filter and timer behaviour for the dialog's whole life.
 */
class BannerPromotionBuyDialogV2(context: Context,
                                 private val promotion: Promotion) : BaseShopDialog(context), PromotionBuyView {

    private var appboyTracker: AppboyTracker = AppboyTrackerFactory.provide()
    private val alertDialogBuilder: AlertDialogBuilder by lazy { AlertDialogBuilder(context) }
    /**
     * Holds every tracking subscription so onDetachedFromWindow can cancel them together; an
     * RxJava CompositeDisposable disposes anything added after it has itself been disposed.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Created during construction, before onCreate, so the presenter holds this view before any
     * layout exists.
     */
    internal val presenter: PromotionBuyDialogPresenter = PromotionBuyDialogPresenterFactory.create(this)
    /**
     * The lateinit collaborators below are assigned only in onCreate; a tracking call that reaches
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var getCoins: GetCoins
    private lateinit var getCredits: GetCredits
    private lateinit var coinsAnalyticsService: CoinsAnalyticsService
    private lateinit var getRightAnswerBalance: GetRightAnswerBalance
    private lateinit var rightAnswerTracker: RightAnswerAnalyticsTracker
    private lateinit var creditsTracker: CreditsTracker

    /**
     * Orders products by ascending price; onProductsLoaded reverses it, so prices 0.99, 4.99 and
     * 2.99 end up as 4.99, 2.99, 0.99.
     */
    private inner class PromotionProductComparator : Comparator<ProductDTO> {

        override fun compare(productLeft: ProductDTO, productRight: ProductDTO): Int {
            return productLeft.price.compareTo(productRight.price)
        }

    }

    /**
     * createView runs first so the views exist before anything else touches them; the use cases
     * and trackers are created afterwards and are needed only by the tracking paths.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createView()
        getCoins = GetCoins()
        coinsAnalyticsService = CoinsEconomyFactory.createCoinsAnalyticsService()
        rightAnswerTracker = RightAnswerFactory.createRightAnswerAnalyticsTracker()
        getRightAnswerBalance = RightAnswerFactory.createGetRightAnswerBalance()
        getCredits = CreditsFactory.createGetCredits()
        creditsTracker = CreditsFactory.createCreditsAnalyticsTracker()
    }

    // Promotion type 1 marks a timed promotion
    private fun isTimedPromotion() = promotion.promotionType == 1

    /**
     * Turns each coins emission into its quantity, giving the balance value used by the coin
     * tracking events.
     */
    private fun getCoinBalance(): Observable<Long> {
        return getCoins.execute().map { coins -> coins.quantity }
    }

    /**
     * The layout has to be set before initViews and afterViews look up views, because every lookup
     * uses !! and throws on a missing view.
     */
    private fun createView() {
        setContentView(R.layout.fragment_buy_promotion)
        initViews()
        afterViews()
    }

    private fun initViews() {
        // The close button dismisses the dialog through promoCloseButtonClicked.
        findViewById<CustomLinearButton>(id.promo_close_button)!!.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                promoCloseButtonClicked()
            }
        })
    }

    /**
     * Starts the ribbon animation, sets the title and subtitle, and shows the countdown row only
     * for timed promotions.
     */
    fun afterViews() {
        findViewById<CustomFontTextView>(id.promo_ribbon_text)!!.startAnimation(createAnimation())
        configureView()
        if (isTimedPromotion()) {
            configureTimePromotion()
        }
    }

    /**
     * With duration 0 and fillAfter true, the end state is applied at once and kept: the ribbon
     * shows rotated -30 degrees around its own top-left corner (pivot 0,0 relative to itself) and
     * fully opaque.
     */
    private fun createAnimation(): AnimationSet {
        val animation = RotateAnimation(0.0f, -30.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        val animation2 = AlphaAnimation(0.0f, 1.0f)
        val animationSet = AnimationSet(true)
        animationSet.setDuration(0L)
        animationSet.setFillAfter(true)
        animationSet.addAnimation(animation)
        animationSet.addAnimation(animation2)
        return animationSet
    }

    private fun configureView() {
        findViewById<CustomFontTextView>(id.promo_title)!!.setText(promotion.titleResourceId)
        findViewById<CustomFontTextView>(id.promo_subtitle)!!.setText(promotion.subtitleResourceId)
    }

    /**
     * Fills the top slot from the promotion's topItemResources; the button shows the localized
     * price, and its listener is bound to the product id computed for the current billing type.
     */
    private fun configureTopItem(product: ProductDTO) {
        val itemResources = promotion.topItemResources
        findViewById<ImageView>(id.promo_image_container_top)!!.setImageDrawable(context.getResources().getDrawable(itemResources.imageResourceId))
        configureTopTitle(itemResources, product)
        findViewById<CustomFontTextView>(id.promo_product_top_description)!!.setText(itemResources.descriptionResourceId)
        findViewById<CustomFontButton>(id.promo_product_top_button)!!.text = getLocalizedPriceFrom(product)
        findViewById<CustomFontButton>(id.promo_product_top_button)!!.setOnClickListener(getBuyListener(getProductIdFrom(product)))
    }

    private fun getLocalizedPriceFrom(product: ProductDTO): String {
        return shopManager.getLocalizedPrice(product, "USD ")
    }

    /**
     * Mirrors configureTopItem for the bottom slot, using bottomItemResources and the bottom view
     * ids.
     */
    private fun configureBottomItem(product: ProductDTO) {
        val itemResources = promotion.bottomItemResources
        findViewById<ImageView>(id.promo_image_container_bottom)!!.setImageDrawable(context.getResources().getDrawable(itemResources.imageResourceId))
        configureBottomTitle(itemResources, product)
        findViewById<CustomFontTextView>(id.promo_product_bottom_description)!!.setText(itemResources.descriptionResourceId)
        findViewById<CustomFontButton>(id.promo_product_bottom_button)!!.text = getLocalizedPriceFrom(product)
        findViewById<CustomFontButton>(id.promo_product_bottom_button)!!.setOnClickListener(getBuyListener(getProductIdFrom(product)))
    }

    /**
     * Each slot takes the productDto of the Product it is given.
     */
    override fun configureProducts(topItem: Product, bottomItem: Product) {
        configureTopItem(topItem.productDto)
        configureBottomItem(bottomItem.productDto)
    }

    private fun configureTopTitle(itemResources: PromotionItemResources, product: ProductDTO) {
        val topTitle = findViewById<CustomFontTextView>(id.promo_product_top_title)!!
        topTitle.text = getTitleResource(itemResources, product)
    }

    private fun configureBottomTitle(itemResources: PromotionItemResources, product: ProductDTO) {
        val topTitle = findViewById<CustomFontTextView>(id.promo_product_bottom_title)!!
        topTitle.text = getTitleResource(itemResources, product)
    }

    /**
     * Right-answer and credit titles are format strings that take the quantity, so a quantity of 5
     * fills the placeholder with 5; all other item types use the title resource as a plain string.
     */
    private fun getTitleResource(itemResources: PromotionItemResources, product: ProductDTO): String {
        return if (hasPluralTitle(product.appItemType)) {
            context.getString(itemResources.titleResourceId, product.quantity)
        } else {
            getString(itemResources.titleResourceId)
        }
    }

    private fun hasPluralTitle(appItemType: AppItemType): Boolean {
        return appItemType == AppItemType.RIGHT_ANSWER || appItemType == AppItemType.CREDIT
    }

    /**
     * Only the callback is wired here; counting starts in onStart, and when the counter finishes
     * the dialog dismisses itself.
     */
    private fun configureTimePromotion() {
        findViewById<LinearLayout>(id.promo_time_layout)!!.visibility = View.VISIBLE
        findViewById<TimeCounterTextView>(id.promo_timer_text)!!.setCallbacks(object : TimeCounterTextView.Callbacks {
            override fun onFinish() {
                dismiss()
            }

        })
    }

    /**
     * The remaining time is recalculated on every start, so a dialog brought back after onStop
     * resumes from the real time left. The cast needs every promotion of type 1 to be a
     * TimedPromotion.
     */
    override fun onStart() {
        super.onStart()
        if (isTimedPromotion()) {
            val timer = findViewById<TimeCounterTextView>(id.promo_timer_text)!!
            timer.startCounter((promotion as TimedPromotion).calculateRemainingMilliseconds())
        }
    }

    /**
     * The counter is stopped before super.onStop so it does not keep ticking while the dialog is
     * not visible.
     */
    override fun onStop() {
        if (isTimedPromotion()) {
            findViewById<TimeCounterTextView>(id.promo_timer_text)!!.stopCounter()
        }
        super.onStop()
    }

    /**
     * Tells the presenter first, then cancels any pending balance lookups so none of them reports
     * a tracking event after the window has gone.
     */
    override fun onDetachedFromWindow() {
        presenter.onViewDestroyed()
        subscriptions.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Always filters with ItemType.APP_ITEM, so only the app-item branch of getProductDTOS runs
     * from here; the list reaches the presenter highest price first.
     */
    override fun onProductsLoaded(productsListDTO: ProductListDTO?) {
        val listItems = getItemsByType(productsListDTO, ItemType.APP_ITEM, promotion.itemType,
                Collections.reverseOrder(PromotionProductComparator()))
        presenter.onProductsLoaded(listItems.map { getProduct(it) })
    }

    /**
     * The same product can yield different ids depending on the billing type name and on whether
     * the app is the pro version; buy listeners and the credit and right-answer events all use
     * this id.
     */
    private fun getProductIdFrom(product: ProductDTO): String {
        return product.getProductId(shopManager.billingType.name,
                FlavorFeature.applicationVersion.isProVersion());
    }

    /**
     * Sorts the freshly built list in place and returns it.
     */
    private fun getItemsByType(productsListDTO: ProductListDTO?, itemType: ItemType, @ProductItem.Type promotionType: String,
                               comparator: Comparator<ProductDTO>) = getProductDTOS(productsListDTO, itemType, promotionType)
            .apply { Collections.sort(this, comparator) }

    /**
     * A null product list throws at the !! in either branch.
     */
    private fun getProductDTOS(productsListDTO: ProductListDTO?, itemType: ItemType,
                               @ProductItem.Type promotionType: String): MutableList<ProductDTO> {
        return if (itemType == ItemType.COIN_ITEM) {
            extractPromoCoinItemsFrom(productsListDTO!!)
        } else {
            extractPromoAppItemsFrom(productsListDTO!!, promotionType)
        }
    }

    /**
     * Keeps only COIN_ITEM entries, in their original order.
     */
    private fun extractPromoCoinItemsFrom(productsListDTO: ProductListDTO): MutableList<ProductDTO> {
        return productsListDTO.list.fold(arrayListOf<ProductDTO>(), { validProducts, product ->
            if (product.type == ItemType.COIN_ITEM) {
                validProducts.add(product)
            }
            validProducts
        }).toMutableList()
    }

    /**
     * Collects the entries that pass getProductsFilter into a new ArrayList, then copies them into
     * the returned mutable list.
     */
    private fun extractPromoAppItemsFrom(productsListDTO: ProductListDTO,
                                         @ProductItem.Type promotionType: String): MutableList<ProductDTO> {
        return productsListDTO.list.fold(arrayListOf<ProductDTO>(), { validProducts, product ->
            if (getProductsFilter(promotionType, product)) {
                validProducts.add(product)
            }
            validProducts
        }).toMutableList()
    }

    /**
     * An explicit product-id list on the promotion takes precedence; only without one are products
     * matched by item type.
     */
    private fun getProductsFilter(@ProductItem.Type promotionType: String, product: ProductDTO): Boolean {
        return if (promotion.hasProductIds()) {
            isPromotionProductId(product)
        } else {
            isAppItemType(promotionType, product)
        }
    }

    private fun isPromotionProductId(product: ProductDTO): Boolean {
        return promotion.appliesFor(getProductIdFrom(product))
    }

    /**
     * Matching ignores case, so a promotion type "credit" selects products whose appItemType is
     * CREDIT. Non-APP_ITEM products and products without an appItemType never match.
     */
    private fun isAppItemType(@ProductItem.Type promotionType: String, product: ProductDTO): Boolean {
        val appItemType = product.appItemType
        return product.type == ItemType.APP_ITEM && appItemType != null && promotionType.equals(appItemType.name, ignoreCase = true)
    }

    /**
     * Each listener captures the id as it was computed when the slot was configured.
     */
    private fun getBuyListener(productIdentifier: String) = View.OnClickListener { presenter.onBuyClicked(productIdentifier) }

    internal fun promoCloseButtonClicked() {
        closeFragment()
    }


    private fun closeFragment() {
        dismiss()
    }


    /**
     * A null identifier throws at the !! before the presenter is reached.
     */
    override fun onPurchaseCompleted(productIdentifier: String?) {
        presenter.onPurchaseCompleted(productIdentifier!!)
    }

    /**
     * Gem and life intents are tracked straight away, while coin intents first wait for the
     * current coin balance; any other item type, or a missing appItemType, records nothing.
     */
    private fun trackAmplitudePurchaseIntentByProductType(context: Context, product: ProductDTO) {
        val appItemType = product.appItemType
        if (appItemType != null) {
            when (appItemType) {
                AppItemType.PROMO_GEMS, AppItemType.PROMO_GEMS_B -> PreguntadosAnalytics.trackPurchaseGemIntentEvent(
                        context, getProduct(product), false, true)
                AppItemType.PROMO_COINS, AppItemType.PROMO_COINS_B -> trackPromoCoinsIntentPurchase(context, product)
                AppItemType.LIVES_EXTENDER, AppItemType.LIFE -> PreguntadosAnalytics.trackPurchaseLivesIntentEvent(context, product,
                        false, true)
                else -> {}
            }
        }
    }

    /**
     * The intent event is sent only after the balance arrives on the schedulers RXUtils applies;
     * the subscription is kept so that detaching cancels it.
     */
    private fun trackPromoCoinsIntentPurchase(context: Context, product: ProductDTO) {
        subscriptions.add(getCoinBalance()
                .compose(RXUtils.applySchedulers())
                .subscribe { coinBalance -> PreguntadosAnalytics.trackPurchaseCoinsIntentEvent(context, getProduct(product),
                        coinBalance!!, false, true) })
    }

    /**
     * For completed purchases, coins send both a purchase event and an earned-coins event. Lives
     * cover LIVES_EXTENDER only, unlike the intent path, which also covers LIFE. Right answers and
     * credits are reported to their own trackers.
     */
    private fun trackAmplitudePurchaseByProductType(context: Context, product: ProductDTO) {
        val appItemType = product.appItemType
        if (appItemType != null) {
            when (appItemType) {
                AppItemType.PROMO_GEMS, AppItemType.PROMO_GEMS_B -> PreguntadosAnalytics.trackPurchaseGemEvent(context,
                        getProduct(product), false, true)
                AppItemType.PROMO_COINS, AppItemType.PROMO_COINS_B -> {
                    trackPromoCoinsPurchase(context, getProduct(product))
                    trackCoinsEarned(getProduct(product))
                }
                AppItemType.LIVES_EXTENDER -> PreguntadosAnalytics.trackPurchaseLivesEvent(context, product, false, true)
                AppItemType.RIGHT_ANSWER -> trackRightAnswerSuccessfulPurchase(product)
                AppItemType.CREDIT -> trackCreditSuccessfulPurchase(product)
                else -> {}
            }
        }
    }

    /**
     * Fetches the credit balance after the purchase and sends it with the product id, the flag
     * true and the placement "promo".
     */
    private fun trackCreditSuccessfulPurchase(product: ProductDTO) {
        subscriptions.add(getCredits()
                .compose(RXUtils.applySingleSchedulers())
                .subscribe { credits -> creditsTracker.trackSuccessfulPurchase(PurchaseCreditsTrackEvent(
                        getProductIdFrom(product),
                        credits.balance,
                        true,
                        "promo"))
                })
    }

    /**
     * Sends the right-answer balance read after the purchase, with the product id and the PROMO
     * placement.
     */
    private fun trackRightAnswerSuccessfulPurchase(product: ProductDTO) {
        subscriptions.add(getRightAnswerBalance.execute()
                        .compose(RXUtils.applySingleSchedulers())
                        .subscribe { balance -> rightAnswerTracker.trackSuccessfulPurchase(
                                SuccessfulPurchaseTrackEvent(getProductIdFrom(product), balance!!, RightAnswerTrackEventPlacement.PROMO))
                        })

    }

    /**
     * Mirrors trackPromoCoinsIntentPurchase, but sends the purchase event instead of the intent
     * event.
     */
    private fun trackPromoCoinsPurchase(context: Context, product: Product) {
        subscriptions.add(getCoinBalance()
                .compose(RXUtils.applySchedulers())
                .subscribe { coinBalance -> PreguntadosAnalytics.trackPurchaseCoinsEvent(context, product,
                        coinBalance!!, false, true) })
    }


    /**
     * Records the product quantity as coins earned, with the source "purchase"; for example, a
     * 500-coin pack records 500.
     */
    private fun trackCoinsEarned(product: Product) {
        coinsAnalyticsService.trackEarned(product.quantity.toLong(), "purchase")
    }

    /**
     * Converts through the shop adapter on every call, so each caller gets its own Product.
     */
    internal fun getProduct(product: ProductDTO): Product = ShopActionsInstanceProvider.provideShopAdapter().toProduct(product)

    /**
     * Every alert reuses the one lazily created builder; a title, message and positive button are
     * set again on each call before the dialog is shown.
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
     * The track* callbacks below pass the dialog's context to the analytics helpers, so they can
     * be called only while this dialog exists.
     */
    override fun trackPurchaseIntent(productDTO: ProductDTO) {
        trackAmplitudePurchaseIntentByProductType(context, productDTO)
    }

    override fun trackAmplitudePurchase(productDTO: ProductDTO) {
        trackAmplitudePurchaseByProductType(context, productDTO)
    }

    override fun trackAppboyPurchase(productDTO: ProductDTO) {
        appboyTracker.trackPurchase(context, productDTO)
    }

    override fun trackAppboyBuyProduct(buyProductEvent: String) {
        appboyTracker.trackCustomEvent(context, buyProductEvent)
    }

    /**
     * Closing from the presenter and tapping the close button both end in dismiss.
     */
    override fun close() {
        dismiss()
    }

    companion object

}
