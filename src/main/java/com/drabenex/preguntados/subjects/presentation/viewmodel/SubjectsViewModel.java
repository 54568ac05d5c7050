/*
 * View model that loads the subjects of one question once, publishes the outcome as a
 * QuestionSubjectEvent in LiveData, and sends subject suggestions built from that outcome. The
 * load starts in the constructor: a value with subjects becomes SubjectsReceived, a value with an
 * empty list becomes EmptySubjects, and completion without a value becomes MissingSubjects; each
 * received value is also passed to the display tracker. The two suggestion methods read the
 * current event back from the same LiveData, so they send nothing until an event with a question
 * has reached it. All subscriptions share one CompositeDisposable that onCleared empties.
 */
package com.drabenex.preguntados.subjects.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.subjects.domain.action.GetQuestionSubjects;
import com.drabenex.preguntados.subjects.domain.action.SendSuggestedSubject;
import com.drabenex.preguntados.subjects.domain.action.TrackSubjectsDisplayed;
import com.drabenex.preguntados.subjects.domain.model.Question;
import com.drabenex.preguntados.subjects.domain.model.QuestionSubject;
import com.drabenex.preguntados.subjects.domain.model.Subject;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

public final class SubjectsViewModel extends ViewModel {
   private final GetQuestionSubjects getSubjects;
   private final SendSuggestedSubject sendSuggestedSubject;
   private final TrackSubjectsDisplayed trackSubjectsDisplayed;
   /**
    * The single writable event holder; events is the same object exposed read-only.
    */
   private final MutableLiveData<QuestionSubjectEvent> _mutableSubjectsEvents;
   private final CompositeDisposable subscriptions;
   private final LiveData<QuestionSubjectEvent> events;

   private SendSuggestedSubject.SuggestedSubject buildSuggestionFromQuestion(String subject, Question question) {
      // With no subjects list the count argument is 0.
      return new SendSuggestedSubject.SuggestedSubject(subject, question.getCategory(), question.getQuestionId(), question.getLanguage(), 0);
   }

   private SendSuggestedSubject.SuggestedSubject buildSuggestionFromSubject(String subject, QuestionSubject questionSubject) {
      Question question = questionSubject.getQuestion();
      List<Subject> subjects = questionSubject.getSubjects();
      // The last argument is the number of subjects already attached, e.g. 3 subjects give 3.
      return new SendSuggestedSubject.SuggestedSubject(subject, question.getCategory(), question.getQuestionId(), question.getLanguage(), subjects.size());
   }

   private final void postEmptySubjects(Question question) {
      _mutableSubjectsEvents.postValue(new QuestionSubjectEvent.EmptySubjects(question));
   }

   private final void postSubjectsReceived(QuestionSubject questionSubject) {
      // An empty list is reported as EmptySubjects carrying just the question, so observers never
      // get SubjectsReceived with zero subjects.
      if (!questionSubject.getSubjects().isEmpty()) {
         _mutableSubjectsEvents.postValue(new QuestionSubjectEvent.SubjectsReceived(questionSubject));
         return;
      }
      postEmptySubjects(questionSubject.getQuestion());
   }

   private SendSuggestedSubject.SuggestedSubject resolveSuggestion(String subject) {
      // getValue sees a posted event only after the main thread has applied it, so a call right
      // after posting may still find null and send nothing.
      QuestionSubjectEvent questionSubjectEvent = events.getValue();
      if (questionSubjectEvent != null) {
         if (questionSubjectEvent instanceof QuestionSubjectEvent.SubjectsReceived) {
            return buildSuggestionFromSubject(subject, ((QuestionSubjectEvent.SubjectsReceived) questionSubjectEvent).getQuestionSubject());
         }
         if (questionSubjectEvent instanceof QuestionSubjectEvent.EmptySubjects) {
            return buildSuggestionFromQuestion(subject, ((QuestionSubjectEvent.EmptySubjects) questionSubjectEvent).getQuestion());
         }
      }
      // Null when no event is set yet or the event is MissingSubjects; callers then skip sending.
      return null;
   }

   private void onMissingSubjectsData() {
      _mutableSubjectsEvents.postValue(QuestionSubjectEvent.MissingSubjects.INSTANCE);
   }

   private void onQuestionSubjectFound(QuestionSubject questionSubject) {
      postSubjectsReceived(questionSubject);
      // Runs after the post and also for empty lists, since it is called for each found value.
      trackSubjectsDisplayed.invoke(questionSubject);
   }

