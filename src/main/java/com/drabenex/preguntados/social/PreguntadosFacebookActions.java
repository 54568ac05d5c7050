/*
 * Links the player's account to Facebook and reports the outcome through a three-way callback.
 * loginToFacebook stores the activity and callback in static fields; linkFacebook then starts a
 * LinkFacebookAsyncTask that holds its own copy of the callback and calls it on success, error or
 * abort. Because the fields are static, all instances share one pending activity and callback, and
 * clean() wipes them for all. A linkFacebook call with no stored activity, such as one made after
 * clean(), returns without doing anything.
 */
package com.drabenex.preguntados.social;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.task.LinkFacebookAsyncTask;
import com.drabenex.preguntados.R;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.preguntados.facebook.FacebookModule;

public class PreguntadosFacebookActions {
	
	public interface FacebookActionCallback{
		void onLinkSuccess();
		void onLinkCancelled();
		void onLinkError();
	}
	
	/**
	 * Shared by all instances; set in loginToFacebook and cleared by clean().
	 */
	private static FacebookActionCallback mCallback;
	private static FragmentActivity mActivity;

	private final LoginDataSource loginDataSource;
	private final FacebookManager facebookManager;
	private final CredentialsManager credentialsManager;

	public PreguntadosFacebookActions(){
		super();
		facebookManager = FacebookModule.getManager();
		loginDataSource = LoginDataSource.getInstance();
		credentialsManager = CredentialsManager.getInstance();
	}
	

    public void cancelLink() {
        // Tells the pending callback, if any, that the link was cancelled, then drops the shared
        // state.
        if(mCallback != null){
            mCallback.onLinkCancelled();
        }
        clean();
    }
	
	public void linkFacebook(boolean showLoading) {
		if(mActivity == null) {
			return;
		}

		// The message stays null when showLoading is false.
		String message = showLoading ? mActivity.getString(R.string.loading) : null;

        // The mCallback passed to setCallback after the class body is the outer static one, copied
        // into the task before execute(mActivity) starts it.
        new LinkFacebookAsyncTask<FragmentActivity, FragmentActivity>(message, facebookManager, loginDataSource, credentialsManager){
		    // This field hides the outer static mCallback inside the task, so the task keeps its
		    // callback even after the statics are cleared.
		    public FacebookActionCallback mCallback;

            @Override
            public void onLinkCompleted(FragmentActivity activity){
                super.onLinkCompleted(activity);
                // Both onLinkCompleted and onAccountLinked report success.
                if(mCallback != null){
                    mCallback.onLinkSuccess();
                }
                clean();
            }

            @Override
            public void onAccountLinked(FragmentActivity activity) {
                super.onAccountLinked(activity);
                if(mCallback != null){
                    mCallback.onLinkSuccess();
                }
                clean();
            }

            @Override
            public void onLinkFailed(FragmentActivity activity, String errorMessage) {
                super.onLinkFailed(activity, errorMessage);
                if(mCallback != null){
                    mCallback.onLinkError();
                }
				clean();
            }            
            
            @Override
            public void onFacebookLoginFailed(FragmentActivity activity, FacebookManager manager) {
            	super.onFacebookLoginFailed(activity, manager);
            	if(mCallback != null){
                    mCallback.onLinkError();
                }
				clean();
            }
            
            @Override
            public void onLinkAborted() {
                super.onLinkAborted();
                if(mCallback != null){
                    mCallback.onLinkCancelled();
                }
				clean();
            }
            
            /**
             * Stores the callback on this task and returns the task so the call can be chained.
             */
            public LinkFacebookAsyncTask<FragmentActivity, FragmentActivity> setCallback(FacebookActionCallback callback) {
            	mCallback = callback;
            	return this;
            }
            
        }.setCallback(mCallback).execute(mActivity);

    }


    public void clean() {
    	mActivity = null;
    	mCallback = null;
    }
	
	/**
	 * Runs the action at once when the player's account has a Facebook id, else links Facebook first.
	 */
	public void checkLinkAndExecuteAction(FragmentActivity activity, FacebookActionCallback callback) {
		// A null or empty id counts as not linked; with an id, the callback gets success at once
		// on the calling thread and no task runs.
		String facebookId = credentialsManager.getFacebookId();
		if (facebookId != null && !facebookId.isEmpty()) {
			callback.onLinkSuccess();
		} else {
			loginToFacebook(activity, callback);
		}
	}

	public void loginToFacebook(FragmentActivity activity, FacebookActionCallback callback ) {
		// Overwrites any activity and callback left pending by an earlier call.
		PreguntadosFacebookActions.mActivity = activity;
		PreguntadosFacebookActions.mCallback= callback;

		linkFacebook(true);
	}
}
