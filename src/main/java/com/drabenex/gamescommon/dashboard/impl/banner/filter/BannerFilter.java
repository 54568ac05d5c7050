/*
 * Returns the banners that pass every condition in its list, in their original order. applyFilter
 * builds a new list each time and leaves the input list unchanged; ListBannerItem keeps that
 * result as its shown view.
 */
package com.drabenex.gamescommon.dashboard.impl.banner.filter;

import android.content.Context;

import com.drabenex.gamescommon.datasource.dto.BannerDto;

import java.util.ArrayList;
import java.util.List;

public class BannerFilter {

    private List<BannerFilterCondition> conditions = new ArrayList<BannerFilterCondition>();

    public List<BannerDto> applyFilter(Context ctx, List<BannerDto> original_banners) {

        List<BannerDto> filtered_banners = new ArrayList<BannerDto>();

        for (BannerDto bannerDto : original_banners) {
            boolean accept = true;
            // Stops at the first rejecting condition, so later conditions are not called for that
            // banner; with an empty condition list every banner is accepted.
            for (BannerFilterCondition condition : conditions) {
                if(condition.itemAccepted(ctx, bannerDto)) {
                    continue;
                } else {
                    accept = false;
                    break;
                }
            }
            if(accept){
                filtered_banners.add(bannerDto);
            }
        }
        return filtered_banners;
    }

    public List<BannerFilterCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<BannerFilterCondition> conditions) {
        this.conditions = conditions;
    }

}
