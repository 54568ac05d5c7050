/*
 * Callback contract for running the action that a tapped banner carries.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import com.drabenex.gamescommon.datasource.dto.BannerDto;

public interface BannerActionProvider {
	void executeBannerAction(BannerDto banner);
}
