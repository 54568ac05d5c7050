/*
 * Question-sharing view for suggesting a question: it keeps the suggestion label found during
 * binding, and the suggest layout shrinks the question text and shows that label.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.category.mapper.CategoryMapper;

public class SuggestQuestionView extends QuestionShareView {

    private View suggestText;

    public SuggestQuestionView(Context context, SharedQuestion question, CategoryMapper categoryMapper) {
        super(context, question, categoryMapper);
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        suggestText = view.findViewById(R.id.game_question_share_suggest);
    }

    @Override
    public void applySuggestLayout() {
        super.applySuggestLayout();
        TextView questionTextView = (TextView) findViewById(R.id.question_text);
        // Size is in raw pixels, so it does not scale with screen density.
        questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
        // suggestText is set only in bindViews, so bindViews must run before this method or this
        // line fails on a null reference.
        suggestText.setVisibility(VISIBLE);
    }

    @Override
    public String getShareText() {
        return getContext().getString(R.string.user_suggest_question);
    }

}
