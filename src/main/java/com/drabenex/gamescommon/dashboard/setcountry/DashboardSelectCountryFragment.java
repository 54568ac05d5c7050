/*
 * Screen for choosing and confirming the player's country. Once the views exist, initViews fills
 * the chosen-country label, builds a picker over every Nationality and prepares conversion
 * analytics. Picks from the picker update mSelectedCountry and those analytics. The confirm button
 * logs the event and starts the save task, whose completion reaches the host through the
 * callbacks. mSelectedCountry can arrive preset in the fragment arguments.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.analytics.attribute.ConversionCountryConfirmAttributes;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.preguntados.ui.dashboard.setcountry.CountryItem;
import com.drabenex.preguntados.widgets.legacy.CountryPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DashboardSelectCountryFragment extends NavigationFragment<DashboardSelectCountryFragment$Callbacks> implements CountryPickerDialog.OnCountrySelectedListener<CountryItem> {

    protected TextView chosenText;
    protected TextView confirmText;
    protected Nationality mSelectedCountry;
    protected LoginDataSource loginDataSource;
    protected CredentialsManager credentialsManager;
    private CountryPickerDialog<CountryItem> countryPicker;
    private ConversionCountryConfirmAttributes conversionAttributes;

    @Override
    public DashboardSelectCountryFragment$Callbacks getDummyCallbacks() {
        return new DashboardSelectCountryFragment$1(this);
    }

    public DashboardSelectCountryFragment() {
    }

    /**
     * Builds the concrete subclass so that actualCountry travels in the arguments and is read back
     * into mSelectedCountry during onCreate. A null country leaves the label on the prompt text.
     */
    public static Fragment newFragment(Nationality actualCountry) {
        DashboardSelectCountryFragment fragment = DashboardSelectCountryFragment_.builder().mSelectedCountry(actualCountry).build();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chosenText = (TextView) view.findViewById(R.id.set_country_chosen_text_view);
        confirmText = (TextView) view.findViewById(R.id.set_country_confirm_text);
    }

    protected void initViews() {
        // Analytics flag: 1 when the stored Facebook id is non-empty, 0 when it is null or empty.
        boolean is_facebook = !TextUtils.isEmpty(credentialsManager.getFacebookId());
        conversionAttributes = new ConversionCountryConfirmAttributes(is_facebook ? 1 : 0);

        if (this.mSelectedCountry != null) {
            this.chosenText.setText(NationalityManager.getNameResource(getAppContext(), this.mSelectedCountry));
            conversionAttributes.setCountry(this.mSelectedCountry.name().toLowerCase(Locale.US));
        } else {
            this.chosenText.setText(R.string.set_country);
        }

        List<CountryItem> countries = new ArrayList<CountryItem>();

        // One picker entry per Nationality constant, in enum order, each labelled with its
        // localized name.
        for (Nationality nationality : Nationality.values()) {
            countries.add(new CountryItem(NationalityManager.getName(getAppContext(), nationality), nationality));
        }

        this.countryPicker = new CountryPickerDialog<CountryItem>(getActivity(), countries, this, true);


        // Builds the confirm phrase, a space, then the terms-of-use text wrapped in double quotes.
        this.confirmText.setText(getString(R.string.by_clicking_confirm) + " \"" + getString(R.string.terms_of_use) + "\"");
    }

    /**
     * Without a selection only a short toast appears: no event is tracked and nothing is saved.
     */
    public void setCountryConfirmButtonClicked() {
        if (mSelectedCountry != null) {
            UserInfoAnalytics.trackCustomEvent(getActivity(), CommonUserInfoKeys.CONVERSION_COUNTRY_CONFIRM, conversionAttributes.getAttributes());
            this.saveCountry(mSelectedCountry);
        } else {
            Toast.makeText(this.getAppContext(), getString(R.string.error_select_country), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveCountry(final Nationality nationality) {
        // The fragment is passed as the task's host, and onPostExecute receives it back.
        new DashboardSelectCountryFragment$2(this, getString(R.string.loading), nationality).execute(this);
    }

    protected void showCountryPicker() {
        this.countryPicker.show();
    }

    @Override
    public void onCountrySelected(CountryItem country) {
        try {
            // Enum identity check: picking the already-selected country again leaves the
            // attributes untouched, so setChangeCountry marks only a real change.
            if (this.mSelectedCountry != country.getCountry()) {
                // Locale.US keeps the lowercase name independent of the device locale, e.g. XY
                // always becomes xy.
                conversionAttributes.setCountry(country.getCountry().name().toLowerCase(Locale.US));
                conversionAttributes.setChangeCountry();
            }

            this.mSelectedCountry = country.getCountry();
            this.chosenText.setText(NationalityManager.getNameResource(getAppContext(), this.mSelectedCountry));
        } catch (NullPointerException exception) {
            this.chosenText.setText(R.string.set_country);
        }
    }


}
