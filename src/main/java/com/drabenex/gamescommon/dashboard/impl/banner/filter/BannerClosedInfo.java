/*
 * Records how many times one user has closed one banner and when the last close happened.
 * generateDtoKey joins both ids, so each user and banner pair maps to one key.
 * BannerClosedCondition builds that key to look a record up, and StaticClosedCondition reads
 * closeCount and lastCloseDate from it.
 */
package com.drabenex.gamescommon.dashboard.impl.banner.filter;

import java.util.Date;

public class BannerClosedInfo {

    private long userId;
    private long bannerId;
    private int  closeCount;
    private Date lastCloseDate;

    /**
     * For example, user 7 and banner 42 give "BannerClosedDto_7_42".
     */
    public static String generateDtoKey(long userId, long bannerId){
        return "BannerClosedDto_" + userId + "_" + bannerId;
    }

    /**
     * Ids and closeCount keep their default of 0; only the date is set, to the current device
     * time.
     */
    public BannerClosedInfo() {
        this.lastCloseDate = new Date();
    }

    public BannerClosedInfo(long userId, long bannerId) {

        this.userId       = userId;
        this.bannerId     = bannerId;
        this.closeCount   = 0;
        this.lastCloseDate = new Date();
    }

    public long getBannerId() {
        return bannerId;
    }

    public int getCloseCount() {
        return closeCount;
    }

    public String getDtoKey() {
        return BannerClosedInfo.generateDtoKey(this.getUserId(), this.getBannerId());
    }

    public Date getLastCloseDate() {
        return lastCloseDate;
    }

    public long getUserId() {
        return userId;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }

    public void setCloseCount(int closeCount) {
        this.closeCount = closeCount;
    }

    public void setLastCloseDate(Date lastCloseDate) {
        this.lastCloseDate = lastCloseDate;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
