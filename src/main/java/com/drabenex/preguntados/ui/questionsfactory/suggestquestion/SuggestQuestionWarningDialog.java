/*
 * Shows a suggestion warning as a dialog with a suggest button and a close button. Suggest runs
 * the optional callback set through setSuggestButtonClicked and then dismisses; close only
 * dismisses.
 */
package com.drabenex.preguntados.ui.questionsfactory.suggestquestion;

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
     * A Kotlin Function0 returning Unit; while it is null, suggest only dismisses the dialog.
     */
    private Function0<Unit> suggestButtonClicked;

    public SuggestQuestionWarningDialog(Context context) {
        super(context, R.style.Theme_DrabenexToolsBaseDialog);
    }

    private final void onSuggestClicked() {
        // The field is copied into a local so the null check and the invoke use the same
        // reference.
        Function0<Unit> callback = this.suggestButtonClicked;
        if (callback != null) {
            callback.invoke();
        }
        // Dismissal comes after the callback, so the callback runs while the dialog is still
        // showing.
        dismiss();
    }

    private final void onCloseClicked() {
        dismiss();
    }

    public final Function0<Unit> getSuggestButtonClicked() {
        return this.suggestButtonClicked;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must contain both button ids, and their views must be a CustomFontButton and
        // a CustomLinearButton, or the casts below fail.
        setContentView(R.layout.suggest_question_warning);
        ((CustomFontButton) findViewById(R.id.suggest_question_warning_button)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                SuggestQuestionWarningDialog.this.onSuggestClicked();
            }
        });
        ((CustomLinearButton) findViewById(R.id.suggest_question_warning_close_button)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                SuggestQuestionWarningDialog.this.onCloseClicked();
            }
        });
    }

    public final void setSuggestButtonClicked(Function0<Unit> suggestButtonClicked) {
        this.suggestButtonClicked = suggestButtonClicked;
    }
}
