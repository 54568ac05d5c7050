/*
 * Share view for suggested questions. It also binds the suggest marker, and after the question is
 * populated it sets the question text to 28 pixels and shows that marker. Its share text comes
 * from its own string resource.
 */
package com.drabenex.preguntados.questionsfactory.presentation.sharing;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.sharing.QuestionShareView;
import com.drabenex.preguntados.sharing.SharedQuestion;

public class SuggestQuestionView extends QuestionShareView {

    private View suggestText;

    public SuggestQuestionView(Context context, SharedQuestion questionDTO, CategoryMapper categoryMapper) {
        super(context, questionDTO, categoryMapper);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // Assigned during the superclass constructor, because bindViews is called from there; the
        // field has no initializer that would later overwrite it.
        suggestText = view.findViewById(R.id.game_question_share_suggest);
    }

    @Override
    protected void populateQuestion() {
        super.populateQuestion();
        TextView textView = (TextView) findViewById(com.drabenex.preguntados.pro.R.id.question_text);

        // The size is given in raw pixels, so it does not scale with screen density or the user's
        // font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28.0F);
        suggestText.setVisibility(VISIBLE);
    }

    @Override
    public String getShareText() {
        return getContext().getString(R.string.user_suggest_question);
    }

}
