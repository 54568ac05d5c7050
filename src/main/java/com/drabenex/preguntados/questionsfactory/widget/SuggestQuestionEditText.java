package com.drabenex.preguntados.questionsfactory.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.QuestionMarkUpdater;

import kotlin.Unit;

/**
 * The question input of the question factory: fillQuestionText puts the question marks of the question's language
 * around the typed text (QuestionMarkUpdater), and the keyboard's "next" action goes to the listener.
 */
public class SuggestQuestionEditText extends AppCompatEditText {

    public interface Listener {
        void onNextAction();
    }

    private final QuestionMarkUpdater questionMarkUpdater = new QuestionMarkUpdater();
    private Language questionLanguage = Language.EN;
    private Listener listener;

    public SuggestQuestionEditText(Context context) {
        this(context, null);
    }

    public SuggestQuestionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT && listener != null) {
                listener.onNextAction();
                return true;
            }
            return false;
        });
    }

    public void setQuestionLanguage(Language language) {
        questionLanguage = language;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Empty text stays empty. The cursor is left before the closing question mark.
     */
    public void fillQuestionText() {
        Editable text = getText();
        questionMarkUpdater.update(text == null ? null : text.toString(), questionLanguage, updated -> {
            setText(updated);
            setSelection(updated.length() - 1);
            return Unit.INSTANCE;
        });
    }
}
