/*
 * Any message runs the boolean task; each failure reposts itself after delay, and the fallback
 * runs once retries is spent.
 */
package com.drabenex.ads.core.utils;

import android.os.Handler;
import android.os.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class RetryHandler extends Handler {
   private int retries;
   private final long delay;
   private final Function0<Boolean> task;
   private final Function0<Unit> onNoMoreRetries;

   public RetryHandler(int retries, long delay, Function0<Boolean> task, Function0<Unit> onNoMoreRetries) {
      this.retries = retries;
      this.delay = delay;
      this.task = task;
      this.onNoMoreRetries = onNoMoreRetries;
   }

   // Runs the task until it succeeds or the retries run out.
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Checks before decrementing: retries 2 allows two task runs, then a third message calls
      // onNoMoreRetries.
      if (this.retries-- > 0) {
         if (!this.task.invoke().booleanValue()) {
            // Success posts nothing, ending the chain without the fallback.
            this.sendEmptyMessageDelayed(1, this.delay);
         }
      } else {
         this.onNoMoreRetries.invoke();
      }

   }
}
