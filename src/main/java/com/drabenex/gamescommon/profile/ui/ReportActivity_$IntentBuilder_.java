/*
 * Builds an Intent for ReportActivity_, optionally with the abuserId extra. It starts that
 * activity from whichever host it was created with: a support fragment, a platform fragment, or a
 * plain context. startForResult picks the most specific host available, so that results go back to
 * the fragment that asked when there is one.
 */
package com.drabenex.gamescommon.profile.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class ReportActivity_$IntentBuilder_ extends ActivityIntentBuilder<ReportActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public ReportActivity_$IntentBuilder_(Context context)
    {
        super(context, ReportActivity_.class);
    }

    public ReportActivity_$IntentBuilder_(Fragment fragment1)
    {
        // The context is the fragment's activity at the moment the builder is created.
        super(fragment1.getActivity(), ReportActivity_.class);
        fragment = fragment1;
    }

    public ReportActivity_$IntentBuilder_(androidx.fragment.app.Fragment fragment1)
    {
        super(fragment1.getActivity(), ReportActivity_.class);
        supportFragment = fragment1;
    }

    public ReportActivity_$IntentBuilder_ abuserId(long abuserId)
    {
        // The key "abuserId" must match the one ReportActivity_.readIntentExtras looks up.
        return super.extra("abuserId", abuserId);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
        // The hosts are tried in order: support fragment, then platform fragment, then an Activity
        // context. Only these three can receive a result.
        if (supportFragment != null)
            supportFragment.startActivityForResult(intent, requestCode);
        else
        if (fragment != null)
        {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else
        if (context instanceof Activity)
        {
            Activity activity = (Activity)context;
            androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else
        {
            // A context that is not an Activity cannot get a result back, so requestCode is not
            // used on this path.
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
