/*
 * Supplies a fixed fragment as a no-argument Kotlin function. EventsFragment uses it as the owner
 * producer for its view model store.
 */
package com.drabenex.preguntados.events.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThisFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

    final Fragment thisFragment;

    public ThisFragmentProvider(Fragment fragment) {
        super(0);
        this.thisFragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.thisFragment;
    }
}
