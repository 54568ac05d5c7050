/*
 * Drives a six-question round: an index subject is combined with the loaded game to pick each
 * question, which is posted to the question LiveData for the view. The view calls
 * onNextQuestionNeeded to advance the index and onQuestionAnswered to record correct answers, and
 * both of these fire the stored update actions. When the index would reach six the subject
 * completes, the combined stream finishes and a RewardScreen navigation event is posted. The
 * subscription lasts until onCleared disposes it.
 */
package com.drabenex.triviaintro.presentation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.triviaintro.domain.action.GetGameAction;
import com.drabenex.triviaintro.domain.action.UpdateAnsweredQuestions;
import com.drabenex.triviaintro.domain.action.UpdateCorrectAnswers;
import com.drabenex.triviaintro.domain.model.Question;
import com.drabenex.triviaintro.presentation.ui.UiQuestion;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

public final class QuestionViewModel extends ViewModel {

   private final MutableLiveData<QuestionViewModel.NavigationEvent> mutableNavigation = new MutableLiveData<>();
   private final MutableLiveData<UiQuestion> mutableQuestion = new MutableLiveData<>();
   /**
    * Holds the last index handed out; it starts empty, so the first call yields 0.
    */
   private final BehaviorSubject<Integer> currentQuestion;
   private final GetGameAction getGameAction;
   private final UpdateAnsweredQuestions updateAnsweredQuestions;
   private final UpdateCorrectAnswers updateCorrectAnswers;
   private final Disposable questionsSubscription;

   public final LiveData<QuestionViewModel.NavigationEvent> getNavigation() {
      return this.mutableNavigation;
   }

   public final LiveData<UiQuestion> getQuestion() {
      return this.mutableQuestion;
   }

   public final void onNextQuestionNeeded() {
      // Example: an empty subject gives 0, and after 5 the next call computes 6 and completes the
      // stream instead of emitting. Once the subject has completed, getValue is null again, so
      // later calls compute 0, but hasComplete blocks any further emission.
      Integer current = this.currentQuestion.getValue();
      int currentQuestion = current != null ? current + 1 : 0;
      // After the sixth question the index stream completes, which ends the game
      if (currentQuestion == 6) {
         this.currentQuestion.onComplete();
      } else if (!this.currentQuestion.hasComplete()) {
         // The answered count is updated once for every emitted index, including the first, and
         // the call is started without waiting for its result.
         this.updateAnsweredQuestions.invoke().subscribe();
         this.currentQuestion.onNext(currentQuestion);
      }
   }

   public final void onQuestionAnswered(boolean correctAnswer) {
      if (correctAnswer) {
         // Only correct answers update the stored count; a wrong answer changes nothing here.
         this.updateCorrectAnswers.invoke().subscribe();
      }

   }

   private final void showRewardScreen() {
      MutableLiveData<QuestionViewModel.NavigationEvent> navigation = this.mutableNavigation;
      QuestionViewModel.NavigationEvent event = QuestionViewModel.NavigationEvent.RewardScreen;
      // postValue lets this run from any thread, and the value is delivered on the main thread.
      navigation.postValue(event);
   }

   private final void publishQuestion(Question question) {
      // Each question is wrapped for the view and posted, so an observer that registers later
      // still receives the latest one.
      this.mutableQuestion.postValue(new UiQuestion(question));
   }

   public QuestionViewModel(GetGameAction getGameAction, UpdateAnsweredQuestions updateAnsweredQuestions, UpdateCorrectAnswers updateCorrectAnswers) {
      super();
      Intrinsics.checkParameterIsNotNull(getGameAction, "getGameAction");
      Intrinsics.checkParameterIsNotNull(updateAnsweredQuestions, "updateAnsweredQuestions");
      Intrinsics.checkParameterIsNotNull(updateCorrectAnswers, "updateCorrectAnswers");
      this.getGameAction = getGameAction;
      this.updateAnsweredQuestions = updateAnsweredQuestions;
      this.updateCorrectAnswers = updateCorrectAnswers;
      BehaviorSubject<Integer> subject = BehaviorSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create()");
      this.currentQuestion = subject;
      // combineLatest emits each time the index changes once the game has arrived, and it
      // completes only after every source has completed, so completing the index subject is what
      // ends the stream. Work is subscribed on the io scheduler and results are observed on the
      // main thread.
      Observable questions = Observable.combineLatest(this.getGameAction.execute().toObservable(), this.currentQuestion, QuestionSelector.INSTANCE)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      Intrinsics.checkExpressionValueIsNotNull(questions, "Observable.combineLatest\u2026dSchedulers.mainThread())");

      final class QuestionReceivedReference extends FunctionReference implements Function1 {
         QuestionReceivedReference(QuestionViewModel model) {
            super(1, model);
         }

         public final void onQuestionReceived(Question question) {
            Intrinsics.checkParameterIsNotNull(question, "p1");
            ((QuestionViewModel) receiver).publishQuestion(question);
         }

         @Override
         public final String getName() {
            return "onQuestionReceived";
         }

         @Override
         public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(QuestionViewModel.class);
         }

         @Override
         public final String getSignature() {
            return "onQuestionReceived(Lcom/drabenex/triviaintro/domain/model/Question;)V";
         }

         @Override
         public Object invoke(Object value) {
            onQuestionReceived((Question) value);
            return Unit.INSTANCE;
         }
      }
      QuestionReceivedReference onNext = new QuestionReceivedReference(this);

      final class GameFinishedReference extends FunctionReference implements kotlin.jvm.functions.Function0 {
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
         public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(QuestionViewModel.class);
         }

         @Override
         public final String getSignature() {
            return "onGameFinished()V";
         }

         @Override
         public Object invoke() {
            onGameFinished();
            return Unit.INSTANCE;
         }
      }
      // Errors go to the global RxJavaPlugins handler wrapped as OnErrorNotImplementedException,
      // and completion posts the reward navigation event.
      this.questionsSubscription = questions.subscribe(onNext::invoke, error -> io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException((Throwable) error)), new GameFinishedReference(this)::invoke);
   }

   @Override
   protected void onCleared() {
      // Disposing stops callbacks into this ViewModel after it has been cleared.
      this.questionsSubscription.dispose();
      super.onCleared();
   }

   /**
    * Carries the only navigation target, the reward screen.
    */
   public static enum NavigationEvent {
      RewardScreen;
   }
}
