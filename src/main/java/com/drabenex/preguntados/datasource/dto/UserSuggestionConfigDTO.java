/*
 * Gson model of the question-suggestion settings: a nested suggestion config, a map from each
 * language to its countries, and a list of question categories, read only through getters.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class UserSuggestionConfigDTO implements Serializable {

    /**
     * Gson fills this field from the JSON key "config"; the other two fields are matched by their
     * own field names.
     */
    @SerializedName("config")
    private SuggestQuestionConfigDTO mSuggestQuestionConfig;

    private HashMap<Language, ArrayList<Country>> languages;

    private ArrayList<QuestionCategory> categories;


    public HashMap<Language, ArrayList<Country>> getLanguages() {
        return languages;
    }

    public ArrayList<QuestionCategory> getCategories() {
        return categories;
    }

    public SuggestQuestionConfigDTO getSuggestQuestionConfig() {
        return mSuggestQuestionConfig;
    }
}
