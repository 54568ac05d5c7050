/*
 * Turns deep-link parameters into the Intent of a pet screen, or into a coming-soon popup shown
 * instead. handle builds a FindDeepLinkNavigation on subscription, passes it the parsed target and
 * notification flag, and maps the NavigationViewData it emits to an Intent; customization first
 * waits for an item update. The coming-soon branch completes empty and shows a DesignPopUp whose
 * actions dismiss it and open the intro screen or the credits minishop.
 */
package com.drabenex.preguntados.pet

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.drabenex.preguntados.androidextensions.withUnsavedState
import com.drabenex.preguntados.minishop.module.createMinishop
import com.drabenex.preguntados.pet.customization.presentation.CustomizationActivity
import com.drabenex.preguntados.pet.infrastructure.Factory
import com.drabenex.preguntados.pet.customization.infrastructure.Factory as CustomizationFactory
import com.drabenex.preguntados.pet.presentation.dashboard.FindBaseDeepLinkNavigation
import com.drabenex.preguntados.pet.presentation.dashboard.FindCustomizationDeepLinkNavigation
import com.drabenex.preguntados.pet.presentation.dashboard.FindDeepLinkNavigation
import com.drabenex.preguntados.pet.presentation.dashboard.NavigationViewData
import com.drabenex.preguntados.pet.presentation.home.HomeActivity
import com.drabenex.preguntados.pet.presentation.name.IntroActivity
import com.drabenex.preguntados.pet.presentation.popup.coming.ComingSoonView
import com.drabenex.preguntados.pet.presentation.popup.inventory.CreditsInventoryFactory
import com.drabenex.preguntados.widgets.popup.DesignPopUp
import com.drabenex.preguntados.resources.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Locale

internal class DeepLinkHandler {

    /**
     * Most recently shown coming-soon popup, kept so the content's listeners can dismiss it; null
     * until one is shown.
     */
    private var popUp: DesignPopUp? = null

    /**
     * Emits one Intent, completes empty for coming soon, or errors. Only the exact value "true"
     * under is_notification sets the flag, so "TRUE" does not.
     */
    fun handle(context: Context, parameters: Map<String, String> = mapOf()): Maybe<Intent> {
        return Maybe.fromCallable { provideFindNavigation(context) }
            .flatMap { findNavigation ->
                findNavigation.invoke(parseNavigationParameter(parameters), parameters["is_notification"] == "true")
                    .flatMap { navigation ->
                        when (navigation) {
                            // Any other NavigationViewData reaches the else branch, and Rx turns
                            // its exception into an error of the returned Maybe.
                            NavigationViewData.GO_TO_HOME -> createHomeNavigation(context)
                            NavigationViewData.GO_TO_NAME -> createIntroNavigation(context)
                            NavigationViewData.GO_TO_COMING_SOON -> createComingSoonFlow(context)
                            NavigationViewData.GO_TO_CUSTOMIZATION -> createCustomizationNavigation(context)
                            else -> throw RuntimeException("invalid deeplink")
                        }
                    }
            }
    }

    private fun provideFindNavigation(context: Context) = FindDeepLinkNavigation(
        Factory.createGetStatus(context),
        Factory.createAnalytics(context),
        FindBaseDeepLinkNavigation(),
        FindCustomizationDeepLinkNavigation()
    )

    private fun parseNavigationParameter(parameters: Map<String, String>): FindDeepLinkNavigation.NavigationParameter =
        if (parameters["navigate"]?.lowercase(Locale.US) == "customization")
            FindDeepLinkNavigation.NavigationParameter.CUSTOMIZATION
        else
            FindDeepLinkNavigation.NavigationParameter.BASE

    // Completes without an intent and shows the coming soon popup instead
    private fun createComingSoonFlow(context: Context): Maybe<Intent> {
        // The popup is scheduled only when a subscriber sees completion, and the caller gets no
        // Intent to start.
        return Maybe.empty<Intent>().doOnComplete { runComingSoonAsync(context) }
    }

    private fun runComingSoonAsync(context: Context) {
        // The popup's views are created on the main thread, whatever thread the deep link chain
        // completes on.
        Completable.fromCallable { showComingSoonPopUp(context) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeBy()
    }

    private fun showComingSoonPopUp(context: Context) {
        val title = context.resources.getString(R.string.pet_coming_title)
        val secondButton = CreditsInventoryFactory.createView(context) { showMinishop(context) }
        val content = createComingSoonView(context)

        popUp = DesignPopUp(
            context,
            title,
            content,
            false,
            secondButton,
            DesignPopUp.BodyType.REGULAR,
            null
        ).apply {
            show()
        }
    }

    /**
     * Purchase and timeout both dismiss the popup and open the intro screen, while the minishop
     * action leaves the popup open.
     */
    private fun createComingSoonView(context: Context) = ComingSoonView(context).apply {
        purchaseListener = {
            dismissAndGoToIntro(context)
        }
        timeOutListener = {
            onTimeOutDismiss(context)
        }
        miniShopListener = {
            showMinishop(context)
        }
    }

    /**
     * If no popup was assigned, the ?. call skips the dismiss and the intro activity still starts.
     */
    private fun onTimeOutDismiss(context: Context) {
        popUp?.dismiss()
        context.startActivity(IntroActivity.intent(context))
    }

    private fun dismissAndGoToIntro(context: Context) {
        popUp?.dismiss()
        context.startActivity(IntroActivity.intent(context))
    }

    private fun showMinishop(context: Context) {
        // Only a FragmentActivity can host the minishop dialog, so any other context makes this a
        // no-op.
        if (context is FragmentActivity) {
            context.withUnsavedState { manager -> showCreditsMinishop(context, manager) }
        }
    }

    private fun showCreditsMinishop(context: Context, fragmentManager: FragmentManager) {
        (context as FragmentActivity).createMinishop(
            "CREDITS",
            "pet",
            "minishop"
        ) { fragment ->
            showMinishopFragment(fragmentManager, fragment)
        }
    }

    private fun showMinishopFragment(fragmentManager: FragmentManager, minishopFragment: DialogFragment?) {
        // The tag check keeps repeated taps from stacking a second credits minishop, and a null
        // fragment shows nothing.
        if (fragmentManager.findFragmentByTag(CREDITS_MINISHOP_TAG) == null) {
            minishopFragment?.show(fragmentManager, CREDITS_MINISHOP_TAG)
        }
    }

    /**
     * The Intent is emitted only after the item update completes. If the update errors, the Maybe
     * errors instead.
     */
    private fun createCustomizationNavigation(context: Context): Maybe<Intent> =
        CustomizationFactory.createUpdateItems(context)
            .invoke()
            .andThen(Maybe.just(createCustomizationIntent(context)))

    private fun createCustomizationIntent(context: Context) = Intent(context, CustomizationActivity::class.java)

    private fun createHomeNavigation(context: Context): Maybe<Intent> = Maybe.just(HomeActivity.intent(context))

    private fun createIntroNavigation(context: Context): Maybe<Intent> = Maybe.just(IntroActivity.intent(context))

    companion object {
        private const val CREDITS_MINISHOP_TAG = "credits-minishop"
    }
}
