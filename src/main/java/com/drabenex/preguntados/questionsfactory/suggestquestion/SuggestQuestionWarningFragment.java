/*
 * A DialogFragment form of the same suggest warning, using the same layout. The suggest button
 * passes the host activity to an optional FactorySuggestInterface and then dismisses the dialog;
 * the close button only dismisses it.
 */
package com.drabenex.preguntados.questionsfactory.suggestquestion;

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
     * Stays null unless setSuggestInterface is called or the public field is assigned; a null
     * value makes the suggest button just dismiss.
     */
    public FactorySuggestInterface mFactorySuggestInterface;

    public static SuggestQuestionWarningFragment newFragment() {
        return new SuggestQuestionWarningFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root takes no layout parameters from a container.
        return inflater.inflate(R.layout.suggest_question_warning, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These button IDs come from the pro module's R class, not from the package R used for the
        // layout.
        view.findViewById(com.drabenex.preguntados.pro.R.id.suggest_question_warning_button).setOnClickListener(view1 -> suggestQuestionWarningButtonClicked());
        view.findViewById(com.drabenex.preguntados.pro.R.id.suggest_question_warning_close_button).setOnClickListener(view1 -> suggestQuestionWarningCloseButtonClicked());
    }

    public void setSuggestInterface(FactorySuggestInterface suggestInterface) {
        this.mFactorySuggestInterface = suggestInterface;
    }

    public void suggestQuestionWarningButtonClicked() {
        if (mFactorySuggestInterface != null) {
            // The context handed over is whatever getActivity() returns at click time.
            mFactorySuggestInterface.setSuggestContinue(getActivity());
        }
        dismiss();
    }

    public void suggestQuestionWarningCloseButtonClicked() {
        dismiss();
    }
}
