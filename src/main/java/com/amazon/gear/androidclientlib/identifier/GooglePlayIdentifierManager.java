package com.amazon.gear.androidclientlib.identifier;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import com.amazon.gear.androidclientlib.retry.RetryException;
import com.amazon.gear.androidclientlib.retry.Retryer;
import com.amazon.gear.androidclientlib.retry.RetryingExceptionStrategies;
import com.amazon.gear.androidclientlib.retry.StoppingStrategies;
import com.amazon.gear.androidclientlib.retry.WaitingStrategies;
import com.amazon.gear.androidclientlib.util.ReflectionUtils;
import com.amazon.gear.androidclientlib.util.ThreadUtils;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/**
 * This class wraps the Google Play Services advertising ID
 * functionality, so that the SDK can gracefully handle the
 * case where the library isn't included in the app.
 *
 */
public class GooglePlayIdentifierManager {
    private static final String TAG = GooglePlayIdentifierManager.class.getName();

    /**
     * Only d is retried, up to three attempts in all. The waits are 2 ms after the first failure
     * and 4 ms after the second, far below the 30 000 ms cap.
     */
    private final Retryer<GooglePlayIdentifier> identifierRetrier = new Retryer<GooglePlayIdentifier>(
            StoppingStrategies.stopAfterAttempt(3),
            WaitingStrategies.exponentialWait(30, TimeUnit.SECONDS),
            RetryingExceptionStrategies.retryExceptionOfType(GooglePlayServicesRepairableException.class));
    private final GoogleAdvertisingIdClientWrapper googleAdvertisingIdClientWrapper;

    public GooglePlayIdentifierManager(GoogleAdvertisingIdClientWrapper googleAdvertisingIdClientWrapper) {
        this.googleAdvertisingIdClientWrapper = googleAdvertisingIdClientWrapper;
    }

    /**
     * This method requests the Google Play Advertiser ID on
     * the current thread.  This should not be called on the
     * main thread, and the caller should handle this
     * requirement themselves.
     *
     * @return GooglePlayIdentifier containing the Google Play Advertiser ID
     */
    private GooglePlayIdentifier getAdvertiserId() throws GooglePlayServicesRepairableException {
        // The class is looked up by name, so apps built without the Play Services ads library get
        // an unavailable identifier rather than a class-loading failure.
        if (!ReflectionUtils.isClassAvailable("com.google.android.gms.ads.identifier.AdvertisingIdClient")) {
            Log.v(TAG, "The Google Play Services Advertising Identifier feature is not available.");
            return new GooglePlayIdentifier(null, false, false);
        }
        try {
            final AdvertisingIdClient.Info idInfo = googleAdvertisingIdClientWrapper.getAdvertisingIdInfo();
            // b() reports whether ad tracking is limited
            if (!idInfo.isLimitAdTrackingEnabled()) {
                // Both branches mark the result available and pass a() through unchanged. Only the
                // tracking flag differs, and it is the inverse of b().
                return new GooglePlayIdentifier(idInfo.getId(), true, true);
            } else {
                return new GooglePlayIdentifier(idInfo.getId(), false, true);
            }

        } catch (final IOException e) {
            // IOException and c are final for this call: they return an unavailable result
            // straight away and are never retried.
            Log.v(TAG, "The Google Play Services Advertising Identifier is not available due to IOException.");
            return new GooglePlayIdentifier(null, false, false);

        } catch (final GooglePlayServicesNotAvailableException e) {
            Log.v(TAG,
                    "The Google Play Services Advertising Identifier is not available due to GooglePlayServicesNotAvailableException.");
            return new GooglePlayIdentifier(null, false, false);

        } catch (final GooglePlayServicesRepairableException e) {
            Log.v(TAG, "The Google Play Services is temporarily unavailable. Throwing back for retrying");
            // Rethrown so that identifierRetrier, which retries only d, makes another attempt.
            throw e;

        }
    }

    /**
     * This method requests the Google Play Advertiser ID on
     * the current thread, retrying while Google Play Services
     * is temporarily unavailable. It must not be called on the
     * main thread.
     *
     * @return the Google Play Identifier for this Android device
     */
    public GooglePlayIdentifier getIdentifier() {
        // Checked before any attempt. Every other outcome returns a non-null identifier rather
        // than throwing.
        if (ThreadUtils.isOnMainThread()) {
            throw new RuntimeException("Network call should not be made on the main thread");
        }
        try {
            return identifierRetrier.call(new Callable<GooglePlayIdentifier>() {
                @Override
                public GooglePlayIdentifier call() throws Exception {
                    return getAdvertiserId();
                }
            });
        } catch (ExecutionException e) {
            // Reached when getAdvertiserId throws anything other than d, such as a runtime
            // exception from the wrapper.
            Log.i(TAG, "execution exception occurred while fetching advertiser ID");
            return new GooglePlayIdentifier(null, false, false);
        } catch (RetryException e) {
            // Reached after the third failure with d, or when a wait between attempts is
            // interrupted.
            Log.i(TAG, "exception occurred even after retries while fetching advertiser ID");
            return new GooglePlayIdentifier(null, false, false);
        }
    }
}
