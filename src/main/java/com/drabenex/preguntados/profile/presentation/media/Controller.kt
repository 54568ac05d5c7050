/*
 * Runs an image pick through another activity and returns the image as a Base64 string. open
 * stores the success callback, then either launches the subclass's intent or requests permissions.
 * After a permission request, the host must forward onRequestPermissionsResult so the intent is
 * launched on a grant. The launcher passes results to tryHandlingImageResult, which runs
 * handleResult on the main thread and routes the outcome to the success, cancel or error callback.
 */
package com.drabenex.preguntados.profile.presentation.media

import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.profile.presentation.media.exception.ContextNotFoundException
import com.drabenex.preguntados.profile.presentation.media.exception.ResultNotSuccessException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

abstract class Controller(activity: AppCompatActivity): CoroutineScope {

    private var onImageChose: (suspend (String) -> Unit)? = null
    private var onCancel: (suspend () -> Unit)? = null
    private var onError: (suspend (Throwable) -> Unit)? = null

    private val job = SupervisorJob()
    /**
     * Held weakly so the controller does not keep a destroyed activity alive. Once the activity is
     * gone, the activity getter throws ContextNotFoundException.
     */
    private val activityRef = WeakReference(activity)
    /**
     * registerForActivityResult must run before the activity reaches STARTED, so a controller has
     * to be created early, for instance while the activity is being created.
     */
    private val launcher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { tryHandlingImageResult(it) }

    val activity: AppCompatActivity
        get() = activityRef.get() ?: throw ContextNotFoundException()

    abstract fun getPermissions(): Array<String>

    abstract fun getPermissionRequestCode(): Int

    abstract fun createIntent(): Intent

    abstract suspend fun handleResult(result: ActivityResult): String

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Any granted entry passes. Because both shown subclasses ask for a single permission, this
     * means that permission was granted.
     */
    fun isPermissionGranted(requestCode: Int, grantResults: IntArray): Boolean =
        requestCode == getPermissionRequestCode() && grantResults.contains(PackageManager.PERMISSION_GRANTED)

    fun hasPermissions(): Boolean =
        getPermissions().all {
            ContextCompat.checkSelfPermission(
                activity,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

    fun requestPermissions() {
        ActivityCompat.requestPermissions(
            activity,
            getPermissions(),
            getPermissionRequestCode()
        )
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (isPermissionGranted(requestCode, grantResults)) {
            dispatchIntent()
        }
    }
    fun open(onImageChose: suspend (String) -> Unit) {
        this.onImageChose = onImageChose
        if (hasPermissions()) {
            dispatchIntent()
        } else {
            requestPermissions()
        }
    }

    fun setOnCancelListener(callback: suspend () -> Unit) {
        onCancel = callback
    }

    fun setOnErrorListener(callback: suspend (Throwable) -> Unit) {
        onError = callback
    }

    fun dispatchIntent() {
        val intent = createIntent()
        try {
            // Launching fails, for example with ActivityNotFoundException, when no app handles the
            // intent. The error is then reported through onError instead.
            launcher.launch(intent)
        } catch (e: Exception) {
            launch(Dispatchers.Main) { onError?.invoke(e) }
        }
    }

    fun tryHandlingImageResult(result: ActivityResult) =
        launch(Dispatchers.Main) {
            val resultItem = runCatching { handleResult(result) }.onFailure {
                // Cancellation is rethrown so a cancelled coroutine stops rather than being
                // reported as an error.
                if (it is CancellationException) throw it
            }

            when {
                resultItem.isSuccess -> onImageChose?.invoke(resultItem.getOrNull()!!)
                // A non-OK result or missing data counts as the user cancelling, not as an error.
                resultItem.exceptionOrNull() is ResultNotSuccessException -> onCancel?.invoke()
                else -> onError?.invoke(resultItem.exceptionOrNull()!!)
            }
        }
}
