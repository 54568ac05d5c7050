/*
 * Holds the menu screen's state. On construction it starts two RxJava pipelines, one for the
 * profile and one for the menu; each does its work on the io scheduler, maps the result, and
 * delivers it on the main thread into a MutableLiveData that is exposed only as read-only
 * LiveData. Clicks post navigation commands through a SingleLiveEvent and report the navigation to
 * the events notifier. Both subscriptions share one CompositeDisposable, which is cleared in
 * onCleared.
 */
package com.drabenex.preguntados.menu.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.menu.domain.action.FindMenuAction;
import com.drabenex.preguntados.menu.domain.action.FindMyProfileAction;
import com.drabenex.preguntados.menu.domain.model.Menu;
import com.drabenex.preguntados.menu.domain.model.Profile;
import com.drabenex.preguntados.menu.domain.service.EventsNotifier;
import com.drabenex.preguntados.menu.presentation.model.NavigationCommand;
import com.drabenex.preguntados.menu.presentation.model.UiMenu;
import com.drabenex.preguntados.menu.presentation.model.UiMenuItem;
import com.drabenex.preguntados.menu.presentation.viewmodel.mapper.MenuMapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuViewModel extends ViewModel {

    private final LiveData<Profile> profile;

    private final MutableLiveData<Profile> mutableProfile;

    private final LiveData<UiMenu> menu;

    private final MutableLiveData<UiMenu> mutableMenu;

    private final LiveData<NavigationCommand> navigation;

    private final SingleLiveEvent<NavigationCommand> navigationCommand;

    private final CompositeDisposable compositeDisposable;

    private final MenuMapper menuMapper;

    private final EventsNotifier eventsNotifier;

    public MenuViewModel(FindMyProfileAction findMyProfileAction, FindMenuAction findMenuAction, EventsNotifier eventsNotifier) {
        super();
        this.eventsNotifier = eventsNotifier;
        this.mutableProfile = new MutableLiveData<Profile>();
        this.profile = this.mutableProfile;
        this.mutableMenu = new MutableLiveData<UiMenu>();
        this.menu = this.mutableMenu;
        this.navigationCommand = new SingleLiveEvent<NavigationCommand>();
        this.navigation = this.navigationCommand;
        this.compositeDisposable = new CompositeDisposable();
        this.menuMapper = new MenuMapper();
        // The profile action's result is converted to an Observable because subscribeToLiveData
        // only accepts Observables.
        Observable<Profile> observable = findMyProfileAction.invoke().toObservable();
        // The profile is stored unchanged, but subscribeToLiveData still needs a mapper, so the
        // shared identity function fills that slot.
        this.subscribeToLiveData(observable, this.mutableProfile, ProfileIdentityFunction.INSTANCE);
        // The menu is converted to its UI model by the menuMapper created above, so this mapper
        // runs inside the Rx map step.
        Function1<Menu, UiMenu> uiMenuMapper = new Function1<Menu, UiMenu>(){

            public final UiMenu invoke(Menu it) {
                return MenuViewModel.this.menuMapper.toUiMenu(it);
            }
        };
        this.subscribeToLiveData(findMenuAction.invoke(), this.mutableMenu, uiMenuMapper);
    }

    private void onError(Throwable throwable) {
        // Errors are ignored; the live data keeps its last value.
    }

    /**
     * Subscribes immediately, so the loading starts as soon as this is called from the
     * constructor.
     */
    private final <T, R> void subscribeToLiveData(Observable<T> observable, MutableLiveData<R> mutableLiveData, Function1<? super T, ? extends R> listener) {
        // subscribeOn runs the source and the map step on the io scheduler; observeOn then
        // switches to the main thread, so LiveDataValueConsumer can call setValue legally.
        Observable<R> mapObservable = observable.subscribeOn(Schedulers.io()).map(new MapperFunction<T, R>(listener)).observeOn(AndroidSchedulers.mainThread());
        Function1<Throwable, Unit> onErrorFunction = new Function1<Throwable, Unit>() {

            @Override
            public Unit invoke(Throwable throwable) {
                onError(throwable);
                return Unit.INSTANCE;
            }
        };
        // Supplying an error consumer keeps RxJava from sending failures to its global error
        // handler; onError ignores them, so the live data simply keeps its previous value.
        Disposable disposable = mapObservable.subscribe(new LiveDataValueConsumer(mutableLiveData), new FunctionConsumer(onErrorFunction));
        // Tracking the subscription here lets onCleared dispose it, so an emission that arrives
        // after the view model is cleared never reaches the live data.
        DisposableKt.addTo(disposable, this.compositeDisposable);
    }

    public final LiveData<UiMenu> getMenu() {
        return this.menu;
    }

    public final LiveData<NavigationCommand> getNavigation() {
        return this.navigation;
    }

    public final LiveData<Profile> getProfile() {
        return this.profile;
    }

    @Override
    protected void onCleared() {
        // clear disposes every tracked subscription but leaves the container usable, unlike
        // dispose.
        this.compositeDisposable.clear();
        super.onCleared();
    }

    public final void onItemClicked(UiMenuItem item) {
        this.navigationCommand.setValue(new NavigationCommand(item.getDeeplink()));
        // The item's tracking name and badge state are reported after the navigation command is
        // posted.
        this.eventsNotifier.notifyItemNavigation(item.getTrackeableName(), item.hasBadge());
    }

    public final void onProfileClicked() {
        // The profile entry is not a menu item, so its deep link is fixed here instead of coming
        // from MenuMapper.
        this.navigationCommand.setValue(new NavigationCommand("preguntados://myprofile"));
        this.eventsNotifier.notifyProfileNavigation();
    }
}
