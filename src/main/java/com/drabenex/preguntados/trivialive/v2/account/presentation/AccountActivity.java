/*
 * Shows the account screen with the balance, a description built from the cash-out minimum, an
 * email field and a cash-out button. Views, the view model and the analytics tracker are held in
 * lazy delegates that resolve on first access, so onCreate sets the layout before anything touches
 * them. Each LiveData from AccountViewModel is observed and turned into a view update or a dialog,
 * while email edits flow back into the view model and button taps open a confirmation dialog. A
 * failed account load shows a toast and closes the screen.
 */
package com.drabenex.preguntados.trivialive.v2.account.presentation;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.common.extensions.CurrencyFormatter;
import com.drabenex.preguntados.trivialive.v2.common.extensions.EditTextBindings;
import com.drabenex.preguntados.trivialive.v2.common.extensions.LiveDataBindings;
import com.drabenex.preguntados.trivialive.v2.common.extensions.ViewBindingsKt;
import com.drabenex.preguntados.trivialive.v2.core.tracker.AccountAnalytics;
import com.drabenex.preguntados.trivialive.v2.injection.Injector;
import com.drabenex.preguntados.widgets.loading.LoadingDialogs;

import kotlin.KotlinNullPointerException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AccountActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Most recent dialog from showLoadingDialog; it stays null until the first IN_PROGRESS status,
     * and hiding it before then does nothing.
     */
    private AlertDialog loadingDialog;
    /**
     * Each view is looked up by id through its getter, so none of these may be read before
     * setContentView in onCreate.
     */
    private final Lazy balanceTextView$delegate = ViewBindingsKt.bindView(this, R.id.balance);
    private final Lazy descriptionTextView$delegate = ViewBindingsKt.bindView(this, R.id.description);
    private final Lazy emailEditText$delegate = ViewBindingsKt.bindView(this, R.id.email_input);
    private final Lazy cashOutButton$delegate = ViewBindingsKt.bindView(this, R.id.cash_out_button);
    private final Lazy toolbar$delegate = ViewBindingsKt.bindView(this, R.id.toolbar);
    /**
     * Fetched through ViewModelProviders with AccountViewModelFactory, so it is scoped to this
     * activity and kept across configuration changes; the first access constructs it, which starts
     * the account request.
     */
    private final Lazy viewModel$delegate =
            LazyKt.lazy(new Function0<AccountViewModel>() {
                @Override
                public AccountViewModel invoke() {
                    return ViewModelProviders.of(AccountActivity.this,
                            (ViewModelProvider.Factory) new AccountViewModelFactory((Context) AccountActivity.this))
                            .get(AccountViewModel.class);
                }
            });
    /**
     * Resolved from the Injector on first use, which is the trackScreen call at the end of
     * onCreate.
     */
    private final Lazy accountAnalytics$delegate =
            LazyKt
                    .lazy(new Function0<AccountAnalytics>() {
                        @Override
                        public AccountAnalytics invoke() {
                            return Injector.INSTANCE.provideAccountAnalytics((Context) AccountActivity.this);
                        }
                    });

    private final TextView getBalanceTextView() {
        Lazy delegate = this.balanceTextView$delegate;
        return (TextView) delegate.getValue();
    }

    private final TextView getDescriptionTextView() {
        Lazy delegate = this.descriptionTextView$delegate;
        return (TextView) delegate.getValue();
    }

    private final EditText getEmailEditText() {
        Lazy delegate = this.emailEditText$delegate;
        return (EditText) delegate.getValue();
    }

    private final View getCashOutButton() {
        Lazy delegate = this.cashOutButton$delegate;
        return (View) delegate.getValue();
    }

    private final Toolbar getToolbar() {
        Lazy delegate = this.toolbar$delegate;
        return (Toolbar) delegate.getValue();
    }

    private final AccountViewModel getViewModel() {
        Lazy delegate = this.viewModel$delegate;
        return (AccountViewModel) delegate.getValue();
    }

    private final AccountAnalytics getAccountAnalytics() {
        Lazy delegate = this.accountAnalytics$delegate;
        return (AccountAnalytics) delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViewModel and setupListeners, since both reach views
        // through the lazy bindings; bindViewModel is also the first access to the view model.
        this.setContentView(R.layout.trivia_live_v2_activity_account);
        this.bindViewModel();
        this.setupListeners();
        this.setupToolbar();
        // Runs on every onCreate, so a recreated activity reports the screen again.
        this.getAccountAnalytics().trackScreen();
    }

    // The back button does nothing on this screen
    @Override
    public void onBackPressed() {
    }

    /**
     * With onBackPressed empty, the toolbar's up arrow, enabled in setupToolbar, is the only exit
     * handled here; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        this.finish();
        return true;
    }

    /**
     * Connects each view-model LiveData to one view action; the balance text comes from
     * accountInfo while the description text comes from cashOutMinimum.
     */
    private final void bindViewModel() {
        LiveDataBindings.observe(this, this.getViewModel().getAccountInfo(), new Function1<AccountInfo, Unit>() {

            @Override
            public Unit invoke(AccountInfo it) {
                AccountActivity.this.showAccountInfo(it);
                return Unit.INSTANCE;
            }
        });
        LiveDataBindings.observe(this, this.getViewModel().getCashOutMinimum(), new Function1<Double, Unit>() {

            @Override
            public Unit invoke(Double it) {
                AccountActivity.this.showBalance(it.doubleValue());
                return Unit.INSTANCE;
            }
        });
        // The value is ignored: an emission opens the processing dialog unless one is already
        // shown. The view model only ever posts true, once per successful cash-out.
        LiveDataBindings.observe(this, this.getViewModel().getProcessingVisible(), new Function1<Boolean, Unit>() {

            @Override
            public Unit invoke(Boolean it) {
                AccountActivity.this.openProcessingDialog();
                return Unit.INSTANCE;
            }
        });
        // The view model posts false from its constructor, so the button starts disabled until a
        // valid email and a sufficient balance are both present.
        LiveDataBindings.observe(this, this.getViewModel().getCashOutEnabled(), new Function1<Boolean, Unit>() {

            @Override
            public Unit invoke(Boolean it) {
                AccountActivity.this.getCashOutButton().setEnabled(it);
                return Unit.INSTANCE;
            }
        });
        // Only the account-load status is handled here; this activity does not observe
        // cashOutStatus.
        LiveDataBindings.observe(this, this.getViewModel().getAccountStatus(), new Function1<Status, Unit>() {

            @Override
            public Unit invoke(Status it) {
                AccountActivity.this.handleStatus(it);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * getSupportActionBar returns the toolbar only after setSupportActionBar; the null checks
     * throw KotlinNullPointerException otherwise. Showing the up arrow is what lets the home item
     * reach onOptionsItemSelected.
     */
    private final void setupToolbar() {
        this.setSupportActionBar(this.getToolbar());
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            throw new KotlinNullPointerException();
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            throw new KotlinNullPointerException();
        }

        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * IN_PROGRESS opens a loading dialog, SUCCESS closes it, and FAILED closes it and then leaves
     * the screen through showUnknownError.
     */
    private final void handleStatus(Status status) {
        switch (status) {
            case IN_PROGRESS:
                this.showLoadingDialog();
                break;
            case SUCCESS:
                this.hideLoadingDialog();
                break;
            case FAILED:
                this.hideLoadingDialog();
                this.showUnknownError();
        }

    }

    /**
     * A new dialog is built on every call and replaces the stored reference.
     */
    private final void showLoadingDialog() {
        this.loadingDialog = LoadingDialogs.create(this);
        AlertDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

    }

    private final void hideLoadingDialog() {
        AlertDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Finishing right after the toast means a failed account load never leaves an empty account
     * view open.
     */
    private final void showUnknownError() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show();
        this.finish();
    }

    /**
     * Every text change goes to the view model, which revalidates and toggles the button; a tap
     * only asks for confirmation and does not submit from here.
     */
    private final void setupListeners() {
        EditTextBindings.onTextChanged(this.getEmailEditText(),
                new Function1<String, Unit>() {

                    @Override
                    public Unit invoke(String it) {
                        AccountActivity.this.getViewModel().onEmailChanged(it);
                        return Unit.INSTANCE;
                    }
                });
        this.getCashOutButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountActivity.this.openConfirmationDialog();
            }
        });
    }

    /**
     * Only the amount is passed to CurrencyFormatter; the account's currency string is not used
     * for display here.
     */
    private final void showAccountInfo(AccountInfo accountInfo) {
        this.getBalanceTextView().setText((CharSequence) CurrencyFormatter.format(accountInfo.getBalance()));
    }

    /**
     * Fills the description, not the balance view, with the minimum truncated by the int cast: a
     * minimum of 25.9 appears as 25.
     */
    private final void showBalance(double cashOutMinimum) {
        this.getDescriptionTextView().setText((CharSequence) this.getString(R.string.trl_balance_txt, new Object[]{
                Integer.valueOf((int) cashOutMinimum)}));
    }

    /**
     * Shows a fresh ConfirmationDialog on each tap under a fixed tag, with no check for one
     * already open.
     */
    private final void openConfirmationDialog() {
        ConfirmationDialog dialog = new ConfirmationDialog();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        dialog.show(fragmentManager, "CONFIRMATION_DIALOG_TAG");
    }

    /**
     * The tag lookup keeps a second processing dialog from stacking when processingVisible emits
     * again, for example when the stored true is redelivered after recreation while the restored
     * dialog is still attached.
     */
    private final void openProcessingDialog() {
        ProcessingDialog dialog = new ProcessingDialog();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("PROCESSING_DIALOG_TAG") != null) {
            return;
        }
        dialog.show(fragmentManager, "PROCESSING_DIALOG_TAG");
    }

}
