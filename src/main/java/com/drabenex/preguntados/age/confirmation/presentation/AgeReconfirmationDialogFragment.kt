/*
 * Shows a cancelable popup that asks the player to reconfirm an age passed in the "age" argument,
 * with a confirm button, a change button and a tappable background. The host registers accept and
 * modify callbacks through the setters. Confirm only runs the accept callback and leaves closing
 * to that callback's owner. Change runs the modify callback and then dismisses. A background tap
 * dismisses without any callback. The callbacks are cleared in onDestroyView, so a host must set
 * them again whenever the view is recreated.
 */
package com.drabenex.preguntados.age.confirmation.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drabenex.gamescommon.R
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.styleguide.button.RoundedWithStrokeTextButton

class AgeReconfirmationDialogFragment : ImmersiveDialogFragment() {

    private var onAcceptCallback: (() -> Unit)? = null
    private var onModifyCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The popup style comes from the gamescommon resources, while the layout and button ids
        // come from the app's own R.
        setStyle(STYLE_NORMAL, R.style.StyleGuidePopup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(com.drabenex.preguntados.R.layout.fragment_age_reconfirm_popup, container)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the host-supplied lambdas once the view is gone, so the fragment stops holding
        // references to whatever they capture.
        onAcceptCallback = null
        onModifyCallback = null
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart, after the dialog has been created.
        adjustSizeToWindow()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        view.findViewById<RoundedWithStrokeTextButton>(
            com.drabenex.preguntados.R.id.button_confirm
        )!!.setOnClickListener { onAcceptClicked() }
        view.findViewById<View>(
            com.drabenex.preguntados.R.id.button_change
        )!!.setOnClickListener { onModifyClicked() }

        // The background and title ids are resolved from the gamescommon R, unlike the two
        // buttons.
        view.findViewById<View>(
            R.id.background
        )!!.setOnClickListener { onBackgroundClicked() }
        // A missing arguments bundle gives 0, and so does getInt when the "age" key is absent; the
        // title then uses the plural form for 0 with 0 as the shown number.
        val selectedAge = arguments?.getInt("age") ?: 0
        view.findViewById<TextView>(R.id.title)!!.text = resources.getQuantityString(
            com.drabenex.preguntados.resources.R.plurals.confirmation_age_title,
            selectedAge,
            selectedAge
        )
    }

    private fun onAcceptClicked() {
        // Does not dismiss: if no accept callback was set, tapping confirm does nothing.
        onAcceptCallback?.invoke()
    }

    private fun onModifyClicked() {
        onModifyCallback?.invoke()
        dismiss()
    }

    private fun onBackgroundClicked() {
        dismiss()
    }

    fun setOnAcceptCallback(onAcceptCallback: () -> Unit) {
        this.onAcceptCallback = onAcceptCallback
    }

    fun setOnModifyCallback(onModifyCallback: () -> Unit) {
        this.onModifyCallback = onModifyCallback
    }
}
