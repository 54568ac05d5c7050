/*
 * Concrete fragment that wires dependencies, layout and click handlers around the country
 * selection logic. onCreate makes its own OnViewChangedNotifier current, registers itself, reads
 * the argument and fetches the login and credentials singletons. onViewCreated then fires the
 * notifier, and onViewChanged binds both buttons and runs initViews. rootView is held between
 * onCreateView and onDestroyView so that view lookups have a root.
 */
package com.drabenex.gamescommon.dashboard.setcountry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.nationality.Nationality;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardSelectCountryFragment_ extends DashboardSelectCountryFragment
    implements HasViews, OnViewChangedListener
{

    public DashboardSelectCountryFragment_()
    {
        notifier = new OnViewChangedNotifier();
    }

    public static DashboardSelectCountryFragment_$FragmentBuilder_ builder()
    {
        return new DashboardSelectCountryFragment_$FragmentBuilder_();
    }

    public void onCreate(Bundle bundle)
    {
        // Makes this fragment's notifier current so the registration inside injectDependencies
        // attaches to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs before super.onCreate, so mSelectedCountry and both data sources are already set
        // when the base creation code executes.
        injectDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the selection layout when the base class supplies no view.
        if(rootView == null)
            rootView = inflater.inflate(R.layout.dashboard_select_country_fragment, container, false);
        return rootView;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null once the view is gone.
        rootView = null;
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Must follow super.onViewCreated, which assigns chosenText and confirmText, the views
        // that initViews writes to.
        notifier.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews)
    {
        View confirmButton = hasViews.internalFindViewById(R.id.set_country_confirm_button);
        View countryChooser = hasViews.internalFindViewById(R.id.set_country_chooser);
        // Views missing from the layout are skipped rather than bound.
        if(confirmButton != null)
            confirmButton.setOnClickListener(new DashboardSelectCountryFragment_$1(this));
        if(countryChooser != null)
            countryChooser.setOnClickListener(new DashboardSelectCountryFragment_$2(this));
        // Runs after both listeners are attached, each time the notifier reports a new view.
        initViews();
    }

    public <T extends View> T internalFindViewById(int id)
    {
        if(rootView == null)
            return null;
        else
            return rootView.findViewById(id);
    }

    private void injectDependencies(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readSelectedCountry();
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
    }

    private void readSelectedCountry()
    {
        Bundle bundle = getArguments();
        // Only a present key overwrites the field; without arguments or the key, the field keeps
        // its current value.
        if(bundle != null && bundle.containsKey("mSelectedCountry"))
            mSelectedCountry = (Nationality)bundle.getSerializable("mSelectedCountry");
    }

    public static final String M_SELECTED_COUNTRY_ARG = "mSelectedCountry";
    private View rootView;
    private final OnViewChangedNotifier notifier;

}
