/*
 * Produces a user's avatar bitmap as a Single that does its work only when subscribed. If a
 * Facebook id is present, the large profile picture is downloaded through Glide to a file and
 * decoded. Otherwise a bundled image that UserRandomImageProvider picks for the user name is
 * decoded from resources.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.widgets.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import io.reactivex.Single
import java.util.concurrent.Callable

class DownloadAvatarImage(private val context: Context) {

    data class ActionData(val userName: String?, val facebookId: String?)

    operator fun invoke(actionData: ActionData): Single<Bitmap> {
        return Single.fromCallable(AvatarCallable(this, actionData))
    }

    private fun fetchFacebookAvatar(facebookId: String): Bitmap? {
        // get() blocks until the file is downloaded, so subscribe to the Single on a background
        // scheduler.
        val futureImageFileTarget = Glide
            .with(context)
            .load("https://graph.facebook.com/$facebookId/picture?type=large")
            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

        return futureImageFileTarget.get().let {
            BitmapFactory.decodeFile(it.path)
        }
    }

    private fun randomAvatarFor(userName: String?): Bitmap {
        return UserRandomImageProvider()
            .randomImageForUser(userName)
            .let { BitmapFactory.decodeResource(context.resources, it) }
    }

    private class AvatarCallable(
        private val owner: DownloadAvatarImage, private val actionData: ActionData
    ) : Callable<Bitmap> {

        override fun call(): Bitmap {
            return loadAvatar()
        }

        private fun loadAvatar(): Bitmap {
            // If decodeFile returns null, the elvis operator falls back to the random avatar as
            // well.
            return actionData.facebookId?.let {
                owner.fetchFacebookAvatar(it)
            } ?: owner.randomAvatarFor(actionData.userName)
        }
    }

}
