/*
 * Gives a validated, read-only view over the app settings DTO. The constructor first requires the
 * DTO and its gacha, languages, features, lives and power-up nodes to be non-null, reporting a
 * missing one as an InvalidAppConfigException. It then converts the power-ups to domain models and
 * the non-empty tag strings to BiTag objects once. Most other getters read straight from the held
 * DTO on each call. The user-property getters return an empty map when the outer map or the
 * requested context is absent.
 */
package com.drabenex.preguntados.config.domain;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.drabenex.preguntados.config.domain.model.exception.InvalidAppConfigException;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.datasource.dto.DiacConfigDTO;
import com.drabenex.preguntados.datasource.dto.FeatureFlag;
import com.drabenex.preguntados.datasource.dto.Onboarding;
import com.drabenex.preguntados.datasource.dto.PowerUpDTO;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.model.validation.Preconditions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreguntadosAppConfig {

    private final PreguntadosAppConfigDTO configDTO;
    private final int daysSinceJoin;
    private final List<PowerUp> powerUps;
    private final List<BiTag> businessIntelligenceTags;

    public PreguntadosAppConfig(int daysSinceJoin, PreguntadosAppConfigDTO configDTO) {
        // The DTO is checked first because every later check dereferences it.
        checkNonNull(configDTO, "Config DTO cannot be null");
        // All of these json nodes must be present in the response
        checkNonNull(configDTO.getGachaConfig(), "Gacha config cannot be null");
        checkNonNull(configDTO.getAvailableLanguages(), "Available languages cannot be null");
        checkNonNull(configDTO.getFeatures(), "Features cannot be null");
        checkNonNull(configDTO.getLivesConfig(), "Lives cannot be null");
        checkNonNull(configDTO.getPowerUps(), "Powers ups cannot be null");
        this.daysSinceJoin = daysSinceJoin;
        // The power-ups are converted once, so this list stays fixed for the instance while the
        // plain getters read the DTO live.
        powerUps = Stream.of(configDTO.getPowerUps()).map(PowerUpDTO::toModel).toList();
        // This runs before the DTO field is assigned, so the builder is given the parameter rather
        // than reading the field.
        businessIntelligenceTags = buildBusinessIntelligenceTags(configDTO);
        this.configDTO = configDTO;
    }

    /**
     * Wrapping the message in InvalidAppConfigException lets the disk repository catch bad config
     * shape apart from other failures and fall back to a network fetch.
     */
    public void checkNonNull(@Nullable Object object, String errorMessage) {
        Preconditions.checkNotNull(object, new InvalidAppConfigException(errorMessage));
    }

    public List<BiTag> businessIntelligenceTags() {
        return businessIntelligenceTags;
    }

    public final boolean isNotEmpty(@Nullable String stringToEvaluate) {
        return !TextUtils.isEmpty(stringToEvaluate);
    }

    /**
     * Stream.ofNullable turns a null tag list into an empty stream, and TextUtils.isEmpty drops
     * null and zero-length entries, so BiTag's constructor never throws here. Example: ["a", "",
     * null] yields one BiTag with value "a"; a whitespace-only string is kept.
     */
    public final List<BiTag> buildBusinessIntelligenceTags(PreguntadosAppConfigDTO configDTO) {
        return Stream.ofNullable(configDTO.getBusinessIntelligenceTags())
                .filter(tag -> isNotEmpty(tag))
                .map(BiTag::new)
                .toList();
    }

    @Deprecated
    public List<String> getBusinessIntelligenceTags() {
        // This unwraps the already-filtered BiTag list, so the result never holds the empty
        // entries the DTO may contain.
        return Stream.of(businessIntelligenceTags)
                .map(BiTag::value)
                .toList();
    }

    public PreguntadosAppConfigDTO getConfigDTO() {
        return configDTO;
    }

    public int getDaysSinceJoin() {
        return daysSinceJoin;
    }

    public Long getDaysSinceLastSession() {
        return configDTO.getDaysSinceLastSession();
    }

    @Nullable
    public DiacConfigDTO getDiacConfig() {
        return configDTO.getDiacConfig();
    }

    public List<FeatureFlag> getFeatures() {
        return configDTO.getFeatures();
    }

    public Onboarding getOnboarding() {
        return configDTO.getOnboarding();
    }

    @NonNull
    public Map<String, String> getProductTags() {
        // "product" is only a fixed context key; a missing outer map or a missing key both give an
        // empty map, never null.
        Map<String, Map<String, String>> properties = configDTO.getUserProperties();

        if (properties != null) {
            Map<String, String> productTags = properties.get("product");

            if (productTags != null) {
                return productTags;
            }
        }

        // A new map is returned on each call, so entries put into it are not kept anywhere.
        return new HashMap<>();
    }

    @NonNull
    public Map<String, String> getPropertiesByContext(String context) {
        // This works like getProductTags but takes any context key, with the same empty-map
        // fallback.
        Map<String, Map<String, String>> properties = configDTO.getUserProperties();

        if (properties != null) {
            Map<String, String> propertyMap = properties.get(context);

            if (propertyMap != null) {
                return propertyMap;
            }
        }

        return new HashMap<>();
    }

    public Integer getShiftTurnExpirationTime() {
        return getConfigDTO().getShiftTurnExpirationTime();
    }

    public Optional<String> getTag() {
        // A missing tag becomes an empty Optional; GetAppConfig reports such a config as
        // "untagged".
        return Optional.ofNullable(configDTO.getTag());
    }

    public int getTtl() {
        // The disk repository compares this value against the seconds elapsed since the config was
        // saved.
        return configDTO.getTtl();
    }

    public List<PowerUp> powerUps() {
        return powerUps;
    }
}
