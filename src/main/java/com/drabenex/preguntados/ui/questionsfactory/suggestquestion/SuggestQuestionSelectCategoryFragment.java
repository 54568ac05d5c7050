/*
 * Lets the user pick a category for a suggested question from up to six buttons, filled in from a
 * question-factory configuration. On a fresh start the categories come from a two-step
 * asynchronous fetch: the provider yields an action, and the action yields the configuration, with
 * one loading dialog covering both steps. After a restore, the saved list is shown and the fetch
 * is skipped. The configuration is passed on through Callbacks, and a button click reports its
 * category the same way. Subscriptions are held in a CompositeDisposable that is created when the
 * view is set up and cleared when the view or the fragment is destroyed.
 */
package com.drabenex.preguntados.ui.questionsfactory.suggestquestion;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.questionfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigInstanceProvider;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.tools.navigation.NavigationFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestQuestionSelectCategoryFragment extends NavigationFragment<SuggestQuestionSelectCategoryFragment.Callbacks> {

    /**
     * Implemented by the host; getDummyCallbacks supplies a version where both methods do nothing.
     */
    public interface Callbacks {
        void onCategorySelected(QuestionCategory category);

        void onConfigReceived(QuestionFactoryConfiguration config);
    }

    /**
     * Null until the configuration arrives or a saved list is restored; afterViews uses the null
     * check to decide whether to fetch.
     */
    ArrayList<QuestionCategory> mCategories;
    private final String CATEGORIES_KEY = "categories";

    PreguntadosDataSource mPreguntadosDataSource;

    CategoryMapper mCategoryMapper;

    /**
     * Six button slots filled in list order. Categories past the sixth get no button, and with
     * fewer than six categories the remaining slots get no image, name or listener.
     */
    private static final int[] sButtonsId =
            new int[]{R.id.suggest_question_select_category_less_1, R.id.suggest_question_select_category_less_2,
                    R.id.suggest_question_select_category_less_3, R.id.suggest_question_select_category_other_1,
                    R.id.suggest_question_select_category_other_2, R.id.suggest_question_select_category_other_3};

    /**
     * Rebuilt on each showCategories call. If the list repeats a category, the later index
     * overwrites the earlier one, so the earlier button is left unbound.
     */
    private Map<QuestionCategory, Integer> mCategoryButtonsId;
    private PreguntadosToolbar       toolbar;
    private CompositeDisposable compositeDisposable;

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onCategorySelected(QuestionCategory category) {
                // no-op
            }

            @Override
            public void onConfigReceived(QuestionFactoryConfiguration config) {
                // no-op
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mCategoryMapper = CategoryMapperFactory.provide();
        // Restoring here sets mCategories before onViewCreated reaches afterViews.
        restoreCategories(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.suggest_question_select_category_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // showCategories reads getView(), so pending subscriptions are cleared here to stop them
        // from reaching a destroyed view.
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the list lets restoreCategories skip the network fetch after recreation; the
        // ArrayList of enum values is Serializable.
        outState.putSerializable(CATEGORIES_KEY, mCategories);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
    }

    @SuppressWarnings("unchecked")
    private void restoreCategories(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The value is null when the key is absent, which sends afterViews down the fetch
            // path.
            mCategories = (ArrayList<QuestionCategory>) savedInstanceState.getSerializable(CATEGORIES_KEY);
        }
    }

    private void initToolbar(View view) {
        // The toolbar id comes from the dashboard module's R class, not this app's R.
        toolbar = view.findViewById(com.drabenex.dashboard.R.id.toolbar);
        toolbar.setTitle(R.string.suggest);
        // afterViews runs only after the toolbar is found, because it sets the toolbar's title
        // gravity.
        afterViews();
    }

    /**
     * Second fetch step. doFinally hides the loading dialog shown in fetchConfig on both success
     * and error, so the dialog stays up across both steps.
     */
    private void loadConfig(GetQuestionFactoryConfig action) {
        io.reactivex.disposables.Disposable disposable = action.build()
                .compose(RXUtils.applySingleSchedulers())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doFinally(() -> FragmentUtils.showLoadingDialog(this, false))
                .subscribe(config -> onConfigLoaded(config), error -> showErrorMessage());

        compositeDisposable.add(disposable);
    }

    /**
     * The host gets the configuration first. The categories are then stored so a later
     * onSaveInstanceState keeps them, and finally bound to the buttons.
     */
    private void onConfigLoaded(QuestionFactoryConfiguration factoryConfiguration) {
        mCallbacks.onConfigReceived(factoryConfiguration);
        mCategories = factoryConfiguration.getCategories();
        showCategories(mCategories);
    }

    /**
     * For example, [A, B, C] maps A to less_1, B to less_2 and C to less_3, leaving other_1 to
     * other_3 untouched. Each button view holds an image child and a name child, filled from the
     * category mapper, and gets a listener that carries its category.
     */
    private void showCategories(List<QuestionCategory> categories) {
        View fragmentView = this.getView();
        mCategoryButtonsId = new HashMap<>();
        for (int index = 0; index < categories.size() && index < sButtonsId.length; index++) {
            mCategoryButtonsId.put(categories.get(index), sButtonsId[index]);
        }
        for (Map.Entry<QuestionCategory, Integer> buttonCategory : mCategoryButtonsId.entrySet()) {
            int categoryImageResource =
                    mCategoryMapper.getCharacterByCategory(buttonCategory.getKey()).getCharacterSelectResource();
            ImageView categoryImage = (ImageView) fragmentView.findViewById(buttonCategory.getValue())
                    .findViewById(R.id.suggest_question_select_category_image);
            categoryImage.setImageResource(categoryImageResource);
            TextView categoryName = (TextView) fragmentView.findViewById(buttonCategory.getValue())
                    .findViewById(R.id.suggest_question_select_category_name);
            int categoryNameTextResourceI =
                    mCategoryMapper.getByCategory(buttonCategory.getKey()).getNameResource();
            categoryName.setText(getString(categoryNameTextResourceI));
            fragmentView.findViewById(buttonCategory.getValue())
                    .setOnClickListener(new CategoryClickListener(buttonCategory.getKey()));
        }
    }

    /**
     * First fetch step: the loading dialog appears on subscribe. On error the dialog is hidden
     * here, because loadConfig's doFinally is never reached on this path.
     */
    private void fetchConfig() {
        io.reactivex.disposables.Disposable disposable = QuestionFactoryConfigInstanceProvider.provide()
                .compose(RXUtils.applySingleSchedulers())
                .doOnSubscribe(subscription -> FragmentUtils.showLoadingDialog(this, true))
                .subscribe(config -> loadConfig(config), error -> {
                    FragmentUtils.showLoadingDialog(this, false);
                    showErrorMessage();
                });
        compositeDisposable.add(disposable);
    }

    public static Fragment getNewFragment() {
        return new SuggestQuestionSelectCategoryFragment();
    }

    private void showErrorMessage() {
        Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
    }

    /**
     * A new CompositeDisposable is made each time the view is built. The categories are then
     * either fetched or shown from the restored list.
     */
    void afterViews() {
        compositeDisposable = new CompositeDisposable();
        if (mCategories == null) {
            fetchConfig();
        } else {
            showCategories(mCategories);
        }
        toolbar.setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Holds one category per button. Each click is tracked in analytics before the category goes
     * to the host.
     */
    private class CategoryClickListener implements View.OnClickListener {

        private QuestionCategory mButtonCategory;

        public CategoryClickListener(QuestionCategory category) {
            mButtonCategory = category;
        }

        @Override
        public void onClick(View v) {
            PreguntadosAnalytics.trackContentPickCategory(getContext());
            mCallbacks.onCategorySelected(mButtonCategory);
        }
    }

}
