/*
 * Shows a question title and a countdown in a coloured header bar. The layout is inflated into
 * this view at construction. The bar starts aqua, and callers can change the colour through
 * setColor.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;

import java.util.Locale;

public class QuestionHeader extends RelativeLayout {

    private TextView remainingTimeText;
    private TextView titleText;

    public QuestionHeader(final Context context) {
        super(context);
        initViews();
    }

    public QuestionHeader(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QuestionHeader(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // View.inflate with this view as root attaches the layout and returns this view, so the
        // lookups below search the attached children.
        final View view = inflate(getContext(), R.layout.view_question_header, this);
        remainingTimeText = view.findViewById(R.id.remaining_time_text_view);
        titleText = view.findViewById(R.id.title);
        setColor(ContextCompat.getColor(getContext(), R.color.aqua));
    }

    public void setColor(final int color) {
        setBackgroundColor(color);
    }

    public void setRemainingTime(final int seconds) {
        // Locale.US keeps ASCII digits whatever the device locale; 15 seconds is shown as 15
        // followed by two apostrophes.
        remainingTimeText.setText(String.format(Locale.US, "%d''", seconds));
    }

    public void setTitle(final String title) {
        titleText.setText(title);
    }

}
