/*
 * A non-cancelable dialog fragment that hosts a StyleGuideInfoPopup and forwards title, top view,
 * content and close-button visibility to it. The show methods may be called before the view
 * exists: each is queued as a one-shot lifecycle observer and applied at ON_START, when binding
 * can be used. Close clicks go only to the listener given to setOnCloseListener.
 */
package com.drabenex.preguntados.popupwidgets.presentation.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabenex.androidextensions.binding.FragmentViewBindingProperty
import com.drabenex.androidextensions.binding.ViewBinder
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.popupwidgets.R
import com.drabenex.preguntados.popupwidgets.databinding.FragmentStyleGuideInfoPopupBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class StyleGuideInfoPopupFragment : ImmersiveDialogFragment() {

    private val binding by FragmentViewBindingProperty(ViewBinder(FragmentStyleGuideInfoPopupBinding::bind))

    private var closeListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.StyleGuidePopup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_style_guide_info_popup, container, false)

    override fun onStart() {
        super.onStart()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer dismiss the dialog, so closing depends on the
        // close button and whatever closeListener does.
        isCancelable = false
        bindCloseListener()
    }

    private fun bindCloseListener() {
        binding.styleGuidePopup.setOnCloseClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        // With no listener set, a close click does nothing; the fragment does not dismiss itself
        // here.
        closeListener?.let { it() }
    }

    private fun doOnStart(action: () -> Unit) {
        // If the lifecycle is already started, the registry replays events up to the current
        // state, so the action runs at once; removal after ON_START makes each action run only
        // once.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (Lifecycle.Event.ON_START == event) {
                    action()
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun showContent(content: View) {
        doOnStart { applyContent(content) }
    }

    private fun applyContent(content: View) {
        binding.styleGuidePopup.setContent(content)
    }

    fun showTitle(title: String) {
        doOnStart { applyTitle(title) }
    }

    private fun applyTitle(title: String) {
        binding.styleGuidePopup.setTitle(title)
    }

    fun showTopView(view: View) {
        doOnStart { applyTopView(view) }
    }

    private fun applyTopView(view: View) {
        binding.styleGuidePopup.setTopView(view)
    }

    fun showCloseButton(visible: Boolean) {
        doOnStart { applyCloseButtonVisibility(visible) }
    }

    private fun applyCloseButtonVisibility(visible: Boolean) {
        binding.styleGuidePopup.showCloseButton(visible)
    }

    /**
     * Passing null clears the listener; a later call replaces the earlier one.
     */
    fun setOnCloseListener(closeListener: (() -> Unit)?) {
        this.closeListener = closeListener
    }
}
