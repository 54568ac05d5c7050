/*
 * Frameless dialog fragment that shows one user's picture, with a spinner until the picture
 * appears. newFragment stores the user in the arguments, onCreate reads it back into mUser,
 * onCreateView binds the image and the spinner, and onViewCreated then calls loadPicture.
 * loadPicture therefore needs both earlier steps to have run. The picture comes from a local file
 * or from Glide loading the user object itself. The dialog closes when neither source exists or
 * the remote load fails.
 */
package com.drabenex.gamescommon.profile.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.R;
import com.drabenex.preguntados.immersive.core.dialogfragment.ImmersiveDialogFragment;

import java.io.File;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

public class BigPictureDialog extends ImmersiveDialogFragment {

	/**
	 * True from either show overload until onDismiss, and read through isShow().
	 */
	private boolean isShow = false;

	protected ImageView picture;
	protected ProgressBar loading;
	
	protected IUserPopulable mUser;
	
	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
		isShow = true;
	}
	
	@Override
	public int show(FragmentTransaction transaction, String tag) {
		isShow = true;
		return super.show(transaction, tag);
	}

	public static BigPictureDialog newFragment(IUserPopulable pUser) {
		Bundle args = new Bundle();
		// The user is passed to putSerializable, so IUserPopulable is Serializable; it is stored
		// under the same "mUser" key that onCreate reads back.
		args.putSerializable("mUser", pUser);
		BigPictureDialog newFragment = new BigPictureDialog();
		newFragment.setArguments(args);
		return newFragment;
	}
	
	public void loadPicture() {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// A non-empty photo URL that names an existing file is treated as a local path. The memory
		// cache is skipped, so the file is decoded again on each load, and the spinner hides at
		// once without waiting for the decode.
		if (!TextUtils.isEmpty(mUser.getPhotoUrl()) && new File(mUser.getPhotoUrl()).exists()) {
			Glide.with(getActivity()).load(new File(mUser.getPhotoUrl())).apply(RequestOptions.skipMemoryCacheOf(true)).into(picture);	
			loading.setVisibility(View.INVISIBLE);
		}
		else if (!TextUtils.isEmpty(mUser.getPhotoUrl()) || (mUser.isFbShowPicture() && !TextUtils.isEmpty(mUser.getFacebookId()))) {
			Glide.with(getActivity())
					.load(mUser)
					.thumbnail(0.1f)
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							loading.setVisibility(View.INVISIBLE);

							// Returning false lets Glide still put the drawable into the picture
							// view.
							return false;
						}

						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							// A failed load closes the dialog rather than leaving the spinner on
							// an empty frame.
							dismiss();
							return false;
						}


					})
					.into(picture);
			
		} 
		else {
			// Reached when there is neither a URL nor an allowed Facebook picture, so there is
			// nothing to show.
			dismiss();
		}
	}

	/**
	 * Hook that BigPictureDialog_ calls once the views are bound. The picture already loads from
	 * onViewCreated, so it adds nothing here.
	 */
	protected void afterViews() {
	}

	public boolean isShow() {
		return isShow;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drops the frame while keeping the current theme; onCreateDialog then builds the Dialog
		// with its own style.
		setStyle(STYLE_NO_FRAME, getTheme());
		mUser = (IUserPopulable) getArguments().getSerializable("mUser");
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity(), R.style.Theme_BigPictureDialog);
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.big_picture_fragment, container, false);		
		picture = view.findViewById(R.id.picture);
		loading = view.findViewById(R.id.loading);
		
		return view;
	}	

	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		isShow = false;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadPicture();
	}
}
