/*
 * Warning dialog with reject, close and accept buttons. Reject and close only dismiss it. Accept
 * runs the optional acceptButtonAction, then dismisses. The action is read at click time, so
 * setAcceptButtonAction works before or after the dialog is shown. The button views are looked up
 * in onCreate, after the rate_question_warning layout is set.
 */
package com.drabenex.preguntados.ui.questionsfactory.ratequestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RateQuestionWarningDialog extends ImmersiveDialog {

    /**
     * May stay null; accepting then just closes the dialog.
     */
    private Function0<Unit> acceptButtonAction;

    public RateQuestionWarningDialog(Context context) {
        super(context, R.style.Theme_DrabenexToolsBaseDialog);
    }

    /**
     * The dialog is dismissed whether or not an action is set, and after the action runs. The
     * action's result is not used.
     */
    private final void invokeAcceptAction() {
        Function0<Unit> action = this.acceptButtonAction;
        if (action != null) {
            Unit invoke = action.invoke();
        }
        dismiss();
    }

    public final Function0<Unit> getAcceptButtonAction() {
        return this.acceptButtonAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.rate_question_warning);
        ((CustomFontButton) findViewById(R.id.rate_question_warning_reject_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RateQuestionWarningDialog.this.dismiss();
            }
        });
        ((CustomLinearButton) findViewById(R.id.rate_question_warning_close_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RateQuestionWarningDialog.this.dismiss();
            }
        });
        ((CustomFontButton) findViewById(R.id.rate_question_warning_accept_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RateQuestionWarningDialog.this.invokeAcceptAction();
            }
        });
    }

    public final void setAcceptButtonAction(Function0<Unit> acceptButtonAction) {
        this.acceptButtonAction = acceptButtonAction;
    }
}
