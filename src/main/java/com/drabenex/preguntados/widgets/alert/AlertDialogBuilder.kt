package com.drabenex.preguntados.widgets.alert

import android.content.Context

/**
 * The alert builder under the name that the older screens import: it is the style-guide builder,
 * with its layout, buttons and dialog.
 */
open class AlertDialogBuilder(context: Context) :
    com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder(context)
