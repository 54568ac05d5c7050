/*
 * Serves as a base screen for writing a suggested question, optionally with an image whose
 * presence switches which character limit applies. onCreate gets the data source, category mapper
 * and question-mark updater, then restores saved state and reads the category and config
 * arguments. onCreateView uses those to set limits and wire the text watcher and media buttons.
 * Picking an image runs a length check, then a permission check, then the gallery activity, and
 * the result updates the image path and the active limit. uploadSuggestedImage later sends that
 * image once and reuses the returned id.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;
import com.drabenex.preguntados.ui.questionsfactory.gallery.PreguntadosGalleryActivity;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.triviacommon.question.MediaOption;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class QuestionsEditFragment<T> extends NavigationFragment<T> {

	/**
	 * Argument keys read by loadArguments; the category sets the gallery header colour and the
	 * config feeds every length-limit lookup.
	 */
	public static final String CATEGORY_KEY = "category";
	public static final String CONFIG_KEY = "config";

	/**
	 * Separate request codes keep the gallery result apart from the permission prompt result,
	 * matched in onActivityResult and onRequestPermissionsResult.
	 */
	private static final int GALLERY_REQUEST_CODE = 101;
	private static final int GALLERY_PERMISSIONS_REQUEST_CODE = 102;

	protected Language mSelectedLanguage;
	protected QuestionCategory mSelectedCategory;
	protected boolean isImagesQuestion = false;
	protected String mImageSelectedPath;
	/**
	 * Server id of the uploaded image, used as a cache by uploadSuggestedImage; it is cleared
	 * whenever an image is picked or removed so the next upload sends the current file.
	 */
	protected String mImageApiId;
	protected NewQuestionEditView mQuestionEditView;
	protected PreguntadosDataSource mPreguntadosDataSource;
	protected QuestionFactoryConfiguration mConfig;
	protected CategoryMapper mCategoryMapper;
	private QuestionsFactoryUtils questionsFactoryUtils;
	private EditText mQuestionEditText;
	private QuestionMarkUpdater questionMarkUpdater;
	private View mMainView;

	/**
	 * Bundle keys shared by onSaveInstanceState and restoreSavedState; isImagesQuestion is not
	 * saved, so it starts as false after recreation.
	 */
	private final String SELECTED_LANGUAGE_KEY = "selected_language";
	private final String IMAGE_SELECTED_PATH = "image_selected_path";
	private final String IMAGE_API_ID = "image_api_id";

	/**
	 * Reports the outcome of uploadSuggestedImage: either no image was picked, or the server id of
	 * the uploaded or cached image.
	 */
	public interface UploadSuggestedImageCallback {

		void onNoImageSelected();

		void onSuccess(String imageId);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
		mCategoryMapper = CategoryMapperFactory.provide();
		questionMarkUpdater = new QuestionMarkUpdater();

		// Both saved state and arguments must be loaded here, before onCreateView computes limits
		// from mSelectedLanguage and mConfig.
		if (savedInstanceState != null) {
			restoreSavedState(savedInstanceState);
		}
		loadArguments();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {

		mMainView = inflater.inflate(R.layout.questions_factory_edit_question_fragment, container, false);

		mQuestionEditView = mMainView.findViewById(R.id.statistics_question_edit_text);
		questionsFactoryUtils = QuestionsFactoryUtils.getInstance(getContext());
		// Starts in text mode; mQuestionEditText is still unassigned here, which the text limit
		// does not need since it reads only language and config.
		applyTextLimit();
		mQuestionEditText = mMainView.findViewById(R.id.suggest_question_edit);
		mQuestionEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Detach while updating so the change made here does not trigger this watcher again
				mQuestionEditText.removeTextChangedListener(this);
				updateQuestionMark();
				mQuestionEditText.addTextChangedListener(this);
			}
		});

		boolean isQuestionImageEnabled = mPreguntadosDataSource.getAppConfig().areQuestionImagesEnabled();
		if (!isQuestionImageEnabled) {
			mQuestionEditView.hideButtons();
		}
		else {
			mQuestionEditView.setMediaOption(MediaOption.IMAGE);
			mQuestionEditView.setOnSelectMediaListener(new NewQuestionEditView.OnSelectMediaListener() {
				@Override
				public void onMediaOptionSelected(MediaOption mediaOption) {
					// Tapping the image option passes the length check before any permission or
					// gallery work.
					checkPermissionsAndOpenGallery();
				}

				@Override
				public void onImageRemoved() {
					mQuestionEditView.removeQuestionImage();
					// Clearing both path and cached id makes a later uploadSuggestedImage report
					// no image instead of reusing the old one.
					mImageSelectedPath = null;
					mImageApiId = null;
					applyTextLimit();
				}
			});
		}

		return mMainView;
	}

	private void restoreSavedState(Bundle savedState) {
		mSelectedLanguage = (Language) savedState.getSerializable(SELECTED_LANGUAGE_KEY);
		mImageSelectedPath = savedState.getString(IMAGE_SELECTED_PATH);
		mImageApiId = savedState.getString(IMAGE_API_ID);
	}

	private void applyCharacterLimit(int characterLimit) {
		mQuestionEditView.setQuestionCharacterLimit(characterLimit);
	}

	private void loadArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			mSelectedCategory = (QuestionCategory) arguments.getSerializable(CATEGORY_KEY);
			mConfig = (QuestionFactoryConfiguration) arguments.getSerializable(CONFIG_KEY);
		}
	}

	/**
	 * True when the applied limit equals the text-question maximum, meaning the view is in text
	 * mode rather than image mode.
	 */
	private boolean isAtTextLimit() {
		return getCharacterLimit() == questionsFactoryUtils.getTextQuestionMaxLengthForLanguage(mSelectedLanguage,
				mConfig);
	}

	private boolean isOverImageLimit() {
		return mQuestionEditText.getText().length() > questionsFactoryUtils.getImageQuestionMaxLength();
	}

	/**
	 * Blocks adding an image only in text mode with text already longer than the image maximum;
	 * with a text maximum of 100 and an image maximum of 60, a 70-character question shows the
	 * error dialog while a 50-character one goes on to the gallery.
	 */
	private boolean isOverAllLimits() {
		return isAtTextLimit() && isOverImageLimit();
	}

	private void applyImageLimit() {
		applyCharacterLimit(questionsFactoryUtils.getImageQuestionMaxLength(mSelectedLanguage, mConfig));
	}

	private void applyTextLimit() {
		applyCharacterLimit(questionsFactoryUtils.getTextQuestionMaxLengthForLanguage(mSelectedLanguage, mConfig));
	}

	private void openGallery() {
		int writeExternalStoragePermissionResult =
				ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
		boolean hasWriteExternalStoragePermission = writeExternalStoragePermissionResult ==
				PackageManager.PERMISSION_GRANTED;

		int cameraPermissionResult = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
		boolean hasCameraPermission = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;

		// With storage and camera granted the gallery also offers the camera; with storage alone
		// it opens without it; without storage both permissions are requested even if camera is
		// granted, and the flow resumes in onRequestPermissionsResult.
		if (hasWriteExternalStoragePermission && hasCameraPermission) {
			startActivityForResult(PreguntadosGalleryActivity.getGalleryWithCameraIntent(getContext(),
					getHeaderColor()), GALLERY_REQUEST_CODE);
		}
		else if (hasWriteExternalStoragePermission) {
			startActivityForResult(PreguntadosGalleryActivity.getGalleryIntent(getContext(), getHeaderColor()),
					GALLERY_REQUEST_CODE);
		}
		else {
			String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
			requestPermissions(permissions, GALLERY_PERMISSIONS_REQUEST_CODE);
		}
	}

	private void checkPermissionsAndOpenGallery() {
		if (isOverAllLimits()) {
			showErrorMessage();
		}
		else {
			openGallery();
		}
	}

	private void showErrorMessage() {
		AcceptDialogFragment acceptDialogFragment =
				AcceptDialogFragment.newFragment(getResources().getString(R.string.max_long_80_chars),
						getString(R.string.accept));
		acceptDialogFragment.setTargetFragment(this, 0);
		acceptDialogFragment.show(getActivity().getSupportFragmentManager(), "min_length");
	}

	/**
	 * Runs on the calling thread. With no picked image it calls onNoImageSelected. With a cached
	 * id it reports that id without uploading. Otherwise it uploads the file, caches the returned
	 * id and reports it, so repeated calls for one image upload it once. A missing file raises
	 * FileNotFoundException, and upload errors propagate to the caller.
	 */
	protected void uploadSuggestedImage(@NonNull final UploadSuggestedImageCallback callback)
			throws Exception {
		if (mImageSelectedPath == null) {
			callback.onNoImageSelected();
		}
		else {
			if (mImageApiId != null) {
				callback.onSuccess(mImageApiId);
			}
			else {
				File file = new File(mImageSelectedPath);
				if (file.exists()) {
					mImageApiId = mPreguntadosDataSource.uploadSuggestedQuestionImage(file).getImageId();
					callback.onSuccess(mImageApiId);
				}
				else {
					throw new FileNotFoundException("No file found in the directory: " + mImageSelectedPath);
				}
			}
		}
	}

	/**
	 * Colour of the selected category's mapping, used for the gallery screen header; relies on
	 * mSelectedCategory from the arguments.
	 */
	@ColorRes
	protected int getHeaderColor() {
		return mCategoryMapper.getByCategory(mSelectedCategory).getHeaderColorResource();
	}

	protected int getCharacterLimit() {
		return mQuestionEditView.getQuestionCharacterLimit();
	}

	/**
	 * Switches the view between the image and text length limits according to isImagesQuestion.
	 */
	protected void refreshCharacterLimit() {
		if (isImagesQuestion) {
			applyImageLimit();
		}
		else {
			applyTextLimit();
		}
	}

	protected void updateQuestionMark() {
		// Passes the current question and language to the updater; when it returns a rewritten
		// question, the view shows it and the cursor goes just before its last character.
		questionMarkUpdater.update(mQuestionEditView.getQuestion(), mSelectedLanguage, question -> {
			mQuestionEditView.setQuestion(question);
			mQuestionEditText.setSelection(question.length() - 1);
			return Unit.INSTANCE;
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GALLERY_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				// The cropped image path comes back under this extra key. It is shown and stored
				// for upload, and the cached id is dropped so this image is uploaded instead of
				// the previous one.
				mQuestionEditView.setQuestionImage(data.getStringExtra("/gallery_crop.png"));
				mImageSelectedPath = data.getStringExtra("/gallery_crop.png");
				mImageApiId = null;
				isImagesQuestion = true;
			}
			else {
				// A cancelled or failed pick leaves the question in text mode, and the refresh
				// below applies the text limit.
				isImagesQuestion = false;
			}
			refreshCharacterLimit();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == GALLERY_PERMISSIONS_REQUEST_CODE) {
			for (int i = 0; i < permissions.length; i++) {
				String permission = permissions[i];
				// Only the storage result decides what happens; the camera grant is picked up when
				// the retry re-checks permissions in openGallery.
				if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
					boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(permission);
					boolean permissionWasDenied = grantResults[i] == PackageManager.PERMISSION_DENIED;
					if (!permissionWasDenied) {
						checkPermissionsAndOpenGallery();
					}
					else {
						// After a denial, a false rationale flag means the system will no longer
						// show the prompt, so a snackbar links to the app settings; otherwise a
						// toast explains why access is needed.
						if (!shouldShowRequestPermissionRationale) {
							Snackbar.make(mMainView, R.string.request_access_photos_upload, Snackbar.LENGTH_LONG)
									.setAction(getString(R.string.settings).toUpperCase(), new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											// Opens this app's details page in system settings,
											// kept out of the back stack and recent tasks.
											Intent appSettingsIntent = new Intent();
											appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
											appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
											appSettingsIntent.setData(Uri.parse(
													"package:" + getContext().getPackageName()));
											appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
											appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
											startActivity(appSettingsIntent);
										}
									}).show();
						}
						else {
							Toast.makeText(getContext(), R.string.request_access_photos_upload, Toast.LENGTH_LONG)
									.show();
						}
					}
				}
			}
		}

	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(SELECTED_LANGUAGE_KEY, mSelectedLanguage);
		outState.putString(IMAGE_SELECTED_PATH, mImageSelectedPath);
		outState.putString(IMAGE_API_ID, mImageApiId);
	}
}
