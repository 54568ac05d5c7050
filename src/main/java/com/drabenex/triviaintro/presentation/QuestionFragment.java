/*
 * Shows one trivia question at a time and reports answers back to a QuestionViewModel scoped to
 * this fragment. onCreateView inflates the layout, binds the child views and observes the
 * ViewModel's question and navigation LiveData, and each new question repaints the background,
 * decoration, text and answers. Tapping an answer records it, plays a sound, shows the result and
 * asks for the next question two seconds later. onStart blocks the back button and requests the
 * first question when none is shown. The reward navigation event moves to the rewards screen.
 */
package com.drabenex.triviaintro.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;

import com.drabenex.preguntados.widgets.QuestionResultTextView;
import com.drabenex.triviaintro.R;
import com.drabenex.triviaintro.di.TriviaIntroDI;
import com.drabenex.triviaintro.domain.service.SoundPlayer;
import com.drabenex.triviaintro.presentation.ui.UiQuestion;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

public final class QuestionFragment extends Fragment {

   /**
    * Resolved on first access against this fragment's ViewModelStore, so every later access
    * returns the same QuestionViewModel.
    */
   private final Lazy viewModelDelegate;

   /**
    * Resolved on first access through the DI object using the host activity, so it must not be
    * read before the fragment is attached.
    */
   private final Lazy soundPlayerDelegate;

   /**
    * These view references are filled by bindViews; each use site throws the
    * uninitialized-property exception named after the field if bindViews has not run.
    */
   private ImageView categoryImage;
   private TextView questionText;
   private AnswersView answersView;
   private QuestionResultTextView questionResultTextView;
   private View background;
   /**
    * Kept so the next onStart can remove it before registering a fresh one.
    */
   private OnBackPressedCallback backPressedCallback;

   public QuestionFragment() {
      final class ViewModelFactoryProducer extends Lambda<QuestionViewModelFactory>
            implements Function0<QuestionViewModelFactory> {
         ViewModelFactoryProducer() {
            super(0);
         }

         @Override
         public final QuestionViewModelFactory invoke() {
            // requireContext throws if the fragment is not attached, so the ViewModel must first
            // be accessed after attachment.
            Context context = QuestionFragment.this.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            return new QuestionViewModelFactory(context);
         }
      }
      // The owner producer returns this fragment, so the ViewModel lives in the fragment's own
      // store; creation extras come from the fragment's defaults.
      this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(QuestionViewModel.class),
            new ViewModelStoreProducer(new FragmentOwnerProducer(this)), () -> getDefaultViewModelCreationExtras(), new ViewModelFactoryProducer());

      final class SoundPlayerProducer extends Lambda<SoundPlayer> implements Function0<SoundPlayer> {
         SoundPlayerProducer() {
            super(0);
         }

