/*
 * Maps legacy preguntados scheme URIs to activity classes, and their query parameters to Intent
 * extras. The constructor fills three host-keyed tables: target activities, optional gating
 * conditions and default extras. parseClassFromUri picks the activity for the URI host when the
 * scheme matches, the host is registered and any condition passes, and falls back to the dashboard
 * otherwise. parseParameters turns the query into string extras, then adds any default extra for
 * the host. The tables are only read after construction, so each instance is independent.
 */
package com.drabenex.preguntados.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.drabenex.preguntados.classic.newgame.presentation.NewGameActivity;
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity;
import com.drabenex.preguntados.gacha.deeplinking.GachaDeepLinkCondition;
import com.drabenex.preguntados.gacha.deeplinking.TradeStandDeepLinkCondition;
import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity;
import com.drabenex.preguntados.gacha.trade.TradeRoomActivity;
import com.drabenex.preguntados.profile.ProfileActivity;
import com.drabenex.preguntados.questionsfactory.presentation.QuestionsFactoryActivity;
import com.drabenex.preguntados.ui.questionsfactory.ratequestion.main.RateQuestionActivity;
import com.drabenex.preguntados.questionsfactory.statistics.StatisticsActivity;
import com.drabenex.preguntados.questionsfactory.suggestquestion.SuggestQuestionActivity;
import com.drabenex.preguntados.shop.presentation.window.ShopActivity;
import com.drabenex.preguntados.ui.classictournament.ClassicTournamentLoadingActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.ui.settings.AccountActivity;
import com.drabenex.utils.Logger;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class DeepLinkParser {
    /**
     * Returned by parseClassFromUri for any URI it cannot or may not route, so a failed lookup
     * still opens the dashboard.
     */
    private static final Class<?> defaultClass = DashboardTabsActivity.class;
    public static final String PRODUCT_ID_KEY = "productId";
    public static final Integer TAB_RANKINGS_EXTRA = 3;
    /**
     * Shares the value 3 with the rankings tab constant; it is the int stored under redirection
     * for translatequestion links.
     */
    public static final Integer TRANSLATE_QUESTION_EXTRA = TAB_RANKINGS_EXTRA;
    public static final String REDIRECTION_EXTRA = "redirection";
    public static final String CLASSIC_TOURNAMENT = "classictournament";
    /**
     * Host to activity class, for example shop to ShopActivity.
     */
    private final Map<String, Class<?>> deepLinks;
    /**
     * Host to a key and int value added to every bundle parsed for that host.
     */
    private final Map<String, Pair<String, Integer>> defaultExtras;
    /**
     * Host to a check run before routing; hosts with no entry are routed without a check.
     */
    private final Map<String, DeepLinkCondition> conditions;
    /**
     * Only URIs with this scheme are routed; String.equals compares it case-sensitively.
     */
    private static final String scheme = "preguntados";
    private static final String SHOP = "shop";
    private static final String NEW_GAME = "newgame";
    private static final String PROFILE = "profile";
    private static final String PROMOS = "popup";
    private static final String FRIEND_PROFILE = "friendprofile";
    private static final String QUESTIONS_FACTORY = "questionfactory";
    private static final String SUGGEST_QUESTION = "suggestquestion";
    private static final String RATE_QUESTION = "ratequestion";
    private static final String TRANSLATE = "translatequestion";
    private static final String MY_QUESTIONS = "myquestions";
    private static final String GACHA_MACHINE_ROOM = "machineroom";
    private static final String GACHA_ALBUM = "album";
    private static final String TRADE_STAND = "tradestand";
    private static final String TRIVIATON = "triviaton";
    private static final String ACCOUNT = "account";

    public DeepLinkParser() {
        deepLinks = new HashMap<>();
        defaultExtras = new HashMap<>();
        conditions = new HashMap<>();

        // The tables must be filled here, before any parse call, because the parse methods only
        // read them.
        registerDeepLinks();
        registerDefaultExtras();
        registerConditions();
    }

    @NonNull
    private Map<String, Class<?>> getDeepLinks() {
        return deepLinks;
    }

    private void registerConditions() {
        conditions.put(GACHA_MACHINE_ROOM, new GachaDeepLinkCondition());
        conditions.put(GACHA_ALBUM, new GachaDeepLinkCondition());
        conditions.put(TRADE_STAND, new TradeStandDeepLinkCondition());
    }

    /**
     * Several hosts share an activity: profile and friendprofile both open ProfileActivity, and
     * questionfactory and translatequestion both open QuestionsFactoryActivity, the latter told
     * apart by its default extra.
     */
    private void registerDeepLinks() {
        deepLinks.put(SHOP, ShopActivity.class);
        deepLinks.put(NEW_GAME, NewGameActivity.class);
        deepLinks.put(PROFILE, ProfileActivity.class);
        deepLinks.put(FRIEND_PROFILE, ProfileActivity.class);
        deepLinks.put(QUESTIONS_FACTORY, QuestionsFactoryActivity.class);
        deepLinks.put(SUGGEST_QUESTION, SuggestQuestionActivity.class);
        deepLinks.put(RATE_QUESTION, RateQuestionActivity.class);
        deepLinks.put(MY_QUESTIONS, StatisticsActivity.class);
        deepLinks.put(TRANSLATE, QuestionsFactoryActivity.class);
        deepLinks.put(PROMOS, DashboardTabsActivity.class);
        deepLinks.put(GACHA_MACHINE_ROOM, GachaMachineRoomActivity.class);
        deepLinks.put(GACHA_ALBUM, GachaAlbumActivity.class);
        deepLinks.put(TRADE_STAND, TradeRoomActivity.class);
        deepLinks.put(CLASSIC_TOURNAMENT, ClassicTournamentLoadingActivity.class);
        deepLinks.put(ACCOUNT, AccountActivity.class);
    }

    private void registerDefaultExtras() {
        defaultExtras.put(TRANSLATE, Pair.create(REDIRECTION_EXTRA, TRANSLATE_QUESTION_EXTRA));
    }

    /**
     * True only for intents whose data URI has the preguntados scheme; the host is not checked, so
     * an unregistered host still counts.
     */
    public boolean isDeepLink(Intent intent) {
        return intent.getData() != null && scheme.equals(intent.getData().getScheme());
    }

    public Class<?> parseClassFromUri(Context context, Uri uri) {
        String uriScheme = uri.getScheme();
        String host = uri.getHost();
        Map<String, Class<?>> deepLinks = getDeepLinks();
        if (scheme.equals(uriScheme) && !TextUtils.isEmpty(host) && deepLinks.containsKey(host)) {
            // Hosts without a condition pass directly; for gated hosts such as album, the
            // condition runs with the caller's context on every call, and a failing check also
            // yields the dashboard.
            if (!conditions.containsKey(host) || conditions.get(host).checkCondition(context)) {
                Logger.d("DeepLinkParser", "Found deep link for " + deepLinks.get(host).getName());
                return deepLinks.get(host);
            }
        }
        Logger.d("DeepLinkParser", "Host not found, returning default class " + defaultClass.getName());
        return defaultClass;
    }

    public Bundle parseParameters(Uri uri) {
        String query = uri.getQuery();
        Bundle extras = new Bundle();
        // An empty or missing query skips parsing, leaving only any default extra.
        if (!TextUtils.isEmpty(query)) {
            try {
                for (String queryParam : query.split("&")) {
                    // Only the first two pieces are used: x=1=2 gives key x and value 1.
                    String[] parts = queryParam.split("=");
                    extras.putString(parts[0], parts[1]);
                    Logger.d("DeepLinkParser", "Param key: " + parts[0] + " with value: " + parts[1]);
                }
            } catch (Exception e) {
                Logger.d("DeepLinkParser", e.toString());
            }
        }
        // Added after the query, so it replaces any query value with the same key:
        // translatequestion?redirection=5 ends with redirection set to the int 3.
        Pair<String, Integer> defaultExtrasValue = defaultExtras.get(uri.getHost());
        if (defaultExtrasValue != null) {
            extras.putInt(defaultExtrasValue.first, defaultExtrasValue.second);
        }
        return extras;
    }
}
