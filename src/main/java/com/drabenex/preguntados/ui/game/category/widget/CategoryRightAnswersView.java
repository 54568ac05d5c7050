/*
 * Shows a right-answers counter as a compound view: initView inflates the inventory item layout,
 * sets the right-answers icon and caches the text view. showRightAnswers puts a capped count in
 * that text and sets a content description with the exact count, a singular or plural label and
 * the buy-more string. Both constructors run initView, so textDisplay is set before
 * showRightAnswers is called.
 */
package com.drabenex.preguntados.ui.game.category.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.Arrays;
import java.util.Locale;

public final class CategoryRightAnswersView extends LinearLayout {

    /**
     * Passed with MESSAGE_FORMAT as the limit for the shown text; the content description ignores
     * it.
     */
    private static final int MAX_RIGHT_ANSWERS_TO_SHOW = 99999;

    private static final String MESSAGE_FORMAT = "%d+";

    public static final Companion Companion = new Companion();

    public CategoryRightAnswersView(Context context) {
        super(context);
        initView();
    }

    public CategoryRightAnswersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private final void initView() {
        inflate(getContext(), R.layout.view_inventory_item, this);
        ImageView itemIcon = findViewById(R.id.item_icon);
        itemIcon.setImageResource(R.drawable.dashboard_counter_right_answers);
        textDisplay = findViewById(R.id.item_text_display);
    }

    public final void showRightAnswers(long rightAnswers) {
        String message = IntegerUtils.getLimitedNumberString(rightAnswers, MAX_RIGHT_ANSWERS_TO_SHOW,
                MESSAGE_FORMAT);
        String rightAnswerLabel = getResources().getString(getRightAnswerLabel(rightAnswers));
        String format = "%d %s. %s";
        Object[] formatArgs = new Object[]{rightAnswers, rightAnswerLabel, getResources().getString(R.string.buy_more)};
        Locale locale = Locale.getDefault();
        // Uses the raw count, so 150000 gives "150000 <plural label>. <buy more>".
        String contentDescription = String.format(locale, format, Arrays.copyOf(formatArgs, formatArgs.length));
        setContentDescription(contentDescription);

        // textDisplay stays null if the inflated layout has no item_text_display view.
        if (textDisplay == null)
            throw new NullPointerException();

        textDisplay.setText(message);
    }

    private final int getRightAnswerLabel(long rightAnswers) {
        // Only exactly 1 takes the singular label; 0 and 2 both take the plural one.
        return rightAnswers == 1L ? R.string.right_answer : R.string.right_answer_plural;
    }

    private CustomFontTextView textDisplay;

    public static final class Companion {

        private Companion() {
        }
    }
}
