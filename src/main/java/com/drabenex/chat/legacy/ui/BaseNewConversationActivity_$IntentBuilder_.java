/*
 * Builds an intent for BaseNewConversationActivity_ and launches it from whichever origin created
 * the builder: a support fragment, a framework fragment or a plain context. startForResult chooses
 * the launch call by origin, so the result comes back to that fragment or activity.
 */
package com.drabenex.chat.legacy.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class BaseNewConversationActivity_$IntentBuilder_
    extends ActivityIntentBuilder<BaseNewConversationActivity_$IntentBuilder_>
{

    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    public BaseNewConversationActivity_$IntentBuilder_(Context context) {
        super(context, BaseNewConversationActivity_.class);
    }

    /**
     * fragment.getActivity() supplies the context, so the fragment must be attached to an activity
     * when the builder is made.
     */
    public BaseNewConversationActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), BaseNewConversationActivity_.class);
        fragment_ = fragment;
    }

    public BaseNewConversationActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), BaseNewConversationActivity_.class);
        supportFragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Checks the support fragment first, then the framework fragment; each constructor sets at
        // most one of them. The support-fragment call passes no options, so lastOptions is not
        // used on that path.
        if (supportFragment_!= null) {
            supportFragment_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity has no caller to receive a result, so plain
                // startActivity is used and requestCode is ignored.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
        }
        return new PostActivityStarter(context);
    }

}
