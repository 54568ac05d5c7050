/*
 * Chooses between the v7 and v8 mini shop dependency graphs by feature toggles and trigger, and
 * offers creating, caching, preloading and asset preloading to Java callers (through @JvmStatic)
 * and Kotlin callers. Every creation path ends in doCreateMinishop, which gets a
 * CreateMiniShopView from getMinishopDependencies and turns errors into an empty result. The
 * callback forms first register a PurchaseLifecycleObserver, then deliver the dialog, or null, on
 * the main thread. Toggles are read through a fresh MiniShopToggles on each call, so the chosen
 * version can differ from one call to the next.
 */
package com.drabenex.preguntados.minishop.module

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drabenex.preguntados.dynamicassets.Feature
import com.drabenex.preguntados.minishop.module.core.service.AssetService
import com.drabenex.preguntados.minishop.module.core.service.ShopService
import com.drabenex.preguntados.minishop.module.dto.MinishopDTO
import com.drabenex.preguntados.minishop.module.infrastructure.MiniShopToggles
import com.drabenex.preguntados.minishop.v7.di.ManualMinishopDIV7Dynamic
import com.drabenex.preguntados.minishop.v7.di.MinishopDI as MinishopDIV7
import com.drabenex.preguntados.minishop.v8.di.ManualMinishopDIV8Dynamic
import com.drabenex.preguntados.minishop.v8.di.MinishopDI
import com.drabenex.preguntados.minishop.v8.presentation.dynamic_assets.MinishopV8DynamicAssets
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

object MinishopModule {

    /**
     * Callback form for Java callers, the same as the FragmentActivity extension below. Disposing
     * the returned Disposable stops withResult from being called.
     */
    @JvmStatic
    fun createMinishop(
        activity: FragmentActivity,
        trigger: String,
        referral: String,
        type: String,
        withResult: (DialogFragment?) -> Unit
    ): Disposable {
        return createMinishopObservable(
            activity = activity,
            forTrigger = trigger,
            referral = referral,
            type = type,
            withResult = withResult,
        )
    }

    /**
     * Unlike the callback forms, this registers no purchase observer and leaves threading to the
     * subscriber.
     */
    @JvmStatic
    fun createMinishop(
        trigger: String,
        referral: String,
        type: String
    ): Maybe<DialogFragment> {
        return doCreateMinishop(
            trigger = trigger,
            referral = referral,
            type = type,
        )
    }

    /**
     * The form of the older callers, which name only the trigger: the referral is "unknown" and the
     * type "minishop", as the mini shop deep link gives them when its link has none.
     */
    @JvmStatic
    fun createMinishop(trigger: String): Maybe<DialogFragment> {
        return createMinishop(trigger, UNKNOWN_REFERRAL, MINISHOP_TYPE)
    }

    /**
     * These getters are reached only through the lazies in getMinishopDependencies, so only the
     * getter of the chosen version runs.
     */
    private fun getMinishopDependencyV8() = ManualMinishopDIV8Dynamic.dependenciesV8Dynamic

    private fun resolveV8(l: Lazy<MinishopDI>) = l.value

    private fun getMinishopDependencyV7() = ManualMinishopDIV7Dynamic.getDependenciesV7Dynamic()

    private fun resolveV7(l: Lazy<MinishopDIV7>) = l.value

    /**
     * Only when v8 is on, the cache is on and the trigger is supported does this return the v8
     * cached shop. Every other case gives an empty Maybe, with no v7 fallback.
     */
    @JvmStatic
    fun getCachedMinishop(trigger: String): Maybe<MinishopDTO> {
        return if (isMinishopV8Enabled() &&
            isMinishopCacheEnabled() &&
            isTriggerSupportedV8(trigger)
        ) {
            ManualMinishopDIV8Dynamic.provideMinishop(trigger)
        } else {
            Maybe.empty()
        }
    }

