/*
 * Shows the help screen: an up-navigating toolbar and eight link rows, each wired to a click
 * handler once the view is created. Shop and account links start app activities through their
 * intent factories. The other links open a web-view activity with a URL and title; some URLs come
 * straight from string resources, while the support and delete-account URLs are built by
 * SupportUriFactory from the context. Opening support first reports the visit through the
 * fragment's view model.
 */
package com.drabenex.preguntados.ui.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.gamescommon.webview.SupportUriFactory;
import com.drabenex.gamescommon.webview.WebViewActivity;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.settings.AccountActivity;
import com.drabenex.preguntados.ui.shop.ShopInfoActivity;
import com.drabenex.preguntados.widgets.PreguntadosToolbar;

public class HelpFragment extends Fragment {

    /**
     * Obtained in onCreate; used only to build the support and delete-account URLs.
     */
    private SupportUriFactory supportUriFactory;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives configuration
     * changes for as long as the fragment does.
     */
    private HelpViewModel viewModel;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public HelpFragment() {
    }

    public static Fragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportUriFactory = SupportUriFactory.getInstance();
        viewModel = new ViewModelProvider(this).get(HelpViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.help_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view);
        setupLinkListeners(view);
    }

    /**
     * applyUpNavigation sets the title and the up behaviour on the toolbar. The toolbar is then
     * installed as the activity's support action bar with its home button shown as up.
     */
    public final void setupToolbar(View view) {
        final PreguntadosToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.applyUpNavigation(getString(R.string.help));

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            final ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    /**
     * Every handler takes the clicked view only to match the OnClickListener signature; none of
     * them reads it.
     */
    private void setupLinkListeners(View view) {
        view.findViewById(R.id.help_shop_link).setOnClickListener(this::openShop);
        view.findViewById(R.id.help_customer_link).setOnClickListener(this::openSupport);
        view.findViewById(R.id.help_account_link).setOnClickListener(this::openAccount);
        view.findViewById(R.id.help_terms_link).setOnClickListener(this::openTermsOfUse);
        view.findViewById(R.id.help_privacy_link).setOnClickListener(this::openPrivacyPolicy);
        view.findViewById(R.id.help_about_link).setOnClickListener(this::openAbout);
        view.findViewById(R.id.help_other_games).setOnClickListener(this::openOtherGames);
        view.findViewById(R.id.help_delete_account_link).setOnClickListener(this::openDeleteAccount);
    }

    public final void openShop(View view) {
        final Intent intent = ShopInfoActivity.getIntent(getContext());
        startActivity(intent);
    }

    public final void openAbout(View view) {
        final String url = getString(R.string.about_info_url);
        openWebPage(url, getString(R.string.about_info));

    }

    public final void openTermsOfUse(View view) {
        final String url = getString(R.string.terms_url);
        openWebPage(url, getString(R.string.terms_of_use));
    }

    public final void openOtherGames(View view) {
        final String url = getString(R.string.games_url);
        openWebPage(url, getString(R.string.other_games));
    }

    public final void openPrivacyPolicy(View view) {
        final String url = getString(R.string.privacy_url);
        openWebPage(url, getString(R.string.privacy_policy));
    }

    /**
     * The factory combines the context with the base URL from resources, and the resulting URI is
     * turned into a string for the web view.
     */
    public final void openDeleteAccount(View view) {
        final String url = supportUriFactory.buildDeleteAccount(getContext(), getString(R.string.help_deleteaccount_url)).toString();
        openWebPage(url, getString(R.string.help_deleteaccount_title));
    }

    public final void openAccount(View view) {
        final Intent intent = AccountActivity.getIntent(getContext());
        startActivity(intent);
    }

    public final void openSupport(View view) {
        // Tracking happens before the page opens, so it is recorded on each click whether or not
        // the page loads.
        viewModel.trackEnteredSupportView();
        final String url = supportUriFactory.getSupportUri(getContext()).toString();
        openWebPage(url, getString(R.string.support));
    }

    /**
     * Shared by all web links: builds a WebViewActivity intent for the URL with the given title
     * shown, then starts it.
     */
    public final void openWebPage(String url, String title) {
        String helpTitle    = title;
        Context context     = getContext();
        Intent intent       = WebViewActivity.builder(context, url).setTitle(helpTitle).buildIntent();
        startActivity(intent);
    }

}
