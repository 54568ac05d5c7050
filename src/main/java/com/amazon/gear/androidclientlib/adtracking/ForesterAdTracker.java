/*
 * Reports ad impressions by building an https GET request and sending it through NetworkExecutor.
 * trackImpression wraps the work in a Callable for ThreadUtils.executeCallable. Inside, the
 * Callable appends fixed path segments, adds the ref tag and item id when present, and picks
 * device identifiers from the advertising-id state. A ResultHandler then logs the outcome. Nothing
 * is returned to the caller, and failures are only logged.
 */
package com.amazon.gear.androidclientlib.adtracking;

import android.net.Uri;
import android.util.Log;

import com.amazon.gear.androidclientlib.identifier.AndroidIdentifierManager;
import com.amazon.gear.androidclientlib.identifier.GooglePlayIdentifier;
import com.amazon.gear.androidclientlib.identifier.GooglePlayIdentifierManager;
import com.amazon.gear.androidclientlib.network.NetworkExecutor;
import com.amazon.gear.androidclientlib.retry.ResultHandler;
import com.amazon.gear.androidclientlib.util.StringUtils;
import com.amazon.gear.androidclientlib.util.ThreadUtils;

import java.util.concurrent.Callable;

/**
 * Implementation of {@link AdTracker} that uses Forester as the data collection
 * mechanism for ad related events such as impression.
 */
public class ForesterAdTracker implements AdTracker {
    private static final String TAG = ForesterAdTracker.class.getName();
    private static final String FORRESTER_ENDPOINT = "impressions.example";
    private static final String FORESTER_API_VERSION = "1";
    private static final String CHANNEL_ID = "gear";
    private static final String CHANNEL_VERSION = "1";
    private static final String ACTION_IMPRESSION_TRACKING = "OP";
    /**
     * Injected through the constructor; AdTrackerFactory supplies the default instances.
     */
    private final NetworkExecutor networkExecutor;
    private final GooglePlayIdentifierManager googlePlayIdentifierManager;
    private final AndroidIdentifierManager androidIdentifierManager;

    public ForesterAdTracker(NetworkExecutor networkExecutor,
                             GooglePlayIdentifierManager googlePlayIdentifierManager,
                             AndroidIdentifierManager androidIdentifierManager) {
        this.networkExecutor = networkExecutor;
        this.googlePlayIdentifierManager = googlePlayIdentifierManager;
        this.androidIdentifierManager = androidIdentifierManager;
    }

    @Override
    public void trackImpression(final AdImpressionData adImpressionData) {
        // The identifier lookups and the network call sit inside the Callable handed to
        // ThreadUtils rather than being done directly in this method.
        ThreadUtils.executeCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                // Build Impression tracking url
                Uri.Builder uriBuilder = new Uri.Builder()
                        .scheme("https")
                        .authority(FORRESTER_ENDPOINT)
                        .appendPath(FORESTER_API_VERSION)
                        .appendPath(CHANNEL_ID)
                        .appendPath(CHANNEL_VERSION)
                        .appendPath(ACTION_IMPRESSION_TRACKING)
                        .appendPath("action");
                // Each value is URL-encoded with StringUtils before it is added; a null ref tag or
                // item id drops that parameter rather than sending an empty one.
                String refTag = adImpressionData.getRefTag();
                if (refTag != null) {
                    uriBuilder.appendQueryParameter("refTag", StringUtils.getURLEncodedString(refTag));
                }

                String asin = adImpressionData.getAsin();
                if (asin != null) {
                    uriBuilder.appendQueryParameter("asin", StringUtils.getURLEncodedString(asin));
                }

                GooglePlayIdentifier googlePlayIdentifier = googlePlayIdentifierManager.getIdentifier();
                // The device id hash is read up front because two of the three branches below may
                // send it.
                String deviceIdHash = androidIdentifierManager.getDeviceIdHash();
                // Three cases: if the identifier is available with tracking on, only a non-empty
                // advertisingId is sent; if available with tracking off, adTrackingEnabled=false
                // is sent plus the device hash; if unavailable, only the device hash is sent.
                // Empty identifier values are skipped in every case.
                if (googlePlayIdentifier.isAvailable()) {
                    if (googlePlayIdentifier.isAdTrackingEnabled()) {
                        String advertisingId = googlePlayIdentifier.getAdvertisingId();
                        if (!StringUtils.isNullOrEmpty(advertisingId)) {
                            uriBuilder.appendQueryParameter("advertisingId",
                                    StringUtils.getURLEncodedString(advertisingId));
                        }
                    } else {
                        uriBuilder.appendQueryParameter("adTrackingEnabled", String.valueOf(false));
                        if (!StringUtils.isNullOrEmpty(deviceIdHash)) {
                            uriBuilder.appendQueryParameter("deviceId",
                                    StringUtils.getURLEncodedString(deviceIdHash));
                        }
                    }
                } else {
                    if (!StringUtils.isNullOrEmpty(deviceIdHash)) {
                        uriBuilder.appendQueryParameter("deviceId",
                                StringUtils.getURLEncodedString(deviceIdHash));
                    }
                }

                final Uri uri = uriBuilder.build();
                // The handler only logs success, or the failure together with its exception;
                // nothing is reported back to the caller of trackImpression.
                networkExecutor.executeGet(uri.toString(), new ResultHandler<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        Log.i(TAG, "impression tracking is successful");
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "impression tracking failed", e);
                    }
                });
                // A Callable must return a value; null is returned because the result of
                // executeCallable is not kept here.
                return null;
            }
        });
    }
}
