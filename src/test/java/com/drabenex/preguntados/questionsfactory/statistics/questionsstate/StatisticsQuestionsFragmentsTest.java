/*
 * Robolectric tests that put the statistics preview and edit fragments in a bare AppCompat host
 * activity, built from a question parsed with Gson and, for the edit screen, a configuration made
 * here. One test sets the edit fragment's chosen language and country, recreates the activity, and
 * expects the restored fragment to keep them. The other removes each fragment and then calls its
 * media download callbacks, and passes if neither call throws.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.category.mapper.BaseCategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.config.domain.model.DefaultQuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.domain.model.FactoryQuestionSettings;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.MediaDownloadListener;
import com.drabenex.preguntados.rest.Rest;
import com.drabenex.tools.ToolModule;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/**
 * The preview and edit screens of one of the player's questions, as the statistics lists open them.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsQuestionsFragmentsTest {

    /**
     * Parsed with Gson from JSON, so the DTO is filled the same way as from a server answer.
     */
    private static final UserFactoryTranslationStatDTO QUESTION = new Gson().fromJson("{\"id\":9,\"category\":\"SPORTS\","
            + "\"text\":\"Who won the 1986 World Cup?\",\"answers\":[\"Argentina\",\"Germany\",\"Brazil\",\"Italy\"],"
            + "\"correctAnswer\":0,\"origin\":\"ORIGINAL\",\"countries\":[\"AR\"],\"language\":\"ES\"}", UserFactoryTranslationStatDTO.class);
    /**
     * Built by hand and passed straight to the edit fragment, so the edit screen gets its settings
     * without the server.
     */
    private static final DefaultQuestionFactoryConfiguration CONFIG = new DefaultQuestionFactoryConfiguration(
            Map.of("ES", List.of(Country.AR), "EN", List.of(Country.US)), List.of(QuestionCategory.SPORTS), List.of("ES"), List.of("ES"), "ES",
            new FactoryQuestionSettings(120, 10, 1, 40), Map.of());

    @Before
    public void startTheModules() {
        Rest.INSTANCE.init(() -> "http://127.0.0.1:9"); // no request is made
        CommonModule.init(RuntimeEnvironment.getApplication());
        ToolModule.init(RuntimeEnvironment.getApplication());
        InstanceCache.instance(Context.class, RuntimeEnvironment::getApplication);
        CategoryMapperFactory.provide().setCategoryMapper(new BaseCategoryMapper());
    }

    @After
    public void flush() {
        InstanceCache.flush();
    }

    /**
     * Public and static so that Robolectric can create it from its class, again after recreate.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the fragments' AppCompat views find their
            // attributes when they inflate.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private static ActivityController<Host> host(Fragment fragment) {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        // The tag "question" lets a test find the fragment again after recreation, when the
        // manager holds a restored instance.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "question").commitNow();
        return controller;
    }

    @Test
    public void aLanguageAndCountryPickedBeforeARotationAreStillTheOnesToSubmit() {
        StatisticsQuestionsEditFragment edit = (StatisticsQuestionsEditFragment) StatisticsQuestionsEditFragment.getNewFragment(CONFIG, QUESTION);
        ActivityController<Host> controller = host(edit);
        // what the language and country pickers set
        edit.mSelectedLanguage = Language.EN;
        edit.mSelectedCountry = Country.US;

        // recreate destroys the activity and builds a new one from saved state, so the choices
        // survive only if the fragment saves and restores them.
        controller.recreate();

        // findFragmentByTag returns the restored instance, not edit, so the fields are read from
        // it.
        StatisticsQuestionsEditFragment recreated = (StatisticsQuestionsEditFragment) controller.get().getSupportFragmentManager().findFragmentByTag("question");
        assertEquals(Country.US, recreated.mSelectedCountry);
        assertEquals(Language.EN, recreated.mSelectedLanguage);
    }

    @Test
    public void anImageThatArrivesAfterTheScreenIsLeftIsDropped() {
        // The same steps run for both screens, each cast to MediaDownloadListener below.
        Fragment[] screens = {StatisticsQuestionsPreviewFragment.getNewFragment(QUESTION), StatisticsQuestionsEditFragment.getNewFragment(CONFIG, QUESTION)};
        for (Fragment screen : screens) {
            ActivityController<Host> controller = host(screen);
            // commitNow removes the fragment at once, so the callbacks below reach a fragment with
            // no view; the test has no assertion and fails only if a callback throws.
            controller.get().getSupportFragmentManager().beginTransaction().remove(screen).commitNow();

            // the image downloader's callbacks, which the removal does not stop
            ((MediaDownloadListener) screen).onImageDownloadSuccess(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            ((MediaDownloadListener) screen).onMediaDownloadFailure();
        }
    }
}
