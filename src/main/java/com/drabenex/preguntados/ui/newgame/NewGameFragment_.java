/*
 * Adds AndroidAnnotations view wiring to NewGameFragment. onCreate registers the fragment with its
 * own notifier, and onCreateView records the parent's root view. onViewCreated then fires the
 * notifier, whose onViewChanged callback looks up five buttons, attaches click listeners that call
 * the parent's handlers, and finally runs afterViews. There are no arguments to restore and no
 * fallback layout, so the parent's onCreateView must supply the view.
 */
package com.drabenex.preguntados.ui.newgame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.pro.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewGameFragment_
    extends NewGameFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier before init makes the registration land on it. Putting the
        // previous notifier back keeps objects built later unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null result is stored as is, in which case every button lookup returns null and no
        // listeners are set.
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static NewGameFragment_$FragmentBuilder_ builder() {
        return new NewGameFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null when the layout lacks that id. Every listener assignment
        // below is guarded, so a missing button is skipped.
        View v_random_opponent = ((View)hasViews.internalFindViewById(R.id.random_opponent_button));
        View v_friend_opponent = ((View)hasViews.internalFindViewById(R.id.friend_opponent_button));
        View v_duel_mode = ((View)hasViews.internalFindViewById(R.id.duel_mode_button));
        View v_classic_mode = ((View)hasViews.internalFindViewById(R.id.classic_mode_button));
        View v_play_now = ((View)hasViews.internalFindViewById(R.id.play_now_button));
        if (v_random_opponent != null) {
            v_random_opponent.setOnClickListener(new NewGameFragment_$1(this));
            // A view keeps only its last OnClickListener, so after these two lines the $2 instance
            // is the one attached; both forward to onRandomOpponentClicked.
            v_random_opponent.setOnClickListener(new NewGameFragment_$2(this));
        }
        if (v_friend_opponent != null) {
            v_friend_opponent.setOnClickListener(new NewGameFragment_$3(this));
            v_friend_opponent.setOnClickListener(new NewGameFragment_$4(this));
        }
        if (v_duel_mode != null) {
            v_duel_mode.setOnClickListener(new NewGameFragment_$5(this));
        }
        if (v_classic_mode != null) {
            v_classic_mode.setOnClickListener(new NewGameFragment_$6(this));
        }
        if (v_play_now != null) {
            v_play_now.setOnClickListener(new NewGameFragment_$7(this));
        }
        // Runs after all listeners are attached, so the parent's afterViews sees the buttons
        // already wired.
        afterViews();
    }

}
