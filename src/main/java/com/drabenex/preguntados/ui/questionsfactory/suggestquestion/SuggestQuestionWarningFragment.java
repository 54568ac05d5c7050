/*
 * Shows the same suggestion warning layout as a dialog fragment. The suggest button passes the
 * host activity to FactorySuggestInterface.setSuggestContinue and dismisses; close only dismisses.
 */
package com.drabenex.preguntados.ui.questionsfactory.suggestquestion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

public class SuggestQuestionWarningFragment extends PreguntadosBaseDialogFragment {

    public interface FactorySuggestInterface {
        void setSuggestContinue(Context context);
    }

    /**
     * Can be set directly or through setSuggestInterface; while it is null, the suggest button
     * only dismisses.
     */
    public FactorySuggestInterface mFactorySuggestInterface;

    public static SuggestQuestionWarningFragment newFragment() {
        return new SuggestQuestionWarningFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params are taken from a container.
        return inflater.inflate(R.layout.suggest_question_warning, null, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both button ids are read from the pro module's R class.
        View button = view.findViewById(com.drabenex.preguntados.pro.R.id.suggest_question_warning_button);
        button.setOnClickListener(v -> suggestQuestionWarningButtonClicked());
        View closeButton = view.findViewById(com.drabenex.preguntados.pro.R.id.suggest_question_warning_close_button);
        closeButton.setOnClickListener(v -> suggestQuestionWarningCloseButtonClicked());
    }

    public void setSuggestInterface(FactorySuggestInterface suggestInterface) {
        mFactorySuggestInterface = suggestInterface;
    }

    public void suggestQuestionWarningButtonClicked() {
        if (mFactorySuggestInterface != null) {
            // getActivity() is passed as is; it is null if the fragment is detached at click time.
            mFactorySuggestInterface.setSuggestContinue(getActivity());
        }
        dismiss();
    }

    public void suggestQuestionWarningCloseButtonClicked() {
        dismiss();
    }
}
