/*
 * A dialog fragment that cannot be cancelled, shows StyleGuideRewardsPopup and forwards its two
 * buttons' clicks to optional callbacks. The style is set in onCreate, the layout is inflated in
 * onCreateView and the button listeners are wired in onViewCreated. Both callbacks are cleared in
 * onDestroyView. Content arrives through attachContentWhenStarted, which waits for ON_START. The
 * text and visibility properties reach into the popup view, so they only work while that view
 * exists.
 */
package com.drabenex.preguntados.popupwidgets.presentation.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.popupwidgets.R

open class StyleGuideRewardsPopupFragment : ImmersiveDialogFragment() {

    private val popup: StyleGuideRewardsPopup by bind(R.id.style_guide_popup)

    /**
     * A null value means clicks are ignored. Both callbacks are reset in onDestroyView, so they
     * must be set again for a recreated view.
     */
    var actionClickedListener: (() -> Unit)? = null
    var closeClickedListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, hence in onCreate.
        setStyle(STYLE_NORMAL, R.style.StyleGuidePopup)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_style_guide_rewards_popup, container, false)
    }

    override fun onDestroyView() {
        actionClickedListener = null
        closeClickedListener = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        adjustSizeToWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps will not dismiss the dialog.
        isCancelable = false
        bindActionButtonListener()
        bindCloseButtonListener()
    }

    private fun onActionButtonClicked(view: View) {
        actionClickedListener?.invoke()
    }

    private fun onCloseButtonClicked(view: View) {
        closeClickedListener?.invoke()
    }

    private fun bindActionButtonListener() {
        popup.setOnActionButtonClickListener { onActionButtonClicked(it) }
    }

    private fun bindCloseButtonListener() {
        popup.setOnCloseButtonClickListener { onCloseButtonClicked(it) }
    }

    fun attachContentWhenStarted(content: View) {
        // A newly added observer is brought up to the current state, so ON_START still arrives if
        // the fragment has already started. Removing the observer afterwards means the content is
        // set only once.
        this.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (Lifecycle.Event.ON_START == event) {
                    popup.setContent(content)
                    this@StyleGuideRewardsPopupFragment.lifecycle.removeObserver(this)
                }
            }
        })
    }

    var actionButtonText: String
        get() = popup.actionButtonText
        set(text) {
            popup.actionButtonText = text
        }

    var isCloseButtonVisible: Boolean
        get() = popup.isCloseButtonVisible
        set(visible) {
            popup.isCloseButtonVisible = visible
        }
}
