/*
 * Shows a non-cancelable end-of-season notice that ignores taps for a short time after showing.
 * After that, a tap on its container closes it and reports the close to a listener along with the
 * application context. The listener comes from the constructor or replaces it through either show
 * overload; one overload wraps a Kotlin function. dismiss() cancels any pending delayed bind and
 * drops the listener, so the listener is called only for tap-driven closes.
 */
package com.drabenex.preguntados.ranking.v2.presentation.dialog.seasonend;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.immersive.core.dialog.ImmersiveAlertDialog;
import com.drabenex.preguntados.ranking.OnDismissListener;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeasonEndDialog extends ImmersiveAlertDialog {

  public static final long TIME_TO_CANCEL_BY_CLICK_IN_MILLIS = 500L;

  private com.drabenex.preguntados.ranking.OnDismissListener listener;
  private final CompositeDisposable subscriptions;

  public SeasonEndDialog(Context context, int themeResId, com.drabenex.preguntados.ranking.OnDismissListener listener) {
    super(context, themeResId);
    this.listener = listener;
    this.subscriptions = new CompositeDisposable();
    setContentView(R.layout.dialog_season_end_v2);
    // Back presses and outside taps do not close it, which leaves the delayed container tap as the
    // way to close it from the UI.
    setCancelable(false);
  }

  // Clicking only dismisses the dialog once the given time has passed
  private void scheduleBindDismissToClick(long timeInMillis) {
    Completable delayed = Completable.complete()
        .delay(timeInMillis, TimeUnit.MILLISECONDS);
    Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(delayed)
        .subscribe(this::bindDismissToClick);
    DisposableKt.addTo(disposable, subscriptions);
  }

  private void bindDismissToClick() {
    ConstraintLayout mainLayout = findViewById(R.id.ranking_dialog_container);
    if (mainLayout != null) {
      mainLayout.setOnClickListener(view -> {
        // Copied before dismiss(), which sets the field to null. Reading the field afterwards
        // would skip the callback.
        com.drabenex.preguntados.ranking.OnDismissListener listener = this.listener;
        dismiss();
        if (listener != null) {
          // The listener gets the application context rather than the dialog's own context.
          Context context = getContext().getApplicationContext();
          listener.onDismiss(context);
        }
      });
    }
  }

  @Override
  public void dismiss() {
    this.listener = null;
    // Cancels the delayed bind if the dialog closes first, so no click handler is attached after
    // closing.
    this.subscriptions.clear();
    super.dismiss();
  }

  @Override
  public void show() {
    super.show();
    // Each show() schedules a fresh delayed bind, so taps within the first 500 ms do nothing.
    scheduleBindDismissToClick(TIME_TO_CANCEL_BY_CLICK_IN_MILLIS);
  }

  public void show(com.drabenex.preguntados.ranking.OnDismissListener listener) {
    // Replaces any listener that was given to the constructor.
    this.listener = listener;
    show();
  }

  public void show(Function1<? super Context, Unit> onDismiss) {
    // Adapts a Kotlin function to OnDismissListener; the function's Unit result is discarded.
    show(new com.drabenex.preguntados.ranking.OnDismissListener() {
      @Override
      public void onDismiss(Context context) {
        onDismiss.invoke(context);
      }
    });
  }
}
