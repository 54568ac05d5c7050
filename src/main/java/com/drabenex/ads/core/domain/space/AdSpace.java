/*
 * Declares the contract of an ad space that can be observed for ad space events and that can be
 * preloaded, shown, disposed and asked for its status.
 */
package com.drabenex.ads.core.domain.space;

import com.drabenex.ads.core.utils.Observable;

public interface AdSpace extends Observable<com.drabenex.ads.core.domain.space.AdSpaceEvent> {
   void dispose();

   void preload();

   void show();

   com.drabenex.ads.core.domain.space.AdStatus status();
}
