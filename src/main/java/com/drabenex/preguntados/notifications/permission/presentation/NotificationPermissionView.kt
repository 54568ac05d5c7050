/*
 * Connects a NotificationPermissionViewModel to a Fragment for the notification permission flow.
 * On Android 13 and above, observe reports the rationale flag back to the view model when it asks
 * for a bottom sheet, and registers a launcher whose result also goes back to the view model. On
 * every version, requested view types are turned into a bottom sheet or the system permission
 * dialog. The launcher is kept in a field, so it must be registered before requestNativePermission
 * runs, or the launch is skipped. Permission-change events from the coroutine event bus are
 * exposed both as a Flow and as an Rx Observable.
 */
package com.drabenex.preguntados.notifications.permission.presentation

import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.notifications.permission.presentation.models.BottomSheetType
import com.drabenex.preguntados.notifications.permission.presentation.models.NotificationRequestViewType
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import app.rx.RxConvert

class NotificationPermissionView {

    /**
     * Stays null until registerPermissionLauncher runs, and below Android 13 it is never set,
     * because observeViewModel only registers it there.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    fun observe(fragment: Fragment, viewModel: NotificationPermissionViewModel) {
        observeViewModel(viewModel, fragment)
    }

    /**
     * Filters the shared event bus down to "notification_permission_changed" events and emits each
     * event's isEnabled payload value.
     */
    fun observeNotificationsEnabledChange(): Flow<Boolean> =
        EventBusModule.coroutineEventBus.observe()
            .filter { it.type ==  "notification_permission_changed" }
            .mapNotNull { it.payload.getBoolean("isEnabled") }

    fun observeNotificationsEnabledChangeRx(): Observable<Boolean> = RxConvert.asObservable(observeNotificationsEnabledChange())

    fun observeViewModel(viewModel: NotificationPermissionViewModel, fragment: Fragment) {
        // POST_NOTIFICATIONS exists only from Android 13 (TIRAMISU), so below that only the
        // visibility observer is set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            observeBottomSheetIntention(viewModel, fragment)
            // Fragments must register result callbacks before they reach the started state, so
            // observe belongs in the fragment's setup.
            registerPermissionLauncher(viewModel, fragment)
        }
        observeRequestViewVisibility(viewModel, fragment)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun observeBottomSheetIntention(
        viewModel: NotificationPermissionViewModel,
        fragment: Fragment,
    ) = viewModel.bottomSheetIntention.observe(
        fragment
    ) {
        // This is true after the user denied once without blocking further prompts, and the view
        // model decides from it which sheet, if any, to show.
        val shouldShowRequestPermissionRationale =
            fragment.shouldShowRequestPermissionRationale(
                android.Manifest.permission.POST_NOTIFICATIONS
            )

        viewModel.showBottomSheetIfNeeded(
            shouldShowRequestPermissionRationale
        )
    }

    fun observeRequestViewVisibility(
        viewModel: NotificationPermissionViewModel,
        fragment: Fragment,
    ) = viewModel.notificationRequestViewVisible.observe(
        fragment
    ) { type ->
        when (type) {
            NotificationRequestViewType.PERMISSION_ASK_BOTTOM_SHEET ->
                showBottomSheet(BottomSheetType.PERMISSION_ASK, fragment)

            NotificationRequestViewType.NOTIFICATION_SETTINGS_BOTTOM_SHEET ->
                showBottomSheet(BottomSheetType.NOTIFICATION_SETTINGS, fragment)

            // Below Android 13 this does nothing, because requestNativePermission checks the
            // version itself.
            NotificationRequestViewType.PERMISSION_ASK_NATIVE_POP_UP ->
                requestNativePermission(viewModel)
        }
    }

    fun registerPermissionLauncher(
        viewModel: NotificationPermissionViewModel,
        fragment: Fragment
    ) {
        requestPermissionLauncher = fragment
            .registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                viewModel.onRequestPermissionResult(isGranted)
            }
    }

    fun showBottomSheet(
        type: BottomSheetType,
        fragment: Fragment,
    ) = NotificationPermissionBottomSheet
        .newInstance(type)
        .show(fragment.requireActivity())

    fun requestNativePermission(viewModel: NotificationPermissionViewModel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both tracking calls run before the launch, so they are recorded even when the
            // launcher is null and no dialog appears.
            viewModel.trackNativePermissionsPopUp()
            viewModel.trackGrantPermissions()
            requestPermissionLauncher?.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
