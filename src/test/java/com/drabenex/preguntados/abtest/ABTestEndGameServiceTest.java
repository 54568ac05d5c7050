/*
 * Tests when ABTestEndGameService allows the end-of-game interstitial on exit and on rematch.
 * Three inputs decide it: toggles written to a preferences repository on the Robolectric
 * application, an app config parsed from JSON with an optional tag, and the pro flag of
 * AppVersion. Each test writes its toggles and then builds a service. A toggle changed after
 * construction still changes the answer, so the service reads toggles at call time.
 */
package com.drabenex.preguntados.abtest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.abtest.interstitial_game_end.ABTestEndGameService;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.factory.AppVersion;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.toggles.infrastructure.local.PreferencesFeatureToggleRepository;
import com.drabenex.preguntados.toggles.infrastructure.local.datasource.DefaultFeatureToggles;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The end-of-game interstitial decision, over the local feature toggles and the stored app config's tag. */
@RunWith(RobolectricTestRunner.class)
public class ABTestEndGameServiceTest {

    /**
     * Created in setUp for each test; set writes to it, and every service built in that test reads
     * from it through FeatureToggleService.
     */
    private PreferencesFeatureToggleRepository toggles;

    @Before
    public void setUp() {
        toggles = new PreferencesFeatureToggleRepository(new DefaultFeatureToggles(), RuntimeEnvironment.getApplication());
    }

    private void set(Tags tag, boolean enabled) {
        // blockingAwait lets the write finish before the next service check reads the toggle.
        toggles.put(tag.getValue(), enabled).blockingAwait();
    }

    private ABTestEndGameService service(boolean pro, String storedTag) {
        // The JSON carries empty gacha_config, available_languages, features, lives and power_ups
        // values. The tag field is added only for a non-null storedTag, e.g. null gives a config
        // with no tag, while "OTHER_GROUP" gives "tag":"OTHER_GROUP".
        String json = "{\"gacha_config\":{},\"available_languages\":[],\"features\":[],\"lives\":{},\"power_ups\":[]"
                + (storedTag == null ? "" : ",\"tag\":\"" + storedTag + "\"") + "}";
        PreguntadosAppConfigDTO dto = new Gson().fromJson(json, PreguntadosAppConfigDTO.class);
        PreguntadosAppConfig config = new PreguntadosAppConfig(0, dto);
        // The config provider always returns this one config, and AppVersion(pro) supplies the pro
        // flag.
        return new ABTestEndGameService(new FeatureToggleService(toggles), () -> Optional.of(config), new AppVersion(pro));
    }

    @Test
    public void anEnabledGroupShowsTheInterstitialOnExitAndRematch() {
        set(Tags.IS_INTERSTITIAL_ON_END_GAME, true);
        // The main toggle plus an ..._ENABLED_2 tag turn on both exit and rematch, with no bypass
        // toggle set.
        ABTestEndGameService service = service(false, "AB_INTERSTITIAL_ON_END_GAME_ENABLED_2");

        assertTrue(service.isInterstitialExitEnabled());
        assertTrue(service.isInterstitialRematchEnabled());
    }

    @Test
    public void theOnlyExitGroupLeavesRematchToItsBypass() {
        set(Tags.IS_INTERSTITIAL_ON_END_GAME, true);
        ABTestEndGameService service = service(false, "INTERSTITIAL_ON_END_GAME_ONLY_EXIT_ENABLED");

        assertTrue(service.isInterstitialExitEnabled());
        // In the only-exit group, rematch stays off until its bypass toggle is written, even on
        // the service already built.
        assertFalse(service.isInterstitialRematchEnabled());

        set(Tags.IS_INTERSTITIAL_ON_END_GAME_REMATCH_BYPASS, true);
        assertTrue(service.isInterstitialRematchEnabled());
    }

    @Test
    public void proUsersTheToggleAndTheGroupEachStopIt() {
        set(Tags.IS_INTERSTITIAL_ON_END_GAME, true);
        set(Tags.IS_INTERSTITIAL_ON_END_GAME_EXIT_BYPASS, true);
        set(Tags.IS_INTERSTITIAL_ON_END_GAME_REMATCH_BYPASS, true);
        // Even with every toggle on and the enabled group, a pro build gets neither interstitial.
        assertFalse(service(true, "INTERSTITIAL_ON_END_GAME_ENABLED").isInterstitialExitEnabled());
        assertFalse(service(true, "INTERSTITIAL_ON_END_GAME_ENABLED").isInterstitialRematchEnabled());

        set(Tags.IS_INTERSTITIAL_ON_END_GAME_EXIT_BYPASS, false);
        set(Tags.IS_INTERSTITIAL_ON_END_GAME_REMATCH_BYPASS, false);
        // With both bypasses off, a missing tag or an unknown group keeps the interstitial off.
        assertFalse(service(false, null).isInterstitialExitEnabled());
        assertFalse(service(false, "OTHER_GROUP").isInterstitialRematchEnabled());

        set(Tags.IS_INTERSTITIAL_ON_END_GAME, false);
        // Turning the main toggle off disables exit even in the enabled group.
        assertFalse(service(false, "INTERSTITIAL_ON_END_GAME_ENABLED").isInterstitialExitEnabled());
    }
}
