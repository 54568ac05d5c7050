/*
 * Runs the change-profile-picture sheet by turning view callbacks into analytics events and
 * one-shot signals that the view observes to show the dialog, open the camera or gallery, or
 * close. The image-retrieval outcome arrives through suspend methods. On success, the sheet is
 * told to close before the base64 image is uploaded on the IO dispatcher. Upload and retrieval
 * failures are only reported to analytics and are not passed back to the caller.
 */
package com.drabenex.preguntados.profile.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.profile.core.action.ChangePicture
import com.drabenex.preguntados.profile.core.service.AnalyticsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class ProfileBottomSheetViewModel(
    private val changePicture: ChangePicture,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    private companion object {
        /**
         * Upload failures are tracked with 7200 and image-retrieval failures with 7203.
         */
        const val CHANGE_PICTURE_ERROR_CODE = 7200
        const val RETRIEVE_PICTURE_ERROR_CODE = 7203
    }

    /**
     * The mutable event sources stay private, and the view only sees them as read-only LiveData.
     */
    private val _showDialog = SingleLiveEvent<Unit>()
    private val _openCamera = SingleLiveEvent<Unit>()
    private val _openGallery = SingleLiveEvent<Unit>()
    private val _exit = SingleLiveEvent<Unit>()

    val exit: LiveData<Unit>
        get() = _exit

    val openCamera: LiveData<Unit>
        get() = _openCamera

    val openGallery: LiveData<Unit>
        get() = _openGallery

    val showDialog: LiveData<Unit>
        get() = _showDialog

    /**
     * The picture-change press is tracked and the option dialog is requested as soon as the sheet
     * is created.
     */
    fun onCreate() {
        analyticsService.trackChangePicturePressed()
        _showDialog.postValue(Unit)
    }

    fun onDialogDismissed() {
        analyticsService.trackPopUpDismissed()
        _exit.postValue(Unit)
    }

    fun onRetrieveImageCancelled() {
        analyticsService.trackPickImageCancelled()
        _exit.postValue(Unit)
    }

    suspend fun onRetrieveImageFailure(error: Throwable) {
        withContext(Dispatchers.Main) {
            analyticsService.trackError(RETRIEVE_PICTURE_ERROR_CODE, error.message)
            _exit.postValue(Unit)
        }
    }

    suspend fun onRetrieveImageSuccessful(base64Image: String) {
        withContext(Dispatchers.Main) {
            // Exit is posted before the upload starts, so the sheet closes without waiting for
            // changePicture to finish.
            _exit.postValue(Unit)
        }
        withContext(Dispatchers.IO) {
            // Cancellation is rethrown so the coroutine stays cancellable
            val result = try {
                changePicture(base64Image)
                Result.success(Unit)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
            result.onSuccess {
                analyticsService.trackPictureUpdated()
            }.onFailure { exception ->
                analyticsService.trackError(CHANGE_PICTURE_ERROR_CODE, exception.message)
            }
        }
    }

    fun onSelectFromGallerySelected() {
        analyticsService.trackPopUpGalleryOptionSelected()
        _openGallery.postValue(Unit)
    }

    fun onTakePictureSelected() {
        analyticsService.trackPopUpCameraOptionSelected()
        _openCamera.postValue(Unit)
    }

}
