/*
 * Offers the same age reconfirmation choice as the popup, shown as a bottom sheet with its own
 * theme and layout. The age comes from the "age" argument and picks the plural title. Confirm only
 * runs the accept callback without closing the sheet. Change runs the modify callback and then
 * dismisses. A tap on the background view dismisses without a callback. Callbacks are set through
 * the setters and cleared in onDestroyView, so a host must register them again after the view is
 * rebuilt.
 */
package com.drabenex.preguntados.age.confirmation.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.styleguide.button.RoundedWithStrokeTextButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AgeReconfirmationNewDialogFragment : BottomSheetDialogFragment() {

    private var onAcceptCallback: (() -> Unit)? = null
    private var onModifyCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_age_reconfirm_popup_new, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        onAcceptCallback = null
        onModifyCallback = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        view.findViewById<RoundedWithStrokeTextButton>(
            R.id.button_confirm
        )!!.setOnClickListener { onAcceptClicked() }
        view.findViewById<View>(
            R.id.button_change
        )!!.setOnClickListener { onModifyClicked() }

        // The background and title ids come from the gamescommon R even though the layout is the
        // app's own.
        view.findViewById<View>(
            com.drabenex.gamescommon.R.id.background
        )!!.setOnClickListener { onBackgroundClicked() }
        // Defaults to 0 when there are no arguments or no "age" key, e.g. the title then reads
        // with the plural form for 0.
        val selectedAge = arguments?.getInt("age") ?: 0
        view.findViewById<TextView>(com.drabenex.gamescommon.R.id.title)!!.text = resources.getQuantityString(
            com.drabenex.preguntados.resources.R.plurals.confirmation_age_title,
            selectedAge,
            selectedAge
        )
    }

    private fun onAcceptClicked() {
        onAcceptCallback?.invoke()
    }

    private fun onModifyClicked() {
        // The callback runs before dismiss, so it still sees the sheet as shown.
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
