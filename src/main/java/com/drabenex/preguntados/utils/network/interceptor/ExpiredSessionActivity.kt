/*
 * Shows a session-expired alert that can be closed only through its OK button. onCreate inflates
 * the layout, fills in the title and button, then tells the application the dialog is showing, and
 * pressing OK reports acceptance the same way. Both calls do nothing when the application is not a
 * BasePreguntadosApplication.
 */
package com.drabenex.preguntados.utils.network.interceptor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.BasePreguntadosApplication
import com.drabenex.preguntados.R
import com.drabenex.preguntados.styleguide.button.TextButton

class ExpiredSessionActivity : AppCompatActivity() {

    override fun onBackPressed() {
        // Block back button so this session expired alert can only be closed by the user
        // clicking in the OK button.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_expired_session)
        initViews()
        showAuthenticationDialog()
    }

    private fun initViews() {
        // These view ids come from the tools module's resources rather than this app's R.
        val textView = findViewById<TextView>(com.drabenex.tools.R.id.title_text_view)
        textView.setText(R.string.error_relogin)

        val button = findViewById<TextButton>(com.drabenex.tools.R.id.accept_button)
        button.text = button.resources.getString(R.string.ok)
        button.setOnClickListener { acceptAuthentication() }
    }

    private fun showAuthenticationDialog() {
        (application as? BasePreguntadosApplication)
            ?.onAuthenticationDialogShow(this)
    }

    private fun acceptAuthentication() {
        (application as? BasePreguntadosApplication)
            ?.onAuthenticationDialogAccept(this)
    }

    companion object {

        /**
         * SINGLE_TOP reuses an instance already on top instead of stacking a second alert;
         * NEW_TASK lets a non-activity context start it.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent =
            Intent(context, ExpiredSessionActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
