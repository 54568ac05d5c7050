/*
 * Connects InboxDialogFragment to its shared services and saved state across the fragment
 * lifecycle. onCreate injects services and restores four saved fields before the superclass runs.
 * onCreateView and onDestroyView track the current root view for lookups, and onViewCreated tells
 * listeners on this fragment's own notifier that the views exist.
 */
package com.drabenex.preguntados.gifting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.gifting.dto.GiftsDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.social.GiftingManager_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InboxDialogFragment_ extends InboxDialogFragment implements HasViews {
    private View view;
    /**
     * Made current during onCreate, so anything that registers a listener at that point is
     * attached here and gets called from onViewCreated.
     */
    private final OnViewChangedNotifier viewNotifier;

    public InboxDialogFragment_() {
        this.viewNotifier =  new OnViewChangedNotifier();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier;
        // Swapped in only around injection and super.onCreate; the previous notifier is restored
        // afterwards.
        previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Runs before super.onCreate so the superclass already sees the services and the restored
        // fields.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no view before onCreateView or after onDestroyView, so lookups then return
        // null.
        if (this.view == null) {
            return null;
        }
        return (T) this.view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.view = super.onCreateView(inflater, container, savedInstanceState);
        return this.view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that lookups made after teardown return null and the old view hierarchy is
        // not held.
        this.view = null;
    }


    private void injectServices(Bundle savedInstanceState) {
        // getActivity() is non-null here because onCreate runs on an attached fragment.
        this.credentialsManager = CredentialsManager_.getInstance_(getActivity());
        this.commonDataSource = CommonDataSource_.getInstance_(getActivity());
        this.facebookManager = FacebookManager_.getInstance_(getActivity());
        this.giftingManager = GiftingManager_.getInstance_(getActivity());
        this.analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        restoreState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static InboxDialogFragment_$FragmentBuilder_ builder() {
        return new InboxDialogFragment_$FragmentBuilder_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read in restoreState; mInbox is stored as a Serializable and
        // cast back to GiftsDTO there.
        outState.putSerializable("mInbox", this.mInbox);
        outState.putBoolean("giftItemUpdated", this.giftItemUpdated);
        outState.putInt("mRemainingGifts", this.mRemainingGifts);
        outState.putInt("mRemainingAsks", this.mRemainingAsks);
    }

    private void restoreState(Bundle savedInstanceState) {
        // A null bundle means a fresh creation, so the four fields keep their existing values.
        if (savedInstanceState == null) {
            return;
        }
        this.mInbox = ((GiftsDTO) savedInstanceState.getSerializable("mInbox"));
        this.giftItemUpdated = savedInstanceState.getBoolean("giftItemUpdated");
        this.mRemainingGifts = savedInstanceState.getInt("mRemainingGifts");
        this.mRemainingAsks = savedInstanceState.getInt("mRemainingAsks");
    }
}
