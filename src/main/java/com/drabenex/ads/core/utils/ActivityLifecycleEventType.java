/*
 * Names seven activity lifecycle events, including a separate state-saved event.
 */
package com.drabenex.ads.core.utils;

public enum ActivityLifecycleEventType {
   CREATED,
   PAUSED,
   RESUMED,
   STARTED,
   STOPPED,
   DESTROYED,
   STATE_SAVED;
}
