/*
 * Converts one API banner response into the domain RawBanner, keeping the action, target and
 * remaining time inside a LegacyInfo.
 */
package com.drabenex.dashboard.banner.infrastructure.repository;

import com.drabenex.dashboard.banner.domain.model.LegacyInfo;
import com.drabenex.dashboard.banner.domain.model.RawBanner;
import com.drabenex.dashboard.banner.infrastructure.BannerResponse;

public final class ApiBannersRepositoryKt {
    static final RawBanner toRawBanner(BannerResponse bannerResponse) {
        String id = bannerResponse.getId();
        String image = bannerResponse.getImage();
        String action = bannerResponse.getAction();
        String target = bannerResponse.getTarget();
        long remainingTime = bannerResponse.getRemainingTime();
        // The receive time is taken at conversion, so the remaining time counts from when the
        // response was mapped and not from when the server sent it.
        long currentTimeMillis = System.currentTimeMillis();
        return new RawBanner(id, null, image, new LegacyInfo(action, target, remainingTime, currentTimeMillis));
    }
}
