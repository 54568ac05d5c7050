/*
 * Shows the category picker for suggesting a question: up to six buttons, one for each category in
 * the question-factory configuration. In onCreate the fragment gets its view model and helpers and
 * restores any saved category list. In onViewCreated it starts the view model's fetch, observes
 * the configuration, and then sets up the toolbar. Each configuration received goes to the host
 * callbacks first, and its categories then fill the buttons. The category list is kept in the
 * instance-state bundle, so after recreation afterViews can fill the buttons before a new
 * configuration arrives.
 */
package com.drabenex.preguntados.questionsfactory.suggestquestion;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.questionsfactory.core.analytics.QuestionFactoryTracker;
import com.drabenex.preguntados.questionsfactory.di.QuestionFactoryServiceFactory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.questionsfactory.suggestquestion.viewmodel.SuggestQuestionSelectCategoryViewModel;
import com.drabenex.preguntados.questionsfactory.suggestquestion.viewmodel.SuggestQuestionSelectCategoryViewModelFactory;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class SuggestQuestionSelectCategoryFragment extends NavigationFragment<SuggestQuestionSelectCategoryFragment.Callbacks> {

    /**
     * Bundle key under which onSaveInstanceState stores mCategories and restoreCategories reads it
     * back.
     */
    private final String CATEGORIES_KEY = "categories";
    //Constants
    private static final int[] sButtonsId = new int[]{R.id.suggest_question_select_category_less_1, R.id.suggest_question_select_category_less_2,
            R.id.suggest_question_select_category_less_3, R.id.suggest_question_select_category_other_1,
            R.id.suggest_question_select_category_other_2, R.id.suggest_question_select_category_other_3};

    //Views variables
    private PreguntadosToolbar toolbar;

    QuestionsFactoryRetrofitService questionsFactoryRetrofitService;
    CategoryMapper mCategoryMapper;
    /**
     * Null until a configuration arrives or a saved list is restored; afterViews only binds
     * buttons when it is non-null.
     */
    ArrayList<QuestionCategory> mCategories;

    private QuestionFactoryTracker analytics;
    /**
     * Rebuilt from scratch on each showCategoryButtons call, keyed by category and holding the
     * container ID of that category's button.
     */
    private Map<QuestionCategory, Integer> mCategoryButtonsId;
    private CompositeDisposable compositeDisposable;
    private SuggestQuestionSelectCategoryViewModel selectCategoryViewModel;

    public SuggestQuestionSelectCategoryFragment() {
    }

    public static Fragment getNewFragment() {
        return new SuggestQuestionSelectCategoryFragment();
    }

    /**
     * afterViews is called from here, so it runs at the end of onViewCreated, after the observer
     * is registered and the toolbar field is set.
     */
    private void initToolbar(final View container) {
        toolbar = container.findViewById(com.drabenex.dashboard.R.id.toolbar);
        toolbar.setTitle(R.string.suggest);
        afterViews();
    }

    /**
     * The host hears about the configuration before any button is bound, then the categories are
     * kept for state saving and shown.
     */
    private void handleConfigReceived(QuestionFactoryConfiguration config) {
        mCallbacks.onConfigReceived(config);
        mCategories = config.getCategories();
        showCategoryButtons(mCategories);
    }

    /**
     * Pairs categories with sButtonsId by position and stops at the shorter of the two: eight
     * categories fill all six buttons and drop the last two, while four categories bind only the
     * first four buttons. A repeated category keeps only the later button, since the map stores
     * one ID per key.
     */
    private void showCategoryButtons(List<QuestionCategory> categories) {
        // getView() must return the inflated layout here, because every button is looked up from
        // it.
        final View rootView = getView();
        mCategoryButtonsId = new HashMap<>();
        for (int buttonsIdIndex = 0; buttonsIdIndex < categories.size() && buttonsIdIndex < sButtonsId.length; buttonsIdIndex++) {
            mCategoryButtonsId.put(categories.get(buttonsIdIndex), sButtonsId[buttonsIdIndex]);
        }

        // HashMap order is unspecified, but each entry touches only its own button, so order does
        // not matter.
        for (Map.Entry category : mCategoryButtonsId.entrySet()) {
            ((ImageView) (rootView.findViewById((Integer) category.getValue())
                    .findViewById(R.id.suggest_question_select_category_image)))
                    .setImageResource(mCategoryMapper.getCharacterByCategory((QuestionCategory) category.getKey()).getCharacterSelectResource());

            ((TextView) (rootView.findViewById((Integer) category.getValue())
                    .findViewById(R.id.suggest_question_select_category_name)))
                    .setText(getString(mCategoryMapper.getByCategory((QuestionCategory) category.getKey()).getNameResource()));

            // Each listener captures its own category, so a click reports the category shown on
            // that button.
            rootView.findViewById((Integer) category.getValue()).setOnClickListener(new CategoryButtonClickListener((QuestionCategory) category.getKey()));
        }
    }

    /**
     * A null bundle on first creation leaves mCategories unchanged; otherwise the stored list,
     * which may itself be null, is cast back.
     */
    private void restoreCategories(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCategories = (ArrayList<QuestionCategory>) savedInstanceState.getSerializable(CATEGORIES_KEY);
        }
    }

    /**
     * No-op callbacks of the same interface, each method doing nothing.
     */
    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onCategorySelected(QuestionCategory category) {
            }

            @Override
            public void onConfigReceived(QuestionFactoryConfiguration config) {

            }
        };
    }

    /**
     * The host receives each fetched configuration and the category the user picks.
     */
    public interface Callbacks {
        void onCategorySelected(QuestionCategory selectedCategory);

        void onConfigReceived(QuestionFactoryConfiguration config);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes from ViewModelProviders scoped to this fragment, so a recreated
        // fragment can get the same instance back with its last configuration.
        selectCategoryViewModel = SuggestQuestionSelectCategoryViewModelFactory.INSTANCE.create(this);
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getAppContext());
        mCategoryMapper = CategoryMapperFactory.provide();
        analytics = QuestionFactoryServiceFactory.getTracker();
        restoreCategories(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.suggest_question_select_category_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whatever mCategories holds, null included, for restoreCategories to read in the
        // next onCreate.
        outState.putSerializable(CATEGORIES_KEY, mCategories);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation starts a fetch; LiveData hands its latest value to a newly started
        // observer, so a configuration posted before observing is still delivered.
        selectCategoryViewModel.onViewCreated();
        SuggestQuestionSelectCategoryFragment viewFragment = this;
        // Observing with the view lifecycle stops deliveries once the view is destroyed, so
        // handleConfigReceived runs only while getView() has a layout.
        selectCategoryViewModel.getQuestionFactoryConfiguration().observe(getViewLifecycleOwner(), config -> viewFragment.handleConfigReceived(config));
        initToolbar(view);
    }

    /**
     * Binds buttons right away from a restored list, without waiting for the fetch; a later
     * configuration rebinds them again.
     */
    void afterViews() {
        compositeDisposable = new CompositeDisposable();

        if (mCategories != null) {
            showCategoryButtons(mCategories);
        }
        toolbar.setTitleGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    private class CategoryButtonClickListener implements View.OnClickListener {

        private QuestionCategory mButtonCategory;

        public CategoryButtonClickListener(QuestionCategory category) {
            mButtonCategory = category;
        }

        @Override
        public void onClick(View v) {
            // Analytics are tracked before the host is told of the selection.
            analytics.trackContentPickCategory();
            mCallbacks.onCategorySelected(mButtonCategory);
        }
    }
}