         @Override
         public final SoundPlayer invoke() {
            TriviaIntroDI di = TriviaIntroDI.INSTANCE;
            // requireActivity throws when the fragment has no host.
            FragmentActivity activity = QuestionFragment.this.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            return di.provideAndroidSoundPlayer$trivia_intro_release(activity);
         }
      }
      // LazyKt.lazy uses synchronized initialization by default, so the player is created once
      // even if several threads read it first.
      this.soundPlayerDelegate = LazyKt.lazy(new SoundPlayerProducer());
   }

   private final SoundPlayer getSoundPlayer() {
      return (SoundPlayer)soundPlayerDelegate.getValue();
   }

   private final QuestionViewModel getViewModel() {
      return (QuestionViewModel)viewModelDelegate.getValue();
   }

   private final void bindViews(View view) {
      // Each lookup throws if the id is absent from the inflated layout, before the cast is
      // attempted.
      View field = view.findViewById(R.id.questionResultView);
      Intrinsics.checkExpressionValueIsNotNull(field, "view.findViewById(R.id.questionResultView)");
      this.questionResultTextView = (QuestionResultTextView)field;
      field =  view.findViewById(R.id.questionText);
      Intrinsics.checkExpressionValueIsNotNull(field, "view.findViewById(R.id.questionText)");
      this.questionText = (TextView)field;
      field =  view.findViewById(R.id.categoryDecoration);
      Intrinsics.checkExpressionValueIsNotNull(field, "view.findViewById(R.id.categoryDecoration)");
      this.categoryImage = (ImageView)field;
      field =  view.findViewById(R.id.answersView);
      Intrinsics.checkExpressionValueIsNotNull(field, "view.findViewById(R.id.answersView)");
      this.answersView = (AnswersView)field;
      // The root view itself is the background that gets painted with the category color.
      this.background = view;

      // Function reference to handleAnswer, passed as the answer click listener
      final class AnswerClickedReference extends FunctionReference implements Function1 {
         AnswerClickedReference(QuestionFragment fragment) {
            super(1, fragment);
         }

         public final void onAnswered(boolean correct) {
            ((QuestionFragment) receiver).handleAnswer(correct);
         }

         @Override
         public final String getName() {
            return "onQuestionAnswered";
         }

         @Override
         public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(QuestionFragment.class);
         }

         @Override
         public final String getSignature() {
            return "onQuestionAnswered(Z)V";
         }

         /**
          * Unboxes the argument and returns Unit, the result Kotlin callers expect from a
          * Function1.
          */
         @Override
         public Object invoke(Object value) {
            onAnswered((Boolean) value);
            return Unit.INSTANCE;
         }
      }

      AnswersView answersView = this.answersView;
      if(answersView != null) {
         answersView.setOnAnswerClickedListener(new AnswerClickedReference(this));
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("answersView");
         throw null;
      }
   }

   private final <T> void observeLiveData(LiveData<T> liveData, Function1<? super T, Unit> observer) {
      // Tying observation to the view lifecycle removes the observer when the view is destroyed,
      // so a recreated view does not stack duplicate observers, and LiveData replays the latest
      // value to the new observer.
      liveData.observe(this.getViewLifecycleOwner(), new QuestionObserver<>(observer));
   }

   private final void observeViewModel() {
      final class QuestionChangeReference extends FunctionReference implements Function1 {
         QuestionChangeReference(QuestionFragment fragment) {
            super(1, fragment);
         }

         public final void onQuestionChange(UiQuestion question) {
            // A null question throws here instead of reaching showQuestion.
            Intrinsics.checkParameterIsNotNull(question, "p1");
            ((QuestionFragment) receiver).showQuestion(question);
         }

         @Override
         public final String getName() {
            return "onQuestionChange";
         }

         @Override
         public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(QuestionFragment.class);
         }

         @Override
         public final String getSignature() {
            return "onQuestionChange(Lcom/drabenex/triviaintro/presentation/ui/UiQuestion;)V";
         }

         @Override
         public Object invoke(Object value) {
            onQuestionChange((UiQuestion) value);
            return Unit.INSTANCE;
         }
      }
      // The question stream drives showQuestion, so a recreated view repaints the current question
      // from the replayed value.
      observeLiveData(this.getViewModel().getQuestion(), new QuestionChangeReference(this));

      final class NavigationEventReference extends FunctionReference implements Function1 {
         NavigationEventReference(QuestionFragment fragment) {
            super(1, fragment);
         }

         public final void onNavigationEvent(QuestionViewModel.NavigationEvent event) {
            Intrinsics.checkParameterIsNotNull(event, "p1");
            ((QuestionFragment) receiver).handleNavigation(event);
         }

         @Override
         public final String getName() {
            return "onNavigationEvent";
         }

         @Override
         public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(QuestionFragment.class);
         }

         @Override
         public final String getSignature() {
            return "onNavigationEvent(Lcom/drabenex/triviaintro/presentation/QuestionViewModel$NavigationEvent;)V";
         }

         @Override
         public Object invoke(Object value) {
            onNavigationEvent((QuestionViewModel.NavigationEvent) value);
            return Unit.INSTANCE;
         }
      }
      // Navigation events go to handleNavigation; the ViewModel posts the reward event once the
      // index stream completes.
      observeLiveData(this.getViewModel().getNavigation(), new NavigationEventReference(this));
   }

   private final void handleNavigation(QuestionViewModel.NavigationEvent event) {
      // Only RewardScreen triggers navigation, through this fragment's NavController to the
      // openRewardsScreen destination.
      if (event == QuestionViewModel.NavigationEvent.RewardScreen) {
         FragmentKt.findNavController(this).navigate(R.id.openRewardsScreen);
      }
   }

   private final void handleAnswer(boolean correct) {
      // The model is captured once so that the delayed runnables below call this same ViewModel
      // instance.
      QuestionViewModel model = this.getViewModel();
      // Recording comes first, so the correct count is updated before any feedback is shown.
      model.onQuestionAnswered(correct);
      if (correct) {
         this.getSoundPlayer().playCorrect();
         QuestionResultTextView resultView = this.questionResultTextView;
         if(resultView != null) {
            resultView.showCorrect();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("questionResultTextView");
            throw null;
         }

         // Example: a correct tap at time t shows the result, and at t+2000 ms the next index is
         // requested; after the sixth answer that request completes the round instead of showing a
         // question.
         Runnable runnable = new Runnable() {
            @Override
            public final void run() {
               model.onNextQuestionNeeded();
            }
         };
         QuestionResultTextView delayedView = this.questionResultTextView;
         if (delayedView != null) {
            // postDelayed runs the runnable on the main thread through the result view after 2000
            // ms.
            delayedView.postDelayed(runnable, 2000L);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("questionResultTextView");
            throw null;
         }
      } else {
         // This branch matches the correct one except for the incorrect sound and result display,
         // and it uses the same two-second delay.
         this.getSoundPlayer().playIncorrect();
         QuestionResultTextView resultView = this.questionResultTextView;
         if(resultView != null) {
            resultView.showIncorrect();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("questionResultTextView");
            throw null;
         }

         Runnable runnable = new Runnable() {
            @Override
            public final void run() {
               model.onNextQuestionNeeded();
            }
         };
         QuestionResultTextView delayedView = this.questionResultTextView;
         if (delayedView != null) {
            delayedView.postDelayed(runnable, 2000L);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("questionResultTextView");
            throw null;
         }
      }
   }

   private final void showQuestion(UiQuestion uiQuestion) {
      View background = this.background;
      if(background != null) {
         // The background color and the decoration image are resource ids taken from the
         // question's category.
         background.setBackgroundResource(uiQuestion.getCategory().getBackgroundColor());
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("background");
         throw null;
      }

      ImageView categoryImage = this.categoryImage;
      if(categoryImage != null) {
         categoryImage.setImageResource(uiQuestion.getCategory().getDecoration());
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("categoryImage");
         throw null;
      }

      TextView questionText = this.questionText;
      if(questionText != null) {
         questionText.setText(uiQuestion.getQuestion());
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("questionText");
         throw null;
      }

      AnswersView answersView = this.answersView;
      if(answersView != null) {
         // The correct answer is passed along with the list, and the answers view reports
         // correctness as a Boolean to the listener set in bindViews.
         answersView.setAnswers(uiQuestion.getAnswers(), uiQuestion.getCorrectAnswer());
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("answersView");
         throw null;
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      View view = inflater.inflate(R.layout.fragment_trivia_intro_question, container, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      // Views are bound before observing because each delivered question writes into them.
      this.bindViews(view);
      this.observeViewModel();
      return view;
   }

   @Override
   public void onStart() {
      super.onStart();
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
         if (dispatcher != null) {
            // Swallows back presses while a question is shown
            if (backPressedCallback != null) {
               // Removing the earlier callback keeps only one registered across repeated starts.
               backPressedCallback.remove();
            }
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                }
            };
            Fragment owner = this;
            // Registering with this fragment as lifecycle owner makes the callback active only
            // while the fragment is started and removes it when the fragment is destroyed.
            dispatcher.addCallback(owner, callback);
            backPressedCallback = callback;
         }
      }

      // This runs on every start, but the question index only moves forward when no question is
      // shown yet.
      if (this.getViewModel().getQuestion().getValue() == null) {
         // With an empty index subject this call emits 0, and the first question then follows from
         // the combined stream.
         this.getViewModel().onNextQuestionNeeded();
      }
   }
}
