/*
 * Abstract fragment for writing a suggested question, with an optional image, in a chosen category
 * and language. onCreate builds the Retrofit service and category mapper, restores the language,
 * image path and uploaded image id from saved state, then reads the category and configuration
 * from the arguments. onCreateView binds the NewQuestionEditView, applies the language-based
 * length limit and attaches a watcher that runs the question-mark update. When images are enabled,
 * it routes media clicks to a permission-checked gallery picker. A picked image is kept as a local
 * path, and uploadSuggestedImage turns it into a server image id on demand, caching that id until
 * the image changes.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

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

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.QuestionsFactoryUtils;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.questionsfactory.dto.SuggestedImageUploadedDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.gallery.PreguntadosGalleryActivity;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.triviacommon.question.MediaOption;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.Unit;

public abstract class QuestionsEditFragment<T> extends NavigationFragment<T> {

    /**
     * Argument keys under which callers pass the category and configuration as Serializable
     * values.
     */
    public final static String CATEGORY_KEY = "category";
    public final static String CONFIG_KEY = "config";

    /**
     * Distinguish the gallery result from the permission result in their callbacks.
     */
    private static final int GALLERY_REQUEST_CODE = 101;
    private static final int GALLERY_PERMISSIONS_REQUEST_CODE = 102;

    /**
     * Server id of the uploaded current image; null means the image at mImageSelectedPath has not
     * been uploaded yet.
     */
    protected String mImageApiId;
    protected NewQuestionEditView mQuestionEditView;
    private EditText mQuestionEditText;
    protected String mImageSelectedPath;
    protected QuestionCategory mSelectedCategory;
    protected Language mSelectedLanguage;
    protected CategoryMapper mCategoryMapper;
    protected QuestionFactoryConfiguration mConfig;
    protected QuestionsFactoryRetrofitService questionsFactoryRetrofitService;
    /**
     * Keys for the state that survives recreation through onSaveInstanceState.
     */
    private final String SELECTED_LANGUAGE_KEY = "selected_language";
    private final String IMAGE_SELECTED_PATH = "image_selected_path";
    private final String IMAGE_API_ID = "image_api_id";
    private View mMainView;
    private QuestionMarkUpdater questionMarkUpdater;
    private QuestionsFactoryUtils questionsFactoryUtils;

    /**
     * Runs after restoreSavedState in onCreate; category and config always come from the arguments
     * and are not kept in saved state.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSelectedCategory = (QuestionCategory) bundle.getSerializable(CATEGORY_KEY);
            mConfig = (QuestionFactoryConfiguration) bundle.getSerializable(CONFIG_KEY);
        }
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        mSelectedLanguage = (Language) savedInstanceState.getSerializable(SELECTED_LANGUAGE_KEY);
        mImageSelectedPath = savedInstanceState.getString(IMAGE_SELECTED_PATH);
        mImageApiId = savedInstanceState.getString(IMAGE_API_ID);
    }

    private TextWatcher createQuestionTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Detached while updating so the update's own edit does not trigger this watcher again
                mQuestionEditText.removeTextChangedListener(this);
                updateQuestionMark();
                mQuestionEditText.addTextChangedListener(this);
            }
        };
    }

    /**
     * Uses questionsFactoryUtils and mQuestionEditView, which are both set in onCreateView, so it
     * only works once the view has been created.
     */
    private void updateQuestionMaxLength() {
        final int maxLength = questionsFactoryUtils.getQuestionMaxLengthForLanguage(mSelectedLanguage, mConfig);
        applyQuestionCharacterLimit(maxLength);
    }

    private void applyQuestionCharacterLimit(final int characterLimit) {
        mQuestionEditView.setQuestionCharacterLimit(characterLimit);
    }

    /**
     * Write-storage permission alone opens the plain gallery, and with camera permission as well
     * the gallery also offers the camera. Without write-storage permission both permissions are
     * requested, and the result returns through onRequestPermissionsResult.
     */
    private void openMediaPicker() {
        boolean hasWriteExternalPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean hasCameraPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (hasWriteExternalPermission && hasCameraPermission) {
            startActivityForResult(PreguntadosGalleryActivity.getGalleryWithCameraIntent(getContext(), getCategoryHeaderColor()), GALLERY_REQUEST_CODE);
        } else if (hasWriteExternalPermission) {
            startActivityForResult(PreguntadosGalleryActivity.getGalleryIntent(getContext(), getCategoryHeaderColor()), GALLERY_REQUEST_CODE);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, GALLERY_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Header color of the selected category, passed to the gallery so it matches the category.
     */
    @ColorRes
    protected int getCategoryHeaderColor() {
        return mCategoryMapper.getByCategory(mSelectedCategory).getHeaderColorResource();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On success the picked image replaces the old one and the cached server id is cleared, so
        // the next upload sends the new file. The limit is recomputed for cancelled results too.
        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                mQuestionEditView.setQuestionImage(data.getStringExtra("/gallery_crop.png"));
                mImageSelectedPath = data.getStringExtra("/gallery_crop.png");
                mImageApiId = null;
            }
            onGalleryResultHandled();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The service and mapper are created here, before onCreateView reads the service's app
        // config.
        super.onCreate(savedInstanceState);
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getAppContext());
        mCategoryMapper = CategoryMapperFactory.provide();
        questionMarkUpdater = new QuestionMarkUpdater();

        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState);
        }
        loadArguments();
    }

    /**
     * questionsFactoryUtils is fetched before updateQuestionMaxLength, which depends on it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.questions_factory_edit_question_fragment, container, false);
        mMainView = view;
        mQuestionEditView = (NewQuestionEditView) view.findViewById(R.id.statistics_question_edit_text);
        questionsFactoryUtils = QuestionsFactoryUtils.getInstance(getContext());
        updateQuestionMaxLength();
        mQuestionEditText = (EditText) view.findViewById(R.id.suggest_question_edit);
        mQuestionEditText.addTextChangedListener(createQuestionTextWatcher());

        // When the app config disables question images, the buttons are hidden and no media
        // listener is set.
        if (!questionsFactoryRetrofitService.getAppConfig().areQuestionImagesEnabled()) {
            mQuestionEditView.hideButtons();
        } else {
            mQuestionEditView.setMediaOption(MediaOption.IMAGE);
            mQuestionEditView.setOnSelectMediaListener(new NewQuestionEditView.OnSelectMediaListener() {
                @Override
                public void onMediaOptionSelected(MediaOption mediaOption) {
                    openMediaPicker();
                }

                @Override
                public void onImageRemoved() {
                    // Removing the image drops both the path and the cached id, so
                    // uploadSuggestedImage reports that no image is selected, and the limit is
                    // recomputed.
                    mQuestionEditView.removeQuestionImage();
                    mImageSelectedPath = null;
                    mImageApiId = null;
                    updateQuestionMaxLength();
                }
            });
        }

        return view;
    }

    /**
     * Only the write-storage entry is acted on. If it was denied and no rationale should be shown,
     * the system will not ask again, so a snackbar links to the app settings page; otherwise a
     * toast explains the need. If it was granted, the picker opens again and chooses camera or
     * gallery based on the camera grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == GALLERY_PERMISSIONS_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    boolean neverAskThisPermissionAgain = !shouldShowRequestPermissionRationale(permission);
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (neverAskThisPermissionAgain) {
                            Snackbar.make(mMainView, R.string.request_access_photos_upload, Snackbar.LENGTH_LONG)
                                    .setAction(getString(R.string.settings).toUpperCase(),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent();
                                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                    intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                                    startActivity(intent);
                                                }
                                            })
                                    .show();
                        } else {
                            Toast.makeText(getContext(), R.string.request_access_photos_upload, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        openMediaPicker();
                    }
                }
            }
        }
    }

    /**
     * The category and config are not saved here because loadArguments reads them again from the
     * arguments.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SELECTED_LANGUAGE_KEY, mSelectedLanguage);
        outState.putString(IMAGE_SELECTED_PATH, mImageSelectedPath);
        outState.putString(IMAGE_API_ID, mImageApiId);
    }

    /**
     * Subclasses can override this to react after a gallery result; the base only recomputes the
     * limit.
     */
    protected void onGalleryResultHandled() {
        updateQuestionMaxLength();
    }

    /**
     * The callback writes the corrected question back and puts the cursor just before its last
     * character. Example: an updated text of length 6 places the cursor at 5.
     */
    protected void updateQuestionMark() {
        questionMarkUpdater.update(mQuestionEditView.getQuestion(), mSelectedLanguage, updatedQuestion -> {
            mQuestionEditView.setQuestion(updatedQuestion);
            mQuestionEditText.setSelection(updatedQuestion.length() - 1);
            return Unit.INSTANCE;
        });
    }

    /**
     * There are three cases. With no image the callback is told so. With a cached id that id is
     * reused without uploading. Otherwise the file must exist, is uploaded while the calling
     * thread waits on blockingGet, and the returned id is cached before onSuccess. Calling this
     * again for the same image therefore uploads only once.
     */
    protected void uploadSuggestedImage(@NonNull UploadSuggestedImageCallback callback) throws Exception {
        if (mImageSelectedPath == null) {
            callback.onNoImageSelected();
        } else if (mImageApiId != null) {
            callback.onSuccess(mImageApiId);
        } else {
            File filePath = new File(mImageSelectedPath);
            if (!filePath.exists())
                throw new FileNotFoundException("No file found in the directory: " + mImageSelectedPath);
            SuggestedImageUploadedDTO imageUploadedDTO = questionsFactoryRetrofitService.uploadSuggestedQuestionImage(filePath).blockingGet();
            mImageApiId = imageUploadedDTO.getImageId();
            callback.onSuccess(mImageApiId);
        }
    }

    /**
     * Exactly one of its methods is called on each uploadSuggestedImage call that does not throw.
     */
    public interface UploadSuggestedImageCallback {

        void onNoImageSelected();

        void onSuccess(String imageId);

    }

}
