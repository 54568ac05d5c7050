/*
 * Shows the two-player end-of-round feedback screen and plays its entrance animations. onCreate
 * builds a FeedbackViewModel from the game that newInstance stored in the fragment arguments.
 * onViewCreated then observes the view model's feedback and navigation LiveData and reports the
 * screen as shown. Each Feedback is turned by doFeedbackAnimations into five RxJava Completables
 * (ribbon, both players, scores, divider, title) that run concurrently. Their start offsets come
 * from createDelay and their lengths are fractions of the feedback's total duration. Views are
 * looked up through a per-instance id cache; when the view is destroyed, the cache is cleared and
 * the running animation subscription is disposed.
 */
package com.drabenex.preguntados.classic.feedback.presentation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.animations.AnimationsExtensionsKt;
import com.drabenex.preguntados.classic.feedback.presentation.animation.Animations;
import com.drabenex.preguntados.classic.feedback.presentation.infrastructure.FeedbackViewModelFactory;
import com.drabenex.preguntados.classic.feedback.presentation.model.Feedback;
import com.drabenex.preguntados.classic.feedback.presentation.model.PlayerFeedback;
import com.drabenex.preguntados.classic.feedback.presentation.view.CharactersView;
import com.drabenex.preguntados.classic.feedback.presentation.view.RibbonView;
import com.drabenex.preguntados.classic.feedback.presentation.view.ScoresView;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class FeedbackFragment extends Fragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Maps a view id to the view found for it; it is created lazily and cleared in onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Subscription to the current animation batch; it is replaced for every new Feedback and
     * disposed when the view is destroyed.
     */
    private Disposable disposable;
    /**
     * Null until onCreate assigns it; every read below checks it and throws
     * UninitializedPropertyAccessException when it is still unset.
     */
    FeedbackViewModel viewModel;

    public static final FeedbackFragment newInstance(GameDTO gameDTO) {
        return Companion.newInstance(gameDTO);
    }

    /**
     * Static entry point that lets callbacks outside this class start the animation batch for a
     * Feedback.
     */
    public static final void access$doFeedbackAnimations(FeedbackFragment fragment, Feedback feedback) {
        fragment.doFeedbackAnimations(feedback);
    }

    /**
     * Throws instead of returning null when called before onCreate has assigned the view model.
     */
    public static final FeedbackViewModel access$getViewModel$p(FeedbackFragment fragment) {
        FeedbackViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    public static final void access$setViewModel$p(FeedbackFragment fragment, FeedbackViewModel viewModel) {
        fragment.viewModel = viewModel;
    }

    /**
     * Looks a view up under getView() only on a cache miss and remembers the result, so repeated
     * animation steps don't search the hierarchy again. A null result is stored but still counts
     * as a miss on the next call. When there is no view yet, or it was destroyed, this returns
     * null without caching anything.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = getView();
        if (view == null) {
            return null;
        }
        view = view.findViewById(i);
        _$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * The whole root view is the click target, so a tap anywhere on the screen goes to
     * FeedbackClickListener.
     */
    private final void bindClickListener(View view) {
        view.setOnClickListener(new FeedbackClickListener(this));
    }

    // Completes after the given delay (on the main thread), or immediately when there is none
    private final Completable createDelay(long delay) {
        Completable complete;
        // A delay of 0, as when the total duration is 0, returns the plain completed Completable,
        // so the chained animation is subscribed straight away on the caller's thread without
        // switching schedulers.
        if (delay > 0) {
            // delay() signals on RxJava's computation scheduler, so observeOn moves completion
            // back to the Android main thread, where the chained animators must be started.
            complete = Completable.complete().delay(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(complete, "Completable.complete()\n \u2026dSchedulers.mainThread())");
        } else {
            complete = Completable.complete();
            Intrinsics.checkExpressionValueIsNotNull(complete, "Completable.complete()");
        }
        return complete;
    }

    /**
     * Builds one player's column: all five views are hidden first and become visible only from
     * their animator's start listener, so nothing appears before its turn. The parts run
     * concurrently and the result completes when all have. The avatar and frame pop in over 0.3 of
     * duration, the wave starts at once, the name scales in over 0.4 after duration/4, and the
     * characters over 0.5 after duration/3. E.g. 1200 gives avatar 360 ms, name 300 ms wait + 480
     * ms, characters 400 ms wait + 600 ms.
     */
    public final Completable buildFeedbackAnimation(PlayerFeedback feedback, long duration, AvatarView avatarView, ImageView frameView, TextView nameView, LottieAnimationView waveAnimationView, CharactersView charactersView) {
        Intrinsics.checkParameterIsNotNull(feedback, "feedback");
        Intrinsics.checkParameterIsNotNull(avatarView, "avatarView");
        Intrinsics.checkParameterIsNotNull(frameView, "frameView");
        Intrinsics.checkParameterIsNotNull(nameView, "nameView");
        Intrinsics.checkParameterIsNotNull(waveAnimationView, "waveAnimationView");
        Intrinsics.checkParameterIsNotNull(charactersView, "charactersView");
        avatarView.setVisibility(View.INVISIBLE);
        frameView.setVisibility(View.INVISIBLE);
        nameView.setVisibility(View.INVISIBLE);
        waveAnimationView.setVisibility(View.INVISIBLE);
        charactersView.setVisibility(View.INVISIBLE);
        avatarView.showAvatar(feedback.getFacebookId(), feedback.getUsername());
        // A null frame id leaves frameView's current drawable in place; a non-null one needs the
        // fragment to be attached, since a null getContext() throws an NPE here.
        Integer frameResourceId = feedback.getFrameResourceId();
        if (frameResourceId != null) {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            frameView.setImageDrawable(ContextCompat.getDrawable(context, frameResourceId.intValue()));
        }
        nameView.setText(feedback.getName());
        // Fractions are computed in double and truncated back to long, while the delays use
        // integer division, e.g. 1000 / 3 = 333.
        double doubleDuration = (double) duration;
        Completable feedbackAnimation = startAvatarAnimation((long) (0.3d * doubleDuration), avatarView, frameView)
                .mergeWith(startWaveAnimation(waveAnimationView))
                .mergeWith(createDelay(duration / 4).andThen(startNameAnimation((long) (0.4d * doubleDuration), nameView)))
                .mergeWith(createDelay(duration / 3).andThen(startCharacterAnimation(feedback, (long) (doubleDuration * 0.5d), charactersView)));
        Intrinsics.checkExpressionValueIsNotNull(feedbackAnimation, "startAvatarAnimation(ava\u2026ration, charactersView)))");
        return feedbackAnimation;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both the context and the arguments must be present; a fragment not created through
        // newInstance has no arguments and fails here with an NPE.
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context!!.applicationContext");
        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(arguments, "arguments!!");
        // The application context, not the activity, goes to the factory, because the view model
        // can outlive the activity.
        FeedbackViewModelFactory feedbackViewModelFactory = new FeedbackViewModelFactory(applicationContext, FeedbackFragmentKt.getGame(arguments));
        // Scoped to this fragment, so the same view model survives configuration changes and the
        // factory is used only when none exists yet.
        ViewModel model = ViewModelProviders.of(this, feedbackViewModelFactory).get(FeedbackViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026ackViewModel::class.java]");
        this.viewModel = (FeedbackViewModel) model;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_feedback, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // The animation batch is disposed before the views go away, so no delayed step or animator
        // touches a destroyed view. Afterwards the id cache is cleared, so lookups after
        // recreation find the new views.
        Disposable runningDisposable = this.disposable;
        if (runningDisposable != null) {
            runningDisposable.dispose();
        }
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        bindClickListener(view);
        FeedbackViewModel feedbackViewModel = this.viewModel;
        if (feedbackViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LiveDataExtensionsKt.onChange(this, feedbackViewModel.getFeedback(), new FeedbackChangeCallback(this, view));
        FeedbackViewModel navigationViewModel = this.viewModel;
        if (navigationViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LiveDataExtensionsKt.onChange(this, navigationViewModel.getNavigation(), new NavigationChangeCallback(this));
        FeedbackViewModel showViewModel = this.viewModel;
        if (showViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Reported each time the view is created, not once per view model.
        showViewModel.onShow();
    }

    /**
     * Plays the whole screen for one Feedback, with every timing derived from its total duration:
     * ribbon 0.1, each player column 0.3, scores after 1/4 lasting 1/8, divider after 1/6 lasting
     * 1/8, title after 1/3. With 4000 ms that is ribbon 400, players 1200 each, scores at 1000 for
     * 500, divider at 666 for 500, title at 1333. A total of 0 makes every delay and every set
     * duration 0.
     */
    private final void doFeedbackAnimations(Feedback feedback) {
        long totalDuration = feedback.getTotalDuration();
        long ribbonDuration = (long) (0.1d * ((double) totalDuration));
        long playerDuration = (long) (((double) totalDuration) * 0.3d);
        RibbonView ribbonView = (RibbonView) _$_findCachedViewById(R.id.ribbon);
        Intrinsics.checkExpressionValueIsNotNull(ribbonView, "ribbon");
        ribbonView.setText(getString(R.string.round, Integer.valueOf(feedback.getRoundNumber())));
        TextView textView = (TextView) _$_findCachedViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "title");
        textView.setText(feedback.getTitle());
        ScoresView scoresView = (ScoresView) _$_findCachedViewById(R.id.scoresView);
        // The old scores are shown now; the scores animation later moves them from old to new
        // values.
        scoresView.setScores(feedback.getMyFeedback().getOldScore(), feedback.getOpponentsFeedback().getOldScore());
        // Any earlier run is disposed first, so a new Feedback, such as the one republished after
        // a skip, replaces the first run instead of racing it.
        Disposable previousDisposable = this.disposable;
        if (previousDisposable != null) {
            previousDisposable.dispose();
        }
        CompletableSource[] batchCompletable = new CompletableSource[5];
        RibbonView ribbonView2 = (RibbonView) _$_findCachedViewById(R.id.ribbon);
        Intrinsics.checkExpressionValueIsNotNull(ribbonView2, "ribbon");
        batchCompletable[0] = ribbonView2.buildAnimation(ribbonDuration);
        PlayerFeedback myFeedback = feedback.getMyFeedback();
        AvatarView avatarView = (AvatarView) _$_findCachedViewById(R.id.avatar);
        Intrinsics.checkExpressionValueIsNotNull(avatarView, "avatar");
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.frame);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "frame");
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.name);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "name");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(R.id.waveAnimation);
        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationView, "waveAnimation");
        CharactersView charactersView = (CharactersView) _$_findCachedViewById(R.id.characters);
        Intrinsics.checkExpressionValueIsNotNull(charactersView, "characters");
        Completable buildFeedbackAnimation = buildFeedbackAnimation(myFeedback, playerDuration, avatarView, imageView, textView2, lottieAnimationView, charactersView);
        PlayerFeedback opponentsFeedback = feedback.getOpponentsFeedback();
        AvatarView avatarView2 = (AvatarView) _$_findCachedViewById(R.id.opponentsAvatar);
        Intrinsics.checkExpressionValueIsNotNull(avatarView2, "opponentsAvatar");
        ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.opponentsFrame);
        Intrinsics.checkExpressionValueIsNotNull(imageView2, "opponentsFrame");
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.opponentsName);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "opponentsName");
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) _$_findCachedViewById(R.id.opponentsWaveAnimation);
        Intrinsics.checkExpressionValueIsNotNull(lottieAnimationView2, "opponentsWaveAnimation");
        CharactersView charactersView2 = (CharactersView) _$_findCachedViewById(R.id.opponentsCharacters);
        Intrinsics.checkExpressionValueIsNotNull(charactersView2, "opponentsCharacters");
        // Both players' columns share one slot and play side by side with the same duration.
        batchCompletable[1] = buildFeedbackAnimation.mergeWith(buildFeedbackAnimation(opponentsFeedback, playerDuration, avatarView2, imageView2, textView3, lottieAnimationView2, charactersView2));
        // The scores view is asked for an animation from both old scores to both new scores,
        // lasting an eighth of the total and starting after a quarter.
        batchCompletable[2] = createDelay(totalDuration / 4).andThen(((ScoresView) _$_findCachedViewById(R.id.scoresView)).buildAnimation(totalDuration / 8, feedback.getMyFeedback().getOldScore(), feedback.getOpponentsFeedback().getOldScore(), feedback.getMyFeedback().getNewScore(), feedback.getOpponentsFeedback().getNewScore()));
        batchCompletable[3] = createDelay(totalDuration / 6).andThen(startDividerAnimation(totalDuration / 8));
        batchCompletable[4] = createDelay(totalDuration / 3).andThen(startTitleAnimation());
        // mergeArray subscribes all five at once and completes only after every one has, so
        // AnimationsCompletedAction runs once for the whole batch.
        this.disposable = Completable.mergeArray(batchCompletable).subscribe(new AnimationsCompletedAction(this));
    }

    /**
     * The title is hidden when this animation is built, not when it starts, so it stays invisible
     * during its delay; the listener shows it as the fade from 0 to 1 begins. No duration is set
     * here, unlike the other steps.
     */
    private final Completable startTitleAnimation() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "title");
        textView.setVisibility(View.INVISIBLE);
        Animations animations = Animations.INSTANCE;
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "title");
        Animator createAlphaAnimator = animations.createAlphaAnimator(textView2, 0.0f, 1.0f);
        createAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                TextView title = (TextView) FeedbackFragment.this._$_findCachedViewById(R.id.title);
                Intrinsics.checkExpressionValueIsNotNull(title, "title");
                title.setVisibility(View.VISIBLE);
            }
        });
        return AnimationsExtensionsKt.toCompletable(createAlphaAnimator);
    }

    /**
     * Scales the avatar and its frame from 0 to 1 together; an overshoot tension of 4 makes both
     * grow past full size and settle back.
     */
    private final Completable startAvatarAnimation(long duration, final AvatarView avatarView, final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        Animator createScaleAnimator = Animations.INSTANCE.createScaleAnimator(avatarView, 0.0f, 1.0f);
        createScaleAnimator.setInterpolator(new OvershootInterpolator(4.0f));
        Animator createScaleAnimator2 = Animations.INSTANCE.createScaleAnimator(view, 0.0f, 1.0f);
        createScaleAnimator2.setInterpolator(new OvershootInterpolator(4.0f));
        animatorSet.playTogether(new Animator[]{createScaleAnimator, createScaleAnimator2});
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                avatarView.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }
        });
        return AnimationsExtensionsKt.toCompletable(animatorSet);
    }

    /**
     * The name is shown only when its animator starts, which is after the delay chained before
     * this step.
     */
    private final Completable startNameAnimation(long duration, final TextView textView) {
        Animator createScaleAnimator = Animations.INSTANCE.createScaleAnimator(textView, 0.0f, 1.0f);
        createScaleAnimator.setDuration(duration);
        createScaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                textView.setVisibility(View.VISIBLE);
            }
        });
        return AnimationsExtensionsKt.toCompletable(createScaleAnimator);
    }

    private final Completable startWaveAnimation(LottieAnimationView lottieAnimationView) {
        // Completable.create defers the work until subscription, so the wave does not play while
        // the batch is only being built.
        Completable waveAnimation = Completable.create(new WaveAnimationOnSubscribe(lottieAnimationView));
        Intrinsics.checkExpressionValueIsNotNull(waveAnimation, "Completable.create { emi\u2026playAnimation()\n        }");
        return waveAnimation;
    }

    /**
     * Starts the characters enlarged to 1.5 and half transparent, and settles them at normal size
     * and full opacity. The obtained crowns are set as the animation begins and the won crowns
     * only after it ends, so the win is revealed last.
     */
    private final Completable startCharacterAnimation(final PlayerFeedback playerFeedback, long duration, final CharactersView charactersView) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(new Animator[]{Animations.INSTANCE.createScaleAnimator(charactersView, 1.5f, 1.0f), Animations.INSTANCE.createAlphaAnimator(charactersView, 0.5f, 1.0f)});
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                charactersView.showWon(playerFeedback.getWonCrowns());
            }

            @Override
            public void onAnimationStart(Animator animator) {
                charactersView.setVisibility(View.VISIBLE);
                charactersView.setObtained(playerFeedback.getCrowns());
            }
        });
        return AnimationsExtensionsKt.toCompletable(animatorSet);
    }

    /**
     * Same hide-then-show pattern as the title: the divider is made invisible at build time and
     * scaled from 0 to 1 once its delay has passed.
     */
    private final Completable startDividerAnimation(long duration) {
        View dividerView = _$_findCachedViewById(R.id.divider);
        Intrinsics.checkExpressionValueIsNotNull(dividerView, "divider");
        dividerView.setVisibility(View.INVISIBLE);
        Animations animations = Animations.INSTANCE;
        View scaledDivider = _$_findCachedViewById(R.id.divider);
        Intrinsics.checkExpressionValueIsNotNull(scaledDivider, "divider");
        Animator createScaleAnimator = animations.createScaleAnimator(scaledDivider, 0.0f, 1.0f);
        createScaleAnimator.setDuration(duration);
        createScaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                View divider = FeedbackFragment.this._$_findCachedViewById(R.id.divider);
                Intrinsics.checkExpressionValueIsNotNull(divider, "divider");
                divider.setVisibility(View.VISIBLE);
            }
        });
        return AnimationsExtensionsKt.toCompletable(createScaleAnimator);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The game travels in the argument bundle, where onCreate reads it back; arguments are
         * kept when the system recreates the fragment.
         */
        public final FeedbackFragment newInstance(GameDTO gameDto) {
            Intrinsics.checkParameterIsNotNull(gameDto, "gameDto");
            FeedbackFragment fragment = new FeedbackFragment();
            Bundle bundle = new Bundle();
            FeedbackFragmentKt.access$withGame(bundle, gameDto);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
