/*
 * Each Bitmap this consumer receives becomes the large icon on the wrapped notification builder.
 */
package com.drabenex.preguntados.firebase

import android.graphics.Bitmap

import androidx.core.app.NotificationCompat

import io.reactivex.functions.Consumer

internal class SetLargeIconConsumer(private val builder: NotificationCompat.Builder) : Consumer<Bitmap> {

    override fun accept(t: Bitmap) {
        // A later bitmap replaces an earlier one.
        builder.setLargeIcon(t)
    }

}
