/*
 * Gallery variant of Controller: it asks for READ_EXTERNAL_STORAGE and launches a pick from
 * external images. It then decodes the returned content URI into a bitmap for Base64Converter.
 */
package com.drabenex.preguntados.profile.presentation.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.profile.presentation.media.exception.ResultNotSuccessException

class GalleryController(activity: AppCompatActivity) : Controller(activity) {

    private val PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * Code 2 keeps gallery permission results apart from the camera's code 1.
     */
    private val PERMISSION_REQUEST_CODE = 2

    override fun getPermissions(): Array<String> =
        PERMISSIONS

    override fun getPermissionRequestCode(): Int =
        PERMISSION_REQUEST_CODE

    override fun createIntent(): Intent =
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

    override suspend fun handleResult(result: ActivityResult): String {
        val uri = result.data?.data

        if (result.resultCode != Activity.RESULT_OK || uri == null) {
            throw ResultNotSuccessException()
        }

        return Base64Converter.convert(loadBitmap(uri))
    }

    fun loadBitmap(uri: Uri): Bitmap {
        // Decodes on the caller's thread, which is Main when reached through
        // tryHandlingImageResult. ImageDecoder needs API 28, and a closed activity makes the
        // activity getter throw ContextNotFoundException.
        return ImageDecoder
            .createSource(activity.contentResolver, uri)
            .let { ImageDecoder.decodeBitmap(it) }
    }
}
