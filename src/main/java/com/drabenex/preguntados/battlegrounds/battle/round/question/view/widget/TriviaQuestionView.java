/*
 * Displays a trivia question with a countdown timer and a category icon. The layout is inflated at
 * construction. bindQuestionAndResources then sets the question text and takes the timer colour
 * and the icon from a category resource provider. setRemainingTime updates the timer text as time
 * passes.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.battlegrounds.battle.round.question.view.CategoryResourceProvider;
import com.drabenex.preguntados.pro.R;
import com.drabenex.triviacommon.question.QuestionView;

import java.util.Locale;

public class TriviaQuestionView extends RelativeLayout {

    private TextView timerText;
    private QuestionView questionView;
    private ImageView categoryIcon;

    public TriviaQuestionView(final Context context) {
        super(context);
        initViews();
    }

    public TriviaQuestionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TriviaQuestionView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.view_trivia_question, this, true);
        timerText = view.findViewById(R.id.timer);
        questionView = view.findViewById(R.id.question);
        categoryIcon = view.findViewById(R.id.categoryIcon);
    }

    public void setRemainingTime(final int seconds) {
        // Same format as the question header: ASCII digits followed by two apostrophes, so 7
        // seconds reads as 7''.
        timerText.setText(String.format(Locale.US, "%d''", seconds));
    }

    public void bindQuestionAndResources(final String questionText, final CategoryResourceProvider categoryResourceProvider) {
        questionView.setQuestion(questionText);
        // The provider gives a colour resource id, and ContextCompat turns it into an actual
        // colour value, which is what setTextColor expects.
        timerText.setTextColor(ContextCompat.getColor(getContext(), categoryResourceProvider.getColorResourceId()));
        // The value from icon() is used as a drawable resource id for the image.
        categoryIcon.setImageResource(categoryResourceProvider.icon());

        // Asks for this container to be redrawn after all three children have been updated.
        invalidate();
    }
}
