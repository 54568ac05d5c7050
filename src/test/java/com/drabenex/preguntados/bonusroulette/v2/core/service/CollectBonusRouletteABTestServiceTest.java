/*
 * Drives CollectBonusRouletteABTestService through a fake toggle repository backed by a map, and a
 * config supplier that reads the storedConfig field on each call. setToggles and
 * storeConfigWithTag only write those two fields, so a test changes what the already built service
 * sees by calling them before isEnabled. The cases pin the order of the checks: the main toggle
 * decides alone when off, the bypass needs no stored config, and otherwise the stored tag decides.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.FeatureToggleRepository;
import com.drabenex.preguntados.toggles.core.domain.Toggle;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.junit.Test;

/**
 * The collect bonus roulette A/B rule: the main toggle first, then the bypass toggle or a stored config tag that
 * contains COLLECT_BONUS_ROULETTE_ENABLED.
 */
public class CollectBonusRouletteABTestServiceTest {

    /**
     * Keyed by the toggle tag's value; written by setToggles and by put, and read by findByName.
     */
    private final Map<String, Boolean> toggles = new HashMap<>();
    /**
     * Empty means no stored config. The supplier passed to the service returns this field at call
     * time, so a config stored after construction is still seen.
     */
    private Optional<PreguntadosAppConfig> storedConfig = Optional.empty();

    private final FeatureToggleRepository toggleRepository = new FeatureToggleRepository() {
        @Override
        public Single<List<Toggle>> findAll() {
            // Always an empty list, so only lookups by name carry toggle state.
            return Single.just(new ArrayList<>());
        }

        @Override
        public Single<Toggle> findByName(String name) {
            Boolean enabled = toggles.get(name);
            // A name never put reads as a disabled toggle instead of failing.
            return Single.just(new Toggle(name, enabled != null && enabled));
        }

        @Override
        public Completable put(String name, boolean enabled) {
            toggles.put(name, enabled);
            return Completable.complete();
        }
    };

    /**
     * Declared after toggleRepository, so that field is already set when this initializer passes
     * it on.
     */
    private final CollectBonusRouletteABTestService service = new CollectBonusRouletteABTestService(
            new FeatureToggleService(toggleRepository), () -> storedConfig);

    private void setToggles(boolean main, boolean bypass) {
        toggles.put(Tags.IS_COLLECT_BONUS_ROULETTE_ENABLED.getValue(), main);
        toggles.put(Tags.IS_COLLECT_BONUS_ROULETTE_BY_PASS_ENABLED.getValue(), bypass);
    }

    private void storeConfigWithTag(String tag) {
        // The tag is pasted unescaped into the JSON, so it must hold no quote or backslash. The
        // other keys are given as empty objects and arrays for Gson to fill into the DTO.
        String json = "{\"tag\":\"" + tag + "\",\"gacha_config\":{},\"available_languages\":[],\"lives\":{},\"power_ups\":[]}";
        storedConfig = Optional.of(new PreguntadosAppConfig(0, new Gson().fromJson(json, PreguntadosAppConfigDTO.class)));
    }

    @Test
    public void isDisabledWhileTheMainToggleIsOffWhateverTheOtherChecksSay() {
        // Bypass on and a matching tag stored: either would enable it, so a false result shows the
        // main toggle is checked first and decides alone.
        setToggles(false, true);
        storeConfigWithTag("COLLECT_BONUS_ROULETTE_ENABLED");

        assertFalse(service.isEnabled());
    }

    @Test
    public void theBypassToggleEnablesItWithoutAStoredConfig() {
        // storedConfig is still empty here.
        setToggles(true, true);

        assertTrue(service.isEnabled());
    }

    @Test
    public void withoutTheBypassTheStoredTagMustContainTheEnabledMark() {
        setToggles(true, false);
        assertFalse("no stored config", service.isEnabled());

        // Same service instance as above: each call reads the newest stored config through the
        // supplier.
        storeConfigWithTag("AB_GROUP_B");
        assertFalse("another tag", service.isEnabled());

        // The mark sits between a prefix and a suffix, so the tag must contain it, not equal it or
        // start with it.
        storeConfigWithTag("AB_COLLECT_BONUS_ROULETTE_ENABLED_2");
        assertTrue("a tag that contains the mark", service.isEnabled());
    }
}
