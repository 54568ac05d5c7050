/*
 * Contract for checking, given a Context, whether a banner's action can currently run.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;

import com.drabenex.gamescommon.datasource.dto.BannerDto;

public interface BannerActionValidator {
	boolean isBannerActionAvailable(Context context, BannerDto banner);
}