   public SubjectsViewModel(GetQuestionSubjects getSubjects, SendSuggestedSubject sendSuggestedSubject, TrackSubjectsDisplayed trackSubjectsDisplayed) {
      super();
      Intrinsics.checkParameterIsNotNull(getSubjects, "getSubjects");
      Intrinsics.checkParameterIsNotNull(sendSuggestedSubject, "sendSuggestedSubject");
      Intrinsics.checkParameterIsNotNull(trackSubjectsDisplayed, "trackSubjectsDisplayed");
      this.getSubjects = getSubjects;
      this.sendSuggestedSubject = sendSuggestedSubject;
      this.trackSubjectsDisplayed = trackSubjectsDisplayed;
      this._mutableSubjectsEvents = new MutableLiveData<>();
      this.subscriptions = new CompositeDisposable();
      this.events = this._mutableSubjectsEvents;
      // Subscribing here means the load begins once per view model instance, when it is
      // constructed.
      Maybe<QuestionSubject> subjectsSource = SchedulerExtensionsKt.onDefaultSchedulers(this.getSubjects.invoke());

      // Method references used as the success and completion handlers of the subscription.
      final class OnQuestionSubjectFoundReference extends FunctionReference implements Function1 {
         /**
          * Function reference wrapping onQuestionSubjectFound; name, owner and signature describe
          * the target for Kotlin reflection.
          */
         OnQuestionSubjectFoundReference(SubjectsViewModel subjectsViewModel) {
            super(1, subjectsViewModel);
         }

         public final void call(QuestionSubject questionSubject) {
            Intrinsics.checkParameterIsNotNull(questionSubject, "p1");
            ((SubjectsViewModel)this.receiver).onQuestionSubjectFound(questionSubject);
         }

         @Override
         public final String getName() {
            return "onQuestionSubjectFound";
         }

         @Override
         public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(SubjectsViewModel.class);
         }

         @Override
         public final String getSignature() {
            return "onQuestionSubjectFound(Lcom/drabenex/preguntados/subjects/domain/model/QuestionSubject;)V";
         }

         @Override
         public Object invoke(Object questionSubject) {
            call((QuestionSubject)questionSubject);
            return Unit.INSTANCE;
         }
      }

      OnQuestionSubjectFoundReference onFound = new OnQuestionSubjectFoundReference(this);
      // Runs when the Maybe completes without a value and posts MissingSubjects.
      final class OnMissingSubjectsDataReference extends FunctionReference implements Function0 {
         OnMissingSubjectsDataReference(SubjectsViewModel subjectsViewModel) {
            super(0, subjectsViewModel);
         }

         public final void call() {
            ((SubjectsViewModel)this.receiver).onMissingSubjectsData();
         }

         @Override
         public final String getName() {
            return "onMissingSubjectsData";
         }

         @Override
         public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(SubjectsViewModel.class);
         }

         @Override
         public final String getSignature() {
            return "onMissingSubjectsData()V";
         }

         @Override
         public Object invoke() {
            call();
            return Unit.INSTANCE;
         }
      }

      // Success, error and completion handlers in that order; errors go to RxJava's
      // missing-handler instead of posting an event, so a failed load leaves events unset.
      this.subscriptions.add(subjectsSource.subscribe(onFound::call, Functions.ON_ERROR_MISSING, new OnMissingSubjectsDataReference(this)::call));
   }

   public final LiveData<QuestionSubjectEvent> getEvents() {
      return this.events;
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      // clear disposes the load and any pending suggestion sends but leaves the container usable.
      this.subscriptions.clear();
   }

   public final void onSuggestedSubject(String subject) {
      Intrinsics.checkParameterIsNotNull(subject, "subject");
      // Example: after SubjectsReceived with 2 subjects, the suggestion carries the given subject,
      // the question's category, id and language, and count 2.
      SendSuggestedSubject.SuggestedSubject suggestedSubject = this.resolveSuggestion(subject);
      if (suggestedSubject != null) {
         // Sent on the io scheduler with completion and errors both ignored; the disposable is
         // kept so onCleared can cancel an unfinished send.
         Disposable disposable = this.sendSuggestedSubject.invoke(suggestedSubject).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
         Intrinsics.checkExpressionValueIsNotNull(disposable, "sendSuggestedSubject(sug…             .subscribe()");
         this.subscriptions.add(disposable);
      }
   }

   public final void suggestSubjectIsPressed() {
      // Resolved from the current event just like onSuggestedSubject, but sent through
      // onSuggestSubjectPressed.
      SendSuggestedSubject.SuggestedSubject suggestedSubject = this.resolveSuggestion("");
      if (suggestedSubject != null) {
         Disposable disposable = this.sendSuggestedSubject.onSuggestSubjectPressed(suggestedSubject).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer());
         Intrinsics.checkExpressionValueIsNotNull(disposable, "sendSuggestedSubject.onS…             .subscribe()");
         this.subscriptions.add(disposable);
      }
   }
}
