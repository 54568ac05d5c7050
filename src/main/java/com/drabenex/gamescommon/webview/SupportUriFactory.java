/*
 * Builds support-site URIs that carry a fixed set of query parameters about the app build, the
 * signed-in user and the device. getInstance wires a new factory from shared providers.
 * getSupportUri and buildDeleteAccount each start from their own base builder and pass it to
 * appendSupportParameters. That method reads the user data once per call and adds version,
 * account, device, purchase and language parameters.
 */
package com.drabenex.gamescommon.webview;

import android.content.Context;
import android.net.Uri;

import com.drabenex.gamescommon.UserData;
import com.drabenex.gamescommon.di.GamesDI;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.flavorfeatures.FlavorFeature;
import com.drabenex.tools.utils.AppUtils;
import com.drabenex.utils.Utils;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class SupportUriFactory {

    private static final String LITE_VERSION = "LITE";
    private static final String PRO_VERSION = "PRO";
    AppUtils mAppUtils;
    protected CredentialsManager credentialsManager;
    private Function0<UserData> userDataProvider;

    /**
     * Returns a fresh factory on each call, not a shared one. The collaborators are set only here,
     * so a factory made with the bare constructor has null fields and fails in
     * appendSupportParameters.
     */
    public static SupportUriFactory getInstance() {
        SupportUriFactory factory = new SupportUriFactory();
        factory.userDataProvider = GamesDI.getUserDataProvider();
        factory.credentialsManager = CredentialsManager.getInstance();
        factory.mAppUtils = AppUtils.getInstance();
        return factory;
    }

    public Uri getSupportUri(Context ctx) {
        String scheme = "https";
        String host = "support.example";
        String path = "hc/";

        Uri.Builder internalBuilder = new Uri.Builder();

        appendSupportParameters(ctx, internalBuilder.scheme(scheme).encodedAuthority(host).appendEncodedPath(path));
        return internalBuilder.build();
    }

    /**
     * Mutates the caller's builder in place, adding parameters in this fixed order; the caller
     * builds the Uri afterwards.
     */
    public final void appendSupportParameters(Context ctx, Uri.Builder builder) {
        UserData info = userDataProvider.invoke();
        builder.appendQueryParameter("version", getVersionWithEdition(ctx))
               .appendQueryParameter("email", credentialsManager.getEmail())
               .appendQueryParameter("os", "Android")
               .appendQueryParameter("userid", Long.toString(credentialsManager.getUserId()))
               .appendQueryParameter("device", Utils.getDeviceName())
               .appendQueryParameter("osversion", Utils.getAndroidVersion())
               .appendQueryParameter("buyer", Boolean.toString(info.isBuyer()))
               .appendQueryParameter("total_spent", getTotalSpentText(info))
               .appendQueryParameter("language", Locale.getDefault().getLanguage());
    }


    /**
     * Joins the app version and the edition with a hyphen, e.g. version 3.2.1 gives "3.2.1-PRO" on
     * a pro build and "3.2.1-LITE" otherwise.
     */
    public final String getVersionWithEdition(Context ctx) {
        StringBuilder builder = new StringBuilder(Utils.getAppVersion(ctx));
        builder.append("-");
        if (FlavorFeature.getApplicationVersion().isProVersion()) {
            builder.append(PRO_VERSION);
        } else {
            builder.append(LITE_VERSION);
        }
        return builder.toString();
    }

    @NotNull public final String getTotalSpentText(UserData info) {
        // Non-buyers get an empty string, so the total_spent parameter is still present; a buyer
        // who spent 12.5 gives "12.5".
        return info.isBuyer() ? Float.toString(info.getTotalSpent()) : "";
    }

    public Uri buildDeleteAccount(Context context, String url) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // The form id is appended before the shared parameters, so it comes right after any query
        // already in url.
        builder.appendQueryParameter("ticket_form_id", "11271524032531");
        appendSupportParameters(context, builder);
        return builder.build();
    }
}
