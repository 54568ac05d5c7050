/*
 * Shows the cash-out confirmation dialog, backed by the AccountViewModel that belongs to the host
 * activity. It fills in the balance, plus a description built from the payment gateway and the
 * current email. Cancel closes the dialog, and confirm passes the request to the view model. Four
 * LiveData observers then react to the cash-out: when the in-progress flag becomes true the dialog
 * closes. The status stream opens a loading dialog, kept in loadingAlert, and closes it on
 * success, on failure (with a toast) and in onDestroy.
 */
package com.drabenex.preguntados.trivialive.v3.account.presentation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.LiveDataExtensionsKt;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.MoneyExtensionsKt;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.StringExtensionsKt;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CashOutConfirmationDialogFragment extends ImmersiveDialogFragment {

    /**
     * Each Lazy below is read through a casting getter. The first read happens in onViewCreated,
     * after onCreateView has inflated the layout that holds these ids.
     */
    private final Lazy balanceView$delegate =
            UIBindingsKt.bind(this, com.drabenex.preguntados.trivialive.R.id.balance);

    private final Lazy descriptionView$delegate =
            UIBindingsKt.bind(this, com.drabenex.preguntados.trivialive.R.id.description);

    private final Lazy cancelButton$delegate =
            UIBindingsKt.bind(this, com.drabenex.preguntados.trivialive.R.id.cancel_button);

    private final Lazy confirmButton$delegate =
            UIBindingsKt.bind(this, com.drabenex.preguntados.trivialive.R.id.confirm_button);

    /**
     * Scoping the view model to the activity means every fragment of that activity gets the same
     * instance and the same LiveData. getActivity must be non-null on first access or this throws
     * NullPointerException, and that first access happens in onViewCreated.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<AccountViewModel>() {
        @Override
        public final AccountViewModel invoke() {
            FragmentActivity activity = CashOutConfirmationDialogFragment.this.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            FragmentActivity it = CashOutConfirmationDialogFragment.this.getActivity();
            if (it == null) {
                throw new NullPointerException();
            }
            // The factory is used only when the activity has no AccountViewModel yet; after that
            // the stored instance comes back.
            return ViewModelProviders.of(activity, new AccountViewModelFactory(it)).
                    get(AccountViewModel.class);
        }
    });
    /**
     * Holds the loading dialog most recently built by showLoading, and null before the first
     * IN_PROGRESS status. dismissLoading only acts on this reference.
     */
    private Dialog loadingAlert;

    private TextView getBalanceView() {
        return (TextView) balanceView$delegate.getValue();
    }

    private View getCancelButton() {
        return (View) cancelButton$delegate.getValue();
    }

    private View getConfirmButton() {
        return (View) confirmButton$delegate.getValue();
    }

    private TextView getDescriptionView() {
        return (TextView) descriptionView$delegate.getValue();
    }

    private AccountViewModel getViewModel() {
        return (AccountViewModel) viewModel$delegate.getValue();
    }

    /**
     * The loading dialog is closed before the toast, so the failure message is not shown while the
     * spinner is still up.
     */
    private void showUnknownError() {
        dismissLoading();
        Toast.makeText(getContext(), com.drabenex.preguntados.trivialive.R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    private void dismissLoading() {
        Dialog dialog = loadingAlert;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Confirm does not close the dialog itself. The dialog closes later, when getCashOutInProgress
     * emits true.
     */
    private void setupButtons() {
        getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CashOutConfirmationDialogFragment.this.dismiss();
            }
        });
        getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CashOutConfirmationDialogFragment.this.getViewModel().onCashOutButtonClicked();
            }
        });
    }

    /**
     * Every observer is tied to this fragment as lifecycle owner, so its updates follow the
     * fragment's lifecycle.
     */
    private void observeViewModel() {
        LiveDataExtensionsKt.onNewValueForOwner(getViewModel().getAccountBalance(), this,
                new Function1<Money, Unit>() {
                    @Override
                    public Unit invoke(Money money) {
                        CashOutConfirmationDialogFragment.this.getBalanceView().setText(
                                MoneyExtensionsKt.toMoneyFormat(money.getBalance(), money.getSymbol()));
                        return Unit.INSTANCE;
                    }
                });
        LiveDataExtensionsKt.onNewValueForOwner(getViewModel().getCurrentEmail(), this,
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String it) {
                        TextView descriptionView = CashOutConfirmationDialogFragment.this.getDescriptionView();
                        String text = CashOutConfirmationDialogFragment.this.getString(com.drabenex.preguntados.trivialive.R.string.trl_transfer_payment_v3,
                            CashOutConfirmationDialogFragment.this.getViewModel().getPaymentGateway().getValue(), "<b>" + it + "</b>");
                        descriptionView.setText(StringExtensionsKt.decodeHtml(text));
                        return Unit.INSTANCE;
                    }
                });
        LiveDataExtensionsKt.onNewValueForOwner(getViewModel().getCashOutInProgress(), this,
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean cashOutInProgress) {
                        // Only true closes the dialog; a false value leaves it open.
                        if (cashOutInProgress.booleanValue()) {
                            CashOutConfirmationDialogFragment.this.dismiss();
                        }
                        return Unit.INSTANCE;
                    }
                });
        LiveDataExtensionsKt.onNewValueForOwner(getViewModel().getCashOutStatus(), this,
                new Function1<AccountViewModel.Status, Unit>() {
                    @Override
                    public Unit invoke(AccountViewModel.Status it) {
                        // SUCCESS and FAILED both end the spinner, and FAILED also shows a toast.
                        // IN_PROGRESS builds a new loading dialog, and any other constant does
                        // nothing.
                        switch (it) {
                            case SUCCESS:
                                CashOutConfirmationDialogFragment.this.dismissLoading();
                                break;
                            case IN_PROGRESS:
                                CashOutConfirmationDialogFragment.this.showLoading();
                                break;
                            case FAILED:
                                CashOutConfirmationDialogFragment.this.showUnknownError();
                                break;
                            default:
                                break;
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * A fresh loading dialog is made on every call. With no context, loadingAlert becomes null and
     * nothing is shown.
     */
    private void showLoading() {
        Dialog dialog;
        Context context = getContext();
        if (context != null) {
            dialog = LoadingExtensionsKt.createLoadingAlert(context);
        } else {
            dialog = null;
        }
        loadingAlert = dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window background is cleared so that only the inflated layout draws around the
        // content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        View inflate =
                inflater.inflate(com.drabenex.preguntados.trivialive.R.layout.trivia_live_v3_fragment_cash_out_confirmation, container, false);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model and the bound views are first touched here, once the layout exists.
        observeViewModel();
        setupButtons();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // A loading dialog still open when the fragment is destroyed is closed here, before
        // super.onDestroy runs.
        dismissLoading();
        super.onDestroy();
    }
}
