/*
 * Defines per-banner tests that BannerFilter combines so that all must pass.
 * ActionAvailableCondition rejects banners without an action and otherwise asks a
 * BannerActionValidator. BannerClosedCondition accepts a banner that is not closeable or has no
 * stored close record for its user, and passes any record it finds to a subclass.
 * StaticClosedCondition waits longer after each close and hides a banner for good once it has been
 * closed four times.
 */
package com.drabenex.gamescommon.dashboard.impl.banner.filter;

import android.content.Context;

import com.drabenex.gamescommon.dashboard.impl.banner.BannerActionValidator;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.BannerDto;
import com.drabenex.tools.utils.ServerUtils;

import java.util.concurrent.TimeUnit;

public interface BannerFilterCondition {

    boolean itemAccepted(Context ctx, BannerDto banner);

    public static class ActionAvailableCondition implements BannerFilterCondition {

        private BannerActionValidator mBannerActionValidator;

        public ActionAvailableCondition(BannerActionValidator bannerActionValidator) {
            this.mBannerActionValidator = bannerActionValidator;
        }

        @Override
        public boolean itemAccepted(Context ctx, BannerDto banner) {

            // A banner with a null action is rejected without calling the validator.
            boolean has_action = banner.getAction() != null;

            if (has_action) {

                boolean action_available = mBannerActionValidator.isBannerActionAvailable(ctx, banner);

                return action_available;

            } else {

                return false;
            }
        }

    }

    public static abstract class BannerClosedCondition implements BannerFilterCondition {

        private DtoPersistanceManager mDtoPersistanceManager;
        private long mUserId;

        public BannerClosedCondition(DtoPersistanceManager dtoPersistanceManager, long userId) {
            this.mDtoPersistanceManager = dtoPersistanceManager;
            this.mUserId = userId;
        }

        @Override
        public boolean itemAccepted(Context ctx, BannerDto banner) {

            if(banner.isCloseable()) {

                // Uses the same key format as BannerClosedInfo.getDtoKey, scoped to the user id
                // this condition was built with.
                String closedDtoKey = BannerClosedInfo.generateDtoKey(mUserId, banner.getId());
                BannerClosedInfo bannerClosedDto = mDtoPersistanceManager.getDtoIfPresent(closedDtoKey, BannerClosedInfo.class);

                if(bannerClosedDto != null) {

                    return isAcceptedByClosedInfo(ctx, bannerClosedDto);

                } else {
                    // Banner was never closed!
                    return true;
                }

            } else {
                // Banner is not closeable --> item must be accepted
                return true;
            }

        }

        /**
         * Only called with a non-null record for a closeable banner.
         */
        protected abstract boolean isAcceptedByClosedInfo(Context ctx, BannerClosedInfo bannerClosedDto);
    }


    public static class StaticClosedCondition extends BannerClosedCondition {

        public StaticClosedCondition(DtoPersistanceManager dtoPersistanceManager, long userId) {
            super(dtoPersistanceManager, userId);
        }

        @Override
        protected boolean isAcceptedByClosedInfo(Context ctx, BannerClosedInfo bannerClosedDto) {

            // Four or more closes reject the banner whatever the elapsed time; zero closes always
            // accept it.
            if(bannerClosedDto.getCloseCount() >= 4) {

                return false;

            } else if(bannerClosedDto.getCloseCount() == 0) {

                return true;

            } else {

                long currentServerTimeInMilis = ServerUtils.getServerTimeNow(ctx).getTime();
                long lastCloseDateInMilis = bannerClosedDto.getLastCloseDate().getTime();

                long elapsedTimeInMilis = currentServerTimeInMilis - lastCloseDateInMilis;
                // The conversion truncates, so 47 hours counts as 1 day; a last close later than
                // server time gives a negative or zero count, which fails every wait below.
                long elapsedTimeInDays = TimeUnit.DAYS.convert(elapsedTimeInMilis, TimeUnit.MILLISECONDS);

                // Required waits are 1, 4 and 10 days after the first, second and third close; for
                // example, two closes 3 days ago gives 3 >= 4, false, so the banner stays hidden.
                switch (bannerClosedDto.getCloseCount()) {
                    case 1:
                        return elapsedTimeInDays >= 1;
                    case 2:
                        return elapsedTimeInDays >= 4;
                    case 3:
                        return elapsedTimeInDays >= 10;
                }
            }

            // Reached only for a negative closeCount, since 0, 1 to 3 and 4 or more all return
            // earlier.
            return false;
        }
    }
}
