/*
 * Loads PEM root certificates and hands them to native code through a handle. A background thread
 * first tries a gzip cache file, then a bundled raw resource, and reports failure if both are
 * missing or rejected. It then wakes hourly, and when the cache is missing or 24 hours have passed
 * since the last save, it reads the device CA store and passes it to native code. If the store is
 * accepted, it rewrites the cache and records the save time in shared preferences, the only state
 * kept between runs.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/*
 Handles certificate loading of trusted roots from device or application defaults.
 Will first load cached roots from disk then update loop in a background thread. Updates from system will
 occur every 24 hours.
 */
class CertValidator {
    static {
        Platform.loadBroadcastLibrary();
    }

    /**
     * These counts are passed unchanged to the native loader with each PEM; system and cached
     * roots share one value, and bundled defaults use the other.
     */
    private static final int CERT_COUNT_SYSTEM  = 100;
    private static final int CERT_COUNT_DEFAULT = 30;

    private static final String CACHE_FILE_NAME = "amazon-ivs-broadcast-sdk-trusted-roots-cache.pem.gz";
    /**
     * Refresh age threshold; since the loop wakes about hourly, a refresh happens roughly 24 to 25
     * hours after the last save.
     */
    private static final long CACHE_UPDATE_INTERVAL_MS = TimeUnit.HOURS.toMillis(24);

    private static final long LOOP_INTERVAL_MS = TimeUnit.HOURS.toMillis(1);
    /**
     * PEM text is ASCII, and a single-byte charset lets each 64 KiB chunk be decoded on its own
     * without splitting a character.
     */
    private static final Charset CHARSET = StandardCharsets.US_ASCII;

    private final Context  mContext;
    private final long     mHandle;
    private final File     mCacheFile;
    private final SharedPreferences mSharedPrefs;

    public CertValidator(Context context, long handle) {
        mContext = context.getApplicationContext();
        mHandle = handle;
        mCacheFile = new File(mContext.getCacheDir(), CACHE_FILE_NAME);
        mSharedPrefs = SDKSharedPrefs.getSharedPrefs(mContext);

        // With a zero handle no thread starts, so no roots are ever loaded or refreshed for this
        // instance.
        if(handle != 0) {
            Thread thread = new Thread(this::threadRunnable);
            thread.setName("IVS Stages certificate worker");
            thread.start();
        }
    }

    private boolean isTimeToUpdateFromSystem() {
        // A missing key yields 0, so on first run now minus 0 far exceeds 24 hours and a refresh
        // is due; with a save at time T, a check at T+23h returns false and one at T+24h returns
        // true.
        long lastUpdateTime = mSharedPrefs.getLong("last_trusted_roots_cache_updated", 0);
        return System.currentTimeMillis() - lastUpdateTime >= CACHE_UPDATE_INTERVAL_MS;
    }

    private native boolean setLoadedRootsImpl(long handle, @NonNull String pem, @NonNull String source, int count);
    private native void setFailedToLoadRootsImpl(long handle);

    @Nullable
    private String loadCacheRoots() {
        // Returns null for a missing file or any read or decompression error, which makes the
        // caller fall back to the bundled defaults.
        if (!mCacheFile.exists()) {
            return null;
        }

        try (FileInputStream fileIn = new FileInputStream(mCacheFile);
             GZIPInputStream gzipIn = new GZIPInputStream(fileIn)) {
            StringBuilder result = new StringBuilder();
            byte[] buffer = new byte[65536];
            while (true) {
                int bytesRead = gzipIn.read(buffer);
                if (bytesRead <= 0) {
                    break;
                }
                result.append(new String(buffer, 0, bytesRead, CHARSET));
            }
            return result.toString();
        } catch (Exception e) {
            Logging.w("Error loading trusted roots cache", e);
        }

        return null;
    }

