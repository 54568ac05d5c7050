package com.drabenex.triviaintro.presentation;

import androidx.fragment.app.Fragment;

import m.f0.c.a;
import m.f0.d.n_2;

// Supplies the fragment that owns the view model store.
public final class WelcomeFragmentProducer extends n_2<Fragment> implements a<Fragment> {

    final Fragment fragment;

    public WelcomeFragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        // Always returns the fragment given to the constructor.
        return this.fragment;
    }
}
