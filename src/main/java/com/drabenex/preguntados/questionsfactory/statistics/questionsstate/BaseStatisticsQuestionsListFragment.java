/*
 * Lists a user's questions for one translation status and origin, grouped by category, with paging
 * per category. onCreate builds the adapter and service, reads the arguments and starts the first
 * request, which returns a map from category to stats. populateAdapter turns each entry into a
 * header, question rows and, while fewer rows than the category total are shown, a view more row.
 * Tapping view more fetches that category's next page through loadMore, and mCategoryPages records
 * which page comes next. Subclasses supply the status filter, the row type for each question and
 * what tapping an approved or rejected question does.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosException;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.questionsfactory.dto.UserQuestionStatsDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.DownloadableMedia;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationStatus;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItem;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemCategoryHeader;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemQuestion;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemQuestionApproved;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemQuestionRejected;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemQuestionSuggested;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemViewMore;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsItemViewMoreView;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter.StatisticsListAdapter;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the callbacks type passed to NavigationFragment.
 */
public abstract class BaseStatisticsQuestionsListFragment<T> extends NavigationFragment<T> {

    /**
     * Argument bundle keys read by readArguments.
     */
    static final String SUBTITLE_RESOURCE_ID_KEY = "subtitleResourceId";
    static final String TITLE_RESOURCE_ID_KEY = "titleResourceId";
    static final String QUESTION_TYPE_KEY = "questionType";
    QuestionsFactoryRetrofitService questionsFactoryRetrofitService;
    /**
     * Origin filter read from the arguments and sent with every questions request.
     */
    TranslationOrigin mQuestionType;
    int mTitleResourceId;
    int mSubtitleResourceId;
    /**
     * Shared by every request; created in onCreate before any request starts.
     */
    private StatisticsListAdapter mAdapter;
    /**
     * Next page to request per category. A category with no entry is on page 1, the initial load;
     * populateAdapter adds the entry when that page is applied.
     */
    private Map<QuestionCategory, Integer> mCategoryPages = new HashMap<>();

    /**
     * Status filter sent with both the initial and the per-category requests.
     */
    protected abstract TranslationStatus getTranslationStatus();

    /**
     * Runs only after the initial load; pages added by view more are not preloaded. Categories
     * whose question list is null are skipped.
     */
    private void preloadImages(Map<QuestionCategory, UserQuestionStatsDTO> questions) {
        PreguntadosImagesDownloader downloader = new GlideImagesDownloader(getContext());
        for(UserQuestionStatsDTO questionStats: questions.values()){
            if (questionStats.getQuestions() == null) {
                continue;
            }
            for(DownloadableMedia mediaFile : questionStats.getQuestions()){
                downloader.preloadFrom(mediaFile);
            }
        }
    }

    private void populateAdapter(Map<QuestionCategory, UserQuestionStatsDTO> questions) {
        // Handles both the initial map and each page fetched for one category; the page number
        // tells which case applies.
        for (QuestionCategory category : questions.keySet()) {
            UserQuestionStatsDTO userQuestionStatsDTO = questions.get(category);
            int total = userQuestionStatsDTO.getTotal();
            List<StatisticsItem> items = new ArrayList<>();
            // The header with the category total is added only on page 1, so later pages append
            // rows without repeating it.
            if(getCategoryPage(category) == 1)
                items.add(new StatisticsItemCategoryHeader(category, total));

            // With no question list nothing reaches the adapter for this category, not even the
            // header, and no page entry is added.
            if (userQuestionStatsDTO.getQuestions() != null) {
                for (UserFactoryTranslationStatDTO translationStatDTO :  userQuestionStatsDTO.getQuestions()) {
                    StatisticsItem item = createItem(translationStatDTO);
                    items.add(item);
                }

                // Page 1 replaces whatever rows the category had; later pages append to them.
                if(getCategoryPage(category) == 1){
                    // Starts page tracking at the next page, so the first "view more" requests
                    // page 2. Without an entry, every "view more" would request page 1 again.
                    mCategoryPages.put(category, 2);
                    mAdapter.setCategoryItems(category, items);
                } else {
                    mAdapter.addCategoryItems(category, items);
                }

                // View more is added while the adapter holds fewer question rows than the server
                // total. With a total of 25 and 10 rows shown it is added; after a second page of
                // 10 it is added again at 20; at 25 it is not.
                if( mAdapter.getQuestionsCount(category) < total){
                    StatisticsItemViewMore itemViewMore = new StatisticsItemViewMore(category);
                    List<StatisticsItem> loadItem = new ArrayList<>();
                    loadItem.add(itemViewMore);
                    mAdapter.addCategoryItems(category, loadItem);
                }
            }
        }
    }

