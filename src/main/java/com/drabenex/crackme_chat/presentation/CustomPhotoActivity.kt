/*
 * Full-screen zoomable image viewer. newIntent packs a file message's URL, file name, channel URL
 * and channel type into extras. onCreate reads back the URL and the name, shows the name as the
 * title, and has Glide load the image into a PhotoView.
 */
package com.drabenex.crackme_chat.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import channel.RoomType
import chat.message.FileMessage2
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

/** Shows the image of a chat's file message full screen (zoomable). */
class CustomPhotoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photoView = PhotoView(this)
        setContentView(photoView)
        // getStringExtra returns null when the extra is absent, so the title is then empty.
        title = intent.getStringExtra(EXTRA_FILE_NAME)
        // Glide.with(this) ties the request to this activity's lifecycle, so the load is cancelled
        // when the activity is destroyed.
        Glide.with(this).load(intent.getStringExtra(EXTRA_URL)).into(photoView)
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_FILE_NAME = "file_name"
        private const val EXTRA_CHANNEL_URL = "channel_url"
        private const val EXTRA_CHANNEL_TYPE = "channel_type"

        fun newIntent(context: Context, channelType: RoomType, message: FileMessage2): Intent =
            Intent(context, CustomPhotoActivity::class.java)
                .putExtra(EXTRA_URL, message.authenticatedUrl)
                .putExtra(EXTRA_FILE_NAME, message.fileName)
                .putExtra(EXTRA_CHANNEL_URL, message.channelUrl)
                .putExtra(EXTRA_CHANNEL_TYPE, channelType.value)
    }
}
