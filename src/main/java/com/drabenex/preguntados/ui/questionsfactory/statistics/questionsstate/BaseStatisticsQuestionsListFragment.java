/*
 * Lists the current user's questions for one translation status and origin, grouped by category
 * and loaded one page at a time. onCreate reads the origin and the title resources from the
 * arguments and starts the first load. Each finished load goes through populateAdapter, which
 * shows a header and the first page of each category, or appends later pages, and adds a view-more
 * row while fewer questions are shown than the category total. Tapping a view-more row fetches
 * that category's next page, using the page number kept in mCategoryPages. Subclasses supply the
 * status, the row built for each question and the reaction to a tapped question.
 */
package com.drabenex.preguntados.ui.questionsfactory.statistics.questionsstate;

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
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.datasource.dto.UserQuestionStatsDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosException;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.mediadownloader.DownloadableMedia;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationStatus;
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

public abstract class BaseStatisticsQuestionsListFragment<T> extends NavigationFragment<T> {

    /**
     * Argument key for the string resource id shown as the list title, read in readArguments.
     */
    static final String TITLE_RESOURCE_ID_KEY = "titleResourceId";

    /**
     * Argument key for the string resource id shown below the title.
     */
    static final String SUBTITLE_RESOURCE_ID_KEY = "subtitleResourceId";

    /**
     * Argument key for the serialized TranslationOrigin sent with every request.
     */
    static final String QUESTION_TYPE_KEY = "questionType";

    TranslationOrigin mQuestionType;

    int mTitleResourceId;

    int mSubtitleResourceId;

    /**
     * Created in onCreate before the first load, so the task callbacks and onCreateView can use
     * it.
     */
    private StatisticsListAdapter mAdapter;

    PreguntadosDataSource mPreguntadosDataSource;

    /**
     * The page to request next per category, absent until that category's first page has been
     * shown.
     */
    private Map<QuestionCategory, Integer> mCategoryPages = new HashMap<>();

    /**
     * The toolbar always shows the my_questions string; the per-list title and subtitle go into
     * text views in onCreateView instead.
     */
    private void setupToolbar(View fragment) {
        PreguntadosToolbar toolbar = fragment.findViewById(R.id.toolbar_statistics_questions_list);
        toolbar.setTitle(R.string.my_questions);
        toolbar.setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(view);
    }

    /**
     * Requests the first page of every category at once and rebuilds the list from the result; the
     * adapter is emptied first so rows from an earlier load are not kept.
     */
    protected void loadQuestions() {
        if (mAdapter != null) {
            mAdapter.clearItems();
        }
        new AuthDialogErrorManagedAsyncTask<BaseStatisticsQuestionsListFragment<T>, Map<QuestionCategory, UserQuestionStatsDTO>>(getString(R.string.loading)) {
            @Override
            public Map<QuestionCategory, UserQuestionStatsDTO> doInBackground() throws Exception {
                return mPreguntadosDataSource.getUserQuestions(getStatus(), mQuestionType);
            }

            @Override
            public void onException(BaseStatisticsQuestionsListFragment<T> owner, Exception exception) {
                // 416: there are no more questions to show
                if (exception instanceof PreguntadosException && ((PreguntadosException) exception).getCode() == 416) {
                    Toast.makeText(BaseStatisticsQuestionsListFragment.this.getFragmentContext(),
                            BaseStatisticsQuestionsListFragment.this.getString(R.string.no_more_questions), Toast.LENGTH_SHORT).show();
                    setShowError(false);
                    mAdapter.clearItems();
                }
                super.onException(owner, exception);
            }

            @Override
            public void onPostExecute(BaseStatisticsQuestionsListFragment<T> owner, Map<QuestionCategory, UserQuestionStatsDTO> result) {
                super.onPostExecute(owner, result);
                populateAdapter(result);
                // Runs after populateAdapter, which stores page 1 for each category that came back
                // with a question list, so the increment makes that category's next request ask
                // for page 2. A category whose question list was null gets no entry, so it stays
                // absent and is treated as page 1 again.
                for (QuestionCategory category : result.keySet()) {
                    incrementCategoryPage(category);
                }
                preloadMedia(result);
            }
        }.execute(this);
    }