    @Nullable
    public String loadDefaultRoots() {
        try (InputStream stream = mContext.getResources().openRawResource(R.raw.ivs_default_trusted_ssl_root_list)) {
            StringBuilder result = new StringBuilder();
            // not expecting many lines, use big buffer to read as big chunk as possible
            byte[] buffer = new byte[65536];
            while(true) {
                int bytesRead = stream.read(buffer, 0, buffer.length);
                if (bytesRead <= 0) {
                    break;
                }

                result.append(new String(buffer, 0, bytesRead, CHARSET));
            }
            return result.toString();
        }
        catch (Exception e) {
            Logging.e("Error loading default certificates", e);
            return null;
        }
    }

    @Nullable
    public String loadSystemRoots() {
        try {
            StringBuilder pem = new StringBuilder();
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            if (null != keyStore) {
                keyStore.load(null, null);
                Enumeration<String> aliases = keyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);
                    String b64Cert = Base64.encodeToString(cert.getEncoded(), Base64.DEFAULT);
                    pem.append("-----BEGIN CERTIFICATE-----\n");
                    pem.append(b64Cert);
                    // The encoder output may already end with a newline; one is added only when
                    // missing, so the END marker always starts its own line.
                    if(pem.charAt(pem.length() - 1) != '\n') {
                        pem.append('\n');
                    }
                    pem.append("-----END CERTIFICATE-----\n");
                }
            }
            return pem.toString();
        }
        catch (Exception e) {
            Logging.e("Error loading system certificates", e);
        }

        return null;
    }

    @SuppressLint("ApplySharedPref")
    private void saveCacheRoots(@NonNull String pem) {

        long now = System.currentTimeMillis();
        // Data goes to a separate timestamped file that is then renamed over the cache, so a
        // failed write leaves the previous cache file untouched.
        File tmpCacheFile = new File(mContext.getCacheDir(), "ivs-stages-trusted-roots-cache-temp-" + now + ".pem.gz");

        try (FileOutputStream fileIn = new FileOutputStream(tmpCacheFile);
             GZIPOutputStream gzipIn = new GZIPOutputStream(fileIn)) {
            gzipIn.write(pem.getBytes(CHARSET));
        } catch (Exception e) {
            Logging.w("Error saving trusted roots cache");
            return;
        }

        // The timestamp is stored only when the rename succeeds, using the same 'now' as the file
        // name, and commit writes it synchronously.
        if(tmpCacheFile.renameTo(mCacheFile)) {
            SharedPreferences.Editor editor = mSharedPrefs.edit();
            editor.putLong("last_trusted_roots_cache_updated", now);
            editor.commit(); // sync
        }
    }

    private void loadInitialRoots() {
        String pem = loadCacheRoots();
        // The native call's boolean decides whether a source was accepted; a rejected cache falls
        // through to the defaults just like a missing one.
        if(pem != null && setLoadedRootsImpl(mHandle, pem, "cached", CERT_COUNT_SYSTEM)) {
            return;
        }

        // if cache not found or invalid use default as a fallback
        pem = loadDefaultRoots();
        if(pem != null) {
            if(setLoadedRootsImpl(mHandle, pem, "default", CERT_COUNT_DEFAULT)) {
                return;
            }
        }

        // if default not found then can't connect
        setFailedToLoadRootsImpl(mHandle);
    }

    private void threadRunnable() {

        loadInitialRoots();

        while(true) {
            // always update if not found, or if some hours since last update
            if(!mCacheFile.exists() || isTimeToUpdateFromSystem()) {
                String systemRoots = loadSystemRoots();
                // The cache is rewritten only with system roots the native side accepted, so a
                // later start reloads a set that was already accepted once.
                if(systemRoots != null && setLoadedRootsImpl(mHandle, systemRoots, "system", CERT_COUNT_SYSTEM)) {
                    saveCacheRoots(systemRoots);
                }
            }
            try {
                Thread.sleep(LOOP_INTERVAL_MS);
            } catch (InterruptedException e) {
                // An interrupt is logged and the loop carries on with the next check.
                Logging.w("Interrupted", e);
            }
        }
    }

}
