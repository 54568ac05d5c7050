/*
 * Shows a popup that hosts a SelectorContentView inside the base style-guide info popup and
 * connects its two exits. On attach, the hosting context is kept as the listener if it implements
 * EditProfilePictureListener, and it is released on detach. When the content view reports a
 * dismissal, the listener is asked to confirm the picture edit and the popup closes. The close
 * button instead closes the content view and then dismisses the popup. The companion's show entry
 * points can make display depend on the toggle service.
 */
package com.drabenex.preguntados.avatar.presentation.popup

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.drabenex.preguntados.avatar.infrastructure.factory.ServiceFactory
import com.drabenex.preguntados.popupwidgets.presentation.info.StyleGuideInfoPopupFragment
import com.drabenex.preguntados.resources.R

class SelectorPopupFragment : StyleGuideInfoPopupFragment() {

    private var editProfilePictureListener: EditProfilePictureListener? = null
    /**
     * Assigned only in setupSelectorView, which runs before the close listener is registered,
     * because closePopup reads it.
     */
    private lateinit var selectorContentView: SelectorContentView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EditProfilePictureListener) {
            editProfilePictureListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        editProfilePictureListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTitle(" ${getString(R.string.avatar_custom_image)} ")
        showCloseButton(true)

        setupSelectorView()
        setupCloseListener()
    }

    private fun setupSelectorView() {
        val selectorContentView = SelectorContentView(requireContext())
        // A dismissal reported by the content view follows the confirm path, not the close path.
        selectorContentView.onDismiss = { confirmPictureEdit(this) }
        showContent(selectorContentView)

        this.selectorContentView = selectorContentView
    }

    private fun setupCloseListener() {
        setOnCloseListener { closePopup(this) }
    }

    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Defaults to protected, so this overload shows the popup only when the toggle service
            // is enabled.
            show(fragmentManager, true)
        }

        // When protect is set, the popup is only shown if the toggle service is enabled.
        @JvmStatic
        fun show(fragmentManager: FragmentManager, protect: Boolean) {
            if (!protect || ServiceFactory.toggleService().isEnabled()) {
                SelectorPopupFragment().show(fragmentManager, "selector_popup")
            }
        }

        private fun confirmPictureEdit(selectorPopupFragment: SelectorPopupFragment) {
            // If the host does not implement the listener interface, this step is skipped and the
            // popup still dismisses.
            selectorPopupFragment.editProfilePictureListener?.onConfirmEditPicture()
            selectorPopupFragment.dismiss()
        }

        private fun closePopup(selectorPopupFragment: SelectorPopupFragment) {
            // The content view is closed before the fragment is dismissed.
            selectorPopupFragment.selectorContentView.close()
            selectorPopupFragment.dismiss()
        }
    }
}
