/*
 * Loads the banners for the signed-in user. The banner list is cached on disk, and the bitmaps are
 * cached in a static in-memory map that every instance shares. getBanners checks the persisted
 * list against the current user and its age. If the list is stale, it fetches from the server in a
 * background task, persists the result with a timestamp, and then downloads any missing bitmaps.
 * If the list is fresh, it answers from the bitmap map, or downloads the bitmaps first when the
 * map is empty. Results reach the caller through Callbacks.onBannersRequestFinish on the task's
 * post-execute step or directly.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.format.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.BannerDto;
import com.drabenex.gamescommon.datasource.dto.BannersRequestDto;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.resources.ResourceManager;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.utils.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class BannerManager {
    /**
     * Set by the AndroidAnnotations bean (BannerManager_) when it builds this class.
     */
    protected CredentialsManager credentialsManager;
    protected AppUtils appUtils;
    protected DtoPersistanceManager dtoPersistanceManager;
    protected CommonDataSource commonDataSource;

    public interface Callbacks {
        void onBannersRequestFinish(Activity currentHost, List<BannerDto> validBanners, HashMap<Long, Bitmap> bmpCache);
    }

    /**
     * Key under which the LocalBanners DTO is persisted through DtoPersistanceManager.
     */
    private static final String sLocalBannersKey = "local_banners";
    /**
     * Serves both as the SharedPreferences file name and as the long key inside that file.
     */
    private static final String sBannerLastUpdateTimeMsKey = "banner_last_update_time";

    /**
     * Lifetime in seconds, used whenever cacheTtl is still 0.
     */
    private static final int DEFAULT_TTL = 86400; // 1 DAY
    /**
     * Static, so bitmaps survive across the fresh instance that getInstance builds on every call.
     * Keys are banner ids. Every read and write here synchronizes on the map itself.
     */
    private static HashMap<Long, Bitmap> sBannerBitmaps = new HashMap<>();

    /**
     * These are filled in the constructor from the singletons, apart from the injected protected
     * fields above. Every method in this class uses these m-prefixed copies.
     */
    private final CredentialsManager mCredentialsManager;
    private final DtoPersistanceManager mDtoPersistanceManager;
    private final AppUtils mAppUtils;
    private final ApiClient bannerClient;
    /**
     * Cache lifetime in seconds. 0, the initial value, selects DEFAULT_TTL.
     */
    private int cacheTtl = 0;

    private BannerManager(Context context) {
        mCredentialsManager = CredentialsManager.getInstance();
        mDtoPersistanceManager = DtoPersistanceManager.getInstance();
        mAppUtils = AppUtils.getInstance();
        // The client is built from the application context rather than the one passed in, so a
        // short-lived activity context is not handed to the client.
        bannerClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context.getApplicationContext(), ApiClient.class);
    }

    /**
     * The bean's (BannerManager_) constructor: the manager of the application's context.
     */
    protected BannerManager() {
        this(AndroidComponentsFactory.provideContext());
    }

    public static BannerManager getInstance(Context context) {
        // Not a singleton. Each call builds a new manager and a new Retrofit client, and only the
        // static bitmap map is shared between them.
        return new BannerManager(context);
    }

    public void destroyCache() {
        // Recycles every cached bitmap and empties the map, so the next getBanners downloads the
        // bitmaps again. Maps already given to callbacks hold these same Bitmap objects, so no
        // view should still be showing them when this runs.
        synchronized (sBannerBitmaps) {
            for(Bitmap bmp : sBannerBitmaps.values()) {
                bmp.recycle();
            }
            sBannerBitmaps.clear();
        }
    }

    /**
     * This will get all available (non expired) banners for the current user.
     *
     * @param currentHost
     *            The host activity
     * @param callbacks
     *            The callback for returning the banner list
     */
    public void getBanners(Activity currentHost, Callbacks callbacks) {
        // Null when nothing was persisted under the key, and isCacheValid treats that as stale.
        LocalBanners localBanners = mDtoPersistanceManager.getDtoIfPresent(sLocalBannersKey, LocalBanners.class);
        // there wasn't any banners cached saved, or the saved banners has expired
        if (!isCacheValid(localBanners)) {
            BannersRequestDto request = buildBannersRequest();
            fetchBannersFromServer(currentHost, request, callbacks);
        } else {
            HashMap<Long, Bitmap> bitmaps;
            synchronized (sBannerBitmaps) {
                // An empty map means the bitmaps were never loaded or were destroyed, so they are
                // downloaded again. Otherwise the caller gets a snapshot copy, not the shared map.
                bitmaps = sBannerBitmaps.isEmpty() ? null : new HashMap<>(sBannerBitmaps);
            }
            if (bitmaps == null) {
                loadBannerBitmaps(currentHost, localBanners, callbacks);
            } else {
                // This path returns the persisted list as it is. Only loadBannerBitmaps removes
                // banners that have no bitmap.
                callbacks.onBannersRequestFinish(currentHost, localBanners.getBanners(), bitmaps);
            }
        }
    }

    public Long getLastUpdateTimeMs(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(sBannerLastUpdateTimeMsKey, Context.MODE_PRIVATE);
        // -1 marks a missing entry. Any negative stored value is reported as null, while 0 and
        // above are returned as stored.
        long lastUpdateTimeMs = preferences.getLong(sBannerLastUpdateTimeMsKey, -1);
        return lastUpdateTimeMs >= 0 ? lastUpdateTimeMs : null;
    }

    public void setCacheTtl(int ttl) {
        cacheTtl = ttl;
    }

    private BannersRequestDto buildBannersRequest() {
        BannersRequestDto request = new BannersRequestDto();
        request.setUserId(mCredentialsManager.getUserId());
        // Only the locale's language code is used, for example "es" from a Spanish locale.
        // Language.get maps it to a Language value.
        request.setLanguage(Language.get(Locale.getDefault().getLanguage()));
        request.setPlatformType("ANDROID");
        request.setVersion(mAppUtils.getVersion());
        return request;
    }

    private boolean isCacheValid(LocalBanners localBanners) {
        // A missing list, date or body, or a cache saved under a different user id, forces a
        // server fetch.
        if (localBanners == null // banners were not cached
                || localBanners.getLastUpdate() == null // null last update
                || localBanners.getBanners() == null // null banner content
                || localBanners.getUserId() != mCredentialsManager.getUserId()) { // cache is from another user
            return false;
        }

        // calculating time passed from last cache
        Date dateNow = new Date();
        // Whole seconds since the last update, truncated. For example, an update 90,500 ms ago
        // gives 90.
        long secondsPassed = (dateNow.getTime() - localBanners.getLastUpdate().getTime()) / DateUtils.SECOND_IN_MILLIS;

        // With cacheTtl 0 the limit is 86400 s. A cache 86400 s old is still valid, and one 86401
        // s old is refetched.
        return secondsPassed <= (cacheTtl == 0 ? DEFAULT_TTL : cacheTtl);
    }

    private void fetchBannersFromServer(Activity currentHost, BannersRequestDto bannerRequest, Callbacks callback) {
        new AuthDialogErrorManagedAsyncTask<Activity, List<BannerDto>>() {

            @Override
            public List<BannerDto> doInBackground() throws Exception {
                // Call.execute blocks until the response arrives, so it belongs in doInBackground
                // and not on the UI thread.
                Call<List<BannerDto>> call = bannerClient.findBannersCallback(mCredentialsManager.getUserId(), bannerRequest);
                Response<List<BannerDto>> response = call.execute();
                return response.body();
            }

            @Override
            protected void onPostExecute(Activity currentHost, List<BannerDto> banners) {

                // Stamped with the current time and user id so that isCacheValid accepts it during
                // the next TTL window.
                LocalBanners localBanners = new LocalBanners();
                localBanners.setBanners(banners);
                localBanners.setLastUpdate(new Date());
                localBanners.setUserId(mCredentialsManager.getUserId());
                mDtoPersistanceManager.persistDto(sLocalBannersKey, localBanners);
                // The same moment also goes into preferences, where getLastUpdateTimeMs reads it
                // back.
                saveLastUpdateTime(currentHost, System.currentTimeMillis());

                // loading banner bitmaps
                loadBannerBitmaps(currentHost, localBanners, callback);
            }

            @Override
            protected void onException(Activity currentHost, Exception e) {
                // persisting an empty banner list so the last update time is stored and the cache is used
                LocalBanners localBanners = new LocalBanners();
                // Until the TTL runs out, getBanners then takes the cached path and reports an
                // empty list. This failure itself triggers no callback.
                localBanners.setBanners(new ArrayList<>());
                localBanners.setLastUpdate(new Date());
                localBanners.setUserId(mCredentialsManager.getUserId());
                mDtoPersistanceManager.persistDto(sLocalBannersKey, localBanners);
                saveLastUpdateTime(currentHost, System.currentTimeMillis());
            }
        }.execute(currentHost);
    }

    private void loadBannerBitmaps(Activity currentHost, LocalBanners localBanners, Callbacks callback) {
        new AuthDialogErrorManagedAsyncTask<Activity, HashMap<Long, Bitmap>>() {

            @Override
            public HashMap<Long, Bitmap> doInBackground() throws Exception {
                // Only ids not yet in the shared map are downloaded. The lock is held only around
                // the check and the insert, never during the slow download.
                for (BannerDto bannerDto : localBanners.getBanners()) {
                    boolean cached;
                    synchronized (sBannerBitmaps) {
                        cached = sBannerBitmaps.containsKey(bannerDto.getId());
                    }
                    if (!cached) {
                        // Glide's submit(...).get() blocks this background thread until the
                        // center-cropped, original-size bitmap is decoded. A failed load throws
                        // out of doInBackground, so later banners in the list are not attempted.
                        Bitmap bmp = Glide.with(currentHost)
                                .asBitmap()
                                .load(buildBannerImageName(currentHost, bannerDto.getImage()))
                                .apply(RequestOptions.centerCropTransform())
                                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        synchronized (sBannerBitmaps) {
                            sBannerBitmaps.put(bannerDto.getId(), bmp);
                        }
                    }
                }
                // Returns the shared static map itself; onPostExecute copies it on the main thread,
                // after any destroyCache that ran meanwhile.
                return sBannerBitmaps;
            }

            @Override
            protected void onPostExecute(Activity currentHost, HashMap<Long, Bitmap> result) {
                synchronized (sBannerBitmaps) {
                    result = new HashMap<>(result);
                }
                // creating copy to avoid concurrent modification issues
                ArrayList<BannerDto> copy = new ArrayList<>(localBanners.getBanners().size());
                copy.addAll(localBanners.getBanners());
                // Removes from the LocalBanners list itself every banner whose id got no bitmap.
                // For example, ids 1, 2 and 3 with bitmaps only for 1 and 3 leave banners 1 and 3,
                // and those are what the callback receives.
                for (BannerDto banner : copy) {
                    if (!result.containsKey(banner.getId())) {
                        localBanners.getBanners().remove(banner);
                    }
                }
                callback.onBannersRequestFinish(currentHost, localBanners.getBanners(), result);
            }

            // When a download fails, this does nothing and the caller's callback is not called.
            @Override
            protected void onException(Activity activity, Exception e) {
            }
        }.execute(currentHost);
    }

    private String buildBannerImageName(Context context, String imageUrl) {
        // For example, imageUrl "x" and a density value "d" yield "x_android_d.jpg". XXHDPI is the
        // second argument handed to ResourceManager.getScreenDensity.
        return imageUrl + "_android_" + ResourceManager.getScreenDensity(context, ResourceManager.ScreenDensity.XXHDPI).getValue() + ".jpg";
    }

    private void saveLastUpdateTime(Context currentActivity, long lastUpdateTimeMs) {
        // The preference file name equals the key.
        SharedPreferences preferences = currentActivity.getSharedPreferences(sBannerLastUpdateTimeMsKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(sBannerLastUpdateTimeMsKey, lastUpdateTimeMs);
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }
}
