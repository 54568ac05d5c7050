/*
 * A ConstraintLayout header that inflates its own layout and implements the header contract. A
 * category picks the background color and icon through a CategoryResourcesMapper, and two ints are
 * shown as text for the right-answer count and the remaining time. Child views are found by id
 * lazily, through three Lazy delegates, each backed by a small Function0 class that calls
 * findViewById on this view. The constructor inflates the layout before returning, so those
 * lookups happen only after the children exist.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.header.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Category;
import com.drabenex.preguntados.triviathon.gameplay.presentation.header.CategoryResourcesMapper;
import com.drabenex.preguntados.triviathon.gameplay.presentation.header.HeaderRightAnswersContract;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class HeaderRightAnswersView extends ConstraintLayout implements HeaderRightAnswersContract.View {

    /**
     * A single mapper is reused for every category change and keeps the last category passed in.
     */
    private CategoryResourcesMapper categoryResourcesMapper;

    /**
     * Each delegate runs its provider once, on the first getValue, and caches the view. Creating
     * the Lazy objects here does not call findViewById, so these initializers running before
     * inflation is harmless.
     */
    private final Lazy iconCategoryDelegate$delegate = LazyKt.lazy(new IconCategoryViewProvider());
    private final Lazy numberRightAnswerDelegate$delegate = LazyKt.lazy(new NumberRightAnswersViewProvider());
    private final Lazy timerDelegate$delegate = LazyKt.lazy(new TimerViewProvider());

    /**
     * Chains to the three-argument constructor with null attributes and default style 0.
     */
    public HeaderRightAnswersView(Context context) {
        this(context, null);
    }

    public HeaderRightAnswersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderRightAnswersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates with this view as the parent, attaching the children here so the providers' id
        // lookups can find them.
        ViewGroup.inflate(context, R.layout.sin_header_single_mode_question, this);

        categoryResourcesMapper = new CategoryResourcesMapper();
    }

    private final ImageView getIconCategory() {
        return (ImageView) this.iconCategoryDelegate$delegate.getValue();
    }

    private final TextView getNumberRightAnswer() {
        return (TextView) this.numberRightAnswerDelegate$delegate.getValue();
    }

    private final TextView getTimer() {
        return (TextView) this.timerDelegate$delegate.getValue();
    }

    @Override
    public void setBackgroundFromCategory(Category category) {
        Intrinsics.checkNotNullParameter(category, "category");
        // Sets the background from the category's color resource, then sets the icon from its
        // drawable resource. onCategory runs before each lookup and stores the same category both
        // times.
        setBackground(getContext().getDrawable(categoryResourcesMapper.onCategory(category).getColorByCategory()));
        getIconCategory()
                .setImageDrawable(getContext().getDrawable(categoryResourcesMapper.onCategory(category).getIconByCategory()));
    }

    @Override
    public void setNumberRightAnswers(int numberRightAnswers) {
        TextView numberRightAnswer = getNumberRightAnswer();
        // Throws a NullPointerException naming numberRightAnswer if no view with that id was
        // found.
        Intrinsics.checkNotNullExpressionValue(numberRightAnswer, "numberRightAnswer");
        // Shows the count as plain decimal text; for example, 7 becomes "7".
        numberRightAnswer.setText(String.valueOf(numberRightAnswers));
    }

    @Override
    public void setRemainingTime(int remainingTime) {
        TextView timer = getTimer();
        Intrinsics.checkNotNullExpressionValue(timer, "timer");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        // Locale.US keeps the digits ASCII whatever the device locale is, and the pattern appends
        // two apostrophes, so 45 is shown as 45''.
        String result = String.format(locale, "%d''", Arrays.copyOf(new Object[]{Integer.valueOf(remainingTime)}, 1));
        Intrinsics.checkNotNullExpressionValue(result, "java.lang.String.format(locale, format, *args)");
        timer.setText(result);
    }

    /**
     * The provider for the icon delegate; findViewById runs against the enclosing header view.
     */
    private final class IconCategoryViewProvider extends Lambda implements Function0 {
        IconCategoryViewProvider() {
            super(0);
        }

        public final ImageView invoke() {
            return (ImageView) findViewById(R.id.icon_category);
        }
    }

    private final class NumberRightAnswersViewProvider extends Lambda implements Function0 {
        NumberRightAnswersViewProvider() {
            super(0);
        }

        public final TextView invoke() {
            return (TextView) findViewById(R.id.number_right_answers);
        }
    }

    private final class TimerViewProvider extends Lambda implements Function0 {
        TimerViewProvider() {
            super(0);
        }

        public final TextView invoke() {
            return (TextView) findViewById(R.id.timer);
        }
    }
}
