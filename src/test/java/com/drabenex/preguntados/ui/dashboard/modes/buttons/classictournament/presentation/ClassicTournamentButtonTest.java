/*
 * Sets up the modules that the classic tournament button needs before each test and clears the
 * instance cache after it. The test attaches the button to a live activity and reads its
 * presenter's CompositeDisposable through reflection. It expects one subscription while the button
 * is attached and none once the button is removed from its parent.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.classictournament.presentation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.rest.Rest;
import com.drabenex.preguntados.toggles.TogglesModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import io.reactivex.disposables.CompositeDisposable;

import static org.junit.Assert.assertEquals;

/**
 * The dashboard's classic tournament button follows the feature status through its presenter while
 * it is on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicTournamentButtonTest {

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        // Registers the application as the cached Context. The toggles get user id 1 and a false
        // flag, and Rest a local base URL.
        InstanceCache.instance(Context.class, () -> application);
        CommonModule.init(application);
        AnalyticsFactory.INSTANCE.init(application);
        TogglesModule.init(application, () -> 1L, () -> false);
        Rest.init(() -> "http://localhost/");
    }

    @After
    public void flushCache() {
        // Flushing stops instances cached in this test from leaking into the next one.
        InstanceCache.flush();
    }

    @Test
    public void detachingTheButtonEndsItsPresentersFeatureStatusSubscription() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClassicTournamentButton button = new ClassicTournamentButton(activity, null);
        activity.setContentView(button);
        // Reads the private fields "presenter" and then "compositeDisposable". Renaming either
        // field makes read throw NoSuchFieldException.
        CompositeDisposable subscriptions = (CompositeDisposable) read(read(button, "presenter"), "compositeDisposable");
        assertEquals(1, subscriptions.size());

        ((ViewGroup) button.getParent()).removeView(button);

        // Removing the view from its parent detaches it, which must clear every subscription and
        // leave the size at 0.
        assertEquals(0, subscriptions.size());
    }

    private static Object read(Object target, String name) throws Exception {
        // getDeclaredField looks only at the target's own class, not its superclasses.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
