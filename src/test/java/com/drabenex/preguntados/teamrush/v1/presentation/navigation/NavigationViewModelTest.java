/*
 * Builds NavigationViewModel over two PublishSubjects, one for game change events and one for
 * errors, each wrapped in the action that observes it, so a test pushes events with onNext. The
 * main-thread and IO schedulers are swapped for trampoline before building and reset afterwards,
 * so events are handled on the test thread. Robolectric activities serve as LiveData owners, and
 * the main looper is idled to deliver what was posted.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.navigation;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.drabenex.preguntados.teamrush.v1.core.action.player.ObserveServerEvents;
import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;
import com.drabenex.preguntados.teamrush.v1.error.action.ObserveError;
import com.drabenex.preguntados.teamrush.v1.error.domain.Error;
import com.drabenex.preguntados.teamrush.v1.error.service.ErrorEvents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The team rush navigation view model: the server events it turns into navigation, across a
 * recreated screen and after the view model is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationViewModelTest {

    /**
     * hasObservers on these subjects shows whether the view model still holds its subscriptions.
     */
    private final PublishSubject<GameChangeEvent> gameChanges = PublishSubject.create();
    private final PublishSubject<Error> errors = PublishSubject.create();
    private NavigationViewModel viewModel;

    @Before
    public void setUp() {
        // Both the init and the runtime handlers are set, so the main thread scheduler is
        // trampoline however early it is first looked up.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // IO work also runs inline, so no event is left waiting on a background thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        viewModel = new NavigationViewModel(new ObserveServerEvents(new GameChangeEvents() {
            public void notify(GameChangeEvent event) { }
            public Observable<GameChangeEvent> observe() { return gameChanges; }
        }), new ObserveError(new ErrorEvents() {
            public void notify(Error error) { }
            public Observable<Error> observe() { return errors; }
        }), null, null);
    }

    @After
    public void resetSchedulers() {
        // Resetting keeps the trampoline schedulers from reaching other test classes.
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    @Test
    public void aNavigationAlreadyTakenIsNotTakenAgainByTheRecreatedScreen() {
        List<NavigationViewModel.NavigationAction> taken = new ArrayList<>();
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).setup();
        // The activity's lifecycle owns this observer, so destroying the activity below removes
        // it.
        viewModel.getNavigationAction().observe(screen.get(), taken::add);
        gameChanges.onNext(GameChangeEvent.GAME_STARTED);
        // Idling the main looper delivers whatever the view model posted to its LiveData.
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();

        // A new LiveData observer normally receives the latest value. A second GO_TO_QUESTION in
        // the list would mean the navigation was delivered again.
        viewModel.getNavigationAction().observe(Robolectric.buildActivity(ComponentActivity.class).setup().get(), taken::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(NavigationViewModel.NavigationAction.GO_TO_QUESTION), taken);
    }

    @Test
    public void clearingTheViewModelEndsItsServerEventAndErrorSubscriptions() {
        ViewModelStore store = new ViewModelStore();
        new ViewModelProvider(store, new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) { return (T) viewModel; }
        }).get(NavigationViewModel.class);

        // Clearing the store calls onCleared on the view models it holds.
        store.clear();

        assertFalse(gameChanges.hasObservers());
        assertFalse(errors.hasObservers());
    }
}
