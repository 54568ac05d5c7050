/*
 * Holds a list of banners together with the user id they belong to and the date they were last
 * updated; it only stores and returns these values and checks nothing.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import com.drabenex.gamescommon.datasource.dto.BannerDto;
import com.drabenex.gamescommon.datasource.dto.BannersRequestDto;

import java.util.Date;
import java.util.List;

public class LocalBanners {

    private List<BannerDto> banners;
    /**
     * Null until setLastUpdate is called; nothing here sets it from the list.
     */
    private Date lastUpdate;
    private long userId;
    private BannersRequestDto bannerItemRequestDTO;

    public List<BannerDto> getBanners() {
        return banners;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public long getUserId() {
        return userId;
    }

    public void setBanners(List<BannerDto> banners) {
        this.banners = banners;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
