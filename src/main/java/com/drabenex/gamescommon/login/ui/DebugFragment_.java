/*
 * Wires a DebugFragment subclass to its data sources and to the controls in its debug screen.
 * onCreate makes viewNotifier the current static OnViewChangedNotifier, so initDataSources
 * registers this fragment with it and fills five data-source fields from the host activity, before
 * the previous notifier is restored. onCreateView keeps the root view and inflates
 * login_debug_fragment if the superclass returns none, and internalFindViewById searches only that
 * root. When onViewCreated fires, viewNotifier calls onViewChanged, which attaches listeners that
 * forward to this fragment's methods and then runs setupDebugOptions. Instances are made through
 * builder(), which passes along the argument bundle.
 */
package com.drabenex.gamescommon.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.api.datasource.URLManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DebugFragment_ extends DebugFragment implements HasViews, OnViewChangedListener {

    /**
     * Set by onCreateView and cleared by onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private View rootView;
    /**
     * Holds the listeners registered while it was the current notifier during onCreate, which here
     * is just this fragment, so its notification reaches onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // Listeners registered during initialization go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate, so the data-source fields are already set when the
        // superclass's onCreate runs. It also runs while viewNotifier is current, so the
        // registration lands there.
        initDataSources(bundle);
        super.onCreate(bundle);
        // Putting back the saved notifier keeps later registrations by other components out of
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so every lookup returns
        // null.
        if (rootView == null) {
            return null;
        }
        // The cast is unchecked. If an id names a view of another type, the ClassCastException
        // surfaces at the caller, such as the CompoundButton casts in onViewChanged.
        return (T)(rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the superclass returns no view. Passing false for
        // attachToRoot leaves the attaching to the fragment framework.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.login_debug_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the old view hierarchy be released, and lookups return null
        // until the next onCreateView.
        this.rootView = null;
    }

    private void initDataSources(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // viewNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each manager is fetched with the host activity, so getActivity must be non-null here.
        // That is the case during onCreate, since the fragment is attached by then.
        loginDataSource = LoginDataSource_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        urlManager = URLManager_.getInstance_(getActivity());
        commonDataSource = CommonDataSource_.getInstance_(getActivity());
        dtoPersistanceManager = DtoPersistanceManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has handled the view, and once for each created view. A
        // recreated view therefore gets fresh listeners.
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Use builder(), set any arguments, then call build() to obtain a configured instance.
     */
    public static DebugFragment_.FragmentBuilder_ builder() {
        return new DebugFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout has no view with that id. The null checks below
        // then skip that control rather than failing.
        View devButton = hasViews.internalFindViewById(R.id.dev_button);
        View testButton = hasViews.internalFindViewById(R.id.test_button);
        View stgButton = hasViews.internalFindViewById(R.id.stg_button);
        View prodButton = hasViews.internalFindViewById(R.id.prod_button);
        View proxyButton = hasViews.internalFindViewById(R.id.proxy_button);
        View godmodeButton = hasViews.internalFindViewById(R.id.godmode_button);
        View logoutButton = hasViews.internalFindViewById(R.id.logout_button);
        View clearImagecacheButton = hasViews.internalFindViewById(R.id.clear_imagecache_button);
        View devButtonChat = hasViews.internalFindViewById(R.id.dev_button_chat);
        View testButtonChat = hasViews.internalFindViewById(R.id.test_button_chat);
        View stgButtonChat = hasViews.internalFindViewById(R.id.stg_button_chat);
        View prodButtonChat = hasViews.internalFindViewById(R.id.prod_button_chat);
        View proxyButtonChat = hasViews.internalFindViewById(R.id.proxy_button_chat);
        View devButtonXmpp = hasViews.internalFindViewById(R.id.dev_button_xmpp);
        View testButtonXmpp = hasViews.internalFindViewById(R.id.test_button_xmpp);
        View stgButtonXmpp = hasViews.internalFindViewById(R.id.stg_button_xmpp);
        View prodButtonXmpp = hasViews.internalFindViewById(R.id.prod_button_xmpp);
        View proxyButtonXmpp = hasViews.internalFindViewById(R.id.proxy_button_xmpp);
        CompoundButton showPicassoLogs = (CompoundButton) hasViews.internalFindViewById(R.id.show_picasso_logs);
        CompoundButton showImageFromSwitch = (CompoundButton) hasViews.internalFindViewById(R.id.show_image_from_switch);
        // The dev, test, stg, prod and proxy buttons each call a matching no-argument environment
        // setter on this fragment.
        if (devButton != null) {
            devButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setDevEnvironment();
                }
            });
        }
        if (testButton != null) {
            testButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setTestEnvironment();
                }
            });
        }
        if (stgButton != null) {
            stgButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setStgEnvironment();
                }
            });
        }
        if (prodButton != null) {
            prodButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setProdEnvironment();
                }
            });
        }
        if (proxyButton != null) {
            proxyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setProxyEnvironment();
                }
            });
        }
        if (godmodeButton != null) {
            godmodeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.toggleGodMode();
                }
            });
        }
        // Logout and clear-image-cache are the only click handlers that pass the clicked view on
        // to the fragment's method.
        if (logoutButton != null) {
            logoutButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.logout(view);
                }
            });
        }
        if (clearImagecacheButton != null) {
            clearImagecacheButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.clearImageCache(view);
                }
            });
        }
        // The same five environment choices, this time routed to the chat setters.
        if (devButtonChat != null) {
            devButtonChat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setDevChat();
                }
            });
        }
        if (testButtonChat != null) {
            testButtonChat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setTestChat();
                }
            });
        }
        if (stgButtonChat != null) {
            stgButtonChat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setStgChat();
                }
            });
        }
        if (prodButtonChat != null) {
            prodButtonChat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setProdChat();
                }
            });
        }
        if (proxyButtonChat != null) {
            proxyButtonChat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setProxyChat();
                }
            });
        }
        // The same five environment choices again, routed to the XMPP setters.
        if (devButtonXmpp != null) {
            devButtonXmpp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setDevXmpp();
                }
            });
        }
        if (testButtonXmpp != null) {
            testButtonXmpp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setTestXmpp();
                }
            });
        }
        if (stgButtonXmpp != null) {
            stgButtonXmpp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setStgXmpp();
                }
            });
        }
        if (prodButtonXmpp != null) {
            prodButtonXmpp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setProdXmpp();
                }
            });
        }
        if (proxyButtonXmpp != null) {
            proxyButtonXmpp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DebugFragment_.this.setProxyXmpp();
                }
            });
        }
        // The switches pass along the new checked state. For example, turning a switch on and then
        // off calls its setter with true and then false.
        if (showPicassoLogs != null) {
            showPicassoLogs.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    DebugFragment_.this.setShowPicassoLogs(isChecked);
                }
            });
        }
        if (showImageFromSwitch != null) {
            showImageFromSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    DebugFragment_.this.setShowImageFromSwitch(isChecked);
                }
            });
        }
        // Called after every listener is attached. If it changes a switch's checked state, the
        // matching setter above is called as well.
        setupDebugOptions();
    }

    /**
     * Creates DebugFragment_ instances while presenting them through the DebugFragment type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<DebugFragment_.FragmentBuilder_, DebugFragment>
    {


        @Override
        public DebugFragment build() {
            DebugFragment_ fragment_ = new DebugFragment_();
            // args is the bundle collected by the FragmentBuilder base. Setting it here makes it
            // available through getArguments, and Android restores those arguments when it
            // recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
