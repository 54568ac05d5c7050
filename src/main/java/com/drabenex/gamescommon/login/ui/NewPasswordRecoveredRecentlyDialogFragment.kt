/*
 * Shows a notice that a password was recovered recently. Its accept button and its background both
 * only dismiss it, and no result is passed back.
 */
package com.drabenex.gamescommon.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabenex.gamescommon.R
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment

class NewPasswordRecoveredRecentlyDialogFragment : ImmersiveDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the style guide popup style in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.StyleGuidePopup)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login_new_password_recovered_recently_popup, container)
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
        // Lets a back press dismiss the notice as well.
        isCancelable = true

        view.findViewById<View>(R.id.button_accept_view)!!.setOnClickListener {
            onAcceptClicked()
        }

        // A tap on the background acts the same as accept.
        view.findViewById<View>(R.id.background)!!.setOnClickListener {
            onAcceptClicked()
        }
    }

    private fun onAcceptClicked() {
        dismiss()
    }
}
