/*
 * Looks up CategoryMedalBackgroundResource by a category name: GOLD's enum name and the lower-case
 * "silver" both find their constants, and NONE's name maps to BRONZE.
 */
package com.drabenex.preguntados.classic.tournament.presentation.collect;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.classic.tournament.core.domain.Category;

import org.junit.Test;

public class CategoryMedalBackgroundResourceTest {

    @Test
    public void medalBackgroundIsFoundByCategoryNameWhateverItsCase() {
        assertEquals(CategoryMedalBackgroundResource.GOLD,
                CategoryMedalBackgroundResource.getResourceByName(Category.Type.GOLD.name()));
        // Lower case still matches SILVER, so the lookup ignores case.
        assertEquals(CategoryMedalBackgroundResource.SILVER,
                CategoryMedalBackgroundResource.getResourceByName("silver"));
    }

    @Test
    public void aCategoryWithNoMedalFallsBackToBronze() {
        assertEquals(CategoryMedalBackgroundResource.BRONZE,
                CategoryMedalBackgroundResource.getResourceByName(Category.Type.NONE.name()));
    }
}
