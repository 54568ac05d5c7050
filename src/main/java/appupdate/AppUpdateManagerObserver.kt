package appupdate

import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The app's in-app-update module (in no file of the tree; the inappupdates use cases call it): follows the install state of
 * Play's AppUpdateManager for the application, so the dashboard's update pill shows while an update downloads, shows its
 * progress, and installs it when the user taps it.
 */
object AppUpdateManagerObserver {

    private val progress: BehaviorSubject<Float> = BehaviorSubject.create()

    @Volatile
    private var installStatus = InstallStatus.UNKNOWN

    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(AndroidComponentsFactory.provideContext()).also { manager ->
            manager.registerListener { state -> onStateUpdate(state) }
            manager.appUpdateInfo.addOnSuccessListener { info -> installStatus = info.installStatus() }
        }
    }

    private fun onStateUpdate(state: InstallState) {
        installStatus = state.installStatus()
        when (installStatus) {
            InstallStatus.DOWNLOADING -> if (state.totalBytesToDownload() > 0) {
                progress.onNext(state.bytesDownloaded().toFloat() / state.totalBytesToDownload())
            }
            InstallStatus.DOWNLOADED -> {
                progress.onNext(1f)
                progress.onComplete()
            }
        }
    }

    /** Whether an update is on its way: pending, downloading or downloaded and waiting to be installed. */
    fun checkIfUpdating(): Boolean {
        appUpdateManager
        return installStatus == InstallStatus.PENDING || installStatus == InstallStatus.DOWNLOADING ||
            installStatus == InstallStatus.DOWNLOADED
    }

    /** The download's progress (0 to 1); completes when the update is downloaded. */
    fun checkIfUpdateDownloadProgress(): Observable<Float> {
        appUpdateManager
        return progress
    }

    /** Installs the downloaded update (Play restarts the app). */
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }
}
