/*
 * Wraps one fragment as a no-argument function that always returns that same fragment, so it can
 * act as the owner producer when a ViewModel store is looked up.
 */
package com.drabenex.triviaintro.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {

   final Fragment thisFragment;

   public FragmentOwnerProducer(Fragment frag) {
      super(0);
      this.thisFragment = frag;
   }

   @Override
   public final Fragment invoke() {
      return this.thisFragment;
   }

}
