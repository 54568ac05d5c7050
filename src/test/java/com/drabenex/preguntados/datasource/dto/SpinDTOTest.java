/*
 * Checks how SpinDTO picks questions. A crown spin looks up the entry by category and falls back
 * to the first entry. A normal spin takes its question, backup and power-up from its first entry.
 */
package com.drabenex.preguntados.datasource.dto;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.google.gson.Gson;

import org.junit.Test;

public class SpinDTOTest {

    private final Gson gson = new Gson();

    @Test
    public void aCrownSpinGivesTheQuestionOfTheCategoryElseTheFirstAndAClassicSpinItsFirst() {
        SpinDTO crown = gson.fromJson("{\"type\":\"CROWN\",\"questions\":["
                + "{\"question\":{\"id\":1,\"category\":\"SPORTS\"},\"backupQuestion\":{\"id\":11}},"
                + "{\"question\":{\"id\":2,\"category\":\"HISTORY\"},\"backupQuestion\":{\"id\":12}}]}", SpinDTO.class);

        // HISTORY is the second entry, so its question 2 and backup 12 are returned.
        assertEquals(2, crown.questionFor(QuestionCategory.HISTORY).getId());
        assertEquals(12, crown.backupQuestionFor(QuestionCategory.HISTORY).getId());
        // SCIENCE is in no entry, so the first entry's question 1 is used. A null category
        // likewise gives the first backup, 11.
        assertEquals(1, crown.questionFor(QuestionCategory.SCIENCE).getId());
        assertEquals(11, crown.backupQuestionFor(null).getId());

        SpinDTO classic = gson.fromJson("{\"type\":\"NORMAL\",\"questions\":["
                + "{\"question\":{\"id\":5},\"backupQuestion\":{\"id\":6},\"powerupQuestion\":{\"id\":7}},"
                + "{\"question\":{\"id\":8}}]}", SpinDTO.class);

        // Only the first entry is read, giving ids 5, 6 and 7; the second entry's question 8 is
        // ignored.
        assertEquals(5, classic.getClassicQuestion().getId());
        assertEquals(6, classic.getClassicBackupQuestion().getId());
        assertEquals(7, classic.getClassicPowerUpQuestion().getId());
    }
}
