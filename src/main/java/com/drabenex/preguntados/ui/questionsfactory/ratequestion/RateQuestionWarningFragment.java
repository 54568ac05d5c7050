/*
 * Dialog-fragment form of the rate-question warning, using the same layout as
 * RateQuestionWarningDialog. Reject and close dismiss it. Accept notifies the optional
 * FactoryRateInterface with the hosting activity, then dismisses. The interface is supplied
 * through setRateContinue or the public field and is not kept in saved state.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

public class RateQuestionWarningFragment extends PreguntadosBaseDialogFragment {

    public FactoryRateInterface mFactoryRateInterface;

    public static RateQuestionWarningFragment newFragment() {
        return new RateQuestionWarningFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rate_question_warning, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired in onViewCreated, once onCreateView has inflated the layout.
        view.findViewById(com.drabenex.preguntados.pro.R.id.rate_question_warning_reject_button).setOnClickListener(v -> dismiss());

        view.findViewById(com.drabenex.preguntados.pro.R.id.rate_question_warning_close_button).setOnClickListener(v -> dismiss());

        view.findViewById(com.drabenex.preguntados.pro.R.id.rate_question_warning_accept_button).setOnClickListener(v -> rateQuestionWarningAcceptButtonClicked());
    }

    /**
     * With no interface set, accepting only dismisses; the notification always happens before
     * dismiss.
     */
    public void rateQuestionWarningAcceptButtonClicked() {
        if (mFactoryRateInterface != null) {
            mFactoryRateInterface.setRateContinue(getActivity());
        }
        dismiss();
    }

    public void setRateContinue(FactoryRateInterface factoryRate) {
        mFactoryRateInterface = factoryRate;
    }

    /**
     * Lets the host continue the rating flow once the user accepts the warning.
     */
    public interface FactoryRateInterface {
        void setRateContinue(Context context);
    }
}
