/*
 * Decides whether the Facebook link popup A/B variant is on. An enabled bypass toggle returns true
 * at once. Otherwise the config stored on disk must carry a tag containing "FB_POPUP", so the disk
 * is read only when the bypass is off.
 */
package com.drabenex.preguntados.facebooklink.v1.service;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;
import com.drabenex.preguntados.toggles.Tags;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;

public final class FacebookLinkABTestService {

  private final FeatureToggleService featureToggleService;

  public final FeatureToggleService getFeatureToggleService() {
    return featureToggleService;
  }

  public final LocalAppConfigRepository getAppConfigRepository() {
    return appConfigRepository;
  }
  private final LocalAppConfigRepository appConfigRepository;

  public FacebookLinkABTestService(FeatureToggleService featureToggleService,
      LocalAppConfigRepository appConfigRepository) {
    this.featureToggleService = featureToggleService;
    this.appConfigRepository = appConfigRepository;
  }

  public final boolean isEnabled() {
    return isBypassEnabled() ? true : hasFacebookPopupTag();
  }

  private final boolean isBypassEnabled() {
    // blockingGet waits on the calling thread until the toggle lookup yields a result.
    return featureToggleService.findToggle(Tags.IS_FACEBOOK_LINK_POPUP_V1_AB_BYPASS_ENABLED.getValue())
        .blockingGet()
        .isEnabled();
  }

  // True when the stored config has a tag containing the AB prefix.
  private final boolean hasFacebookPopupTag() {
    // Mapping gives an Optional that holds the tag Optional, and orElse unwraps it. So both a
    // missing stored config and a config without a tag end up empty.
    Optional tag = (Optional) appConfigRepository.getFromDisk()
        .map(FacebookLinkABTestService$TagSelector.INSTANCE)
        .orElse(Optional.empty());

    tag = tag.filter(FacebookLinkABTestService$TagFilter.INSTANCE);
    return tag.isPresent();
  }
}
