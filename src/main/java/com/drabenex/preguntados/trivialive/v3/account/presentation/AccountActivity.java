/*
 * Shows the user's balance and payment details and lets them request a cash-out to an email. Views
 * are bound lazily by id, and AccountViewModel comes from ViewModelProviders with
 * AccountViewModelFactory. Six LiveData streams are mirrored into the UI: balance, payment info,
 * gateway hint, button state, cash-out progress and load status. In the other direction, email
 * edits go to the view model, and the cash-out button opens a confirmation dialog fragment. Load
 * status drives a loading dialog, and a failure shows a toast and closes the screen.
 */
package com.drabenex.preguntados.trivialive.v3.account.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.EditTextExtensionsKt;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.LiveDataExtensionsKt;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.MoneyExtensionsKt;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Dialog shown for IN_PROGRESS, kept so SUCCESS or FAILED can dismiss it; null until loading
     * first starts.
     */
    private Dialog loadingAlert;
    private final Lazy balanceTextView$delegate = UIBindingsKt.bind(this, R.id.balance);
    private final Lazy descriptionTextView$delegate = UIBindingsKt.bind(this, R.id.description);
    private final Lazy emailEditText$delegate = UIBindingsKt.bind(this, R.id.email_input);
    private final Lazy cashOutButton$delegate = UIBindingsKt.bind(this, R.id.cash_out_button);
    private final Lazy toolbar$delegate = UIBindingsKt.bind(this, R.id.toolbar);
    /**
     * Created on first access, which happens in observeViewModel during onCreate.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelCreator());

    private final TextView getBalanceTextView() {
        return (TextView) this.balanceTextView$delegate.getValue();
    }

    /**
     * FAILED dismisses the loading dialog and then finishes the screen. Any status not
     * listed is ignored.
     */
    private final void handleStatus(AccountViewModel.Status status) {
        switch (status) {
            case IN_PROGRESS:
                showLoading();
                return;
            case SUCCESS:
                hideLoading();
                return;
            case FAILED:
                hideLoading();
                showError();
                return;
            default:
                return;
        }
    }

    private final void showBalance(Money money) {
        // Formats the balance together with its currency symbol through the shared money
        // formatter.
        getBalanceTextView().setText(MoneyExtensionsKt.toMoneyFormat(money.getBalance(), money.getSymbol()));
    }

    private final void showPaymentInfo(Payment payment) {
        // The description string takes two arguments in order: the gateway name, then the
        // formatted minimum cash-out.
        getDescriptionTextView().setText(getString(R.string.trl_balance_txt_v3, new Object[]{payment.getPaymentGateway(), MoneyExtensionsKt.toMoneyFormat(payment.getMinCashout(), payment.getSymbol())}));
    }

    private final void showEmailHint(String paymentGateway) {
        // The hint string takes the gateway name as its only argument.
        getEmailEditText().setHint(getString(R.string.trl_add_account_v3, new Object[]{paymentGateway}));
    }

    private final View getCashOutButton() {
        return (View) this.cashOutButton$delegate.getValue();
    }

    private final TextView getDescriptionTextView() {
        return (TextView) this.descriptionTextView$delegate.getValue();
    }

    private final EditText getEmailEditText() {
        return (EditText) this.emailEditText$delegate.getValue();
    }

    private final Toolbar getToolbar() {
        return (Toolbar) this.toolbar$delegate.getValue();
    }

    private final AccountViewModel getViewModel() {
        return (AccountViewModel) this.viewModel$delegate.getValue();
    }

    private final void showError() {
        // A long toast stays on screen after finish() below closes the activity.
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show();
        finish();
    }

    private final void hideLoading() {
        Dialog dialog = this.loadingAlert;
        // Covers SUCCESS or FAILED arriving before any IN_PROGRESS has created a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private final void setupToolbar() {
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it.
        setSupportActionBar(getToolbar());
        ActionBar supportActionBar = getSupportActionBar();
        // Without an action bar, throwNpe raises a NullPointerException and onCreate fails.
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        supportActionBar2.setDisplayShowTitleEnabled(false);
    }

    private final void setupListeners() {
        // Every text change is forwarded to the view model; the button's enabled state comes back
        // through getCashOutButtonEnabled.
        EditTextExtensionsKt.onTextChangeListener(getEmailEditText(), new EmailChangeListener());
        getCashOutButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A click opens the confirmation dialog rather than cashing out directly.
                AccountActivity.this.showCashOutConfirmation();
            }
        });
    }

    private final void observeViewModel() {
        // All six streams are registered with this activity as the first argument to onChange;
        // each observer below turns one value into a UI update.
        LiveDataExtensionsKt.onChange(this, getViewModel().getAccountBalance(), new BalanceObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getPayment(), new PaymentObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getCashOutInProgress(), new CashOutProgressObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getCashOutButtonEnabled(), new CashOutButtonEnabledObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getAccountStatus(), new StatusObserver());
        LiveDataExtensionsKt.onChange(this, getViewModel().getPaymentGateway(), new PaymentGatewayObserver());
    }

    private final void showCashOutConfirmation() {
        // Shown through the fragment manager under the confirmation tag.
        new CashOutConfirmationDialogFragment().show(getSupportFragmentManager(), "CONFIRMATION_DIALOG_TAG");
    }

    private final void showCashOutProcessing() {
        // The tag check stops repeated progress emissions from stacking more than one processing
        // dialog.
        if (getSupportFragmentManager().findFragmentByTag("PROCESSING_DIALOG_TAG") != null) {
            return;
        }
        new CashOutProcessingDialogFragment().show(getSupportFragmentManager(), "PROCESSING_DIALOG_TAG");
    }

    private final void showLoading() {
        // A new loading dialog is created on each call and replaces the stored reference.
        Dialog dialog = LoadingExtensionsKt.createLoadingAlert(this);
        this.loadingAlert = dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    // Back navigation is disabled; the toolbar's home button closes the screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any bound view is requested, because the bindings look
        // views up by id.
        setContentView(R.layout.trivia_live_v3_activity_account);
        observeViewModel();
        setupListeners();
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Any item other than the up button goes to the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Ends this activity; returning true marks the item as handled.
        finish();
        return true;
    }

    private final class ViewModelCreator extends Lambda<AccountViewModel> implements Function0<AccountViewModel> {
        ViewModelCreator() {
            super(0);
        }

        public AccountViewModel invoke() {
            // ViewModelProviders returns the existing AccountViewModel for this activity if one
            // survived a configuration change; the factory runs only when none exists.
            return ViewModelProviders.of(AccountActivity.this, new AccountViewModelFactory(AccountActivity.this)).get(AccountViewModel.class);
        }
    }

    private final class EmailChangeListener extends Lambda<Unit> implements Function1<String, Unit> {
        EmailChangeListener() {
            super(1);
        }

        public Unit invoke(String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // The text is passed on as is.
            AccountActivity.this.getViewModel().onEmailTextChanged(it);
            return Unit.INSTANCE;
        }
    }

    private final class BalanceObserver extends Lambda<Unit> implements Function1<Money, Unit> {
        BalanceObserver() {
            super(1);
        }

        public Unit invoke(Money it) {
            AccountActivity accountActivity = AccountActivity.this;
            // Throws if the balance stream emits null.
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            accountActivity.showBalance(it);
            return Unit.INSTANCE;
        }
    }

    private final class PaymentObserver extends Lambda<Unit> implements Function1<Payment, Unit> {
        PaymentObserver() {
            super(1);
        }

        public Unit invoke(Payment it) {
            AccountActivity accountActivity = AccountActivity.this;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            accountActivity.showPaymentInfo(it);
            return Unit.INSTANCE;
        }
    }

    private final class CashOutProgressObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
        CashOutProgressObserver() {
            super(1);
        }

        public Unit invoke(Boolean it) {
            // Every emitted value, true or false, reaches showCashOutProcessing; the tag check
            // there prevents duplicates.
            AccountActivity.this.showCashOutProcessing();
            return Unit.INSTANCE;
        }
    }

    private final class CashOutButtonEnabledObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
        CashOutButtonEnabledObserver() {
            super(1);
        }

        public Unit invoke(Boolean it) {
            View cashOutButton = AccountActivity.this.getCashOutButton();
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            // Unboxes the value checked just above; a null would already have thrown.
            cashOutButton.setEnabled(it.booleanValue());
            return Unit.INSTANCE;
        }
    }

    private final class StatusObserver extends Lambda<Unit> implements Function1<AccountViewModel.Status, Unit> {
        StatusObserver() {
            super(1);
        }

        public Unit invoke(AccountViewModel.Status it) {
            // A null status throws here instead of reaching the switch in handleStatus.
            Intrinsics.checkParameterIsNotNull(it, "it");
            AccountActivity.this.handleStatus(it);
            return Unit.INSTANCE;
        }
    }

    private final class PaymentGatewayObserver extends Lambda<Unit> implements Function1<String, Unit> {
        PaymentGatewayObserver() {
            super(1);
        }

        public Unit invoke(String it) {
            AccountActivity accountActivity = AccountActivity.this;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            // This stream only sets the email hint; the gateway name also reaches the description
            // through the Payment stream.
            accountActivity.showEmailHint(it);
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the explicit intent that callers use to start this screen; it carries no extras.
         */
        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, AccountActivity.class);
        }
    }
}
