package com.drabenex.billingv2.infrastructure.service;

import android.app.Activity;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

// Fallback source used when no activity has been registered: signals an error.
final class MissingActivityMaybe implements MaybeSource<Activity> {
    public static final MissingActivityMaybe INSTANCE = new MissingActivityMaybe();

    @Override
    public void subscribe(MaybeObserver<? super Activity> it) {
        // The error comes from the factory on each subscription, so every failed purchase gets its
        // own exception instance.
        Maybe.<Activity>error(MissingActivityErrorFactory.INSTANCE).subscribe(it);
    }
}
