/*
 * Exposes the trivia live session configuration through a single INSTANCE that reads and writes
 * InstanceCache under the Configuration class key. init stores a supplier of the given
 * configuration, and getConfiguration reads that entry back with a cast, so it returns what the
 * latest init supplied.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import java.io.Serializable;

public final class SessionConfiguration {
    public static final SessionConfiguration INSTANCE = new SessionConfiguration();

    private SessionConfiguration() {
    }

    public final Configuration getConfiguration() {
        // The lookup key is Configuration.class, the same key that init uses.
        Object obj = InstanceCache.get(Configuration.class);

        return (Configuration) obj;
    }

    public final void init(Configuration configuration) {
        // Each call hands the given configuration to the cache under Configuration.class.
        InstanceCache.replace(Configuration.class, () -> configuration);
    }

    /**
     * Lets shop code plug into a host activity's start, stop and result callbacks.
     */
    public static interface ShopActivityAdapter {
        void onActivityResult(Context context, int requestCode, int resultCode, Intent intent);

        void onStart(FragmentActivity fragmentActivity);

        void onStop(FragmentActivity fragmentActivity);
    }

    /**
     * Supplies the session's user identity, cookie and shop hooks, and it is Serializable, like
     * CreditsMiniShop.
     */
    public static interface Configuration extends Serializable {
        void launchRightAnswerMiniShop(FragmentActivity fragmentActivity);

        String getCookie();

        String getFacebookId();

        ShopActivityAdapter getShopActivityAdapter();

        long getUserId();

        String getUserName();
    }
}
