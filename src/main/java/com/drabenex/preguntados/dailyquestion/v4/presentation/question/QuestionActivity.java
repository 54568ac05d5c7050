/*
 * Shows the daily trivia question screen. The activity observes six LiveData streams from a
 * QuestionViewModel and turns each value they emit into view changes, sounds or navigation. The
 * question fills the question view and the four answer buttons. A tap records the chosen id, marks
 * that button and passes the id to the view model. The answer result then highlights the correct
 * button, marks the tapped one wrong if needed, plays a sound, and after one second opens the
 * collect or welcome screen. Views, the loading dialog, the tick player and the view model are all
 * created lazily on first use.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.question;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RawRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.dailyquestion.R;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResultStatus;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v4.presentation.DailyQuestionModuleKt;
import com.drabenex.preguntados.dailyquestion.v4.presentation.MediaPlayerExtensionsKt;
import com.drabenex.preguntados.dailyquestion.v4.presentation.Navigation;
import com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel.QuestionViewModel;
import com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel.QuestionViewModelFactory;
import com.drabenex.preguntados.widgets.QuestionResultTextView;
import com.drabenex.preguntados.widgets.TriviaAnswerButton;
import com.drabenex.preguntados.widgets.TriviaQuestionView;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Iterator;
import java.util.List;

public final class QuestionActivity extends AppCompatActivity {
   static final KProperty[] $$delegatedProperties;
   /**
    * The four answer buttons in layout order; showQuestion assigns answers to them in this same
    * order.
    */
   private final Lazy answerButtonsDelegate = UIBindingsKt.bind(this, new int[]{R.id.answer_button_1, R.id.answer_button_2, R.id.answer_button_3, R.id.answer_button_4});
   private final Lazy loadingDelegate = LazyKt.lazy((Function0)(new Function0() {
      public final Dialog invoke() {
         return LoadingExtensionsKt.createLoadingAlert(QuestionActivity.this);
      }
   }));
   /**
    * Player for the most recent result sound; each playSound call replaces it, and onDestroy stops
    * and releases whichever player it holds at that point.
    */
   private MediaPlayer mediaPlayer;
   private final Lazy questionResultTextViewDelegate = UIBindingsKt.bind(this, R.id.question_result_view);
   private final Lazy questionViewDelegate = UIBindingsKt.bind(this, R.id.question_view);
   /**
    * Id of the last tapped answer, null until a tap; onIncorrectAnswer reads it to mark the wrong
    * button, so a time-out without a tap marks nothing.
    */
   private Long selectedAnswerId;
   /**
    * Countdown tick player, created on first use; MediaPlayer.create returns null when the player
    * cannot be made, which is why every caller checks for null.
    */
   private final Lazy tickSoundDelegate = LazyKt.lazy((Function0)(new Function0() {
      public final MediaPlayer invoke() {
         return MediaPlayer.create(QuestionActivity.this, R.raw.sfx_cuentaregresiva);
      }
   }));
   private final Lazy viewModelDelegate;

   // Property metadata for the lazily bound delegates, indexed by the getters below.
   static {
      KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "questionView", "getQuestionView()Lcom/drabenex/preguntados/widgets/TriviaQuestionView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "answerButtons", "getAnswerButtons()Ljava/util/List;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "questionResultTextView", "getQuestionResultTextView()Lcom/drabenex/preguntados/widgets/QuestionResultTextView;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "loading", "getLoading()Landroid/app/Dialog;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "tickSound", "getTickSound()Landroid/media/MediaPlayer;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(QuestionActivity.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/dailyquestion/v4/presentation/question/viewmodel/QuestionViewModel;"))};
      $$delegatedProperties = properties;
   }

   public QuestionActivity() {
      // Built once per activity instance on first access. ViewModelProviders hands back the view
      // model already stored for this activity if one exists, and in that case the new factory is
      // not used to create anything.
      this.viewModelDelegate = LazyKt.lazy((Function0)(new Function0() {
         public final QuestionViewModel invoke() {
            QuestionActivity activity = QuestionActivity.this;
            ViewModelProvider.Factory factory = new QuestionViewModelFactory(QuestionActivity.this, DailyQuestionModuleKt.sessionConfiguration(activity), Navigation.INSTANCE.question(QuestionActivity.this));
            return (QuestionViewModel)ViewModelProviders.of(activity, factory).get(QuestionViewModel.class);
         }
      }));
   }

   private final void disableAnswers() {
      // Disables every answer button, so no further taps reach the view model once answers are
      // locked.
      Iterator iterator = ((Iterable)this.getAnswerButtons()).iterator();

      while(iterator.hasNext()) {
         ((TriviaAnswerButton)iterator.next()).setEnabled(false);
      }

   }

   private final List<TriviaAnswerButton> getAnswerButtons() {
      Lazy lazy = this.answerButtonsDelegate;
      // The property entry is read but only the Lazy value is returned; every getter below follows
      // this pattern with its own index.
      KProperty property = $$delegatedProperties[1];
      return (List)lazy.getValue();
   }

   private final Dialog getLoading() {
      Lazy lazy = this.loadingDelegate;
      KProperty property = $$delegatedProperties[3];
      return (Dialog)lazy.getValue();
   }

   private final QuestionResultTextView getQuestionResultTextView() {
      Lazy lazy = this.questionResultTextViewDelegate;
      KProperty property = $$delegatedProperties[2];
      return (QuestionResultTextView)lazy.getValue();
   }

   private final TriviaQuestionView getQuestionView() {
      Lazy lazy = this.questionViewDelegate;
      KProperty property = $$delegatedProperties[0];
      return (TriviaQuestionView)lazy.getValue();
   }

   private final MediaPlayer getTickSound() {
      Lazy lazy = this.tickSoundDelegate;
      KProperty property = $$delegatedProperties[4];
      return (MediaPlayer)lazy.getValue();
   }

   private final QuestionViewModel getViewModel() {
      Lazy lazy = this.viewModelDelegate;
      KProperty property = $$delegatedProperties[5];
      return (QuestionViewModel)lazy.getValue();
   }

   private final void initAnswerView(final TriviaAnswerButton button, final Question.Answer answer) {
      // The tag holds the answer id boxed as a Long; markCorrectAnswer and markAnswerIncorrect
      // find buttons by comparing against it, so it must be set before any result arrives.
      button.setTag(answer.getId());
      button.setAnswer(answer.getText());
      // Re-enables the button, undoing an earlier disableAnswers when a question is bound again.
      button.setEnabled(true);
      button.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View view) {
            // Stored before calling answer so onIncorrectAnswer can find the tapped button even if
            // the result comes back at once.
            QuestionActivity.this.selectedAnswerId = answer.getId();
            button.showAnswered();
            QuestionActivity.this.getViewModel().answer(answer.getId());
         }
      }));
   }

   private final void markAnswerIncorrect(long answerId) {
      TriviaAnswerButton button = null;
      for (TriviaAnswerButton candidate : this.getAnswerButtons()) {
         // areEqual compares with equals, so the boxed tag and the boxed id match by value; if no
         // button carries the id, the method does nothing.
         if (Intrinsics.areEqual(candidate.getTag(), answerId)) {
            button = candidate;
            break;
         }
      }
      if (button != null) {
         button.showAnsweredIncorrect();
      }

   }

   private final void markCorrectAnswer(long answerId) {
      TriviaAnswerButton button = null;
      for (TriviaAnswerButton candidate : this.getAnswerButtons()) {
         // Same lookup as markAnswerIncorrect, but the matching button is shown as correct.
         if (Intrinsics.areEqual(candidate.getTag(), answerId)) {
            button = candidate;
            break;
         }
      }
      if (button != null) {
         button.showAnsweredCorrect();
      }

   }

   private final void navigateToCollect() {
      Navigation.INSTANCE.goToCollectFrom(this);
      // Finishing after starting the next screen removes this answered question from the back
      // stack.
      this.finish();
   }

   private final void navigateToWelcome() {
      Navigation.INSTANCE.goToWelcomeFrom(this);
      this.finish();
   }

   private final void onCorrectAnswer() {
      this.playSound(R.raw.sfx_correcto);
      this.getQuestionResultTextView().showCorrect();
      // The result text stays visible for 1000 ms before the collect screen opens; the runnable is
      // posted to the result view, so it runs on the main thread.
      this.getQuestionResultTextView().postDelayed((Runnable)(new Runnable() {
         public final void run() {
            QuestionActivity.this.navigateToCollect();
         }
      }), 1000L);
   }

   private final void onIncorrectAnswer() {
      // Copied to a local because the field is nullable; null means no tap was recorded, so only
      // the sound and the result text follow.
      Long answerId = this.selectedAnswerId;
      if (answerId != null) {
         this.markAnswerIncorrect(answerId);
      }

      this.playSound(R.raw.sfx_incorrecto);
      this.getQuestionResultTextView().showIncorrect();
      this.getQuestionResultTextView().postDelayed((Runnable)(new Runnable() {
         public final void run() {
            QuestionActivity.this.navigateToWelcome();
         }
      }), 1000L);
   }

   private final void onTimeOut() {
      // A time-out marks no wrong button and, like an incorrect answer, goes back to the welcome
      // screen after 1000 ms.
      this.playSound(R.raw.sfx_finalizatiempo);
      this.getQuestionResultTextView().showTimeOut();
      this.getQuestionResultTextView().postDelayed((Runnable)(new Runnable() {
         public final void run() {
            QuestionActivity.this.navigateToWelcome();
         }
      }), 1000L);
   }

   private final void playSound(@RawRes int soundRes) {
      // create returns null when the sound cannot be loaded, which leaves the field null and plays
      // nothing.
      this.mediaPlayer = MediaPlayer.create(this, soundRes);
      MediaPlayer player = this.mediaPlayer;
      if (player != null) {
         player.start();
      }

   }

   private final void setLoadingVisible(boolean visible) {
      if (visible) {
         // The dialog is created on the first call here; a false value arriving first also forces
         // its creation before dismiss.
         this.getLoading().show();
      } else {
         this.getLoading().dismiss();
      }

   }

   private final void showAnswerResult(AnswerResult result) {
      // The correct button is highlighted for every status, including incorrect and time-out,
      // before the status-specific handling runs.
      this.markCorrectAnswer(result.getCorrectAnswerId());
      this.showResultStatus(result.getStatus());
   }

   private final void showQuestion(QuestionViewModel.QuestionViewData data) {
      this.getQuestionView().bindQuestion(data.getText());
      this.getQuestionView().setCategory(this.toTriviaCategory(data.getCategory()));
      Iterator iterator = ((Iterable)this.getAnswerButtons()).iterator();

      // Answers are assigned by position, so button i gets answer i. The list must hold at least
      // as many answers as there are buttons (four), or get throws IndexOutOfBoundsException; any
      // extra answers are never shown. Example: with answers [a, b, c, d], the third button gets
      // c.
      for(int index = 0; iterator.hasNext(); ++index) {
         Object button = iterator.next();
         this.initAnswerView((TriviaAnswerButton)button, (Question.Answer)data.getAnswers().get(index));
      }

   }

   private final void showRemainingTime(int remainingSeconds) {
      // The tick sound starts on each countdown value, then the view shows the new number of
      // seconds.
      MediaPlayer player = this.getTickSound();
      if (player != null) {
         player.start();
      }

      this.getQuestionView().setRemainingTime(remainingSeconds);
   }

   private final void showResultStatus(AnswerResultStatus status) {
      // A null status makes the switch throw; a status outside these three cases does nothing and
      // leaves the screen in place.
      switch(status) {
      case CORRECT:
         this.onCorrectAnswer();
         break;
      case INCORRECT:
         this.onIncorrectAnswer();
         break;
      case TIME_OUT:
         this.onTimeOut();
      }

   }

   private final void showUnknownError() {
      // A duration of 1 is Toast.LENGTH_LONG. The activity finishes right away, so the toast stays
      // up after the screen is gone.
      Toast.makeText(this, this.getString(R.string.unknown_error), 1).show();
      this.finish();
   }

   private final TriviaQuestionView.Category toTriviaCategory(com.drabenex.preguntados.dailyquestion.v4.core.domain.Question.Category category) {
      TriviaQuestionView.Category triviaCategory;
      // Maps each domain category to the widget category of the same name; any other value throws
      // NoWhenBranchMatchedException.
      switch(category) {
      case SPORT:
         triviaCategory = TriviaQuestionView.Category.SPORT;
         break;
      case GEOGRAPHY:
         triviaCategory = TriviaQuestionView.Category.GEOGRAPHY;
         break;
      case ART:
         triviaCategory = TriviaQuestionView.Category.ART;
         break;
      case ENTERTAINMENT:
         triviaCategory = TriviaQuestionView.Category.ENTERTAINMENT;
         break;
      case HISTORY:
         triviaCategory = TriviaQuestionView.Category.HISTORY;
         break;
      case SCIENCE:
         triviaCategory = TriviaQuestionView.Category.SCIENCE;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return triviaCategory;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_daily_question_v4_question);
      // Each onChange call links a ViewModel stream to a handler; the untyped value is cast to
      // that stream's type before the handler runs.
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getShowLoading(), (Function1)(new Function1() {
         public Object invoke(Object value) {
            this.onValue((Boolean)value);
            return Unit.INSTANCE;
         }

         public final void onValue(Boolean value) {
            QuestionActivity activity = QuestionActivity.this;
            // Unboxing a null Boolean would throw here, so this stream must emit only true or
            // false.
            activity.setLoadingVisible(value);
         }
      }));
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getDailyQuestionError(), (Function1)(new Function1() {
         public Object invoke(Object value) {
            this.onValue((Boolean)value);
            return Unit.INSTANCE;
         }

         public final void onValue(Boolean value) {
            // The emitted value is not read: any value, true or false, shows the error and closes
            // the screen.
            QuestionActivity.this.showUnknownError();
         }
      }));
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getQuestion(), (Function1)(new Function1() {
         public Object invoke(Object value) {
            this.onValue((QuestionViewModel.QuestionViewData)value);
            return Unit.INSTANCE;
         }

         public final void onValue(QuestionViewModel.QuestionViewData value) {
            QuestionActivity activity = QuestionActivity.this;
            activity.showQuestion(value);
         }
      }));
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getCountDownValue(), (Function1)(new Function1() {
         public Object invoke(Object value) {
            this.onValue((Integer)value);
            return Unit.INSTANCE;
         }

         public final void onValue(Integer remainingSeconds) {
            QuestionActivity activity = QuestionActivity.this;
            // The same unboxing rule applies here: remainingSeconds must not be null.
            activity.showRemainingTime(remainingSeconds);
         }
      }));
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getAnswerResult(), (Function1)(new Function1() {
         public Object invoke(Object value) {
            this.onValue((AnswerResult)value);
            return Unit.INSTANCE;
         }

         public final void onValue(AnswerResult answerResult) {
            QuestionActivity activity = QuestionActivity.this;
            // Both marking the buttons and scheduling navigation start from this single result
            // value.
            activity.showAnswerResult(answerResult);
         }
      }));
      LiveDataExtensionsKt.onChange(this, this.getViewModel().getLockAnswers(), (Function1)(new Function1() {
         public Object invoke(Object value) {
            this.onValue((Boolean)value);
            return Unit.INSTANCE;
         }

         public final void onValue(Boolean value) {
            // Any value disables the buttons; the Boolean itself is ignored.
            QuestionActivity.this.disableAnswers();
         }
      }));
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The latest result player is released first, then the tick player. Calling getTickSound
      // here creates the tick player if no countdown value was ever shown, and it is then released
      // at once.
      MediaPlayer player = this.mediaPlayer;
      if (player != null) {
         MediaPlayerExtensionsKt.stopAndRelease(player);
      }

      player = this.getTickSound();
      if (player != null) {
         MediaPlayerExtensionsKt.stopAndRelease(player);
      }

   }
}
