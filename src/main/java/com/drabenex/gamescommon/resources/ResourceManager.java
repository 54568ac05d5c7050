/*
 * Chooses a screen-density bucket for the device and loads and caches bitmaps by resource id or
 * file name. The static side turns the display's densityDpi into an index and computes the
 * diagonal in inches, caching both in static fields, then getScreenDensity combines them to pick a
 * bucket that moves up on larger screens and is capped at a limit. The instance, obtained through
 * getInstance with the application context, holds a memory cache keyed by the resource id as a
 * string or by the file name. mMemoryCache is only assigned in initMemoryCache, so that must run
 * before any getBitmap or clearCache call.
 */
package com.drabenex.gamescommon.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.tools.imageloader.MemoryCacheV2;
import com.drabenex.tools.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ResourceManager {
    
    /**
     * Screen density bucket with its resource prefix.
     */
    public enum ScreenDensity {
        /**
         * The second value is an order index that getScreenDensity compares against its limit.
         */
        LDPI("ldpi", 0),
        MDPI("mdpi", 1),
        HDPI("hdpi", 2),
        XHDIP("xhdpi", 3),
        XXHDPI("xxhdpi", 4);
        ScreenDensity(String value, int cardinal) {
            mValue = value;
            mCardinal = cardinal;
        }
        private String mValue;
        private int mCardinal;

        public int getIntValue() {
            return mCardinal;
        }

        public String getValue() {
            return mValue;
        }
    }
    
    /**
     * Null until a first successful computation; a failed attempt is not cached, so it is retried
     * on the next call.
     */
    private static Integer sResourceDensityIndex;

    private static Double sScreenInches;

    private static ScreenDensity sScreenDensity;

    private static ResourceManager instance;

    Context mContext;

    /**
     * A drawable with no intrinsic size makes createBitmap throw; getBitmap(int) catches that and
     * falls back to decodeResource.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
    
    /**
     * Returns the resource density index of the current screen.
     */
    private static int getResourceDensityIndex(Context c) {
        if (sResourceDensityIndex == null) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                sResourceDensityIndex = computeResourceDensityIndex(c, metrics);
            } catch (Exception e) {
                // On failure, medium density (index 1) is returned without being cached.
                return 1;
            }
        }
        return sResourceDensityIndex;
    }
    
    /**
     * Maps densityDpi to an index from 0 to 4. The TV density shares index 3 with xhigh, and any
     * unlisted value, for example a 480 dpi screen, falls to the default 4.
     */
    private static int computeResourceDensityIndex(Context c, DisplayMetrics metrics) {
        
        try {
            WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);

            switch(metrics.densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    return 0;
                case DisplayMetrics.DENSITY_MEDIUM:
                    return 1;
                case DisplayMetrics.DENSITY_TV: //Google TV
                    return 3;
                case DisplayMetrics.DENSITY_HIGH:
                    return 2;
                case DisplayMetrics.DENSITY_XHIGH:
                    return 3;
                default:
                    return 4;

            }    
        } catch (Exception e) {
            return 1;
        }
    }
    
    /**
     * Returns the screen diagonal in inches.
     */
    private static double getScreenInches(Context c) {
        if (sScreenInches == null) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                // Pixels divided by dpi give inches per side. For 1080x1920 at 420 dpi that is
                // 2.571 and 4.571 inches, and sqrt(6.61 + 20.90) is about 5.25 inches.
                sScreenInches = Math.sqrt(Math.pow(metrics.widthPixels/metrics.xdpi, 2) + Math.pow(metrics.heightPixels/metrics.ydpi, 2));
            } catch (Exception e) {
                // Returns 1 inch on failure without caching, so such a screen is treated as small.
                return 1;
            }
        }
        return sScreenInches;
    }

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            // The generated ResourceManager_ builds the single instance from the application
            // context.
            instance = ResourceManager_.getInstance_(CommonModule.provideApplicationContext());
        }
        return instance;
    }
    
    
    
    public static String getResourcePrefix(Context c) {
        return getScreenDensity(c).getValue() ;
    }

    public static String getResourcePrefix(Context c, ScreenDensity limit) {
        return getScreenDensity(c, limit).getValue();
    }
    
    public static ScreenDensity getScreenDensity(Context c) {
        // XXHDPI is the highest bucket, so this call applies no cap.
        return getScreenDensity(c, ScreenDensity.XXHDPI);
    }
    
    /**
     * Returns the screen density for the current device, capped at the given limit.
     * Only the result for screens of 9 inches or more is cached.
     * @param limit maximum density
     */
    public static ScreenDensity getScreenDensity(Context c, ScreenDensity limit ) {
        if (sScreenDensity == null) {
            
            // sds has seven entries, with XXHDPI repeated at the end, so an index of 4 plus the
            // 9-inch shift of 2 still reads position 6.
            ScreenDensity[] sds = {ScreenDensity.LDPI, ScreenDensity.MDPI, ScreenDensity.HDPI, ScreenDensity.XHDIP, ScreenDensity.XXHDPI, ScreenDensity.XXHDPI, ScreenDensity.XXHDPI };
            
            ScreenDensity[] bestSd = {ScreenDensity.LDPI, ScreenDensity.MDPI, ScreenDensity.HDPI, ScreenDensity.XHDIP, ScreenDensity.XHDIP, ScreenDensity.XHDIP, ScreenDensity.XHDIP};
            
            //not very eficient to do this here but does the trick
            int count = 0;
            // The loop overwrites every slot of bestSd with the matching sds entry, capped at the
            // limit.
            for ( ScreenDensity sd : sds ) {          
                //if limit is less or equals then apply it
                if (sd.getIntValue() <= limit.getIntValue() ) {
                    bestSd[count] = sd;
                } else {
                    bestSd[count] = limit;
                }            
                count ++;
            }
            
            double inches = getScreenInches(c);
            int resourceDenesityIndex = getResourceDensityIndex(c);
            
            // With index 2 (hdpi): a 5-inch screen gives bestSd[2] = HDPI, and an 8-inch screen
            // gives bestSd[3] = XHDIP, or HDPI when the limit is HDPI. These two branches cache
            // nothing, so the arrays are rebuilt on every call.
            if (inches < 7) {
                return bestSd[resourceDenesityIndex];
            } else if (inches < 9) {
                return bestSd[resourceDenesityIndex + 1];
            } else {
                // Only this branch caches. Afterwards every call caps this value at the limit it
                // passes.
                sScreenDensity = sds[resourceDenesityIndex + 2];
            }
        }
        // Example: a 10-inch hdpi screen caches sds[4] = XXHDPI, and a later call with limit MDPI
        // returns MDPI.
        return sScreenDensity.getIntValue() <= limit.getIntValue() ? sScreenDensity : limit;
    }

    private MemoryCacheV2 mMemoryCache;
    
    public void clearCache() {
        mMemoryCache.clear();
    }

    protected void initMemoryCache() {
        // The size is one seventh of the maximum heap expressed in kilobytes; a 256 MiB heap gives
        // 262144 / 7 = 37449.
        mMemoryCache = new MemoryCacheV2(( (int)(Runtime.getRuntime().maxMemory() / 1024) ) / 7);
    }

    /**
     * Converting the drawable is tried first, then decodeResource. If both fail, or memory runs
     * out, the result of decoding an empty byte range is returned and nothing is cached.
     */
    public Bitmap getBitmap(int id) {
        if (mMemoryCache.get(String.valueOf(id)) == null) {
            try {
                mMemoryCache.put(String.valueOf(id), toBitmap(mContext.getResources().getDrawable(id)));
            } catch (Exception e) {
                try {
                    mMemoryCache.put(String.valueOf(id), BitmapFactory.decodeResource(mContext.getResources(), id));
                } catch (Exception e2) {
                    return BitmapFactory.decodeByteArray(new byte[] { 0 }, 0, 0);
                }
            } catch (OutOfMemoryError e) {
                return BitmapFactory.decodeByteArray(new byte[] { 0 }, 0, 0);
            }
        }
        return mMemoryCache.get(String.valueOf(id));
    }

    /**
     * The cache key is only the id, so a bitmap already cached for this id, from either overload,
     * is returned whatever width is requested.
     */
    public Bitmap getBitmap(int id, int requestedWidth) {
        if (mMemoryCache.get(String.valueOf(id)) == null) {
            try {
                mMemoryCache.put(String.valueOf(id), ImageUtils.decodeSampledBitmapFromResource(mContext.getResources(), id, requestedWidth));
            } catch (OutOfMemoryError e) {
                return BitmapFactory.decodeByteArray(new byte[] { 0 }, 0, 0);
            }
        }
        return mMemoryCache.get(String.valueOf(id));
    }

    public Bitmap getBitmap(String fileName) {
        return getBitmap(fileName, 1.0f);
    }

    /**
     * A file-system path is tried first, then an asset with the same name; if neither yields a
     * bitmap, null is returned and nothing is cached. Any other exception, including one from
     * close, also gives null.
     */
    public Bitmap getBitmap (String fileName, float density) {
        try {
            if (mMemoryCache.get(fileName) == null) {
                Bitmap bitmap = null;
                BitmapFactory.Options bfOptions = new BitmapFactory.Options();
                bfOptions.inScaled = true;
                // try to load from the file system
                FileInputStream fis = null;
                try {
                    File file = new File(fileName);
                    fis = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(fis);
                } catch (FileNotFoundException e) {
                    // fall back to the assets
                } catch (OutOfMemoryError e) {
                    return BitmapFactory.decodeByteArray(new byte[] { 0 }, 0, 0);
                } finally {
                    if (fis != null) {
                        fis.close();
                    }
                }

                if (bitmap == null) {
                    // get from Assets
                    InputStream is = null;
                    try {
                        is = mContext.getAssets().open(fileName);

                        bitmap = BitmapFactory.decodeStream(is);


                    } catch (IOException e) {
                        // not bundled in the assets either
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                    }
                }
                if (bitmap == null) {
                    return null;
                }
                if (density != 1.0f) {
                    // A 100x50 bitmap at density 1.5 becomes 150x75, and the unscaled original is
                    // recycled. Because the key is the file name alone, the density of the first
                    // load is kept for later calls.
                    Bitmap aux = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * density) , (int)(bitmap.getHeight() * density), true);
                    bitmap.recycle();
                    bitmap = aux;
                }

                mMemoryCache.put(fileName, bitmap);
            }
        return mMemoryCache.get(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public float getDisplalyDensity() {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // Any failure falls back to a density of 1.
            return metrics.density;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Return a drawable from a file
     */
    public Drawable getDrawable(String fileName) {
        try {
            // Wraps the cached bitmap for the file, so repeated calls share one Bitmap.
            return new BitmapDrawable(getBitmap(fileName));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Return a drawable from a file
     */
    public Drawable getDrawable(String fileName, float density) {
        try {
            return new BitmapDrawable(getBitmap(fileName, density));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public String getResourcePrefix() {
        // Both instance wrappers use the stored context with the static helpers and their caches.
        return getResourcePrefix(mContext);
    }
    
    public ScreenDensity getScreenDensity() {
        return getScreenDensity(mContext);
    }
    

}
