/*
 * Shows an account screen with a balance, a payout description, an email field and a cash-out
 * button, all driven by an AccountViewModel. onCreate reads the session configuration from the
 * launching intent and passes it to SessionConfiguration.init. It then subscribes to the view
 * model's streams, wires the input listeners and sets up the toolbar, in that order. Email edits
 * go to the view model, and button taps open a confirmation dialog. The status stream drives a
 * loading alert, and a failure shows a toast and closes the screen.
 */
package com.drabenex.preguntados.trivialive.v3.account.presentation

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.drabenex.preguntados.trivialive.R
import com.drabenex.preguntados.trivialive.v3.factory.SessionConfiguration
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.trivialive.v3.utils.extensions.onTextChangeListener
import com.drabenex.preguntados.trivialive.v3.utils.extensions.toMoneyFormat
import com.drabenex.preguntados.widgets.loading.createLoadingAlert

class AccountActivity : AppCompatActivity() {

    /**
     * The extra is only put there by newIntent. If the intent lacks it, this non-null cast throws
     * on first access in onCreate.
     */
    private val configuration by lazy {
        intent.getSerializableExtra(SESSION_CONFIGURATION_ARG) as SessionConfiguration.Configuration
    }

    private val balanceTextView: TextView by bind(R.id.balance)
    private val descriptionTextView: TextView by bind(R.id.description)
    private val emailEditText: EditText by bind(R.id.email_input)
    private val cashOutButton: View by bind(R.id.cash_out_button)
    private val toolbar: Toolbar by bind(R.id.toolbar)

    /**
     * Scoped to this activity through ViewModelProviders, so the same instance survives
     * configuration changes instead of being rebuilt by the factory.
     */
    private val viewModel: AccountViewModel by lazy {
        ViewModelProviders.of(this, AccountViewModelFactory(this))[AccountViewModel::class.java]
    }

    /**
     * Holds only the most recently created alert, and that is the one dismissLoading closes.
     */
    private var loadingAlert: Dialog? = null

    companion object {
        private const val SESSION_CONFIGURATION_ARG = "configuration"

        fun newIntent(context: Context, configuration: SessionConfiguration.Configuration): Intent =
            Intent(context, AccountActivity::class.java).also {
                it.putExtra(SESSION_CONFIGURATION_ARG, configuration)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trivia_live_v3_activity_account)
        // Runs before observeViewModel, so the configuration is in place before the lazy view
        // model is first created.
        SessionConfiguration.init(configuration)
        observeViewModel()
        bindListeners()
        setupToolbar()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // The `!!` relies on setSupportActionBar having just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    private fun bindListeners() {
        emailEditText.onTextChangeListener {
            viewModel.onEmailTextChanged(it)
        }
        cashOutButton.setOnClickListener {
            showCashOutConfirmation()
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            accountBalance.onChange(this@AccountActivity, this@AccountActivity::showBalance)
            payment.onChange(this@AccountActivity, ::showPaymentInfo)
            // The emitted value is ignored, and an emission shows the processing dialog unless one is already shown.
            cashOutInProgress.onChange(this@AccountActivity) {
                showCashOutProcessing()
            }
            cashOutButtonEnabled.onChange(this@AccountActivity) {
                cashOutButton.isEnabled = it
            }
            accountStatus.onChange(this@AccountActivity, this@AccountActivity::renderStatus)
            paymentGateway.onChange(this@AccountActivity, this@AccountActivity::showEmailHint)
        }
    }

    private fun showCashOutConfirmation() {
        val dialog = CashOutConfirmationDialogFragment()
        dialog.show(supportFragmentManager, "CONFIRMATION_DIALOG_TAG")
    }

    private fun showCashOutProcessing() {
        // The tag lookup stops repeated cashOutInProgress emissions from stacking several
        // processing dialogs on the same fragment manager.
        if (supportFragmentManager.findFragmentByTag("PROCESSING_DIALOG_TAG") != null) return
        val cashOutDialog = CashOutProcessingDialogFragment()
        cashOutDialog.show(supportFragmentManager, "PROCESSING_DIALOG_TAG")
    }

    private fun showLoading() {
        loadingAlert = createLoadingAlert(this@AccountActivity)
        loadingAlert?.show()
    }

    private fun dismissLoading() {
        loadingAlert?.dismiss()
    }

    /**
     * The system back action is swallowed, so the toolbar's home/up item is the only exit handled
     * here.
     */
    override fun onBackPressed() {
        // do not allow back press
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showBalance(money: Money) {
        // The balance and its currency symbol are combined by toMoneyFormat, so the symbol travels
        // with each Money value rather than being fixed.
        balanceTextView.text = money.balance.toMoneyFormat(money.symbol)
    }

    private fun showPaymentInfo(payment: Payment) {
        // The string resource receives two arguments: the gateway name first, then the minimum
        // cash-out amount formatted with the payment's symbol.
        descriptionTextView.text = getString(
            R.string.trl_balance_txt_v3, payment.paymentGateway,
            payment.minCashout.toMoneyFormat(payment.symbol)
        )
    }

    private fun showEmailHint(paymentGateway: String) {
        emailEditText.hint = getString(R.string.trl_add_account_v3, paymentGateway)
    }

    /**
     * Each IN_PROGRESS creates a new alert. SUCCESS and FAILED both close the current one, and
     * FAILED also ends the screen.
     */
    private fun renderStatus(status: AccountViewModel.Status) {
        when (status) {
            AccountViewModel.Status.IN_PROGRESS -> showLoading()
            AccountViewModel.Status.SUCCESS -> dismissLoading()
            AccountViewModel.Status.FAILED -> {
                dismissLoading()
                showUnknownError()
            }
        }
    }

    private fun showUnknownError() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show()
        // The screen finishes right after the toast, so a failed account load never leaves the
        // user on a half-filled screen.
        finish()
    }

}
