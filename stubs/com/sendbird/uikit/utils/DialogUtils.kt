// Stand-in for the chat UI kit's dialog helper (com.sendbird.uikit, not served by the registry): a list dialog of string items.
package com.sendbird.uikit.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.sendbird.uikit.model.DialogListItem

object DialogUtils {
    fun showListDialog(context: Context, title: String, items: Array<DialogListItem>, handler: (DialogInterface, Int, DialogListItem) -> Unit): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(items.map { context.getString(it.key) }.toTypedArray()) { dialog, index -> handler(dialog, index, items[index]) }
            .show()
}
