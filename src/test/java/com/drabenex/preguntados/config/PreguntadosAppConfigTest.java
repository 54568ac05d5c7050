/*
 * Tests how ApiAppConfigRepository.toConfig turns a settings DTO that Gson has parsed from JSON
 * into a PreguntadosAppConfig, and how it rejects a DTO that is missing a required node. Each test
 * splices extra fields onto the shared REQUIRED fragment, parses the result through configFrom,
 * and then reads the config back through its accessors. The tests check power ups, BI tags, the
 * tag, the TTL, product properties and onboarding. They also check that absent optional nodes come
 * back empty, and they check the exception message for each missing required node.
 */
package com.drabenex.preguntados.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.model.exception.InvalidAppConfigException;
import com.drabenex.preguntados.config.infrastructure.services.ApiAppConfigRepository;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.onboarding.domain.model.OnboardingStageType;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The app settings as the API repository turns the server's JSON into a validated config. */
@RunWith(RobolectricTestRunner.class)
public class PreguntadosAppConfigTest {

    /**
     * Holds the gacha, languages, features and lives nodes without outer braces so tests can wrap
     * it in braces and append fields. It deliberately has no power_ups node, which the power-ups
     * rejection case relies on.
     */
    private static final String REQUIRED = "\"gacha_config\":{\"max_gempoints\":10},"
            + "\"available_languages\":[\"EN\",\"ES\"],\"features\":[],"
            + "\"lives\":{\"increment_interval\":600,\"increment_quantity\":1}";

    /**
     * Gson maps the JSON onto the DTO, and toConfig then validates and converts it. The throws
     * clause lets a failure from either step reach JUnit or the catch blocks below.
     */
    private static PreguntadosAppConfig configFrom(String json) throws Throwable {
        return ApiAppConfigRepository.toConfig(new Gson().fromJson(json, PreguntadosAppConfigDTO.class));
    }

    @Test
    public void serverSettingsBecomeAValidatedConfig() throws Throwable {
        PreguntadosAppConfig config = configFrom("{" + REQUIRED + ","
                + "\"power_ups\":[{\"name\":\"BOMB\",\"cost\":20},{\"name\":\"EXTRA_TIME\",\"cost\":5}],"
                + "\"bi_tags\":[\"whale\",\"\",null,\"returning\"],\"tag\":\"GROUP_A\",\"app_settings_ttl\":300,"
                + "\"user_properties\":{\"product\":{\"segment\":\"new_user\"}},"
                + "\"onboarding\":{\"type\":\"staged\",\"stage\":{\"current\":2,\"total\":2}}}");

        // Power ups keep the server's order: index 0 is BOMB and index 1 is EXTRA_TIME, with its
        // cost of 5 read back as price().
        assertEquals(2, config.powerUps().size());
        assertEquals(PowerUp.Name.BOMB, config.powerUps().get(0).name());
        assertEquals(5, config.powerUps().get(1).price());
        // The empty string and the null entry are dropped while the order is kept, so ["whale",
        // "", null, "returning"] becomes [whale, returning].
        assertEquals(Arrays.asList("whale", "returning"), config.getBusinessIntelligenceTags());
        assertEquals("GROUP_A", config.getTag().get());
        assertEquals(300, config.getTtl());
        assertEquals("new_user", config.getProductTags().get("segment"));
        // Asking for a context the JSON never declared yields an empty map rather than null.
        assertTrue(config.getPropertiesByContext("unknown").isEmpty());
        // A stage current value of 2 maps to OnboardingStageType.SECOND, and total stays the plain
        // number 2.
        assertEquals(OnboardingStageType.SECOND, config.getOnboarding().getStage().toOnboardingStage().getCurrent());
        assertEquals(2, config.getOnboarding().getStage().toOnboardingStage().getTotal());
    }

    @Test
    public void optionalNodesMayBeMissing() throws Throwable {
        // An empty power_ups array is enough to pass validation. With no tag, bi_tags or
        // user_properties, the config gives an absent Optional and empty collections instead of
        // failing.
        PreguntadosAppConfig config = configFrom("{" + REQUIRED + ",\"power_ups\":[]}");

        assertFalse(config.getTag().isPresent());
        assertTrue(config.getBusinessIntelligenceTags().isEmpty());
        assertTrue(config.getProductTags().isEmpty());
    }

    @Test
    public void aMissingRequiredNodeIsRejected() throws Throwable {
        try {
            // Only lives is missing here because power_ups is present, so the lives check is the
            // one that must reject it.
            configFrom("{\"gacha_config\":{},\"available_languages\":[],\"features\":[],\"power_ups\":[]}");
            fail("a config without lives was accepted");
        } catch (InvalidAppConfigException e) {
            assertEquals("Lives cannot be null", e.getMessage());
        }
        try {
            // REQUIRED supplies lives but not power_ups, so the power-ups check fails instead.
            configFrom("{" + REQUIRED + "}");
            fail("a config without power ups was accepted");
        } catch (InvalidAppConfigException e) {
            assertEquals("Powers ups cannot be null", e.getMessage());
        }
    }
}
