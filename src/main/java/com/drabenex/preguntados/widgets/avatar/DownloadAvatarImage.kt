/*
 * Produces a user's avatar bitmap as a Single that does nothing until subscribed. When a Facebook
 * id is present, it first downloads that profile picture with Glide. If there is no id, or the
 * file cannot be decoded, it falls back to a bundled drawable picked for the user name.
 */
package com.drabenex.preguntados.widgets.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import io.reactivex.Single

class DownloadAvatarImage(private val context: Context) {

    operator fun invoke(actionData: ActionData): Single<Bitmap> {
        return Single.fromCallable {
            with(actionData) {
                val facebookId = facebookId

                if (facebookId != null) {
                    // A null here means the downloaded file could not be decoded; an exception
                    // from the download instead fails the Single, with no fallback.
                    val bitmap = loadFacebookAvatar(facebookId)
                    if (bitmap != null) {
                        return@fromCallable bitmap
                    }
                }

                loadRandomAvatar(userName)
            }
        }
    }

    private fun loadFacebookAvatar(facebookId: String): Bitmap? {
        // get() blocks until the file is on disk, so the Single has to be subscribed off the main
        // thread.
        val bitmap = Glide.with(context)
            .load("https://graph.facebook.com/$facebookId/picture?type=large")
            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .get()

        return BitmapFactory.decodeFile(bitmap.path)
    }

    private fun loadRandomAvatar(userName: String?): Bitmap {
        val drawable = UserRandomImageProvider().randomImageForUser(userName)
        return BitmapFactory.decodeResource(context.resources, drawable)
    }

    data class ActionData(val userName: String?, val facebookId: String?)
}
