/*
 * Camera variant of Controller: it asks for the CAMERA permission and launches the image-capture
 * intent. It then reads the bitmap the camera app returns in the result extras and hands it to
 * Base64Converter.
 */
package com.drabenex.preguntados.profile.presentation.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.profile.presentation.media.exception.BitmapNotFoundException
import com.drabenex.preguntados.profile.presentation.media.exception.ResultNotSuccessException

class CameraController(activity: AppCompatActivity) : Controller(activity) {

    private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    /**
     * Request code 1 lets Controller.isPermissionGranted tell this camera request apart from the
     * gallery's code 2.
     */
    private val PERMISSION_REQUEST_CODE = 1

    override fun getPermissions(): Array<String> =
        PERMISSIONS

    override fun getPermissionRequestCode(): Int =
        PERMISSION_REQUEST_CODE

    override fun createIntent(): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    override suspend fun handleResult(result: ActivityResult): String {
        val extras = result.data?.extras

        // Throwing ResultNotSuccessException here makes Controller call onCancel rather than
        // onError.
        if (result.resultCode != Activity.RESULT_OK || extras == null) {
            throw ResultNotSuccessException()
        }

        val image = extras.getParcelable<Bitmap>("data")
            ?: throw BitmapNotFoundException()

        return Base64Converter.convert(image)
    }
}
