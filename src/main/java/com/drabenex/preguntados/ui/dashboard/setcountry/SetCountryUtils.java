/*
 * Runs the country update off the main thread and reports the registration to analytics.
 * fireUpdateCountryTask updates the user's profile with the country, and refreshes the app config
 * when the stored nationality differs. On completion it marks the country as confirmed in the game
 * data source and then invokes the listener. The dialog fragment calls trackUserRegister from that
 * listener, so tracking happens only after the update has completed.
 */
package com.drabenex.preguntados.ui.dashboard.setcountry;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.appboy.BrazeTracker;
import com.drabenex.preguntados.config.infrastructure.GetAppConfigProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

public class SetCountryUtils {

    /**
     * Singletons and providers are fetched once in the constructor and shared by the update task
     * and the tracking method.
     */
    private LoginDataSource mLoginDataSource;
    private PreguntadosDataSource mPreguntadosDataSource;
    private BrazeTracker mAppboyTracker;
    private CredentialsManager mCredentialsManager;

    public interface OnCountryUpdatedListener {
        void onCountryUpdated();
    }

    public SetCountryUtils(Context context) {
        mLoginDataSource = LoginDataSource.getInstance();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mAppboyTracker = BrazeTracker.getTracker();
        mCredentialsManager = CredentialsManager.getInstance();
    }

    public void fireUpdateCountryTask(final Nationality country, final FragmentActivity activity, final OnCountryUpdatedListener onCountryUpdatedListener){

        new AuthDialogErrorManagedAsyncTask<FragmentActivity, Void>(activity.getString(R.string.loading)) {

                @Override
                public Object doInBackground() {
                    // Read before updateProfile, so the comparison uses the nationality stored
                    // before this update.
                    Nationality previousCountry = mCredentialsManager.getNationality();

                    mLoginDataSource.updateProfile(country);

                    // The config refresh is skipped when the user confirms the country already
                    // stored.
                    if(!previousCountry.equals(country)) {
                        refreshAppConfig();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(FragmentActivity activity, Void aVoid) {
                    super.onPostExecute(activity, aVoid);
                    // Runs after doInBackground finishes: the data source is told about the
                    // country first, then the caller's listener runs.
                    mPreguntadosDataSource.onCountryConfirmed(country);
                    onCountryUpdatedListener.onCountryUpdated();
                }

                // Reloads the app config, since it depends on the user's country.
                void refreshAppConfig() {
                    // Fire and forget. ignoreElement drops the config value and onErrorComplete
                    // swallows any error, so a failed refresh does not fail the update task.
                    GetAppConfigProvider.provide().build(true).ignoreElement().onErrorComplete().subscribe();
                }
            }.execute(activity);
    }

    public boolean isValidCountry(final Nationality country) {
        // Only null is rejected; any Nationality value counts as valid.
        return country != null;
    }

    public void trackUserRegister(final Context context, final Nationality selectedCountry, final Nationality suggestedNationality) {
        mAppboyTracker.trackCustomEvent(context.getApplicationContext(), "Registration Completed");
        // user_type is 1 when a non-empty Facebook id is stored, otherwise 0.
        int isFbConnected = 0;
        if (!TextUtils.isEmpty(mCredentialsManager.getFacebookId()) ) {
            isFbConnected = 1;
        }

        String changeCountry = "no";
        // For example, selected Y with suggested X gives "yes"; selected X with suggested X, or no
        // selection, gives "no".
        if(selectedCountry != null && !selectedCountry.equals(suggestedNationality)) {
            changeCountry = "yes";
        }
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("user_type", isFbConnected);
        // Falls back to the suggested nationality's enum name when nothing was selected.
        attributes.add("country", selectedCountry != null ? selectedCountry.name() : suggestedNationality.name());
        attributes.add("change_country", changeCountry);
        UserInfoAnalytics.trackCustomEvent(context.getApplicationContext(), PreguntadosUserInfoKey.CONVERSION_COUNTRY_CONFIRM, attributes);
    }

}
