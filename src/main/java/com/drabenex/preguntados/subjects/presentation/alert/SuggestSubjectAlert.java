/*
 * Dialog where the user types a subject to suggest behind a leading "#". The text, with every "#"
 * removed, goes to the suggest callback. The view and the dialog are held in Kotlin lazies. The
 * constructor reads the EditText, so the view is inflated during construction, while the dialog is
 * only built on the first create call. The keyboard action or the positive button submits. The
 * negative button or a tap on the root view hides the keyboard and dismisses the dialog. A text
 * watcher puts "#" back whenever the field becomes empty.
 */
package com.drabenex.preguntados.subjects.presentation.alert;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog;
import com.drabenex.preguntados.subjects.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SuggestSubjectAlert {
    /**
     * Built on first access and then reused, so every create call returns the same dialog
     * instance.
     */
    private final Lazy dialogDelegate;
    private final Lazy dialogViewDelegate;
    private final Context context;
    /**
     * Receives the typed text with all "#" characters removed. It is only called when the field
     * holds more than one character.
     */
    private final Function1<String, Unit> suggest;

    public SuggestSubjectAlert(Context context, Function1<? super String, Unit> suggest) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(suggest, "suggest");
        this.context = context;
        // The cast only narrows the wildcard type; the callback is only ever invoked with a
        // String.
        this.suggest = (Function1<String, Unit>) suggest;
        final class DialogFactory extends Lambda<ImmersiveAlertDialog> implements Function0<ImmersiveAlertDialog> {
            DialogFactory() {
                super(0);
            }

            @Override
            public final ImmersiveAlertDialog invoke() {
                return SuggestSubjectAlert.this.createDialog();
            }
        }
        this.dialogDelegate = LazyKt.lazy(new DialogFactory());
        final class DialogViewFactory extends Lambda<View> implements Function0<View> {
            DialogViewFactory() {
                super(0);
            }

            @Override
            public final View invoke() {
                return LayoutInflater.from(SuggestSubjectAlert.this.context).inflate(R.layout.suggest_subject_view_alert, null);
            }
        }
        this.dialogViewDelegate = LazyKt.lazy(new DialogViewFactory());
        this.getSuggestedEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled;
                // Only action id 6 submits. Returning false for any other action leaves it to the
                // default editor handling.
                if (actionId != 6) {
                    handled = false;
                } else {
                    SuggestSubjectAlert.this.submitSuggestion();
                    handled = true;
                }
                return handled;
            }
        });
        EditText editText = this.getSuggestedEditText();
        EditText editText2 = this.getSuggestedEditText();
        Intrinsics.checkExpressionValueIsNotNull(editText2, "subjectsSuggested");
        // Moves the cursor to after whatever text the inflated layout preloads in the field.
        editText.setSelection(editText2.getText().length());
        this.getSuggestedEditText().addTextChangedListener(new TextWatcher(){

            public void afterTextChanged(Editable editable) {
                Log.d("afterTextChanged", String.valueOf(editable));
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Log.d("beforeTextChanged", String.valueOf(charSequence));
            }

            // Reads the field's current text rather than the charSequence parameter, so the check
            // sees the text after the edit.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                EditText editText = SuggestSubjectAlert.this.getSuggestedEditText();
                Intrinsics.checkExpressionValueIsNotNull(editText, "subjectsSuggested");
                charSequence = editText.getText();
                Intrinsics.checkExpressionValueIsNotNull(charSequence, "subjectsSuggested.text");
                boolean isEmpty;
                if (charSequence.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
                // Keep the leading "#" when the field is cleared
                if (isEmpty) {
                    // setText here re-enters this watcher. The new text "#" has length 1, so that
                    // nested call does not refill again and the re-entry ends after one round.
                    Editable editable = Editable.Factory.getInstance().newEditable("#");
                    EditText editText2 = SuggestSubjectAlert.this.getSuggestedEditText();
                    Intrinsics.checkExpressionValueIsNotNull(editText2, "subjectsSuggested");
                    editText2.setText(editable);
                    EditText editText3 = SuggestSubjectAlert.this.getSuggestedEditText();
                    editText2 = SuggestSubjectAlert.this.getSuggestedEditText();
                    Intrinsics.checkExpressionValueIsNotNull(editText2, "subjectsSuggested");
                    // Puts the cursor at position 1, after the "#", so typing continues behind it.
                    editText3.setSelection(editText2.getText().length());
                }
            }
        });
        this.getPositiveButton().setOnClickListener(new View.OnClickListener(){

            public final void onClick(View view) {
                SuggestSubjectAlert.this.submitSuggestion();
            }
        });
        this.getNegativeButton().setOnClickListener(new View.OnClickListener(){

            public final void onClick(View view) {
                SuggestSubjectAlert.this.cancel();
            }
        });
    }

    /**
     * Called only through the lazy delegate. It uses the same lazily inflated view that the
     * constructor already wired up.
     */
    private final ImmersiveAlertDialog createDialog() {
        ImmersiveAlertDialog immersiveAlertDialog = new ImmersiveAlertDialog(this.context, R.style.Theme_AlertBaseDialog);
        immersiveAlertDialog.setContentView(this.getDialogView());
        // Cancelable, so a back press or an outside touch can also close the dialog.
        immersiveAlertDialog.setCancelable(true);
        // A tap on the root view hides the keyboard and dismisses the dialog, just like the
        // negative button.
        this.getDialogView().setOnClickListener(new DismissOnClickListener(immersiveAlertDialog, this));
        return immersiveAlertDialog;
    }

    private final ImmersiveAlertDialog getDialog() {
        return (ImmersiveAlertDialog)this.dialogDelegate.getValue();
    }

    private final View getDialogView() {
        return (View)this.dialogViewDelegate.getValue();
    }

    private final View getNegativeButton() {
        return this.getDialogView().findViewById(R.id.subjects_suggested_negative_button);
    }

    private final View getPositiveButton() {
        return this.getDialogView().findViewById(R.id.subjects_suggested_positive_button);
    }

    private final EditText getSuggestedEditText() {
        return (EditText)this.getDialogView().findViewById(R.id.subjects_suggested);
    }

    /**
     * Package-private so that DismissOnClickListener can call it. It uses the dialog view's window
     * token to hide the soft keyboard.
     */
    final void hideKeyboard() {
        Object object = this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null or another type. The instanceof guard turns either case
        // into null, which skips the hide.
        object = object instanceof InputMethodManager ? object : null;
        if (object != null) {
            ((InputMethodManager)object).hideSoftInputFromWindow(this.getDialogView().getWindowToken(), 0);
        }
    }

    private final void cancel() {
        this.hideKeyboard();
        this.getDialog().dismiss();
    }

    /**
     * For example, "#science" has length 8, which is more than 1, so the callback gets "science".
     * A lone "#" is skipped, but the dialog is still dismissed. "a#b" becomes "ab" because every
     * "#" is removed, not just the leading one.
     */
    private final void submitSuggestion() {
        this.hideKeyboard();
        EditText editText = this.getSuggestedEditText();
        Intrinsics.checkExpressionValueIsNotNull(editText, "subjectsSuggested");
        // Only suggest when there is more than the leading "#"
        if (editText.getText().length() > 1) {
            Function1<String, Unit> suggest = this.suggest;
            editText = this.getSuggestedEditText();
            Intrinsics.checkExpressionValueIsNotNull(editText, "subjectsSuggested");
            String text = editText.getText().toString();
            // Replaces every occurrence, and the match is case-sensitive because ignoreCase is
            // false.
            suggest.invoke(StringsKt.replace(text, "#", "", false));
        }
        this.getDialog().dismiss();
        editText = this.getSuggestedEditText();
        Intrinsics.checkExpressionValueIsNotNull(editText, "subjectsSuggested");
        // Clearing fires the text watcher, which writes "#" back into the field, so the next time
        // the dialog is shown it starts from "#".
        editText.getText().clear();
    }

    /**
     * Returns the shared lazy dialog without showing it, so the caller must call show.
     */
    public final ImmersiveAlertDialog create() {
        return this.getDialog();
    }

    public final Function1<String, Unit> getSuggest() {
        return this.suggest;
    }

}
