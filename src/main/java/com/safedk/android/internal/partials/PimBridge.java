/*
 * Classifies content-provider accesses into privacy categories, records them as user-data events,
 * and decides whether a given package may proceed. A URI is reduced to its authority, which a
 * fixed table maps to a Categroy. reportUserDataAccess sends a UserDataEvent to StatsCollector
 * only when a category is found and returns that category; callers then pass it to isPIMEnabled.
 * isPIMEnabled reads the package's configuration for that category. When access is refused and
 * toggle reports are on, it posts a ToggleReportTask to the main thread. Caught failures are
 * logged and passed to ExceptionReporter instead of propagating.
 */
package com.safedk.android.internal.partials;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.reporters.ExceptionReporter;
import com.safedk.android.analytics.events.UserDataEvent;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.SdksMapping;
import com.safedk.android.utils.ToggleReportTask;

import java.util.HashMap;
import java.util.Map;

public class PimBridge {

    private static final String TAG = "SafeDKPim";
    private static final String EMPTY = "";

    /**
     * PIM has no entry in the authority table. It is used only by the no-URI overload of
     * reportUserDataAccess, and isPIMEnabled lets it through via its default branch.
     */
    enum Categroy {
        PIM,
        Accounts,
        CallLog,
        Contacts,
        Calendar,
        Browser,
        SMS
    }

    /**
     * Keys are exact authority strings, and several can map to one category. For example, both
     * "contacts" and "com.android.contacts" give Contacts, while "sms", "mms" and "mms-sms" all
     * give SMS. Unlisted authorities are absent and yield null.
     */
    private static final Map<String, Categroy> categoryByAuthority = new HashMap<>();
    static {
        categoryByAuthority.put("browser", Categroy.Browser);
        categoryByAuthority.put("com.android.calendar", Categroy.Calendar);
        categoryByAuthority.put("contacts", Categroy.Contacts);
        categoryByAuthority.put("com.android.contacts", Categroy.Contacts);
        categoryByAuthority.put("call_log", Categroy.CallLog);
        categoryByAuthority.put("sms", Categroy.SMS);
        categoryByAuthority.put("mms", Categroy.SMS);
        categoryByAuthority.put("mms-sms", Categroy.SMS);
    }

    public static Categroy getCategoryForUserDataAuthority(String authority) {
        Logger.d(TAG, "Checking user data for authority " + authority);

        // The HashMap lookup returns null for an unlisted authority or a null argument, and
        // downstream code treats null as not user data.
        return categoryByAuthority.get(authority);
    }

    public static Categroy getCategoryForUserDataUri(Uri uri) {

        Categroy category = null;

        try {
            // A null URI short-circuits to a null category instead of throwing.
            if (uri != null) {
                category = getCategoryForUserDataAuthority(uri.getAuthority());
            }
        } catch (Throwable e) {
            Logger.e(TAG, "caught exception", e);
            new ExceptionReporter().reportException(e);
        }

        return category;
    }


    public static boolean isPIMEnabled(String apiClassName, Categroy category) {

        // Both flags start true, so a null category, or no SafeDK instance, leaves access allowed.
        boolean pimToggleEnabled = true;

        boolean client_enabled = true;

        try {
            // without a known PIM category, access is enabled by default
            if (category != null) {

                if (SafeDK.getInstance() != null) {
                    SafeDK.getInstance().getSdkConfiguration(apiClassName);

                    switch (category) {
                        case Accounts: {
                            client_enabled = SafeDK.getInstance().getSdkConfiguration(apiClassName).isAccountsEnabled();
                            break;
                        }
                        case CallLog: {
                            client_enabled = SafeDK.getInstance().getSdkConfiguration(apiClassName).isCallLogEnabled();
                            break;
                        }
                        case Contacts: {
                            client_enabled = SafeDK.getInstance().getSdkConfiguration(apiClassName).isContactsEnabled();
                            break;
                        }
                        case Calendar: {
                            client_enabled = SafeDK.getInstance().getSdkConfiguration(apiClassName).isCalendarEnabled();
                            break;
                        }
                        case Browser: {
                            client_enabled = SafeDK.getInstance().getSdkConfiguration(apiClassName).isBrowserEnabled();
                            break;
                        }
                        case SMS: {
                            client_enabled = SafeDK.getInstance().getSdkConfiguration(apiClassName).isSmsEnabled();
                            break;
                        }
                        default:
                            // any other "pim" information is enabled by default
                            client_enabled = true;
                            break;
                    }
                }

                pimToggleEnabled = client_enabled;
                String sdk = SdksMapping.getSdkNameByPackage(apiClassName);
                String tag = sdk + category;
                Logger.d(tag, category + " enabled = " + pimToggleEnabled);

                // The report is posted to the main looper rather than run inline, so the caller's
                // thread does not wait for it. It is posted only on a refusal and only when toggle
                // reporting is enabled.
                if (!pimToggleEnabled && SafeDK.getInstance().isToggleReportEnabled()) {
                    new Handler(Looper.getMainLooper()).post(new ToggleReportTask(apiClassName, category.toString()));
                }
            }

        } catch (Throwable e) {
            Logger.e(TAG, "Failed to retrieve pim toggle", e);
            new ExceptionReporter().reportException(e);
            // On any failure access is allowed, so an error during the configuration lookup does
            // not block the wrapped call.
            return true;
        }

        return pimToggleEnabled;
    }





    public static Categroy reportUserDataAccess(String apiClassName, Uri uri, String method) {

        Categroy category = null;

        try {
            category = getCategoryForUserDataUri(uri);
            if (category != null) {
                // uri is non-null here, because a null URI produces a null category and skips this
                // branch.
                sendReport(apiClassName, uri.toString(), method, category);
            }

        } catch (Throwable e) {
            Logger.e(TAG, "Caught exception",e);
            new ExceptionReporter().reportException(e);
            // Returning null on failure makes isPIMEnabled treat the access as uncategorised and
            // allow it.
            category = null;
        }

        return category;

    }

    public static Categroy reportUserDataAccess(String apiClassName, String authority, String method) {

        Categroy category = null;

        try {
            category = getCategoryForUserDataAuthority(authority);
            if (category != null) {

                sendReport(apiClassName, authority, method, category);
            }

        } catch (Throwable e) {
            Logger.e(TAG, "Caught exception",e);
            new ExceptionReporter().reportException(e);
            category = null;
        }

        return category;

    }


    public static void reportUserDataAccess(String apiClassName, String method) {
        // Always reports, using the PIM category and an empty authority. Nothing is returned, so
        // callers cannot gate on this overload.
        sendReport(apiClassName, EMPTY, method, Categroy.PIM);
    }


    public static void sendReport(String apiClassName, String authority, String method, Categroy category) {
        try {
            String sdk = SdksMapping.getSdkNameByPackage(apiClassName);
            // The log tag joins the mapped package name with the category name, for example a
            // mapped name followed by "Contacts".
            String tag = sdk + category;
            Logger.d(tag, "Sending user data event for " + apiClassName);

            StatsCollector.getInstance().addEvent(new UserDataEvent(apiClassName, method, authority));
        } catch (Throwable e) {
            Logger.e(TAG, "Caught exception",e);
            new ExceptionReporter().reportException(e);
        }
    }

}