    /**
     * Fetches one extra page for a category; unlike the initial load, no loading string is passed
     * to the task.
     */
    private void loadCategoryQuestions(QuestionCategory category) {
        new AuthDialogErrorManagedAsyncTask<BaseStatisticsQuestionsListFragment<T>, Map<QuestionCategory, UserQuestionStatsDTO>>() {

            @Override
            public Map<QuestionCategory, UserQuestionStatsDTO> doInBackground() throws Exception {
                // The page number is read when the background step runs, from the current map
                // entry.
                return questionsFactoryRetrofitService.getUserQuestions(getTranslationStatus(), mQuestionType, getCategoryPage(category), category);
            }

            @Override
            public void onPostExecute(BaseStatisticsQuestionsListFragment<T> fragment, Map<QuestionCategory, UserQuestionStatsDTO> result) {
                super.onPostExecute(fragment, result);
                fragment.populateAdapter(result);
                // The page advances only after the results are applied. For example, the first
                // "view more" requests page 2 and appends it; the increment then makes the next
                // request page 3.
                incrementCategoryPage(category);
            }

            @Override
            public void onException(BaseStatisticsQuestionsListFragment<T> fragment, Exception e) {
                // Clearing the loading flag lets the user tap view more again, since the click
                // listener ignores taps while it is set.
                fragment.resetViewMoreLoading(category);
                super.onException(fragment, e);
            }
        }.execute(this);
    }

    /**
     * Scans all adapter rows because view more rows are located by category, not by position, then
     * redraws the list.
     */
    private void resetViewMoreLoading(QuestionCategory category) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Object item = mAdapter.getItem(i);
            if (item instanceof StatisticsItemViewMore && ((StatisticsItemViewMore) item).getCategory() == category) {
                ((StatisticsItemViewMore) item).setLoading(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private int getCategoryPage(QuestionCategory category){
       if(mCategoryPages.containsKey(category)){
           return mCategoryPages.get(category);
       } else {
           return 1;
       }
    }

    /**
     * Does nothing for a category without an entry, so a category that never got one stays at page
     * 1.
     */
    private void incrementCategoryPage(QuestionCategory category){
        if(mCategoryPages.containsKey(category)){
          int page = mCategoryPages.get(category) + 1;
            mCategoryPages.put(category, page);
        }
    }

    /**
     * Uses the same toolbar id that getToolbarId returns.
     */
    private void setupToolbar(View view){
        PreguntadosToolbar toolbar = (PreguntadosToolbar) view.findViewById(R.id.toolbar_statistics_questions_list);
        toolbar.setTitle(R.string.my_questions);
        toolbar.setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    protected abstract void onApprovedQuestionClick(UserFactoryTranslationStatDTO translationStatDTO);

    @Override
    public int getToolbarId() {
        return R.id.toolbar_statistics_questions_list;
    }

    protected abstract void onRejectedQuestionClick(UserFactoryTranslationStatDTO translationStatDTO);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new StatisticsListAdapter(getContext());
        questionsFactoryRetrofitService = QuestionsFactoryRetrofitServiceCreator.create(getContext());
        readArguments();
        loadQuestions();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.statistics_questions_list_fragment, container, false);

        TextView title = (TextView) rootView.findViewById(R.id.statistics_questions_list_title);
        // Resource ids come from readArguments, which ran in onCreate before this; without
        // arguments they stay 0.
        title.setText(getString(mTitleResourceId));

        TextView subtitle = (TextView) rootView.findViewById(R.id.statistics_questions_list_subtitle);
        subtitle.setText(getString(mSubtitleResourceId));

        ListView questionsList = (ListView) rootView.findViewById(R.id.statistics_questions_list_view);
        questionsList.setAdapter(mAdapter);
        questionsList.setOnItemClickListener(createItemClickListener(mAdapter));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view);
    }

