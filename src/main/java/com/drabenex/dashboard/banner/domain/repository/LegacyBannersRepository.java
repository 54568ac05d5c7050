/*
 * Contract for fetching a user's raw banners, chosen by language and by the lite or pro version,
 * delivered as one Single list.
 */
package com.drabenex.dashboard.banner.domain.repository;

import com.drabenex.dashboard.banner.domain.model.Language;
import com.drabenex.dashboard.banner.domain.model.RawBanner;
import com.drabenex.dashboard.banner.domain.model.Version;

import io.reactivex.Single;

import java.util.List;

public interface LegacyBannersRepository {

    Single<List<RawBanner>> find(long userId, Language language, Version version);
}
