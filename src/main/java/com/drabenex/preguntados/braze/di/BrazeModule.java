/*
 * Static wiring for the news feature. A context set from outside feeds a BrazeNewsService that is
 * built once, on first access, through NewsServiceInitializer. Every observer shares the single
 * newsSubject. Reading the service before setContext throws UninitializedPropertyAccessException,
 * because getContext fails while the field is still null.
 */
package com.drabenex.preguntados.braze.di;

import android.annotation.SuppressLint;
import android.content.Context;

import com.drabenex.preguntados.braze.domain.action.FindNewsUpdatesAction;
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;
import com.drabenex.preguntados.braze.infrastructure.BrazeNewsService;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

@SuppressLint({"StaticFieldLeak"})
public final class BrazeModule {
    // A BehaviorSubject replays its latest event to new subscribers, so an observer that
    // subscribes after an update still receives that update.
    private static final BehaviorSubject<NewsUpdatedEvent> newsSubject;
    public static Context context;
    // Reflection metadata for the lazy newsService property, with one entry.
    static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl newsServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BrazeModule.class), "newsService", "getNewsService$braze_release()Lcom/drabenex/preguntados/braze/infrastructure/BrazeNewsService;");
        Reflection.property1(newsServiceProperty);
        $$delegatedProperties = new KProperty[]{newsServiceProperty};
    }

    public static final BrazeModule INSTANCE = new BrazeModule();
    // Kotlin's default lazy is synchronized, so the service is created at most once even when
    // several threads ask for it at the same time.
    private static final Lazy newsService$delegate = LazyKt.lazy(NewsServiceInitializer.INSTANCE);

    static {
        // This assignment runs after the lazy delegate is created. That order works only because
        // the delegate does not run its initializer until the first getValue call.
        BehaviorSubject<NewsUpdatedEvent> create = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "BehaviorSubject.create<NewsUpdatedEvent>()");
        newsSubject = create;
    }

    private BrazeModule() {
    }

    final BrazeNewsService createNewsService(Context context) {
        // Every service created here publishes into the one subject shared across the module.
        return new BrazeNewsService(context, newsSubject);
    }

    public final Context getContext$braze_release() {
        Context context = BrazeModule.context;
        if (context != null) {
            return context;
        }
        // This helper always throws. The next line exists only to satisfy Java's rule that the
        // method must return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public final BrazeNewsService getNewsService$braze_release() {
        Lazy lazy = newsService$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (BrazeNewsService) lazy.getValue();
    }

    public final FindNewsUpdatesAction provideFindNewsUpdatesAction() {
        return new FindNewsUpdatesAction(getNewsService$braze_release());
    }

    public final void setContext$braze_release(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "<set-?>");
        BrazeModule.context = context;
    }
}
