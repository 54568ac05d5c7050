/*
 * Relative layout that inflates a question card and offers three setters: the question text, a
 * category that recolors the timer text and swaps the category icon, and the remaining seconds
 * shown in the timer. Child views are resolved lazily from the inflated layout and cached. The
 * nested Category enum pairs a color resource with an icon drawable for each of its six values.
 */
package com.drabenex.preguntados.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabenex.triviacommon.question.QuestionView;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class TriviaQuestionView extends RelativeLayout {
   private final Lazy questionView$delegate = LazyKt.lazy(new Function0<QuestionView>() {
      @Override
      public QuestionView invoke() {
         return (QuestionView) TriviaQuestionView.this.findViewById(R.id.question);
      }
   });
   /**
    * Despite the field name, this resolves R.id.categoryIcon, the image that setCategory changes.
    */
   private final Lazy timerIcon$delegate = LazyKt.lazy(new Function0<ImageView>() {
      @Override
      public ImageView invoke() {
         return (ImageView) TriviaQuestionView.this.findViewById(R.id.categoryIcon);
      }
   });
   private final Lazy timer$delegate = LazyKt.lazy(new Function0<TextView>() {
      @Override
      public TextView invoke() {
         return (TextView) TriviaQuestionView.this.findViewById(R.id.timer);
      }
   });

   private final QuestionView getQuestionView() {
      return (QuestionView) this.questionView$delegate.getValue();
   }

   private final ImageView getTimerIcon() {
      return (ImageView) this.timerIcon$delegate.getValue();
   }

   private final TextView getTimer() {
      return (TextView) this.timer$delegate.getValue();
   }

   public final void bindQuestion(String questionText) {
      this.getQuestionView().setQuestion(questionText);
      this.invalidate();
   }

   public final void setCategory(TriviaQuestionView.Category category) {
      // The color resource is resolved through ContextCompat for the view's own context; text
      // color and icon change together, and a later call simply replaces both.
      this.getTimer().setTextColor(ContextCompat.getColor(this.getContext(), category.getColorResId()));
      this.getTimerIcon().setImageResource(category.getIconResId());
   }

   public final void setRemainingTime(int remainingSeconds) {
      TextView timer = this.getTimer();
      // Locale.US keeps ASCII digits whatever the device locale; e.g. 15 becomes 15'' and -2
      // becomes -2''.
      String remainingTimeText = String.format(Locale.US, "%d''", remainingSeconds);
      timer.setText(remainingTimeText);
   }

   public TriviaQuestionView(Context context) {
      this(context, null, 0);
   }

   public TriviaQuestionView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public TriviaQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Must run before any setter, since the lazy lookups search these inflated children and
      // cache what they find.
      LayoutInflater.from(context).inflate(R.layout.view_widget_trivia_question, this, true);
   }

   /**
    * Each constant carries a color resource for the timer text and a drawable for the category
    * icon.
    */
   public static enum Category {
      ART(R.color.category_art_color, R.drawable.art_icon),
      ENTERTAINMENT(R.color.category_entertainment_color, R.drawable.entertainment_icon),
      SCIENCE(R.color.category_science_color, R.drawable.science_icon),
      SPORT(R.color.category_sport_color, R.drawable.sport_icon),
      HISTORY(R.color.category_history_color, R.drawable.history_icon),
      GEOGRAPHY(R.color.category_geography_color, R.drawable.geography_icon);

      private final int colorResId;
      private final int iconResId;

      public final int getColorResId() {
         return this.colorResId;
      }

      public final int getIconResId() {
         return this.iconResId;
      }

      private Category(int colorResId, int iconResId) {
         this.colorResId = colorResId;
         this.iconResId = iconResId;
      }
   }
}
