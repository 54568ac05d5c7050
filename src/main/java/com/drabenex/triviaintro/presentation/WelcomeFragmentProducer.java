/*
 * A Function0 that returns the same fragment it was built with on every call, used as the welcome
 * screen's view model store owner.
 */
package com.drabenex.triviaintro.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment that owns the view model store.
public final class WelcomeFragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {

    /**
     * Kept for the whole life of this producer, which the fragment's own view model delegate
     * holds.
     */
    final Fragment fragment;

    public WelcomeFragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
