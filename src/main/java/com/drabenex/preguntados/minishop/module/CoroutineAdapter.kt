/*
 * Suspend entry points that build the mini shop dialog from coroutines. Each registers a
 * PurchaseLifecycleObserver on the activity, then blocks on doCreateMinishop on a dispatcher
 * (Dispatchers.IO by default). It returns the dialog, or null when the Maybe is empty or creation
 * throws. The Fragment form needs an attached fragment, since requireActivity throws otherwise.
 */
package com.drabenex.preguntados.minishop.module

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Fragment.createMinishop(
    forTrigger: String,
    referral: String,
    type: String,
): DialogFragment? {
    val activity = requireActivity()
    return doCreate(forTrigger, referral, type, activity)
}

suspend fun FragmentActivity.createMinishop(
    forTrigger: String,
    referral: String,
    type: String,
): DialogFragment? {
    return doCreate(forTrigger, referral, type, this)
}

fun createMinishopBlocking(
    forTrigger: String,
    referral: String,
    type: String,
    createMiniShopView: CreateMiniShopView
): DialogFragment? = doCreateMinishop(forTrigger, referral, type, createMiniShopView).blockingGet()

private fun FragmentActivity.addPurchaseObserver() {
    PurchaseLifecycleObserver(this).also {
        lifecycle.addObserver(it)
    }
}

private suspend fun doCreate(
    trigger: String,
    referral: String,
    type: String,
    activity: FragmentActivity,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    createMinishop: CreateMiniShopView = MinishopModule.getMinishopDependencies(trigger).provideCreateMiniShopView()
): DialogFragment? {
    // Runs before the switch to the dispatcher, so it happens on the caller's thread, which
    // addObserver requires to be the main thread.
    activity.addPurchaseObserver()

    return withContext(dispatcher) {
        try {
            createMinishopBlocking(trigger, referral, type, createMinishop)
        } catch (e: Exception) {
            null
        }
    }
}
