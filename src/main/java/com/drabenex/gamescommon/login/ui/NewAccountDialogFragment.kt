/*
 * Shows a popup offering to create a new account. Accept runs a callback that the host supplies,
 * while the cancel button or a tap on the background dismisses the popup.
 */
package com.drabenex.gamescommon.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabenex.gamescommon.R
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment
import com.drabenex.preguntados.styleguide.button.RoundedTextButton

class NewAccountDialogFragment : ImmersiveDialogFragment() {

    /**
     * This field is not saved with the fragment state. After the fragment is recreated, accept
     * does nothing until the host sets the callback again.
     */
    private var onAcceptCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.StyleGuidePopup)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login_new_account_popup, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared along with the view, so the host lambda is not held past the view's lifetime; a
        // callback must be set again for a rebuilt view.
        onAcceptCallback = null
    }

    override fun onStart() {
        super.onStart()
        adjustSizeToWindow()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Lets a back press dismiss the dialog as well.
        isCancelable = true

        view.findViewById<RoundedTextButton>(R.id.button_accept)!!.setOnClickListener {
            onAcceptClicked()
        }

        view.findViewById<View>(R.id.button_cancel)!!.setOnClickListener {
            onClickCancel()
        }

        view.findViewById<View>(R.id.background)!!.setOnClickListener {
            onClickCancel()
        }
    }

    fun setOnAcceptCallback(onAcceptCallback: () -> Unit) {
        this.onAcceptCallback = onAcceptCallback
    }

    private fun onAcceptClicked() {
        // This does not dismiss the popup; the callback decides whether the dialog closes.
        onAcceptCallback?.invoke()
    }

    private fun onClickCancel() {
        dismiss()
    }
}
