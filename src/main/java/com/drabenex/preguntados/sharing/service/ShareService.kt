/*
 * Opens the system share chooser for an image file or for plain text, using a stored context. Each
 * path builds a send intent and wraps it in a chooser that reports the pick by broadcast to
 * ShareSelectionReceiver, with the optional referral. It then adds any per-app replacement extras
 * and starts the chooser as a new task.
 */
package com.drabenex.preguntados.sharing.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import com.drabenex.preguntados.androidextensions.addMutableFlag
import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.sharing.ImageContent
import com.drabenex.preguntados.sharing.ShareSelectionReceiver
import com.drabenex.preguntados.sharing.TextContent
import com.drabenex.preguntados.sharing.putReferral
import java.io.File

class ShareService(private val context: Context) {

    fun shareImage(content: ImageContent, bundle: Bundle?) {
        val shareIntent = createImageIntent(content)
        val chooser = buildChooserIntent(context, shareIntent, content.referral, bundle)
        context.startActivity(chooser)
    }

    fun shareText(content: TextContent) {
        val shareIntent = createTextIntent(content)
        val chooser = buildChooserIntent(context, shareIntent, content.referral)
        context.startActivity(chooser)
    }

    private fun createImageIntent(content: ImageContent): Intent {
        return Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/*"
            // getUriForFile needs a FileProvider declared with the authority packageName plus
            // ".fileprovider" that covers the file's directory; otherwise it throws
            // IllegalArgumentException.
            putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    context, context.packageName + FILE_PROVIDER_EXTENSION,
                    File(content.urlImage)
                )
            )
            putExtra(Intent.EXTRA_TEXT, content.text)
            // Assigning flags replaces any other flags. The read grant lets the receiving app open
            // the content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
    }

    private fun createTextIntent(content: TextContent): Intent {
        return Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, content.text)
        }
    }

    private fun buildChooserIntent(context: Context, shareIntent: Intent, referral: String?, bundle: Bundle? = null): Intent {
        val chooser = createChooser(shareIntent, referral)
        bundle?.let {
            chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, it)
        }
        // Needed because the stored context may not be an Activity, and starting an activity from
        // such a context without this flag fails.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return chooser
    }


    @SuppressLint("NewApi")
    private fun createChooser(shareIntent: Intent, referral: String?): Intent {
        return Intent.createChooser(
            shareIntent,
            context.getString(R.string.share),
            createSelectionPendingIntent(referral).intentSender
        )
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createSelectionPendingIntent(referral: String?): PendingIntent {
        val selectionIntent = Intent(context, ShareSelectionReceiver::class.java)
        referral?.let { selectionIntent.putReferral(it) }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one pending intent and
        // overwrite its extras with those of the latest selection intent. A pick is therefore
        // reported with the latest share's referral.
        return PendingIntent.getBroadcast(
            context,
            0,
            selectionIntent,
            addMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }
}

const val FILE_PROVIDER_EXTENSION = ".fileprovider"
