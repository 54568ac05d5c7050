/*
 * Decides when a mask's close label appears and when close clicks get enabled. On attach, clicks
 * are enabled at once or after minShowTimeInMillis through the DelayedTask. The label is then
 * shown at once, unless smart close is on, in which case each activity resume schedules it after
 * the same delay and each pause cancels and hides it. closeClickRegistered records that clicks are
 * enabled, so the label action skips registering them again.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.utils.ActivityLifecycleEvent;
import com.drabenex.ads.core.utils.ActivityLifecycleEventType;
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MaskPresenter implements MaskContract.Presenter{

  private final ActivityLifecycleMonitor activityLifecycleMonitor;
  private final long minShowTimeInMillis;
  private final kotlin.jvm.functions.Function0<Boolean> isSmartCloseButtonEnabled;
  /**
   * One task carries both the delayed click registration and the delayed close label.
   */
  private final DelayedTask task;
  private final MaskContract.View view;
  private boolean closeClickRegistered;
  private void cancelPendingCloseLabel() {
      // Cancels the pending delayed action and hides the label, so after a pause the full delay
      // starts again on the next resume.
      this.task.cancel();
      this.view.hideCloseLabel();
   }
   private void registerCloseClick() {
      this.closeClickRegistered = true;
      this.view.registerOnClickListener();
   }
   private void observeLifecycle(final long millis) {
      // The monitor is started before the observer is registered. millis is captured, so every
      // resume uses the same delay.
      this.activityLifecycleMonitor.start();
      this.activityLifecycleMonitor.register((Observer)(new Observer<ActivityLifecycleEvent>() {
         @Override
         public void notify( ActivityLifecycleEvent event) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            ActivityLifecycleEventType type = event.getType();
            switch(type) {
            case RESUMED:
               MaskPresenter.this.scheduleShowCloseLabelWithDelay(millis);
               break;
            case PAUSED:
               MaskPresenter.this.cancelPendingCloseLabel();
               break;
            // Other lifecycle events leave the label and the task untouched.
            default:
               break;
            }

         }
      }));
   }
   private void registerCloseClickListener() {
      long minShowTimeInMillis = this.minShowTimeInMillis;
      // Example: 3000 defers click registration by three seconds, while 0 or a negative value
      // registers clicks at once.
      if(minShowTimeInMillis > 0L) {
         this.registerCloseClickListenerWithDelay(minShowTimeInMillis);
      } else {
         this.registerCloseClick();
      }

   }
   private void applyCloseButtonPolicy() {
      // Without smart close the label shows at once, even when clicks are only enabled later. With
      // it, the label waits for a RESUMED event.
      if(!this.isSmartCloseButtonEnabled.invoke().booleanValue()) {
         this.view.showCloseLabel();
      } else {
         this.observeLifecycle(this.minShowTimeInMillis);
      }

   }
   @Override
   public void onViewAttached() {
      this.registerCloseClickListener();
      this.applyCloseButtonPolicy();
   }
   public final void scheduleShowCloseLabelWithDelay(long delayMillis) {
      final class ShowCloseLabelAction extends Lambda implements kotlin.jvm.functions.Function0 {
         @Override
         public Object invoke() {
            this.showCloseLabel();
            // Function0 must return a value, and Unit.INSTANCE serves as the empty result.
            return Unit.INSTANCE;
         }

         public final void showCloseLabel() {
            MaskPresenter.this.view.showCloseLabel();
            // Skips registration when clicks are already enabled, for example when the delayed
            // click action ran first.
            if(!MaskPresenter.this.closeClickRegistered) {
               MaskPresenter.this.registerCloseClick();
            }
         }

         ShowCloseLabelAction() {
            super(0);
         }
      }
      DelayedTask delayedTask = this.task;
      kotlin.jvm.functions.Function0 action = new ShowCloseLabelAction();
      delayedTask.start(delayMillis, action);
   }
   private void registerCloseClickListenerWithDelay(long delayMillis) {
      final class RegisterClickAction extends Lambda implements kotlin.jvm.functions.Function0 {
         @Override
         public Object invoke() {
            this.registerClick();
            return Unit.INSTANCE;
         }

         public final void registerClick() {
            MaskPresenter.this.registerCloseClick();
         }

         RegisterClickAction() {
            super(0);
         }
      }
      DelayedTask delayedTask = this.task;
      kotlin.jvm.functions.Function0 action = new RegisterClickAction();
      delayedTask.start(delayMillis, action);
   }
   public MaskPresenter( MaskContract.View view, DelayedTask task, ActivityLifecycleMonitor activityLifecycleMonitor, kotlin.jvm.functions.Function0<Boolean> isSmartCloseButtonEnabled, long minShowTimeInMillis) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(task, "task");
      Intrinsics.checkParameterIsNotNull(activityLifecycleMonitor, "activityLifecycleMonitor");
      Intrinsics.checkParameterIsNotNull(isSmartCloseButtonEnabled, "isSmartCloseButtonEnabled");
      this.view = view;
      this.task = task;
      this.activityLifecycleMonitor = activityLifecycleMonitor;
      this.isSmartCloseButtonEnabled = isSmartCloseButtonEnabled;
      this.minShowTimeInMillis = minShowTimeInMillis;
   }
}
