/*
 * Drives the notification-permission prompts by listening on the shared coroutine event bus for
 * dashboard and login visibility events. Injected conditions decide whether to show the native
 * permission pop-up or the notification-settings bottom sheet, and that choice is published
 * through LiveData for the screen. The screen reports permission results and taps back, which go
 * to the analytics tracker and, for results, to the event service. Observation starts in the
 * constructor.
 */
package com.drabenex.preguntados.notifications.permission.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drabenex.preguntados.eventbus.CoroutineEventBusAdapter
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.notifications.permission.domain.actions.HasNotificationsEnabled
import com.drabenex.preguntados.notifications.permission.domain.actions.RegisterNotificationPermissionAsked
import com.drabenex.preguntados.notifications.permission.domain.actions.condition.Condition
import com.drabenex.preguntados.notifications.permission.domain.services.EventService
import com.drabenex.preguntados.notifications.permission.domain.services.NotificationsTracker
import com.drabenex.preguntados.notifications.permission.presentation.models.BottomSheetType
import com.drabenex.preguntados.notifications.permission.presentation.models.NotificationRequestViewType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class NotificationPermissionViewModel(
    private val coroutineEventBus: CoroutineEventBusAdapter,
    private val shouldAskNotificationPermission: Condition,
    private val shouldAskForActivateNotifications: Condition,
    private val registerNotificationPermissionAsked: RegisterNotificationPermissionAsked,
    private val hasNotificationsEnabled: HasNotificationsEnabled,
    private val analyticsTracker: NotificationsTracker,
    private val eventService: EventService,
    coroutineContext: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    /**
     * Holds which request view the screen should show. It is only written by
     * askNotificationPermissionIfNeeded and showBottomSheetIfNeeded, each time after recording
     * that permission was asked.
     */
    private val _permissionBottomSheetVisible by lazy { MutableLiveData<NotificationRequestViewType>() }

    private val _bottomSheetIntention by lazy { MutableLiveData<Boolean>() }

    val bottomSheetIntention: LiveData<Boolean>
        get() = _bottomSheetIntention

    val notificationRequestViewVisible: LiveData<NotificationRequestViewType>
        get() = _permissionBottomSheetVisible

    init {
        // Runs on coroutineContext (IO by default) inside viewModelScope, so tracking runs off the
        // main thread. The two observers are launched as children of this coroutine and are
        // cancelled when the ViewModel is cleared. Because this is a background thread, LiveData
        // updates use postValue rather than setValue.
        viewModelScope.launch(coroutineContext) {
            trackNotificationEnabledStatus()
            observeDashboardVisible(this)
            observeLoginVisible(this)
        }
    }

    fun observeDashboardVisible(coroutineScore: CoroutineScope) {
        onEventExecute(coroutineScore, DASHBOARD_VISIBLE_EVENT) {
            _bottomSheetIntention.postValue(true)
        }
    }

    fun observeLoginVisible(coroutineScore: CoroutineScope) {
        onEventExecute(coroutineScore, LOGIN_VISIBLE_EVENT) {
            askNotificationPermissionIfNeeded()
        }
    }

    /**
     * Starts a coroutine that collects each bus event whose type equals event. collectLatest
     * cancels a still-running action when the next matching event arrives. Collection lasts until
     * coroutineScore is cancelled.
     */
    fun onEventExecute(
        coroutineScore: CoroutineScope,
        event: String,
        action: suspend (EventBusEvent) -> Unit
    ) {
        coroutineScore.launch {
            coroutineEventBus.observe().filter {
                it.type == event
            }.collectLatest(action)
        }
    }

    fun askNotificationPermissionIfNeeded() {
        if (shouldAskNotificationPermission()) {
            // The ask is recorded before the native pop-up type is posted, so it is recorded even
            // if no observer shows the pop-up.
            registerNotificationPermissionAsked()
            _permissionBottomSheetVisible
                .postValue(NotificationRequestViewType.PERMISSION_ASK_NATIVE_POP_UP)
        }
    }

    fun trackNotificationEnabledStatus() {
        val enabled = hasNotificationsEnabled()
        analyticsTracker.trackNotificationEnabled(enabled)
    }

    /**
     * Sends the native dialog outcome to analytics and to the event service and leaves both
     * LiveData values untouched.
     */
    fun onRequestPermissionResult(granted: Boolean) {
        analyticsTracker.trackNotificationEnabled(granted)
        eventService.notifyNotificationEnabled(granted)
    }

    fun showBottomSheetIfNeeded(granted: Boolean) {
        // A denied permission falls back to the same native-pop-up path used on login. A granted
        // one posts the settings bottom sheet only when shouldAskForActivateNotifications holds;
        // for example, granted=true with that condition false posts nothing.
        if (granted.not()) {
            askNotificationPermissionIfNeeded()
        } else if (shouldAskForActivateNotifications()) {
            registerNotificationPermissionAsked()
            _permissionBottomSheetVisible
                .postValue(NotificationRequestViewType.NOTIFICATION_SETTINGS_BOTTOM_SHEET)
        }
    }

    fun trackActivateNotifications() {
        analyticsTracker.trackActivate()
    }

    fun trackClose() {
        analyticsTracker.trackClosePopup()
    }

    fun trackGrantPermissions() {
        analyticsTracker.trackGrantPermissions()
    }

    fun trackNativePermissionsPopUp() {
        analyticsTracker.trackShowPopup(NotificationsTracker.PopUpType.NATIVE_POP_UP)
    }

    fun trackShowBottomSheet(bottomSheetType: BottomSheetType) {
        // The when covers both BottomSheetType values as an expression, so a new enum value will
        // not compile until it gets a mapping here.
        val type: NotificationsTracker.PopUpType = when (bottomSheetType) {
            BottomSheetType.PERMISSION_ASK -> NotificationsTracker.PopUpType.PERMISSIONS
            BottomSheetType.NOTIFICATION_SETTINGS -> NotificationsTracker.PopUpType.NOTIFICATIONS
        }
        analyticsTracker.trackShowPopup(type)
    }

    companion object {
        /**
         * Matched exactly against EventBusEvent.type in onEventExecute.
         */
        const val DASHBOARD_VISIBLE_EVENT = "dashboard_visible_event"

        const val LOGIN_VISIBLE_EVENT = "login_visible_event"
    }

}
