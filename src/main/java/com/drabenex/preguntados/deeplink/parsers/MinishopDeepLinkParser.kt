/*
 * Opens the credits minishop dialog as a side effect, so the returned Maybe never emits an Intent
 * and ends with andThen(Maybe.empty()). execute first checks eligibility, then builds the minishop
 * on the main thread from the link's trigger and referral parameters. The dialog fragment handed
 * back through the callback is then shown. Links whose trigger is in flutterOnlyTriggers, or
 * contexts that are not a FragmentActivity, are dropped before any UI work.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.minishop.module.createMinishop
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

private const val MINISHOP_SOURCE = "minishop"
private const val REFERRAL = "referral"
private const val UNKNOWN = "unknown"
private const val TRIGGER = "trigger"

class MinishopDeepLinkParser: DeepLinkParser {

    /**
     * Matched exactly and case-sensitively against the raw parameter, while buildMinishop
     * uppercases the trigger, so a lowercase "no_ads_renewal" passes canHandle.
     */
    private val flutterOnlyTriggers = listOf(
        "NO_ADS_RENEWAL"
    )

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {

        // canHandle runs on the io scheduler because of subscribeOn below, and TrueFilter turns a
        // false result into an empty completion.
        return Maybe.create<Boolean> { emitter -> emitter.onSuccess(canHandle(deeplink, context)) }
            .filter(TrueFilter())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                // The cast relies on canHandle having already required a FragmentActivity.
                minishopSingle(deeplink, context as FragmentActivity)
            }
            .subscribeOn(Schedulers.io())
            .andThen(Maybe.empty())

    }

    private fun minishopSingle(
        deeplink: DeepLink,
        context: FragmentActivity
    ) = Completable.fromCallable { buildMinishop(deeplink, context) }

    private fun buildMinishop(
        deeplink: DeepLink,
        context: FragmentActivity
    ): Disposable? {
        // Without a trigger parameter nothing is created and null is returned; a missing referral
        // falls back to UNKNOWN.
        return deeplink.parameters[TRIGGER]?.let { trigger ->
            val referralParam =
                (deeplink.parameters[REFERRAL] ?: UNKNOWN)
            context.createMinishop(
                trigger.uppercase(Locale.US),
                referralParam,
                MINISHOP_SOURCE
            ) { showMinishop(context, it) }
        }
    }

    private fun showMinishop(
        context: FragmentActivity,
        fragment: DialogFragment?
    ) {
        fragment?.show(context.supportFragmentManager, "credits-minishop")
    }

    fun canHandle(deeplink: DeepLink, context: Context): Boolean =
        context is FragmentActivity && !flutterOnlyTriggers.contains(deeplink.parameters[TRIGGER])

    class TrueFilter: Predicate<Boolean> {
        override fun test(it: Boolean) = it
    }

}
