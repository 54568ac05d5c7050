/*
 * Subclass of TwitterLoginActivity that supplies its TwitterManager and view-change notifications
 * through AndroidAnnotations, and offers intent builders for starting it. onCreate makes this
 * instance's notifier the current one, takes twitterManager from the shared TwitterManager_
 * singleton, runs the parent onCreate, then restores the previous notifier. Each setContentView
 * overload forwards to the parent and then tells the notifier that the views changed.
 * IntentBuilder_ keeps whichever fragment it was created from, so a result goes back to that
 * fragment.
 */
package com.drabenex.tools.social.twitter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TwitterLoginActivity_
    extends TwitterLoginActivity
    implements HasViews
{

    /**
     * Notifier that is current only while onCreate runs, and is fired after every setContentView
     * call.
     */
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The previous notifier is saved here and put back once onCreate ends; twitterManager is
        // set before super.onCreate, so the parent's onCreate can already use it.
        OnViewChangedNotifier previousEventBusPlugin_ = OnViewChangedNotifier.replaceNotifier(injector_);
        initTwitterManager(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousEventBusPlugin_);
    }

    /**
     * Part of HasViews; notified listeners look up child views by id through this method.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initTwitterManager(Bundle savedInstanceState) {
        twitterManager = TwitterManager_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the parent has installed the layout, so listeners can find the new views.
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    public static TwitterLoginActivity_ .IntentBuilder_ intent(Context context) {
        return new TwitterLoginActivity_ .IntentBuilder_(context);
    }

    public static TwitterLoginActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new TwitterLoginActivity_ .IntentBuilder_(fragment);
    }

    public static TwitterLoginActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new TwitterLoginActivity_ .IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TwitterLoginActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, TwitterLoginActivity_.class);
        }

        /**
         * The fragment is kept so that startForResult can deliver the result to it rather than to
         * its host activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TwitterLoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), TwitterLoginActivity_.class);
            supportFragment_ = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, then platform fragment, then
            // an Activity context. A context that is not an Activity cannot receive a result, so
            // it gets a plain startActivity and requestCode is dropped.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (((context) instanceof Activity)) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
