/*
 * Builds and launches the Intent that opens LoginActivity_, remembering whether the request came
 * from a context, a framework fragment or a support fragment, so startForResult can launch from
 * that same caller and the result goes back to it. The intent, launch options and context are held
 * by the ActivityIntentBuilder base.
 */
package com.drabenex.gamescommon.login.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class LoginActivity_$IntentBuilder_
    extends ActivityIntentBuilder<LoginActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public LoginActivity_$IntentBuilder_(Context context) {
        super(context, LoginActivity_.class);
    }

    /**
     * Both fragment constructors take their context from getActivity(), so the fragment must be
     * attached when the builder is created.
     */
    public LoginActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), LoginActivity_.class);
        this.fragment = fragment;
    }

    public LoginActivity_$IntentBuilder_(androidx.fragment.app.Fragment fragment) {
        super(fragment.getActivity(), LoginActivity_.class);
        this.supportFragment = fragment;
    }

    // Starts from the most specific caller available: support fragment, framework fragment, activity, then plain context
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // This branch does not pass lastOptions, so options set on the builder are dropped on the
        // support-fragment path.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity, such as the application context, cannot
                    // receive a result, so requestCode is ignored and the activity is started
                    // plainly.
                    context.startActivity(intent, lastOptions);
                }
            }
        }
        return new PostActivityStarter(context);
    }

}
