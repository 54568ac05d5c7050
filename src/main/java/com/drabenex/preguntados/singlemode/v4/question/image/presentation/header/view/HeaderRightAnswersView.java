/*
 * Header view for an image-question round. It inflates its own layout, then fills three child
 * widgets when a presenter calls the contract methods. A category sets both the header background
 * and the category icon through the resource mapper. The right-answer count is shown as plain
 * digits, and the remaining time as seconds followed by two apostrophes. Child views are looked up
 * lazily, so the first setter call after construction does the lookup.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.header.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Category;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.header.CategoryResourcesMapper;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.header.HeaderRightAnswersContract;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderRightAnswersView extends ConstraintLayout implements HeaderRightAnswersContract.View {

    /**
     * Each delegate runs findViewById once, on first access, and keeps the result; the constructor
     * has already inflated the layout, so the ids resolve against it.
     */
    private final Lazy timerDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return findViewById(R.id.timer);
        }
    });

    private final Lazy iconCategoryDelegate = LazyKt.lazy(new Function0<ImageView>() {
        @Override
        public final ImageView invoke() {
            return findViewById(R.id.icon_category);
        }
    });

    private final Lazy numberRightAnswerDelegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return findViewById(R.id.number_right_answers);
        }
    });

    private final CategoryResourcesMapper categoryResourcesMapper;

    private final ImageView getIconCategory() {
        return (ImageView)this.iconCategoryDelegate.getValue();
    }

    private final TextView getNumberRightAnswer() {
        return (TextView)this.numberRightAnswerDelegate.getValue();
    }

    private final TextView getTimer() {
        return (TextView)this.timerDelegate.getValue();
    }

    @Override
    public void setBackgroundFromCategory(Category category) {
        Intrinsics.checkNotNullParameter(category, "category");
        // The mapper turns the category into drawable resource ids; the color id becomes this
        // layout's background, and the icon id becomes the icon view's background rather than its
        // image source.
        this.setBackground(this.getContext().getDrawable(this.categoryResourcesMapper.onCategory(category).getColorByCategory()));
        ImageView iconCategory = this.getIconCategory();
        Intrinsics.checkNotNullExpressionValue(iconCategory, "iconCategory");
        Drawable iconDrawable = this.getContext().getDrawable(this.categoryResourcesMapper.onCategory(category).getIconByCategory());
        iconCategory.setBackground(iconDrawable);
    }

    @Override
    public void setNumberRightAnswers(int rightAnswers) {
        TextView numberRightAnswer = this.getNumberRightAnswer();
        Intrinsics.checkNotNullExpressionValue(numberRightAnswer, "numberRightAnswer");
        numberRightAnswer.setText(String.valueOf(rightAnswers));
    }

    @Override
    public void setRemainingTime(int seconds) {
        TextView timer = this.getTimer();
        Intrinsics.checkNotNullExpressionValue(timer, "timer");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        Object[] args = new Object[]{seconds};
        // Locale.US keeps ASCII digits whatever the device locale is; for example, 45 seconds
        // becomes the text 45''.
        String text = String.format(locale, "%d''", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(locale, format, *args)");
        timer.setText(text);
    }

    public HeaderRightAnswersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // A null attrs throws here, so building this view in code needs a non-null attribute set.
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        LayoutInflater.from(context).inflate(R.layout.header_single_mode_question, this, true);
        this.categoryResourcesMapper = new CategoryResourcesMapper();
    }
}
