/*
 * Hand-wired dependency graph for the menu screen. init stores the paid-version supplier and a
 * profile-data provider in static fields. provideMenuViewModel$menu_release then builds a fresh
 * MenuViewModel, with new actions, service, filters and notifier, on every call. init must run
 * first, because building the menu service or the profile repository with its field unset throws
 * UninitializedPropertyAccessException. The news counts come from Braze's update stream, and
 * navigation events go to the bus from EventBusModule.
 */
package com.drabenex.preguntados.menu.di;

import com.drabenex.preguntados.braze.Braze;
import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.menu.domain.action.FindMenuAction;
import com.drabenex.preguntados.menu.domain.action.FindMyProfileAction;
import com.drabenex.preguntados.menu.domain.repository.ProfileRepository;
import com.drabenex.preguntados.menu.domain.service.EventsNotifier;
import com.drabenex.preguntados.menu.domain.service.MenuItemFilters;
import com.drabenex.preguntados.menu.domain.service.MenuService;
import com.drabenex.preguntados.menu.infrastructure.ProfileData;
import com.drabenex.preguntados.menu.infrastructure.ProfileDataProvider;
import com.drabenex.preguntados.menu.infrastructure.UserCredentialsProfileRepository;
import com.drabenex.preguntados.menu.infrastructure.service.ApplicationEventsNotifier;
import com.drabenex.preguntados.menu.infrastructure.service.Filters;
import com.drabenex.preguntados.menu.presentation.viewmodel.MenuViewModel;

import io.reactivex.Observable;
import io.reactivex.rxjava3.core.BackpressureStrategy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuModule {
    /**
     * Set only by init and read each time a menu service is built.
     */
    private static Function0<Boolean> isPaidVersionProvider;
    public static final MenuModule INSTANCE = new MenuModule();
    /**
     * Set by init; it wraps the profile suppliers so each lookup reads their current values.
     */
    private static ProfileDataProvider profileDataProvider;

    private MenuModule() {
    }

    private final EventBus provideEventBus() {
        return EventBusModule.getEventBus();
    }

    private final FindMenuAction provideFindMenuAction() {
        return new FindMenuAction(provideNewsUpdatedObservable(), provideMenuService());
    }

    private final FindMyProfileAction provideFindMyProfileAction() {
        return new FindMyProfileAction(provideProfileRepository());
    }

    private final MenuItemFilters provideMenuItemFilters() {
        return new MenuItemFilters(Filters.INSTANCE.getMenuItemFilters());
    }

    private final MenuService provideMenuService() {
        // An unset provider throws instead of passing null on. The trailing throw null is never
        // reached, because the call before it always throws.
        Function0<Boolean> paidVersionProvider = isPaidVersionProvider;
        if (paidVersionProvider != null) {
            return new MenuService(paidVersionProvider, provideMenuItemFilters());
        }
        Intrinsics.throwUninitializedPropertyAccessException("isPaidVersionProvider");
        throw null;
    }

    /**
     * Because of BackpressureStrategy.LATEST, if the RxJava 2 side lags, older news events are
     * dropped and only the newest is delivered.
     */
    private final Observable<NewsUpdatedEvent> provideNewsUpdatedObservable() {
        // Braze emits on RxJava 3; the menu reads RxJava 2, so the stream crosses as a Publisher.
        return Observable.fromPublisher(Braze.INSTANCE.newsUpdateObservable().toFlowable(BackpressureStrategy.LATEST));
    }

    private final ProfileRepository provideProfileRepository() {
        // Same rule as the menu service: without init this throws rather than building a
        // repository.
        ProfileDataProvider dataProvider = profileDataProvider;
        if (dataProvider != null) {
            return new UserCredentialsProfileRepository(dataProvider);
        }
        Intrinsics.throwUninitializedPropertyAccessException("profileDataProvider");
        throw null;
    }

    /**
     * Each call creates a new notifier over the bus returned by EventBusModule.
     */
    public final EventsNotifier provideEventsNotifier() {
        return new ApplicationEventsNotifier(provideEventBus());
    }

    /**
     * Builds a new view model and its whole dependency chain on each call, and throws if init has
     * not run.
     */
    public final MenuViewModel provideMenuViewModel$menu_release() {
        return new MenuViewModel(provideFindMyProfileAction(), provideFindMenuAction(), provideEventsNotifier());
    }

    /**
     * The suppliers are captured, not called, so values are fetched only when a profile is
     * requested. Calling init again replaces both stored fields.
     */
    public static final void init(Function0<String> usernameProvider, Function0<String> nameProvider, Function0<String> facebookIdProvider, Function0<String> bragIdProvider, Function0<Boolean> isPaidVersionProvider) {
        Intrinsics.checkParameterIsNotNull(usernameProvider, "usernameProvider");
        Intrinsics.checkParameterIsNotNull(nameProvider, "nameProvider");
        Intrinsics.checkParameterIsNotNull(facebookIdProvider, "facebookIdProvider");
        Intrinsics.checkParameterIsNotNull(bragIdProvider, "bragIdProvider");
        Intrinsics.checkParameterIsNotNull(isPaidVersionProvider, "isPaidVersionProvider");
        MenuModule.isPaidVersionProvider = isPaidVersionProvider;
        profileDataProvider = new ProfileDataProvider() {
            @Override
            public ProfileData provide() {
                // All four suppliers are invoked afresh on every provide call.
                return new ProfileData(usernameProvider.invoke(), nameProvider.invoke(),
                        facebookIdProvider.invoke(), bragIdProvider.invoke());
            }
        };
    }
}