    /**
     * isProVersion is invoked here once, so later changes in the host are not seen by the module.
     */
    @JvmStatic
    fun init(
        contextProvider: () -> Context,
        shopService: () -> ShopService,
        assetService: AssetService,
        isProVersion: () -> Boolean,
    ) {
        externalDependencies.init(
            contextProvider = contextProvider,
            shopService = shopService,
            assetService = assetService,
            isProVersion = isProVersion,
        )
    }

    /**
     * a null result means that there is no cache
     */
    @JvmStatic
    fun isMinishopPreloaded(trigger: String): Boolean? {
        // The v8 branch has the same gate as getCachedMinishop. When only the cache toggle is on,
        // the v7 check answers instead, so null comes only from a disabled cache.
        return if (isMinishopV8Enabled() &&
            isMinishopCacheEnabled() &&
            isTriggerSupportedV8(trigger)
        ) {
            ManualMinishopDIV8Dynamic.createIsPreloaded()(trigger)
        } else if (isMinishopCacheEnabled()) {
            ManualMinishopDIV7Dynamic.createIsPreloaded()(trigger)
        } else null
    }

    /**
     * Fire and forget: the work is subscribed on the io scheduler, errors are swallowed and the
     * Disposable is dropped, so a preload cannot be cancelled from here. The branches mirror
     * isMinishopPreloaded, and nothing happens when the cache toggle is off.
     */
    @JvmStatic
    fun preloadMinishop(trigger: String) {
        if (isMinishopV8Enabled() &&
            isMinishopCacheEnabled() &&
            isTriggerSupportedV8(trigger)
        ) {
            val isPreloaded = ManualMinishopDIV8Dynamic
                .createPreloadMinishop()(trigger)
                .subscribeOn(Schedulers.io())
            isPreloaded.subscribeBy(onError = {})
        } else if (isMinishopCacheEnabled()) {
            ManualMinishopDIV7Dynamic
                .createPreloadMinishop()(trigger)
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = {})
        }
    }

    /**
     * Exact, case-sensitive match against a list rebuilt on each call. For example, USER_SESSION
     * is always supported, while COINS is supported only while the multi-product toggle is on.
     */
    fun isTriggerSupportedV8(trigger: String): Boolean {
        val defaultList = mutableListOf(
            "USER_SESSION",
            "SPECIAL_OFFER",
            "MEGAPACK_PET",
            "NO_ADS_CLASSIC",
            "NO_ADS_RENEWAL",
            "SHOVEL_PACK",
        )

        val multiProductList = listOf(
            "CREDITS",
            "RIGHT_ANSWER",
            "COINS",
            "CREDITS_LTO",
            "RIGHT_ANSWER_LTO",
            "CREDITS_PETS",
            "COOKIES",
            "POST_PURCHASE",
            "GIFTS_TOKENS",
        )

        if (isMinishopV8MultiProductEnabled()) {
            defaultList.addAll(multiProductList)
        }

        return trigger in defaultList
    }


    /**
     * Usage inside module
     * CreateMiniShopView is used to create the Minishop
     */
    fun getMinishopDependencies(trigger: String): MinishopDIGeneric {
        val v7 = lazy { getMinishopDependencyV7() }
        val v8 = lazy { getMinishopDependencyV8() }
        // The cache toggle plays no part here. A supported trigger with v8 on gets the v8 graph
        // even when the cache toggle is off and getCachedMinishop would return empty.
        return if (isMinishopV8Enabled() && isTriggerSupportedV8(trigger)) {
            resolveV8(v8)
        } else {
            resolveV7(v7)
        }
    }

    /**
     * Each toggle check builds a new MiniShopToggles and reads it at call time; nothing is cached
     * in this object.
     */
    private fun isMinishopCacheEnabled(): Boolean {
        return MiniShopToggles().isMinishopCacheEnabled()
    }

    private fun isMinishopV8Enabled(): Boolean {
        return MiniShopToggles().isMinishopV8Enabled()
    }

    private fun isMinishopV8MultiProductEnabled(): Boolean {
        return MiniShopToggles().isMinishopV8MultiProductEnabled()
    }

    /**
     * The skin list comes from the v8 graph, with the SHOP_LTO_V3 feature name dropped before
     * preloading. Called directly, this does not check the v8 toggle, unlike preloadDynamicAssets.
     */
    suspend fun preloadDynamicAssetsForAvailableSkins() {
        val skins = ManualMinishopDIV8Dynamic.createGetSkins()()
            .skins
            .minus(Feature.SHOP_LTO_V3.name)

        MinishopV8DynamicAssets.preload(skins)
    }

    suspend fun preloadDynamicAssets() {
        // With v8 off nothing is preloaded. Otherwise the skin assets are preloaded first, and the
        // no-argument preload starts only after that returns.
        if (!isMinishopV8Enabled()) {
            return
        }
        preloadDynamicAssetsForAvailableSkins()
        MinishopV8DynamicAssets.preload()
    }
}

