/*
 * Hosts the profile picture chooser, driven by view model events that show the bottom sheet, open
 * the camera or gallery, or finish the activity. The player's choices and the controllers'
 * results, whether success, error or cancel, flow back into the view model. Both controllers are
 * built with the activity and get every permission result. The sheet is kept in a field only so
 * that onDestroy can close it.
 */
package com.drabenex.preguntados.profile.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.profile.R
import com.drabenex.preguntados.profile.presentation.media.CameraController
import com.drabenex.preguntados.profile.presentation.media.GalleryController

class ProfileBottomSheetActivity : AppCompatActivity() {

    private var dialog: PictureBottomSheetDialog? = null

    /**
     * The factory gets the application context, so a view model that outlives a recreated activity
     * holds no reference to it.
     */
    private val viewModel: ProfileBottomSheetViewModel by viewModels {
        ProfileBottomSheetViewModelFactory(applicationContext)
    }
    private val cameraController = CameraController(this)
    private val galleryController = GalleryController(this)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.profile_bottom_sheet_activity)
        // Controller listeners and observers are in place before viewModel.onCreate, so anything
        // it emits straight away already has a handler.
        setupControllers()
        setupObservers()
        viewModel.onCreate()
    }

    override fun onDestroy() {
        // Closed here so its window does not outlive the activity; the listener skips this
        // closing, which is not the player's.
        dialog?.dismiss()
        super.onDestroy()
        dialog = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every result goes to both controllers along with its request code; which one acts on it
        // is decided inside them.
        cameraController.onRequestPermissionsResult(requestCode, grantResults)
        galleryController.onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun setupControllers() {
        cameraController.apply {
            setOnErrorListener { viewModel.onRetrieveImageFailure(it) }
            setOnCancelListener { viewModel.onRetrieveImageCancelled() }
        }

        galleryController.apply {
            setOnErrorListener { viewModel.onRetrieveImageFailure(it) }
            setOnCancelListener { viewModel.onRetrieveImageCancelled() }
        }
    }

    private fun setupObservers() {
        onChange(viewModel.showDialog) {
            showPictureDialog()
        }

        onChange(viewModel.openCamera) {
            // The method reference hands a successful image straight to the view model; failures
            // and cancels use the listeners set in setupControllers.
            cameraController.open(viewModel::onRetrieveImageSuccessful)
        }

        onChange(viewModel.openGallery) {
            galleryController.open(viewModel::onRetrieveImageSuccessful)
        }

        onChange(viewModel.exit) {
            finish()
        }
    }

    private fun showPictureDialog() {
        // Each showDialog event builds a new sheet and overwrites the field, so onDestroy closes
        // only the latest one.
        dialog = PictureBottomSheetDialog.Builder(this)
            .takePictureListener { viewModel.onTakePictureSelected() }
            .selectFromGalleryListener { viewModel.onSelectFromGallerySelected() }
            .setOnDismissListener { if (!isDestroyed) viewModel.onDialogDismissed() }
            .build()
            .also { it.show() }
    }

    companion object {
        /**
         * The intent carries no extras because the activity reads none and takes its state from
         * the view model.
         */
        fun createIntent(context: Context) = Intent(context, ProfileBottomSheetActivity::class.java)
    }
}
