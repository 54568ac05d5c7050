/*
 * Serves a fixed set of feature flags. A static list is filled once at class load, and every
 * flags() call copies it into a new map keyed by feature ID.
 */
package com.drabenex.preguntados.utils.toggle;

import com.drabenex.preguntados.config.domain.services.GetAppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class DefaultFlagSource implements FlagSource {

  /**
   * Shared by all instances and filled only by the static block below; every entry is enabled.
   */
  private final static List<com.drabenex.preguntados.datasource.dto.FeatureFlag> defaultFeatures = new ArrayList<>();

  static {
    defaultFeatures.add(new com.drabenex.preguntados.datasource.dto.FeatureFlag(FeatureFlag.SPIN_VIDEO_REWARD, true));
    defaultFeatures.add(new com.drabenex.preguntados.datasource.dto.FeatureFlag(FeatureFlag.PROFILE_FRAME, true));
    defaultFeatures.add(new com.drabenex.preguntados.datasource.dto.FeatureFlag(FeatureFlag.PRIVACY_AGE_SLIDER, true));
  }

  DefaultFlagSource(GetAppConfig getAppConfig) {
  }

  private List<com.drabenex.preguntados.datasource.dto.FeatureFlag> getDefaultFeatures() {
    return defaultFeatures;
  }

  @Override
  public HashMap<String, Boolean> flags() {
    // A fresh map per call, so callers can change the result without touching the static list. A
    // repeated feature ID would keep the last entry's value.
    HashMap<String,Boolean> result = new HashMap<>();
    for (com.drabenex.preguntados.datasource.dto.FeatureFlag feature : getDefaultFeatures()) {
      result.put(feature.getFeatureID(), feature.isEnabled());
    }

    return result;
  }
}
