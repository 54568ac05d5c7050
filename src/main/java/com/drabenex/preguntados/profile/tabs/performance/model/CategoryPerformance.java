/*
 * Holds how many questions a player answered right and wrong in one category, and builds these
 * objects for the profile performance tab. The list version of create turns each
 * CategoryQuestionDTO into an entry through the single-item create, which maps the DTO's
 * QuestionCategory enum onto this class's int constants. Given a null list, it returns six entries
 * with zero counts instead. The Category annotation limits category ints to the six constants, and
 * the percentage and total getters are computed from the two stored counts on each call.
 */
package com.drabenex.preguntados.profile.tabs.performance.model;

import androidx.annotation.IntDef;

import com.drabenex.preguntados.datasource.dto.CategoryQuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CategoryPerformance {

    public static final int HISTORY = 0;
    public static final int GEOGRAPHY = 1;
    public static final int ARTS = 2;
    public static final int SPORTS = 3;
    public static final int ENTERTAINMENT = 4;
    public static final int SCIENCE = 5;

    public static List<CategoryPerformance> create(List<CategoryQuestionDTO> categoryQuestions) {
        List<CategoryPerformance> performanceList = new ArrayList<>();
        if (categoryQuestions != null) {
            CategoryPerformance categoryPerformance;
            for (CategoryQuestionDTO categoryQuestion : categoryQuestions) {
                categoryPerformance = CategoryPerformance.create(categoryQuestion);
                performanceList.add(categoryPerformance);
            }
        } else {
            // With no DTO list, six zeroed entries are returned in the order entertainment,
            // science, geography, history, arts, sports, not in constant order; a non-null empty
            // list returns an empty list.
            performanceList.add(new CategoryPerformance(ENTERTAINMENT));
            performanceList.add(new CategoryPerformance(SCIENCE));
            performanceList.add(new CategoryPerformance(GEOGRAPHY));
            performanceList.add(new CategoryPerformance(HISTORY));
            performanceList.add(new CategoryPerformance(ARTS));
            performanceList.add(new CategoryPerformance(SPORTS));
        }
        return performanceList;
    }

    private int mCategory;
    private int mCorrectAnswers;
    private int mIncorrectAnswers;

    public CategoryPerformance() {
    }

    public CategoryPerformance(@Category int category) {
        mCategory = category;
        mCorrectAnswers = 0;
        mIncorrectAnswers = 0;
    }

    public static CategoryPerformance create(CategoryQuestionDTO categoryQuestion) {
        // The no-arg constructor leaves mCategory at 0, the HISTORY value, so a QuestionCategory
        // matched by no case below ends up as HISTORY.
        CategoryPerformance categoryPerformance = new CategoryPerformance();
        QuestionCategory category = categoryQuestion.getCategory();
        // Case labels here are the QuestionCategory enum constants, while the setCategory
        // arguments are this class's int constants of the same names. A null category throws
        // NullPointerException at this switch.
        switch (category) {
            case ENTERTAINMENT:
                categoryPerformance.setCategory(ENTERTAINMENT);
                break;
            case SCIENCE:
                categoryPerformance.setCategory(SCIENCE);
                break;
            case GEOGRAPHY:
                categoryPerformance.setCategory(GEOGRAPHY);
                break;
            case HISTORY:
                categoryPerformance.setCategory(HISTORY);
                break;
            case ARTS:
                categoryPerformance.setCategory(ARTS);
                break;
            case SPORTS:
                categoryPerformance.setCategory(SPORTS);
                break;
        }
        categoryPerformance.setCorrectAnswers(categoryQuestion.getCorrect());
        categoryPerformance.setIncorrectAnswers(categoryQuestion.getIncorrect());
        return categoryPerformance;
    }

    @Category
    public int getCategory() {
        return mCategory;
    }

    public int getCorrectAnswers() {
        return mCorrectAnswers;
    }

    public int getCorrectAnswersPercentage() {
        float totalAnswers = getTotalAnswers();
        // Float division keeps the fraction before scaling, and the cast truncates toward zero: 3
        // correct and 1 incorrect give 0.75 * 100 = 75, and 2 of 3 give 66. With no answers, 0 /
        // 0f is NaN, which casts to 0.
        return (int) ((getCorrectAnswers() / totalAnswers) * 100);
    }

    public int getIncorrectAnswers() {
        return mIncorrectAnswers;
    }

    public int getTotalAnswers() {
        return (getCorrectAnswers() + getIncorrectAnswers());
    }

    public void setCategory(@Category int category) {
        mCategory = category;
    }

    public void setCorrectAnswers(int correctAnswers) {
        mCorrectAnswers = correctAnswers;
    }

    public void setIncorrectAnswers(int incorrectAnswers) {
        mIncorrectAnswers = incorrectAnswers;
    }

    /**
     * Source retention means this int-range check exists only for lint and the compiler, not at
     * runtime.
     */
    @IntDef({HISTORY, GEOGRAPHY, ARTS, SPORTS, ENTERTAINMENT, SCIENCE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Category {
    }
}
