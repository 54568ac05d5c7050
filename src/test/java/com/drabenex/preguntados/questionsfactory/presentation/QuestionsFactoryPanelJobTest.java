/*
 * Robolectric tests that open QuestionsFactoryActivity with a local FactoryServer serving only the
 * factory settings, find the panel fragment inside the navigation host, and click its buttons.
 * Setup connects Rest, the common and tool modules, the instance cache and analytics to the
 * application before any activity starts; teardown closes the server and flushes the cache.
 * Started activities are read from Robolectric's record of started intents, not actually launched.
 */
package com.drabenex.preguntados.questionsfactory.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.deeplinking.DeepLinkIntentFactory;
import com.drabenex.preguntados.questionsfactory.FactoryServer;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryPanelFragment;
import com.drabenex.preguntados.questionsfactory.statistics.StatisticsActivity;
import com.drabenex.preguntados.questionsfactory.suggestquestion.SuggestQuestionActivity;
import com.drabenex.preguntados.questionsfactory.translatequestion.TranslateQuestionActivity;
import com.drabenex.preguntados.rest.Rest;
import com.drabenex.tools.ToolModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Map;

/**
 * The question factory as its deep link opens it: the panel of the navigation graph, whose buttons open the translate,
 * statistics and suggest screens; the suggest screen's warning comes first, and its button goes on to that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsFactoryPanelJobTest {

    private FactoryServer server;

    @Before
    public void startTheModulesWithTheServerOnThisMachine() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The panel's view model asks for the factory settings.
        server = new FactoryServer(Map.of("/factory/settings", FactoryServer.SETTINGS));
        String url = server.url();
        // Rest gets the server's address before any screen is built, so the settings request
        // reaches the map above.
        Rest.INSTANCE.init(() -> url);
        CommonModule.init(app);
        ToolModule.init(app);
        // The application is registered as the Context in InstanceCache; stopTheServer flushes the
        // cache after each test.
        InstanceCache.instance(Context.class, RuntimeEnvironment::getApplication);
        AnalyticsFactory.INSTANCE.init(app);
    }

    @After
    public void stopTheServer() throws IOException {
        server.close();
        // Flushing runs after the server is closed, so the next test begins with an empty cache
        // and a new server.
        InstanceCache.flush();
    }

    private static QuestionsFactoryActivity open(Intent intent) {
        ActivityController<QuestionsFactoryActivity> controller = Robolectric.buildActivity(QuestionsFactoryActivity.class, intent);
        // The theme is set before setup, because setup runs onCreate and AppCompat views need an
        // AppCompat theme when they inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        // Twenty rounds of idling with 50 ms sleeps give the settings answer about one second to
        // arrive; the loop never stops early.
        for (int i = 0; i < 20; i++) {
            // the settings request runs on a background thread; its answer comes back on the main looper
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return controller.get();
    }

    private static Fragment panel(QuestionsFactoryActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_question_factory);
        // The panel is the primary navigation fragment of the nav host's child manager, not a
        // fragment of the activity's own manager.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Class<?> next(QuestionsFactoryActivity activity) throws ClassNotFoundException {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call sees only what
        // started since the previous one; null means nothing was started.
        return started == null ? null : Class.forName(started.getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensThePanelWhoseButtonsOpenTheFactoryScreens() throws ClassNotFoundException {
        // The intent that DeepLinkIntentFactory builds for this URI must open this activity with
        // the panel as its first destination.
        QuestionsFactoryActivity activity = open(DeepLinkIntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                Uri.parse("preguntados://questionfactory")));
        Fragment panel = panel(activity);
        assertTrue(panel instanceof QuestionsFactoryPanelFragment);
        View view = panel.requireView();

        view.findViewById(R.id.questions_factory_panel_translate_button).performClick();
        // Each click is checked right away, so the stats check below sees only the intent from its
        // own click.
        assertEquals(TranslateQuestionActivity.class, next(activity));

        view.findViewById(R.id.questions_factory_panel_stats_button).performClick();
        assertEquals(StatisticsActivity.class, next(activity));
    }

    @Test
    public void suggestShowsItsWarningBeforeTheSuggestScreen() throws ClassNotFoundException {
        QuestionsFactoryActivity activity = open(QuestionsFactoryActivity.getIntent(RuntimeEnvironment.getApplication()));
        View view = panel(activity).requireView();

        view.findViewById(R.id.questions_factory_panel_suggest_button).performClick();
        // Idling runs the transaction that shows the warning dialog before the lookups below.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the suggest button did not start the suggest screen directly.
        assertNull(next(activity));
        // The warning is added to the panel's parent fragment manager under this tag, so it is
        // looked up there.
        Fragment warning = panel(activity).getParentFragmentManager().findFragmentByTag("suggest_question_warning_dialog");
        assertNotNull(warning);

        warning.requireView().findViewById(R.id.suggest_question_warning_button).performClick();
        // Idling runs whatever the warning's button posts before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SuggestQuestionActivity.class, next(activity));
    }
}
