package com.drabenex.triviaintro.presentation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.triviaintro.domain.action.GetGameAction;
import com.drabenex.triviaintro.domain.action.UpdateAnsweredQuestions;
import com.drabenex.triviaintro.domain.action.UpdateCorrectAnswers;
import com.drabenex.triviaintro.domain.model.Question;
import com.drabenex.triviaintro.presentation.ui.UiQuestion;

import k.a.r0.e_2;
import k.a.t;
import k.a.t0.b;

import m.f0.c.l_2;
import m.f0.d.e0;
import m.f0.d.j_2;
import m.f0.d.m_2;
import m.k0.d;
import m.y;

/**
 * Runs one round of six questions with indexes 0 to 5. It records answered and correct counts and
 * posts RewardScreen when the round is over.
 */
public final class QuestionViewModel extends ViewModel {

   private final MutableLiveData<QuestionViewModel.NavigationEvent> mutableNavigation = new MutableLiveData<>();
   private final MutableLiveData<UiQuestion> mutableQuestion = new MutableLiveData<>();
   private final b<Integer> currentQuestion;
   private final GetGameAction getGameAction;
   private final UpdateAnsweredQuestions updateAnsweredQuestions;
   private final UpdateCorrectAnswers updateCorrectAnswers;

   public final LiveData<QuestionViewModel.NavigationEvent> getNavigation() {
      return this.mutableNavigation;
   }

   public final LiveData<UiQuestion> getQuestion() {
      return this.mutableQuestion;
   }

   public final void onNextQuestionNeeded() {
      Integer current = this.currentQuestion.f();
      // The next index is one past the value read from currentQuestion, or 0 when that read gives
      // null. For example, null gives 0 and 5 gives 6.
      int currentQuestion = current != null ? current + 1 : 0;
      // After the sixth question the index stream completes, which ends the game
      if (currentQuestion == 6) {
         this.currentQuestion.onComplete();
      } else {
         // The answered update runs for every index, including 0, before that index is emitted.
         this.updateAnsweredQuestions.invoke().M();
         this.currentQuestion.onNext(currentQuestion);
      }
   }

   public final void onQuestionAnswered(boolean correctAnswer) {
      // Only correct answers touch the correct-answer count, and wrong ones change nothing here.
      if (correctAnswer) {
         this.updateCorrectAnswers.invoke().M();
      }

   }

   private final void showRewardScreen() {
      MutableLiveData<QuestionViewModel.NavigationEvent> navigation = this.mutableNavigation;
      QuestionViewModel.NavigationEvent event = QuestionViewModel.NavigationEvent.RewardScreen;
      // postValue can be called from any thread. If several posts arrive before the main thread
      // runs, observers see only the last one.
      navigation.postValue(event);
   }

   private final void publishQuestion(Question question) {
      this.mutableQuestion.postValue(new UiQuestion(question));
   }

   public QuestionViewModel(GetGameAction getGameAction, UpdateAnsweredQuestions updateAnsweredQuestions, UpdateCorrectAnswers updateCorrectAnswers) {
      super();
      m_2.c(getGameAction, "getGameAction");
      m_2.c(updateAnsweredQuestions, "updateAnsweredQuestions");
      m_2.c(updateCorrectAnswers, "updateCorrectAnswers");
      this.getGameAction = getGameAction;
      this.updateAnsweredQuestions = updateAnsweredQuestions;
      this.updateCorrectAnswers = updateCorrectAnswers;
      b<Integer> subject = b.d();
      m_2.b(subject, "BehaviorSubject.create()");
      this.currentQuestion = subject;
      // A question is picked each time either source emits, using the latest game and the latest
      // index. combineLatest emits nothing until both have emitted, and it completes only once
      // both complete.
      t questions = t.combineLatest(this.getGameAction.execute().W(), this.currentQuestion, QuestionSelector.INSTANCE)
            .subscribeOn(k.a.s0.a.c()).observeOn(k.a.i0.c.a.a());
      m_2.b(questions, "Observable.combineLatest\u2026dSchedulers.mainThread())");

      final class QuestionReceivedReference extends j_2 implements l_2 {
         QuestionReceivedReference(QuestionViewModel model) {
            super(1, model);
         }

         public final void onQuestionReceived(Question question) {
            m_2.c(question, "p1");
            ((QuestionViewModel) receiver).publishQuestion(question);
         }

         @Override
         public final String getName() {
            return "onQuestionReceived";
         }

         @Override
         public final d getOwner() {
            return e0.b(QuestionViewModel.class);
         }

         @Override
         public final String getSignature() {
            return "onQuestionReceived(Lcom/drabenex/triviaintro/domain/model/Question;)V";
         }

         @Override
         public Object invoke(Object value) {
            onQuestionReceived((Question) value);
            return y.a;
         }
      }
      // Every selected question goes to publishQuestion, which wraps it for the UI.
      QuestionReceivedReference onNext = new QuestionReceivedReference(this);

      final class GameFinishedReference extends j_2 implements m.f0.c.a {
         GameFinishedReference(QuestionViewModel model) {
            super(0, model);
         }

         public final void onGameFinished() {
            ((QuestionViewModel) receiver).showRewardScreen();
         }

         @Override
         public final String getName() {
            return "onGameFinished";
         }

         @Override
         public final d getOwner() {
            return e0.b(QuestionViewModel.class);
         }

         @Override
         public final String getSignature() {
            return "onGameFinished()V";
         }

         @Override
         public Object invoke() {
            onGameFinished();
            return y.a;
         }
      }
      e_2.g(questions, null, new GameFinishedReference(this), onNext, 1, null);
   }

   public static enum NavigationEvent {
      RewardScreen;
   }
}
