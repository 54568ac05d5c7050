/*
 * Runs under Robolectric. A ShareView with fixed text and a 64 by 64 snapshot size is shared
 * through the bitmap adapter. The test then reads the started activity back from the shadow
 * application. It checks the chooser, the send intent inside it, the content URI and the saved
 * file against each other.
 */
package com.drabenex.preguntados.sharing.service

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import com.drabenex.preguntados.sharing.ShareView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Sharing a screen's snapshot, as the game's end and rate screens do: the snapshot is saved and
 * handed to the chosen app through the app's file provider, with the view's text.
 */
@RunWith(RobolectricTestRunner::class)
class ShareSnapshotTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun theSnapshotGoesToTheChooserAsAContentUriWithTheText() {
        val view = object : ShareView(context) {
            // The text the send intent must carry as EXTRA_TEXT.
            override fun getShareText() = "I answered it right"
        }.apply {
            setBackgroundColor(Color.BLUE)
            setSnapshotWidth(64)
            setSnapshotHeight(64)
        }

        ShareServiceAdapterFactory.createForBitmap(context).share(view, ShareContent("question"))

        // The first started activity is a chooser that wraps the actual send intent in
        // EXTRA_INTENT.
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra overload is deprecated on newer Android, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("I answered it right", send.getStringExtra(Intent.EXTRA_TEXT))
        @Suppress("DEPRECATION")
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", image.scheme)
        assertEquals(context.packageName + ".fileprovider", image.authority)
        // The snapshot is written to a share folder under the app's external Pictures directory;
        // single() fails unless exactly one file is there.
        val saved = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share").listFiles()!!.single()
        // The URI path is the share folder followed by the file name, so it names the same file
        // that was saved.
        assertEquals(listOf("share", saved.name), image.pathSegments)
        // A non-empty file shows the bitmap was actually written.
        assertTrue(saved.length() > 0)
    }
}