fun FragmentActivity.createMinishop(
    forTrigger: String,
    referral: String,
    type: String,
    withResult: (DialogFragment?) -> Unit
): Disposable {
    return createMinishopObservable(this, forTrigger, referral, type, withResult)
}

fun Fragment.createMinishop(
    forTrigger: String,
    referral: String,
    type: String,
    withResult: (DialogFragment?) -> Unit
): Disposable {
    // requireActivity throws IllegalStateException when the fragment is not attached.
    val activity = requireActivity()
    return createMinishopObservable(activity, forTrigger, referral, type, withResult)
}

/**
 * The older callers' form, with the trigger only (see MinishopModule.createMinishop(trigger)).
 */
fun FragmentActivity.createMinishop(
    forTrigger: String,
    withResult: (DialogFragment?) -> Unit
): Disposable {
    return createMinishopObservable(this, forTrigger, UNKNOWN_REFERRAL, MINISHOP_TYPE, withResult)
}

fun Fragment.createMinishop(
    forTrigger: String,
    withResult: (DialogFragment?) -> Unit
): Disposable {
    return createMinishopObservable(requireActivity(), forTrigger, UNKNOWN_REFERRAL, MINISHOP_TYPE, withResult)
}

/**
 * Defaults used by the trigger-only forms: MinishopModule.createMinishop(trigger) and the two
 * trigger-only extensions.
 */
private const val UNKNOWN_REFERRAL = "unknown"
private const val MINISHOP_TYPE = "minishop"

private fun createMinishopObservable(
    activity: FragmentActivity,
    forTrigger: String,
    referral: String,
    type: String,
    withResult: (DialogFragment?) -> Unit
): Disposable {
    // subscribeOn(main) makes the observer registration run on the main thread, and observeOn(io)
    // makes andThen subscribe to the mini shop Maybe on an io thread. The last observeOn brings
    // the result back to main. doCreateMinishop itself is called while the chain is being built,
    // so the dependency lookup and the invoke call happen on the caller's thread; only the
    // subscription moves to io.
    val minishop = activity.purchaseObserverCompletable()
        .observeOn(Schedulers.io())
        .andThen(doCreateMinishop(forTrigger, referral, type))
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
    // An empty Maybe, which includes any error that onErrorComplete turned empty, reaches
    // withResult as null.
    return minishop.subscribeBy(
        onComplete = { withResult(null) },
        onSuccess = { withResult(it) }
    )
}

/**
 * The default argument picks the version at call time. onErrorComplete turns any error that the
 * returned Maybe signals into empty, so its subscribers see completion instead of onError.
 */
fun doCreateMinishop(
    trigger: String,
    referral: String,
    type: String,
    createMiniShopView: CreateMiniShopView = MinishopModule.getMinishopDependencies(trigger).provideCreateMiniShopView()
): Maybe<DialogFragment> {
    return createMiniShopView.invoke(trigger, referral, type).onErrorComplete()
}

// Registers the purchase lifecycle observer when subscribed
private fun FragmentActivity.purchaseObserverCompletable(): Completable {
    // fromCallable defers addObserver until subscription, so each subscription adds another
    // PurchaseLifecycleObserver.
    return Completable.fromCallable {
        lifecycle.addObserver(PurchaseLifecycleObserver(this))
    }
}
