/*
 * A plain dialog warning the user before a question is suggested. The suggest button runs an
 * optional caller-supplied callback and then closes the dialog; the close button only closes it.
 * Both listeners are attached in onCreate, after the layout is set.
 */
package com.drabenex.preguntados.questionsfactory.suggestquestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.immersive.core.dialog.ImmersiveDialog;
import com.drabenex.tools.widgetv2.CustomFontButton;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SuggestQuestionWarningDialog extends ImmersiveDialog {
    /**
     * Optional callback set through setSuggestButtonClicked; while it is null, the suggest button
     * only dismisses.
     */
    private Function0<Unit> suggestButtonClicked;

    public SuggestQuestionWarningDialog(Context context) {
        super(context, R.style.Theme_DrabenexToolsBaseDialog);
    }

    private final void onCloseButtonClicked() {
        dismiss();
    }

    /**
     * The field is read once into a local, then invoked if present; the dialog is dismissed
     * whether or not a callback was set.
     */
    private final void onSuggestButtonClicked() {
        Function0<Unit> suggestButtonClicked = this.suggestButtonClicked;
        if (suggestButtonClicked != null) {
            suggestButtonClicked.invoke();
        }
        dismiss();
    }

    public final Function0<Unit> getSuggestButtonClicked() {
        return this.suggestButtonClicked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, which look the buttons
        // up in this layout.
        setContentView(R.layout.suggest_question_warning);
        ((CustomFontButton) findViewById(R.id.suggest_question_warning_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSuggestButtonClicked();
            }
        });
        ((CustomLinearButton) findViewById(R.id.suggest_question_warning_close_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCloseButtonClicked();
            }
        });
    }

    public final void setSuggestButtonClicked(Function0<Unit> suggestButtonClicked) {
        this.suggestButtonClicked = suggestButtonClicked;
    }
}
