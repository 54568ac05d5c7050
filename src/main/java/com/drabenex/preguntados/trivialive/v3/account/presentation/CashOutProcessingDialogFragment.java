/*
 * Shows a dialog telling the user that a cash-out payment is being processed. It shares the
 * activity-scoped AccountViewModel with the confirmation dialog. The description is rebuilt from
 * the payment gateway each time that LiveData emits a new value, and the OK button only closes the
 * dialog.
 */
package com.drabenex.preguntados.trivialive.v3.account.presentation;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.LiveDataExtensionsKt;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CashOutProcessingDialogFragment extends ImmersiveDialogFragment {

    /**
     * These Lazy handles are cast by the getters below and are first read in onViewCreated, after
     * inflation.
     */
    private final Lazy okButton$delegate =
            UIBindingsKt.bind(this, com.drabenex.preguntados.trivialive.R.id.ok_button);

    private final Lazy descriptionView$delegate =
            UIBindingsKt.bind(this, com.drabenex.preguntados.trivialive.R.id.description);

    /**
     * Scoped to the activity, so this is the same view model instance the confirmation dialog
     * uses. It throws NullPointerException if there is no attached activity on first access.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<AccountViewModel>() {
        @Override
        public final AccountViewModel invoke() {
            FragmentActivity activity = CashOutProcessingDialogFragment.this.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            FragmentActivity it = CashOutProcessingDialogFragment.this.getActivity();
            if (it == null) {
                throw new NullPointerException();
            }
            return ViewModelProviders.of(activity, new AccountViewModelFactory(it)).
                    get(AccountViewModel.class);
        }
    });

    private TextView getDescriptionView() {
        return (TextView) descriptionView$delegate.getValue();
    }

    private View getOkButton() {
        return (View) okButton$delegate.getValue();
    }

    private AccountViewModel getViewModel() {
        return (AccountViewModel) viewModel$delegate.getValue();
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // The window background is made transparent so only the inflated layout shows.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; DialogFragment adds the view itself.
        return inflater.inflate(com.drabenex.preguntados.trivialive.R.layout.trivia_live_v3_fragment_cash_out_processing, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // OK only dismisses the dialog; the view model is not called.
        getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View okButton) {
                CashOutProcessingDialogFragment.this.dismiss();
            }
        });
        // The observer ignores its gateway argument and formats the text with the LiveData's
        // current value, read through getValue. The observer is tied to this fragment's lifecycle.
        LiveDataExtensionsKt.onNewValueForOwner(getViewModel().getPaymentGateway(), this, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String gateway) {
                CashOutProcessingDialogFragment.this.getDescriptionView().setText(CashOutProcessingDialogFragment.this.getString(com.drabenex.preguntados.trivialive.R.string.trl_processing_payment_txt_v3, CashOutProcessingDialogFragment.this.getViewModel().getPaymentGateway().getValue()));
                return Unit.INSTANCE;
            }
        });
    }
}
