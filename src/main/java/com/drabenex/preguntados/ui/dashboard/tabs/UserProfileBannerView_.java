/*
 * Subclass that supplies the fields of UserProfileBannerView using AndroidAnnotations.
 * Constructors register this view on its own notifier, then fetch four singleton data sources and
 * run afterInject. onFinishInflate inflates the layout once and notifies, which reaches
 * onViewChanged to look up child views and wire the profile button. Data sources are set before
 * afterInject, but views exist only after inflation.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.gamescommon.login.datasource.LoginDataSourceProvider;
import com.drabenex.gamescommon.social.SocialProvider;
import com.drabenex.preguntados.datasource.DataSourceProvider;
import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.social.manager.SocialToolsProvider;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserProfileBannerView_ extends UserProfileBannerView implements HasViews, OnViewChangedListener {

    //@formatter:off
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    //@formatter:on

    private boolean viewInjected = false;

    public UserProfileBannerView_(Context context) {
        super(context);
        injectDependencies();
    }

    public UserProfileBannerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public static UserProfileBannerView create(Context context) {
        UserProfileBannerView_ userProfileBannerView_ = new UserProfileBannerView_(context);
        // A view built in code is not inflated from XML, so the framework would not call
        // onFinishInflate. Calling it here ensures the layout and view fields are filled.
        userProfileBannerView_.onFinishInflate();
        return userProfileBannerView_;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate is called both by
        // create and by the framework.
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_user_profile_banner, this);
            // This triggers onViewChanged on this view, the listener registered during
            // construction.
            onViewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void injectDependencies() {
        // The static register call adds listeners to whichever notifier is current. So this view's
        // notifier is installed first, and the previous one is kept to be restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.dataSource = DataSourceProvider.getInstance(getContext());
        this.socialManager = SocialProvider.getInstance(getContext());
        this.loginDataSource = LoginDataSourceProvider.getInstance(getContext());
        this.socialToolsManager = SocialToolsProvider.getInstance(getContext());
        // Runs after the four sources are assigned but before any layout is inflated, so view
        // fields are still null here.
        afterInject();
        // Restoring the previous notifier keeps registrations made elsewhere from landing on this
        // view's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout. Only profileButton is
        // null-checked before use.
        this.userLevel = (TextView) hasViews.findViewById(R.id.user_level);
        this.userCountry = (TextView) hasViews.findViewById(R.id.user_country);
        this.userName = (TextView) hasViews.findViewById(R.id.user_name);
        this.userCover = (ImageView) hasViews.findViewById(R.id.user_cover);
        this.profileButton = (Button) hasViews.findViewById(R.id.profile_button);

        if (this.profileButton != null) {
            // A click on the button reaches onProfileButtonClicked through the forwarding
            // listener, which holds this view as its owner.
            this.profileButton.setOnClickListener(new ProfileButtonClickListener(this));
        }
    }

}
