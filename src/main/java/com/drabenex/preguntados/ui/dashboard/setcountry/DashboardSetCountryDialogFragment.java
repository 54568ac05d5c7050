/*
 * Shows a dialog that the user cannot cancel, asking them to confirm a country, with a suggested
 * nationality taken from its arguments. Tapping the chooser opens a CountryPickerDialog that lists
 * every Nationality value. The country the user picks is shown in the text view and kept across
 * recreation through the saved state. Confirming sends the picked country, or else the suggested
 * one, to SetCountryUtils, which updates the profile in the background. Its completion callback
 * then tracks the registration and dismisses the dialog.
 */
package com.drabenex.preguntados.ui.dashboard.setcountry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.widgets.legacy.CountryPickerDialog;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.nationality.NationalityManager;

import java.util.ArrayList;
import java.util.List;

public class DashboardSetCountryDialogFragment extends PreguntadosBaseDialogFragment implements CountryPickerDialog.OnCountrySelectedListener<CountryItem> {

    /**
     * The same key is used in the arguments bundle, for the suggested country, and in the
     * saved-state bundle, for the user's selection. They are separate bundles, so the two values
     * never overwrite each other.
     */
    private static final String NATIONALITY_KEY = "nationality";

    private CountryPickerDialog<CountryItem> mDialog;

    private TextView countryTextView;
    /**
     * Comes from the arguments and may be null. It is also reported as the previous country when
     * tracking.
     */
    private Nationality mSuggestedCountry;
    /**
     * Stays null until the user picks from the picker, and is restored from saved state on
     * recreation.
     */
    private Nationality mSelectedCountry;

    private void loadSuggestedCountry() {
        Bundle arguments = getArguments();

        if(arguments != null) {
            mSuggestedCountry = (Nationality) arguments.getSerializable(NATIONALITY_KEY);
        }
    }

    private void updateCountry(final Nationality newCountry, final Nationality previousCountry) {
        final SetCountryUtils utils = new SetCountryUtils(getContext());
        // The callback runs only after the background update finishes. Tracking then compares the
        // new country with the suggested one, and the dialog closes.
        utils.fireUpdateCountryTask(newCountry, getActivity(), () -> {
            utils.trackUserRegister(getContext(), newCountry, previousCountry);
            dismiss();
        });
    }

    public static PreguntadosBaseDialogFragment getNewInstance(final Nationality nationality) {
        DashboardSetCountryDialogFragment fragment = new DashboardSetCountryDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(NATIONALITY_KEY, nationality);
        fragment.setArguments(args);
        return fragment;
    }

    private void openCountryPicker() {
        mDialog.show();
    }

    /**
     * An explicit selection wins. Otherwise the suggested country is confirmed as it is, passed as
     * both the new and the previous country, so tracking records change_country as "no". With
     * neither, a toast asks the user to choose.
     */
    private void confirmSelectedCountry() {
        if (mSelectedCountry != null) {
            updateCountry(mSelectedCountry, mSuggestedCountry);
        } else if (mSuggestedCountry != null) {
            updateCountry(mSuggestedCountry, mSuggestedCountry);
        } else {
            Toast.makeText(getDialogContext(), getString(R.string.error_select_country), Toast.LENGTH_SHORT).show();
        }
    }

    private void restoreSelectedCountry(@Nullable final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSelectedCountry = (Nationality) savedInstanceState.getSerializable(NATIONALITY_KEY);
        }
    }

    void afterViews() {
        List<CountryItem> countryItems = new ArrayList<>();
        // Builds one picker item per Nationality enum value, labelled with the localized name from
        // NationalityManager.
        for (final Nationality nationality : Nationality.values()) {
            countryItems.add(new CountryItem(NationalityManager.getName(getDialogContext(), nationality), nationality));
        }

        // This must exist before the chooser is tapped, because openCountryPicker calls show on it
        // directly.
        mDialog = new CountryPickerDialog<>(getActivity(), countryItems, this, true);

       // The initial label is the suggested country's name, or the generic set-country prompt when
       // no suggestion was passed.
       if (mSuggestedCountry != null) {
           countryTextView.setText(NationalityManager.getNameResource(getDialogContext(), mSuggestedCountry));
       } else {
           countryTextView.setText(getString(R.string.set_country));
       }
    }

    @Override
    public void onCountrySelected(CountryItem newCountryItem) {
        mSelectedCountry = newCountryItem.getCountry();
        countryTextView.setText(NationalityManager.getNameResource(getDialogContext(), mSelectedCountry));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user's selection is restored first, then the suggestion is read from the arguments.
        // setCancelable(false) stops the back button and outside taps from closing the dialog, so
        // it closes only through the confirm path.
        restoreSelectedCountry(savedInstanceState);
        loadSuggestedCountry();
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_set_country_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves only the user's selection, because the suggestion is read again from the arguments
        // on recreation.
        outState.putSerializable(NATIONALITY_KEY, mSelectedCountry);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        countryTextView = view.findViewById(R.id.set_country_chosen_text_view);

        View countryPicker = view.findViewById(R.id.set_country_chooser);
        countryPicker.setOnClickListener(view1 -> openCountryPicker());

        View confirmCountry = view.findViewById(R.id.set_country_confirm_button);
        confirmCountry.setOnClickListener(view12 -> confirmSelectedCountry());

        // Runs after countryTextView is found, because afterViews writes the initial label into
        // it.
        afterViews();
    }
}
