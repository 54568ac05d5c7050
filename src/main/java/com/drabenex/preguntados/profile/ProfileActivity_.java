/*
 * Adds dependency injection and view-binding plumbing from the AndroidAnnotations API to
 * ProfileActivity. onCreate sets the social, credential, data source and shop collaborators and
 * reads the intent extras before the superclass onCreate runs, then calls afterInject once they
 * are set. Each setContentView override tells the shared OnViewChangedNotifier that views changed,
 * so its listeners can look views up. setIntent reads the extras again, so a new intent updates
 * userDTO, userId and from.
 */
package com.drabenex.preguntados.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.login.datasource.CredentialManagerProvider;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.shop.ShopHelperProvider;
import com.drabenex.gamescommon.social.SocialHelperProvider;
import com.drabenex.preguntados.datasource.DataSourceProvider;
import com.drabenex.tools.social.manager.SocialManagerProvider;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileActivity_ extends ProfileActivity implements HasViews {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current during init and super.onCreate, so anything that
        // registers for view-change callbacks then is attached to it; afterwards the previous
        // notifier is restored.
        OnViewChangedNotifier previousViewNotifierHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifierHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets notifier listeners find views through the activity's standard lookup.
        return this.findViewById(id);
    }

    private void init(Bundle savedInstanceState) {
        this.socialManager = SocialManagerProvider.getInstance(this);
        this.socialHelper = SocialHelperProvider.getInstance((Context) this);
        this.credentialManager = CredentialManagerProvider.getInstance(this);
        this.profileDataSource = DataSourceProvider.getInstance(this);
        this.shopHelper = ShopHelperProvider.getInstance((Context) this);
        this.readIntentExtras();
        afterInject();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged(this);
    }

    public static ProfileIntentBuilder intentBuilder(Context context) {
        return new ProfileIntentBuilder(context);
    }

    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras bundle, or a key absent, the matching field keeps its value; on setIntent
        // it stays as set by the earlier intent.
        if (extras_ != null) {
            if (extras_.containsKey("mUserDTO")) {
                this.userDTO = ((UserDTO) extras_.getSerializable("mUserDTO"));
            }
            if (extras_.containsKey("mUserId")) {
                this.userId = extras_.getLong("mUserId");
            }
            if (extras_.containsKey("mFrom")) {
                this.from = extras_.getString("mFrom");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readIntentExtras();
    }
}