    /**
     * Preloads images only for the first load; pages fetched later through view-more are not
     * preloaded here. Each question is passed to the downloader as DownloadableMedia.
     */
    private void preloadMedia(Map<QuestionCategory, UserQuestionStatsDTO> result) {
        PreguntadosImagesDownloader imagesDownloader = new GlideImagesDownloader(getContext());
        for (UserQuestionStatsDTO stats : result.values()) {
            if (stats.getQuestions() == null) {
                continue;
            }
            for (DownloadableMedia media : stats.getQuestions()) {
                imagesDownloader.preloadFrom(media);
            }
        }
    }

    /**
     * Fetches the next page of one category, using the page stored for it, and appends the result
     * through populateAdapter.
     */
    private void fetchCategoryQuestions(final QuestionCategory category) {
        new AuthDialogErrorManagedAsyncTask<BaseStatisticsQuestionsListFragment<T>, Map<QuestionCategory, UserQuestionStatsDTO>>() {
            @Override
            public Map<QuestionCategory, UserQuestionStatsDTO> doInBackground() throws Exception {
                return mPreguntadosDataSource.getUserQuestions(getStatus(), mQuestionType, getCategoryPage(category), category);
            }

            @Override
            public void onException(BaseStatisticsQuestionsListFragment<T> owner, Exception exception) {
                // A failed fetch clears the loading flag on this category's view-more rows and
                // redraws the list, so the row can be tapped again; without this,
                // createItemClickListener would ignore every later tap on it.
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    Object item = mAdapter.getItem(i);
                    if (item instanceof StatisticsItemViewMore && category.equals(((StatisticsItemViewMore) item).getCategory())) {
                        ((StatisticsItemViewMore) item).setLoading(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                super.onException(owner, exception);
            }

            @Override
            public void onPostExecute(BaseStatisticsQuestionsListFragment<T> owner, Map<QuestionCategory, UserQuestionStatsDTO> result) {
                super.onPostExecute(owner, result);
                populateAdapter(result);
                // Moves this category on to the following page only after its rows are added, so
                // the next tap asks for the page after this one.
                incrementCategoryPage(category);
            }
        }.execute(this);
    }

    protected abstract TranslationStatus getStatus();

    /**
     * For each category, builds the rows for one page. The first page replaces the category's rows
     * with a header plus the questions; later pages are appended. A category whose question list
     * is null adds nothing, not even its header.
     */
    private void populateAdapter(Map<QuestionCategory, UserQuestionStatsDTO> result) {
        for (QuestionCategory category : result.keySet()) {
            UserQuestionStatsDTO categoryQuestions = result.get(category);
            final int categoryQuestionsTotal = categoryQuestions.getTotal();
            List<StatisticsItem> items = new ArrayList<>();
            if (getCategoryPage(category) == 1) {
                items.add(new StatisticsItemCategoryHeader(category, categoryQuestionsTotal));
            }
            if (categoryQuestions.getQuestions() != null) {
                for (UserFactoryTranslationStatDTO question : categoryQuestions.getQuestions()) {
                    items.add(createStatisticsItem(question));
                }
                // Records page 1 so that incrementCategoryPage, which only changes categories
                // already present, can advance it afterwards.
                if (getCategoryPage(category) == 1) {
                    mCategoryPages.put(category, 1);
                    mAdapter.setCategoryItems(category, items);
                } else {
                    mAdapter.addCategoryItems(category, items);
                }
                final int adapterQuestionsCount = mAdapter.getQuestionsCount(category);
                // A view-more row is added while rows are missing. For example, with a total of 25
                // and 10 questions on the first page, the adapter counts 10, which is less than
                // 25, so a view-more row follows and the page becomes 2. After a second page of 10
                // the count is 20, still below 25, so another view-more row is added.
                if (adapterQuestionsCount < categoryQuestionsTotal) {
                    StatisticsItemViewMore viewMore = new StatisticsItemViewMore(category);
                    List<StatisticsItem> viewMoreItems = new ArrayList<>();
                    viewMoreItems.add(viewMore);
                    mAdapter.addCategoryItems(category, viewMoreItems);
                }
            }
        }
    }

    protected abstract StatisticsItem createStatisticsItem(UserFactoryTranslationStatDTO question);

    /**
     * Returns 1 for a category with no entry, which makes both the header and the replacing branch
     * of populateAdapter apply.
     */
    private int getCategoryPage(QuestionCategory category) {
        if (mCategoryPages.containsKey(category)) {
            return mCategoryPages.get(category);
        } else {
            return 1;
        }
    }

    /**
     * Does nothing for a category with no entry; only categories recorded by populateAdapter move
     * forward.
     */
    private void incrementCategoryPage(QuestionCategory category) {
        if (mCategoryPages.containsKey(category)) {
            int currentPage = mCategoryPages.get(category);
            currentPage++;
            mCategoryPages.put(category, currentPage);
        }
    }

    /**
     * Suggested and approved questions both go to onQuestionApproved, and rejected ones go to
     * onQuestionRejected; a question row of any other kind does nothing.
     */
    protected AdapterView.OnItemClickListener createItemClickListener(final BaseAdapter adapter) {
        return (parent, view, position, id) -> {
            StatisticsItem statisticsItem = (StatisticsItem) adapter.getItem(position);
            switch (statisticsItem.getType()) {
                case QUESTION:
                    StatisticsItemQuestion statisticsItemQuestion = (StatisticsItemQuestion) statisticsItem;
                    if (statisticsItem instanceof StatisticsItemQuestionSuggested || statisticsItem instanceof StatisticsItemQuestionApproved) {
                        onQuestionApproved(statisticsItemQuestion.getQuestion());
                    } else if (statisticsItem instanceof StatisticsItemQuestionRejected) {
                        onQuestionRejected(statisticsItemQuestion.getQuestion());
                    }
                    break;
                case VIEW_MORE:
                    StatisticsItemViewMore itemViewMore = (StatisticsItemViewMore) statisticsItem;
                    // The loading flag drops repeated taps while a fetch for this category is
                    // still running. The tapped view shows its loading state only if it is a
                    // StatisticsItemViewMoreView.
                    if (!itemViewMore.isLoading()) {
                        itemViewMore.setLoading(true);
                        if (view instanceof StatisticsItemViewMoreView) {
                            ((StatisticsItemViewMoreView) view).enableLoading();
                        }
                        loadMore(itemViewMore.getCategory());
                    }
                    break;
            }
        };
    }

    /**
     * Hook for fetching more rows of a category; by default it loads that category's next page.
     */
    protected void loadMore(QuestionCategory category) {
        fetchCategoryQuestions(category);
    }

    /**
     * Order matters: the adapter and data source must exist, and the origin must be read from the
     * arguments, before loadQuestions starts the request that uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new StatisticsListAdapter(getFragmentContext());
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        readArguments();
        loadQuestions();
    }

    /**
     * With no arguments the origin stays null and both resource ids stay 0.
     */
    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mQuestionType = (TranslationOrigin) arguments.getSerializable(QUESTION_TYPE_KEY);
            mTitleResourceId = arguments.getInt(TITLE_RESOURCE_ID_KEY);
            mSubtitleResourceId = arguments.getInt(SUBTITLE_RESOURCE_ID_KEY);
        }
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar_statistics_questions_list;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the title and subtitle ids that readArguments stored in onCreate, which runs before
        // this method.
        View rootView = inflater.inflate(R.layout.statistics_questions_list_fragment, container, false);
        ((TextView) rootView.findViewById(R.id.statistics_questions_list_title)).setText(getString(mTitleResourceId));
        ((TextView) rootView.findViewById(R.id.statistics_questions_list_subtitle)).setText(getString(mSubtitleResourceId));
        ((ListView) rootView.findViewById(R.id.statistics_questions_list_view)).setAdapter(mAdapter);
        ((ListView) rootView.findViewById(R.id.statistics_questions_list_view)).setOnItemClickListener(createItemClickListener(mAdapter));
        return rootView;
    }

    /**
     * Called when a rejected question row is tapped.
     */
    protected abstract void onQuestionRejected(UserFactoryTranslationStatDTO question);

    /**
     * Called when a suggested or approved question row is tapped.
     */
    protected abstract void onQuestionApproved(UserFactoryTranslationStatDTO question);

}
