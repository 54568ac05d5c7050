/*
 * Builds domain Question objects from QuestionsResponse data, one at a time or for a whole list.
 * Each response is validated first (non-blank text, exactly four answers, correct index 0 to 3),
 * then its category string goes through CategoryParser and its media URL map is rekeyed by
 * MediaResolution. The list form maps responses in order, so one bad element makes the whole call
 * throw and returns no partial list. Failures surface as InvalidParameterException from validation
 * or IllegalArgumentException from category parsing.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.question;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.CategoryParser;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.QuestionsResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.resolutions.MediaResolution;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class QuestionFactory {

    public final Question createFrom(QuestionsResponse questionsResponse) {
        // Validation must precede construction so a malformed response never reaches the Question
        // constructor.
        validate(questionsResponse);

        // Category parsing runs after validation, so an unknown category still throws even when
        // text and answers are valid.
        return new Question(questionsResponse.getId(), questionsResponse.getText(),
                categoryParser.parse(questionsResponse.getCategory()), questionsResponse.getAnswers(),
                questionsResponse.getCorrectAnswer(), toMediaUrls(questionsResponse));
    }

    public final List<Question> createFrom(List<QuestionsResponse> questionsList) {
        List<Question> questions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questionsList, 10));
        Iterator<QuestionsResponse> iterator = questionsList.iterator();

        while (iterator.hasNext()) {
            questions.add(createFrom(iterator.next()));
        }
        return questions;
    }

    private final void validate(QuestionsResponse response) {
        // The checks short-circuit left to right, and all three failures throw the same
        // message-less exception, so the cause cannot be told apart from it.
        if (isTextInvalid(response) || hasInvalidAnswerCount(response) || hasInvalidCorrectAnswer(response)) {
            throw new InvalidParameterException();
        }
    }

    private final boolean hasInvalidCorrectAnswer(QuestionsResponse response) {
        // Accepts only indexes 0 to 3, matching the four answers required below; for example, 4 is
        // rejected.
        return response.getCorrectAnswer() < 0 || response.getCorrectAnswer() > 3;
    }

    private final boolean hasInvalidAnswerCount(QuestionsResponse response) {
        return response.getAnswers().size() != 4;
    }

    private final boolean isTextInvalid(QuestionsResponse response) {
        // isBlank is true for both "" and whitespace-only text such as "   ", so both are
        // rejected.
        return StringsKt.isBlank((CharSequence) response.getText());
    }

    private final MediaUrls toMediaUrls(QuestionsResponse response) {
        Map<String, String> mediaUrls = response.getMediaUrls();
        // A null map yields null MediaUrls, while an empty map yields MediaUrls with an empty
        // resolution map.
        return (mediaUrls != null ? new MediaUrls(toMediaResolutionMap(mediaUrls)) : null);
    }

    /**
     * Matching uses exact, case-sensitive comparison with each constant's name, so a key that
     * differs only in case from a constant is dropped rather than failing valueOf.
     */
    private final Map<MediaResolution, String> toMediaResolutionMap(Map<String, String> urls) {
        // Keep only the entries whose key names a known resolution
        Map<String, String> knownUrls = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : urls.entrySet()) {
            String key = entry.getKey();
            MediaResolution match = null;
            for (MediaResolution resolution : MediaResolution.values()) {
                if (resolution.name().equals(key)) {
                    match = resolution;
                    break;
                }
            }
            if (match != null) {
                knownUrls.put(entry.getKey(), entry.getValue());
            }
        }

        // LinkedHashMap keeps the response's key order, and mapCapacity sizes the map so it does
        // not rehash while filling.
        Map<MediaResolution, String> resolutionUrls = new LinkedHashMap<>(MapsKt.mapCapacity(knownUrls.size()));
        for (Map.Entry<String, String> entry : knownUrls.entrySet()) {
            // valueOf cannot throw here because every remaining key already matched a constant
            // name above.
            resolutionUrls.put(MediaResolution.valueOf(entry.getKey()), entry.getValue());
        }
        return resolutionUrls;
    }

    public final CategoryParser getCategoryParser() {
        return this.categoryParser;
    }

    private final CategoryParser categoryParser;

    public QuestionFactory(CategoryParser categoryParser) {
        this.categoryParser = categoryParser;
    }
}
