/*
 * Each test row is built as the server's JSON would arrive: Gson turns a category entry into a
 * CategoryQuestionDTO, which CategoryPerformance.create converts. The test checks that each of six
 * category names maps to the constant of the same name. It also checks the counts, total and
 * percentage that are derived from the correct and incorrect answers.
 */
package com.drabenex.preguntados.profile.tabs.performance.model;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.datasource.dto.CategoryQuestionDTO;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * The profile's category rows come from the statistics' category entries: each server category
 * becomes the profile category of the same name, with its answer counts.
 */
public class CategoryPerformanceTest {

    /**
     * The JSON uses the field names category, correct and incorrect.
     */
    private static CategoryPerformance fromServer(String category, int correct, int incorrect) {
        CategoryQuestionDTO dto = new Gson().fromJson(
                "{\"category\":\"" + category + "\",\"correct\":" + correct + ",\"incorrect\":" + incorrect + "}",
                CategoryQuestionDTO.class);
        return CategoryPerformance.create(dto);
    }

    @Test
    public void eachServerCategoryMapsToTheProfileCategoryOfTheSameName() {
        assertEquals(CategoryPerformance.ENTERTAINMENT, fromServer("ENTERTAINMENT", 1, 1).getCategory());
        assertEquals(CategoryPerformance.SCIENCE, fromServer("SCIENCE", 1, 1).getCategory());
        assertEquals(CategoryPerformance.GEOGRAPHY, fromServer("GEOGRAPHY", 1, 1).getCategory());
        assertEquals(CategoryPerformance.HISTORY, fromServer("HISTORY", 1, 1).getCategory());
        assertEquals(CategoryPerformance.ARTS, fromServer("ARTS", 1, 1).getCategory());
        assertEquals(CategoryPerformance.SPORTS, fromServer("SPORTS", 1, 1).getCategory());

        // Trace: 3 correct plus 1 incorrect gives a total of 4, and 3 out of 4 is 75 percent.
        CategoryPerformance sports = fromServer("SPORTS", 3, 1);
        assertEquals(3, sports.getCorrectAnswers());
        assertEquals(1, sports.getIncorrectAnswers());
        assertEquals(4, sports.getTotalAnswers());
        assertEquals(75, sports.getCorrectAnswersPercentage());
    }
}
