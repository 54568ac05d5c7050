package com.drabenex.triviaintro.presentation;

import androidx.fragment.app.Fragment;

import m.f0.c.a;
import m.f0.d.n_2;

/**
 * Returns the fragment given at construction as the store owner, which scopes the view model to
 * it.
 */
public final class FragmentOwnerProducer extends n_2<Fragment> implements a<Fragment> {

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
