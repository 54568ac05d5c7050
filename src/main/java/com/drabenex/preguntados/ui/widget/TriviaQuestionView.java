/*
 * Compound view for a trivia question that inflates its layout into itself and keeps references to
 * the timer, question text and category icon. bindQuestionAndResources fills in the question and
 * takes the timer colour and the icon from a CategoryResourceProvider, while setRemainingTime
 * updates only the timer text.
 */
package com.drabenex.preguntados.ui.widget;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionfactory.CategoryResourceProvider;
import com.drabenex.triviacommon.question.QuestionView;

import java.util.Locale;

public class TriviaQuestionView extends RelativeLayout {

    private ImageView categoryIcon;
    private QuestionView questionView;
    private TextView timer;

    public TriviaQuestionView(Context context) {
        super(context);
        initViews();
    }

    public TriviaQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TriviaQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        // With attachToRoot true the inflated children are added to this layout, so the lookups
        // below find them under this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_trivia_question, this,true);
        timer = view.findViewById(R.id.timer);
        questionView = view.findViewById(R.id.question);
        categoryIcon = view.findViewById(R.id.categoryIcon);
    }

    public void setRemainingTime(int remainingTime) {
        // Example: 15 is shown as 15''; Locale.US keeps the digits ASCII whatever the device
        // locale.
        timer.setText(String.format(Locale.US, "%d''", remainingTime));
    }

    public void bindQuestionAndResources(final String questionText, final CategoryResourceProvider categoryResourceProvider) {
        questionView.setQuestion(questionText);
        // The provider gives a colour resource id, which is resolved against this view's context.
        timer.setTextColor(ContextCompat.getColor(getContext(), categoryResourceProvider.getColorResourceId()));
        categoryIcon.setImageResource(categoryResourceProvider.icon());

        invalidate();
    }
}
