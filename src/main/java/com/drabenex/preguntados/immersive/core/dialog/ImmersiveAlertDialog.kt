package com.drabenex.preguntados.immersive.core.dialog

import android.content.Context

/**
 * Alert dialog variant of [ImmersiveDialog], shown through [ImmersiveDialog.show]
 * */
open class ImmersiveAlertDialog(
    context: Context,
    @Suppress("SameParameterValue") themeResId: Int
) : ImmersiveDialog(context, themeResId)
