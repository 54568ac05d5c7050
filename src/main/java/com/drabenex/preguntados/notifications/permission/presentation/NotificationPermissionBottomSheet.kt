/*
 * Shows a bottom sheet that asks the user to turn notifications on. Its mode comes from a
 * BottomSheetType stored in the fragment arguments. In NOTIFICATION_SETTINGS mode, the button
 * opens the app's system notification settings. In PERMISSION_ASK mode, it requests
 * POST_NOTIFICATIONS on API 33 and above. Each action is tracked through
 * NotificationPermissionViewModel before it runs, and the permission result reaches the view model
 * before the sheet is dismissed.
 */
package com.drabenex.preguntados.notifications.permission.presentation

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.notifications.R
import com.drabenex.preguntados.notifications.databinding.BottomSheetNotificationPermissionBinding
import com.drabenex.preguntados.notifications.permission.presentation.models.BottomSheetType
import com.drabenex.preguntados.styleguide.extension.setOnClickListenerWithThrottle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotificationPermissionBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "NotificationPermissionBottomSheet"
        const val TYPE = "BOTTOM_SHEET_TYPE"

        /**
         * Stores the enum's name in the Bundle; getBottomSheetType turns it back into the enum
         * with valueOf.
         */
        fun newInstance(type: BottomSheetType): NotificationPermissionBottomSheet {
            return NotificationPermissionBottomSheet().apply {
                arguments = bundleOf(TYPE to type.name)
            }
        }

        /**
         * In PERMISSION_ASK mode below API 33, a click does nothing and the sheet stays open.
         */
        private fun handleTurnOnClick(
            type: BottomSheetType,
            sheet: NotificationPermissionBottomSheet,
            view: View
        ) {
            when (type) {
                BottomSheetType.NOTIFICATION_SETTINGS -> sheet.openNotificationSettings()

                BottomSheetType.PERMISSION_ASK -> {
                    if (sheet.isPermissionRequestSupported()) {
                        sheet.requestNotificationPermission()
                    }
                }
            }
        }

        /**
         * Called from the launcher callback. The view model gets the result first, and only then
         * does the sheet close.
         */
        private fun onPermissionResult(
            sheet: NotificationPermissionBottomSheet,
            granted: Boolean
        ) {
            sheet.viewModel.onRequestPermissionResult(granted)
            sheet.dismiss()
        }

        /**
         * Hands the factory the application context rather than the fragment's context.
         */
        private fun createViewModelFactory(sheet: NotificationPermissionBottomSheet): ViewModelProvider.Factory {
            val context = sheet.requireContext().applicationContext
            return NotificationPermissionViewModelFactory(context)
        }
    }


    /**
     * The owner is the sheet itself, so this view model is scoped to this fragment rather than to
     * its activity.
     */
    private val viewModel: NotificationPermissionViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { createViewModelFactory(this) }
    )

    /**
     * Assigned in onViewCreated. Calling launch before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun getTheme() = R.style.BottomSheetDialogTheme

    private fun getBottomSheetType(): BottomSheetType {
        // With no arguments, the type falls back to NOTIFICATION_SETTINGS. A stored string that
        // matches no constant makes valueOf throw IllegalArgumentException.
        return BottomSheetType.valueOf(arguments?.getString(TYPE) ?: "NOTIFICATION_SETTINGS")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = BottomSheetNotificationPermissionBinding.inflate(inflater, container, false)
        binding.root.setBackgroundResource(R.drawable.bottom_sheet_background)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before bindViews, so no click can reach an unassigned launcher.
        registerPermissionLauncher()
        bindViews(view)
        viewModel.trackShowBottomSheet(getBottomSheetType())
    }

    private fun bindViews(view: View) {
        val binding = BottomSheetNotificationPermissionBinding.bind(view)
        val type = getBottomSheetType()
        bindTurnOnClick(binding.turnOnNotifications, type)
        setTitleForType(binding.title, type)
    }

    private fun setTitleForType(view: TextView, type: BottomSheetType) {
        // Only NOTIFICATION_SETTINGS replaces the title. PERMISSION_ASK keeps the text defined in
        // the layout.
        if (type == BottomSheetType.NOTIFICATION_SETTINGS) {
            view.text = getString(com.drabenex.preguntados.resources.R.string.allow_notifications_popup_noti_off_title)
        }
    }

    private fun bindTurnOnClick(view: View, type: BottomSheetType) {
        // The type is captured when the listener is bound, and every click reuses it.
        view.setOnClickListenerWithThrottle { clickedView ->
            handleTurnOnClick(type, this, clickedView)
        }
    }

    private fun openNotificationSettings() {
        viewModel.trackActivateNotifications()
        // EXTRA_APP_PACKAGE makes the settings screen open this app's own notification page.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        requireContext().startActivity(intent)
        // The sheet closes right after settings open. The resulting notification state is not read
        // here.
        dismiss()
    }

    /**
     * Callers must first check isPermissionRequestSupported, as handleTurnOnClick does.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun requestNotificationPermission() {
        viewModel.trackGrantPermissions()
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun registerPermissionLauncher() {
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                onPermissionResult(this, granted)
            }
    }

    /**
     * Dialog cancellation does not include the dismiss() calls made after the button's actions, so
     * trackClose is not triggered by those.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.trackClose()
    }

    /**
     * Adds the sheet to the activity's support fragment manager under a fixed tag.
     */
    fun show(fragmentActivity: FragmentActivity) {
        show(fragmentActivity.supportFragmentManager, TAG)
    }

    /**
     * This annotation lets lint treat a true result as an SDK check, which covers the call to the
     * TIRAMISU-only request in handleTurnOnClick.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
    private fun isPermissionRequestSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
}
