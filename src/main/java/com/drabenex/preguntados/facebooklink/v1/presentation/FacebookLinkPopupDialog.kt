/*
 * Shows a popup that hosts a Facebook link card and passes each user action to a presenter. On
 * creation it inflates its layout, binds the close button, the card's button and a checkbox to
 * small listener classes, and each listener forwards to one presenter method. The presenter is
 * built lazily by PresenterFactory, which also wires the action, suggestion service and analytics.
 * Showing the dialog stretches its window to fill the screen.
 */
package com.drabenex.preguntados.facebooklink.v1.presentation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import com.drabenex.preguntados.R.id
import com.drabenex.preguntados.facebooklink.v1.FacebookLinkSuggestionServiceFactory
import com.drabenex.preguntados.facebooklink.v1.infrastructure.DefaultAnalyticsService
import com.drabenex.preguntados.facebooklink.v1.infrastructure.FacebookLinkActionFactory
import com.drabenex.preguntados.facebooklink.v1.presentation.view.FacebookLinkCardView
import com.drabenex.preguntados.pro.R

class FacebookLinkPopupDialog(context: Context) : Dialog(context, R.style.FacebookLink_Dialog_Theme), `FacebookLinkContract$View` {

    /**
     * Built on first access, which is the onViewCreated call in onCreate unless a listener fires
     * earlier.
     */
    private val presenter: FacebookLinkPopupPresenter by lazy(PresenterFactory(this, context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_facebook_link_popup)
        bindListeners()
        // Runs after the listeners are bound and is the first use of presenter, so the factory
        // runs here.
        presenter.onViewCreated()
    }

    /**
     * Presenter-facing close request; it simply dismisses the dialog.
     */
    override fun close() {
        dismiss()
    }

    override fun show() {
        super.show()
        // Resizes the window once the dialog is on screen.
        expandWindow()
    }

    private fun bindListeners() {
        // The non-null assertions throw if the layout lacks any of these three ids.
        findViewById<View>(id.buttonClose)!!.setOnClickListener(CloseButtonListener(this))
        findViewById<FacebookLinkCardView>(id.facebookLinkView)!!.setButtonClickListener(IsAvailableAtCallback(this))
        findViewById<CheckBox>(id.checkBox)!!.setOnCheckedChangeListener(DontShowCheckListener(this))
    }

    private fun expandWindow(){
        window?.apply {
            val params = WindowManager.LayoutParams()
            // Copies the current attributes so that only width and height change.
            params.copyFrom(attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }

    private class CloseButtonListener(private val dialog: FacebookLinkPopupDialog): View.OnClickListener {

        override fun onClick(view: View?) {
            dialog.presenter.onCloseButtonClicked()
        }

    }

    private class IsAvailableAtCallback(private val dialog: FacebookLinkPopupDialog): () -> Unit {

        override fun invoke() {
            dialog.presenter.onLinkButtonClicked()
        }

    }

    private class DontShowCheckListener(private val dialog: FacebookLinkPopupDialog): CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            dialog.presenter.onDontShowSettingChanged(isChecked)
        }

    }

    private class PresenterFactory(private val dialog: FacebookLinkPopupDialog,
                                   private val context: Context) : () -> FacebookLinkPopupPresenter {

        override fun invoke(): FacebookLinkPopupPresenter {
            val view = dialog
            // Throws ClassCastException unless the dialog was created with a FragmentActivity
            // context.
            val action = FacebookLinkActionFactory.INSTANCE.create(context as FragmentActivity)
            val service = FacebookLinkSuggestionServiceFactory().create(context)
            val analytics = DefaultAnalyticsService(context)
            return FacebookLinkPopupPresenter(view, action, service, analytics)
        }

    }
}
