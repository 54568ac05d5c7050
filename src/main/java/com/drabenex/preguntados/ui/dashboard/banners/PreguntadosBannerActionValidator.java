/*
 * Decides whether a dashboard banner's action can be carried out, by checking its action type
 * together with its target string. The single method isBannerActionAvailable tests the action
 * types in turn. Each test either returns at once or falls through to the final false. Popup
 * banners also read the last update time kept by the injected BannerManager, so the manager must
 * have recorded one for them to pass.
 */
package com.drabenex.preguntados.ui.dashboard.banners;

import android.content.Context;
import android.text.TextUtils;

import com.drabenex.gamescommon.dashboard.impl.banner.BannerActionValidator;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerManager;
import com.drabenex.gamescommon.datasource.dto.BannerDto;
import com.drabenex.gamescommon.datasource.dto.enums.BannerActionType;

import java.util.Arrays;
import java.util.List;

public class PreguntadosBannerActionValidator implements BannerActionValidator {

    public static final String SECTION_PROFILE = "profile";
    public static final String SECTION_NEW_GAME = "newgame";
    public static final String POP_UP_FACEBOOK = "like_facebook";
    public static final String POP_UP_TWITTER = "follow_twitter";
    public static final String SECTION_ACCOUNT = "account";
    public static final String SECTION_SETTINGS = "settings";
    public static final String SECTION_ACHIVEMENTS = "achievements";
    public static final String SECTION_FACTORY = "factory";
    public static final String SECTION_TRIVIATON = "triviaton";
    public static final String SECTION_FACTORY_TRANSLATE = "factory_translate";
    public static final String SECTION_SHOP = "shop";
    public static final String SECTION_FACTORY_RATE = "factory_rate";
    public static final String SECTION_RANKING = "rankings";
    public static final String SECTION_FACTORY_SUGGEST = "factory_suggest";
    public static final String SECTION_MACHINE_ROOM = "machine_room";
    public static final String SECTION_ALBUM = "album";
    public static final String NO_SECTION = "none";

    /**
     * Targets are matched after lowercasing, so every entry here must be lowercase; a target of
     * "Shop" passes as "shop".
     */
    private static final List<String> OPEN_SECTION_TARGETS = Arrays.asList(SECTION_SHOP, SECTION_ACCOUNT, SECTION_SETTINGS, SECTION_PROFILE, SECTION_NEW_GAME, SECTION_ACHIVEMENTS, SECTION_FACTORY, SECTION_FACTORY_SUGGEST, SECTION_FACTORY_RATE, SECTION_FACTORY_TRANSLATE, SECTION_RANKING, SECTION_MACHINE_ROOM, SECTION_ALBUM, SECTION_TRIVIATON);
    private static final List<String> OPEN_POP_UP_TARGETS = Arrays.asList(POP_UP_FACEBOOK, POP_UP_TWITTER);

    private BannerManager mBannerManager;

    public PreguntadosBannerActionValidator(BannerManager mBannerManager) {
        this.mBannerManager = mBannerManager;
    }

    @Override
    public boolean isBannerActionAvailable(Context context, BannerDto banner) {
        BannerActionType action = banner.getAction();
        String actionTarget = banner.getTarget();

        // A missing action, or a null or empty target, rejects the banner before any type is
        // examined.
        if (action == null || TextUtils.isEmpty(actionTarget)) {
            return false;
        }
        if (action == BannerActionType.OPEN_URL) {
            return actionTarget.startsWith("http://") || actionTarget.startsWith("https://");
        }
        if (action == BannerActionType.OPEN_APP) {
            return true;
        }
        if (action == BannerActionType.OPEN_POPUP) {

            Long lastUpdateTime = mBannerManager.getLastUpdateTimeMs(context);
            if(lastUpdateTime == null) {
                return false;
            }
            // Example: an update at 1000 ms with a remaining time of 500 gives a cutoff of 1500.
            // Before it any popup target is accepted; afterwards only the Facebook and Twitter
            // targets are.
            long notValidDate = lastUpdateTime + banner.getRemainingTime();
            if (System.currentTimeMillis() < notValidDate) {
                return true;
            } else {
                return OPEN_POP_UP_TARGETS.contains(actionTarget.toLowerCase());
            }
        }

        // An unknown section target drops through the remaining checks, none of which match this
        // type, and ends in false.
        if (action == BannerActionType.OPEN_SECTION) {
            if (OPEN_SECTION_TARGETS.contains(actionTarget.toLowerCase())) {
                return true;
            }
        }
        if (action == BannerActionType.OPEN_AMAZON) {
            if (!actionTarget.contains("|")) {
                return false;
            }
            // String.split drops trailing empty pieces. So "a|b" gives two parts and passes, "a|"
            // gives one part and fails, "|b" gives an empty first part and fails, and "a|b|c"
            // gives three parts and fails.
            String[] amazonTargets = actionTarget.split("\\|");
            return amazonTargets != null && amazonTargets.length == 2 && !TextUtils.isEmpty(amazonTargets[0]) && !TextUtils.isEmpty(amazonTargets[1]);
        }
        // A NONE action is valid only when its target is "none", in any letter case.
        if (BannerActionType.NONE.equals(action) && NO_SECTION.equalsIgnoreCase(actionTarget)){
            return true;
        }
        return false;
    }

}
