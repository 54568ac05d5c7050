/*
 * Builds and launches an intent for BaseAchievementsActivity_ from a context, a platform fragment
 * or a support fragment. The constructor that is used records which fragment, if any, should
 * launch it. startForResult then dispatches through that fragment or the context, so the result
 * returns to the caller that started it.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class BaseAchievementsActivity_$IntentBuilder_
    extends ActivityIntentBuilder<BaseAchievementsActivity_$IntentBuilder_>
{

    private androidx.fragment.app.Fragment fragmentSupport;
    private Fragment fragment;

    public BaseAchievementsActivity_$IntentBuilder_(Context context) {
        super(context, BaseAchievementsActivity_.class);
    }

    public BaseAchievementsActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment's activity, read once at construction, becomes the builder's context.
        super(fragment.getActivity(), BaseAchievementsActivity_.class);
        this.fragment = fragment;
    }

    public BaseAchievementsActivity_$IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
        super(fragmentSupport.getActivity(), BaseAchievementsActivity_.class);
        this.fragmentSupport = fragmentSupport;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Checks run in order: support fragment, then platform fragment, then context. A context
        // that is not an Activity cannot receive a result, so it gets a plain startActivity and
        // requestCode is not used.
        if (fragmentSupport!= null) {
            fragmentSupport.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
        }
        // The returned starter wraps the same context the builder was created with.
        return new PostActivityStarter(context);
    }

}
