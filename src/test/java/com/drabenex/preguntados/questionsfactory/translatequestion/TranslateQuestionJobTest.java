/*
 * A Robolectric test that starts TranslateQuestionActivity against a FactoryServer serving the
 * factory settings and one question to translate. It waits for the translation fragment to show
 * that question, checks which language pair was requested, types a translation, and opens the
 * preview. It then reads the preview's arguments to check the translation handed on.
 */
package com.drabenex.preguntados.questionsfactory.translatequestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import android.content.Context;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.category.mapper.BaseCategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.questionsfactory.FactoryServer;
import com.drabenex.preguntados.questionsfactory.dto.UserTranslationDTO;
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
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The translate job as the question factory's panel starts it: the screen fetches the factory settings, asks the game's
 * server (a stand-in on this machine) for a question in the chosen pair of languages, and the typed translation goes
 * to the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateQuestionJobTest {

    /**
     * The question has id 77 and four answers; the wait below looks for its text in text_original,
     * and the id must come back in the translation handed on.
     */
    private static final String QUESTION = "{\"id\":77,\"category\":\"SPORTS\",\"text\":\"Who won the 1986 World Cup?\","
            + "\"answers\":[\"Argentina\",\"Germany\",\"Brazil\",\"Italy\"],\"correctAnswer\":0}";

    private FactoryServer server;

    @Before
    public void startTheServerOnThisMachine() throws IOException {
        // Two routes: the settings the screen fetches first and the question it asks for next; any
        // other path gets a 404.
        server = new FactoryServer(Map.of("/factory/settings", FactoryServer.SETTINGS, "/translate-question", QUESTION));
        String url = server.url();
        Rest.INSTANCE.init(() -> url);
        CommonModule.init(RuntimeEnvironment.getApplication());
        ToolModule.init(RuntimeEnvironment.getApplication());
        InstanceCache.instance(Context.class, RuntimeEnvironment::getApplication);
        AnalyticsFactory.INSTANCE.init(RuntimeEnvironment.getApplication());
        // What the application sets up at its start for the screens to use.
        CategoryMapperFactory.provide().setCategoryMapper(new BaseCategoryMapper());
    }

    @After
    public void stopTheServer() throws IOException {
        server.close();
        InstanceCache.flush();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms each, then one more idle, with no failure on timeout; the
        // assertions after the call report it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void translationOfAQuestionInTheRecommendedLanguageGoesToThePreview() throws InterruptedException {
        ActivityController<TranslateQuestionActivity> controller = Robolectric.buildActivity(TranslateQuestionActivity.class,
                TranslateQuestionActivity.getIntent(RuntimeEnvironment.getApplication()));
        // The theme is set before setup, which runs onCreate, so the AppCompat views can inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        controller.setup();
        TranslateQuestionActivity activity = controller.get();

        // Waiting for the original text, not only the fragment type, makes sure the question
        // answer has reached the view, because both the settings and the question arrive
        // asynchronously.
        waitFor(() -> activity.getCurrentFragment() instanceof TranslateQuestionTranslationFragment
                && activity.getCurrentFragment().getView() != null
                && "Who won the 1986 World Cup?".contentEquals(((TextView) activity.getCurrentFragment().getView()
                .findViewById(R.id.text_original)).getText()));
        Fragment translation = activity.getCurrentFragment();
        assertTrue(translation instanceof TranslateQuestionTranslationFragment);
        // Both stored languages default to the device's (EN); the target then falls to the recommended language.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("/translate-question")
                && r.contains("source_language=EN") && r.contains("target_language=ES")));

        ((EditText) translation.requireView().findViewById(R.id.text_translation)).setText("¿Quién ganó el Mundial 1986?");
        ((EditText) translation.requireView().findViewById(R.id.text_translation_answer_2)).setText("Alemania");
        // Only the question text and the second answer were typed, so answers 1, 3 and 4 stay
        // empty.
        translation.requireView().findViewById(R.id.translate_question_preview_button).performClick();
        // Idling commits the transaction that adds the preview fragment.
        shadowOf(Looper.getMainLooper()).idle();

        // The preview is looked up by its tag in the activity's own fragment manager.
        Fragment preview = activity.getSupportFragmentManager().findFragmentByTag("fragment_preview");
        assertNotNull(preview);
        // The translation reaches the preview as a Serializable argument under "user_translation".
        UserTranslationDTO sent = (UserTranslationDTO) preview.requireArguments().getSerializable("user_translation");
        assertEquals(77, sent.getId());
        // ES is the target language the request above asked for.
        assertEquals(Language.ES, sent.getLanguage());
        assertEquals("¿Quién ganó el Mundial 1986?", sent.getText());
        // Empty answers keep the original ones.
        assertEquals(List.of("Argentina", "Alemania", "Brazil", "Italy"), sent.getAnswers());
    }
}
