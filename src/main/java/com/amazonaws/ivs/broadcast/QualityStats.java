package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.Q)
public class QualityStats {
    /**
     * Constants are ordered from best to worst, so the ordinal rises as quality drops.
     */
    public enum NetworkQuality {
        /**
         * The network quality is excellent.
         */
        EXCELLENT,

        /**
         * The network quality is good.
         */
        GOOD,

        /**
         * The network quality is normal.
         */
        NORMAL,

        /**
         * The network quality is poor.
         */
        POOR,

        /**
         * The network is down.
         */
        DOWN
    }
}