    /**
     * Each value is left at its default (null or 0) when no arguments are set.
     */
    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mQuestionType = (TranslationOrigin) arguments.getSerializable(QUESTION_TYPE_KEY);
            mTitleResourceId = arguments.getInt(TITLE_RESOURCE_ID_KEY);
            mSubtitleResourceId = arguments.getInt(SUBTITLE_RESOURCE_ID_KEY);
        }
    }

    /**
     * Clears the list first and starts a fresh request covering every category at once.
     */
    protected void loadQuestions() {
        // The null check matters only if this runs before onCreate builds the adapter.
        if (mAdapter != null) {
            mAdapter.clearItems();
        }

        new AuthDialogErrorManagedAsyncTask<BaseStatisticsQuestionsListFragment<T>, Map<QuestionCategory, UserQuestionStatsDTO>>(getString(R.string.loading)) {

            @Override
            public Map<QuestionCategory, UserQuestionStatsDTO> doInBackground() throws Exception {
                return questionsFactoryRetrofitService.getUserQuestions(getTranslationStatus(), mQuestionType);
            }

            @Override
            public void onException(BaseStatisticsQuestionsListFragment<T> fragment, Exception e) {
                if (e instanceof PreguntadosException) {
                    PreguntadosException ex = (PreguntadosException) e;

                    // On code 416 the task shows a no more questions toast, calls
                    // setShowError(false) and empties the list, all before the base handling runs.
                    if (ex.getCode() == 416) {
                        Toast.makeText(getContext(), getString(R.string.no_more_questions), Toast.LENGTH_SHORT).show();
                        setShowError(false);
                        mAdapter.clearItems();
                    }
                }
                super.onException(fragment, e);
            }

            @Override
            public void onPostExecute(BaseStatisticsQuestionsListFragment<T> fragment, Map<QuestionCategory, UserQuestionStatsDTO> result) {
                super.onPostExecute(fragment, result);
                // Rows are filled first, then images for the same map are preloaded.
                fragment.populateAdapter(result);
                fragment.preloadImages(result);
            }
        }.execute(this);
    }

    protected AdapterView.OnItemClickListener createItemClickListener(BaseAdapter adapter) {
        return (parent, view, position, id) -> {
            StatisticsItem item = (StatisticsItem) adapter.getItem(position);
            // Only QUESTION and VIEW_MORE rows react; any other row type does nothing.
            switch (item.getType()) {
                case QUESTION:
                        final StatisticsItemQuestion question = (StatisticsItemQuestion) item;
                    // Suggested and approved rows share the approved handler; question rows of any
                    // other class are ignored.
                    if (item instanceof StatisticsItemQuestionSuggested || item instanceof StatisticsItemQuestionApproved)
                        onApprovedQuestionClick(question.getQuestion());
                    else if (item instanceof StatisticsItemQuestionRejected)
                        onRejectedQuestionClick(question.getQuestion());
                    break;
                case VIEW_MORE:
                    StatisticsItemViewMore itemViewMore = (StatisticsItemViewMore) item;
                    // The loading flag stops repeated taps from sending a second request for the
                    // same page before the first returns.
                    if(!itemViewMore.isLoading()) {
                        itemViewMore.setLoading(true);
                        // Switches the row to its loading look at once, without waiting for the
                        // adapter to redraw.
                        if(view instanceof StatisticsItemViewMoreView){
                            ((StatisticsItemViewMoreView) view).enableLoading();
                        }
                        loadMore(itemViewMore.getCategory());
                    }
                    break;
            }
        };
    }

    /**
     * Maps one question to its list row; the row's class decides which click handler, if any, a
     * tap reaches.
     */
    protected abstract StatisticsItem createItem(final UserFactoryTranslationStatDTO translationStatDTO);

    /**
     * Hook for view more taps; by default it fetches the category's next page.
     */
    protected void loadMore(QuestionCategory category){
        loadCategoryQuestions(category);
    }
}
