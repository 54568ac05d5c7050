/*
 * Shows a ranking notice that slides its content in from above, fills a fixed title and a subtitle
 * chosen by the cap event's type, and closes itself after a delay. Only show(CappedEvent) displays
 * it; that path shows the window, starts the slide, schedules the timer and fills both texts. The
 * three views are found lazily on first use, and the pending auto-dismiss timer sits in a
 * CompositeDisposable that dismiss() empties.
 */
package com.drabenex.preguntados.ranking.v2.presentation.dialog.cap;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.event.CappedEvent;
import com.drabenex.preguntados.ranking.v2.presentation.dialog.points.ReducedBounceInterpolator;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankingPointsCapDialog extends ImmersiveAlertDialog {

  /**
   * Counted from when show(CappedEvent) schedules it. After the 500 ms start offset and the 300 ms
   * slide, the content rests in place for about 2200 ms before it is dismissed.
   */
  public static final long AUTO_DISMISS_TIME_IN_MILLIS = 3000L;
  public static final long OFFSET_TIME_IN_MILLIS = 500L;

  /**
   * These lazies use NONE mode, so they are not synchronized. Each view is resolved by
   * findViewById on first access, so access must come after setContentView and stay on one thread.
   */
  private final Lazy titleDelegate;
  private final Lazy subtitleDelegate;
  private final Lazy animationLayoutDelegate;
  private final CompositeDisposable subscriptions;

  public RankingPointsCapDialog(Context context,
      int themeResId) {
    super(context, themeResId);

    titleDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TitleViewProvider());
    subtitleDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SubtitleViewProvider());
    animationLayoutDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AnimationLayoutProvider());
    subscriptions = new CompositeDisposable();

    // The lazy view providers read from this layout. If one of their ids is missing from it, they
    // throw NullPointerException on first access.
    setContentView(R.layout.dialog_ranking_points_cap);
    setAnimationStyle();
  }

  private void setAnimationStyle() {
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams attrs = window.getAttributes();
      if (attrs != null) {
        // Only the window animation style is changed. If the window or its attributes object is
        // null, this step is skipped silently.
        attrs.windowAnimations = R.style.RankingDialogAnim;
      }
    }
  }

  /**
   * Left empty, so calling the plain show() displays nothing. Only show(CappedEvent) reaches
   * super.show().
   */
  @Override
  public void show() {
    // No-op: the dialog is shown through show(CappedEvent)
  }

  public void show(CappedEvent cap) {
    super.show();
    playEntryAnimation();
    scheduleAutoDismiss(AUTO_DISMISS_TIME_IN_MILLIS);
    updateTitle();
    updateSubtitle(cap);
  }

  /**
   * Completes after timeInMillis and then calls dismiss(). The subscription is kept in
   * subscriptions so that dismiss() can cancel it if the dialog closes earlier.
   */
  private void scheduleAutoDismiss(long timeInMillis) {
    Completable delayed = Completable.complete()
        .delay(timeInMillis, TimeUnit.MILLISECONDS);
    Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(delayed)
        .subscribe(this::dismiss);
    DisposableKt.addTo(disposable, subscriptions);
  }

  private void playEntryAnimation() {
    Animation animation = createEntryAnimation();
    getAnimationLayout().startAnimation(animation);
  }

  private Animation createEntryAnimation() {
    // Moves vertically from one full own height above its resting place (-1 × height) down to
    // rest, with no horizontal movement.
    TranslateAnimation translate = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, -1f,
        Animation.RELATIVE_TO_SELF, 0f);

    translate.setDuration(300L);
    // Over the 300 ms run, this interpolator brings the layout to rest at 180 ms. It then eases
    // back to 80% of the way, 0.2 heights above rest, at 240 ms, and settles at 300 ms.
    translate.setInterpolator(new ReducedBounceInterpolator());
    translate.setFillAfter(true);
    // During this 500 ms delay the layout stays at its starting point one height above.
    // TranslateAnimation applies its start transform before it begins by default.
    translate.setStartOffset(OFFSET_TIME_IN_MILLIS);
    return translate;
  }

  private void updateTitle() {
    getTitle().setText(getContext().getString(R.string.points_cap_title));
  }

  private void updateSubtitle(CappedEvent cap) {
    // Only the two handled types write the subtitle; any other type leaves the layout's text as it
    // is. The limit is passed as a string format argument, so a limit of 5 is inserted as "5".
    switch (cap.getType()) {
      case CLASSIC_GAME_MAX_WINS:
        getSubtitle().setText(
            getContext().getString(R.string.points_cap_classic, String.valueOf(cap.getLimit())));
        break;
      case CLASSIC_GAME_MIN_CROWNS:
        getSubtitle().setText(
            getContext().getString(R.string.points_cap_giveup, String.valueOf(cap.getLimit())));
        break;
    }
  }

  @Override
  public void dismiss() {
    // Disposing the pending timer first stops a scheduled dismiss from firing after a manual one.
    // clear() keeps the composite usable for a later show.
    subscriptions.clear();
    super.dismiss();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the entry animation if the window detaches partway through the slide. Reading the
    // layout here also creates its lazy if it was never used before.
    getAnimationLayout().clearAnimation();
  }

  private ConstraintLayout getAnimationLayout() {
    return (ConstraintLayout) animationLayoutDelegate.getValue();
  }

  private TextView getTitle() {
    return (TextView) titleDelegate.getValue();
  }

  private TextView getSubtitle() {
    return (TextView) subtitleDelegate.getValue();
  }

  /**
   * Each provider throws NullPointerException when its id is absent, so a layout mismatch fails on
   * first access instead of returning null.
   */
  private final class TitleViewProvider extends Lambda<TextView> implements Function0<TextView> {
    TitleViewProvider() {
      super(0);
    }

    @Override
    public TextView invoke() {
      TextView view = findViewById(R.id.ranking_cap_dialog_title);
      if (view == null) {
        throw new NullPointerException();
      }
      return view;
    }
  }

  private final class SubtitleViewProvider extends Lambda<TextView> implements Function0<TextView> {
    SubtitleViewProvider() {
      super(0);
    }

    @Override
    public TextView invoke() {
      TextView view = findViewById(R.id.ranking_cap_dialog_subtitle);
      if (view == null) {
        throw new NullPointerException();
      }
      return view;
    }
  }

  private final class AnimationLayoutProvider extends Lambda<ConstraintLayout>
      implements Function0<ConstraintLayout> {

    AnimationLayoutProvider() {
      super(0);
    }

    @Override
    public ConstraintLayout invoke() {
      ConstraintLayout view = findViewById(R.id.ranking_animated_layout);
      if (view == null) {
        throw new NullPointerException();
      }
      return view;
    }
  }

}
