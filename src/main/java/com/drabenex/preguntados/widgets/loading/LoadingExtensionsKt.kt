package com.drabenex.preguntados.widgets.loading

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup

/*
 * The Kotlin forms of LoadingExtensionsKt's functions, as the Kotlin callers call them: as extensions
 * (context.createLoadingAlert()) or with the receiver as argument (createLoadingAlert(context)).
 * Both forms run the Java functions.
 */

fun Context.createLoadingAlert(): Dialog = LoadingExtensionsKt.createLoadingAlert(this)

@JvmName("createLoadingAlertOf")
fun createLoadingAlert(context: Context): Dialog = LoadingExtensionsKt.createLoadingAlert(context)

fun ViewGroup.addLoadingViewTo() = LoadingExtensionsKt.addLoadingViewTo(this)

@JvmName("addLoadingViewToGroup")
fun addLoadingViewTo(viewGroup: ViewGroup) = LoadingExtensionsKt.addLoadingViewTo(viewGroup)

fun ViewGroup.removeLoadingViewFrom() = LoadingExtensionsKt.removeLoadingViewFrom(this)

@JvmName("removeLoadingViewFromGroup")
fun removeLoadingViewFrom(viewGroup: ViewGroup) = LoadingExtensionsKt.removeLoadingViewFrom(viewGroup)
