/*
 * Builds a BattleRound from a category string, a list of question DTOs and a surprise flag. The
 * category and every question with its answers are validated before any object is built, so one
 * bad question anywhere rejects the whole round. Validation failures are wrapped in
 * InvalidBattleRoundException. Valid questions of type NORMAL or IMAGE both become
 * BattleTextQuestion objects, with their answers in the original order.
 */
package com.drabenex.preguntados.model.battlegrounds.round.factory;

import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleQuestionAnswerDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleQuestionDTO;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRound;
import com.drabenex.preguntados.model.battlegrounds.round.question.BattleQuestion;
import com.drabenex.preguntados.model.battlegrounds.round.question.BattleQuestionAnswer;
import com.drabenex.preguntados.model.battlegrounds.round.question.BattleTextQuestion;
import com.drabenex.preguntados.model.validation.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class BattleRoundFactory {

    /**
     * Type and category names below are compared ignoring case.
     */
    public static final String TEXT_QUESTION_TYPE = "NORMAL";
    public static final String IMAGE_QUESTION_TYPE = "IMAGE";

    public static final String CATEGORY_ART_TYPE = "ARTS";
    public static final String CATEGORY_ENTERTAINMENT_TYPE = "ENTERTAINMENT";
    public static final String CATEGORY_SPORTS_TYPE = "SPORTS";
    public static final String CATEGORY_GEOGRAPHY_TYPE = "GEOGRAPHY";
    public static final String CATEGORY_HISTORY_TYPE = "HISTORY";
    public static final String CATEGORY_SCIENCE_TYPE = "SCIENCE";

    /**
     * Messages used by validateQuestionList and validateQuestionCategory; the type and category
     * messages are appended after the rejected value.
     */
    public static final String ERROR_MESSAGE_INVALID_ANSWER_ID =
        "El id de la respuesta debe ser mayor o igual a 0";
    public static final String ERROR_MESSAGE_INAVALID_ANSWER_TEXT =
        "El texto de respuesta no puede ser null";
    public static final String ERROR_MESSAGE_INVALID_ANSWERS_QUANTITY =
        "La cantidad de respuestas deben ser 4";
    public static final String ERROR_MESSAGE_INVALID_QUESTION_ID =
        "El id de la pregunta debe ser mayor a 0";
    public static final String ERROR_MESSAGE_INVALID_QUESTION_TYPE =
        " no es una tipo de pregunta valido";
    public static final String ERROR_MESSAGE_INVALID_QUESTION_TEXT =
        "El texto de la pregunta no puede ser null";
    public static final String ERROR_MESSAGE_INVALID_QUESTION_CATEGORY =
        " no es una categoria valida";
    public static final String ERROR_MESSAGE_NULL_QUESTION_TYPE =
        "El tipo de la pregunta no puede ser null";
    public static final String ERROR_MESSAGE_NULL_QUESTION_CATEGORY =
        "La categoria no puede ser null";

    public BattleRound createRoundFrom(String category,
        List<BattleQuestionDTO> roundDTO, boolean isSurprise) {
        // A null question list fails inside validateQuestionList when iterated and is wrapped like
        // any other validation error.
        try {
            validateQuestionCategory(category);
            validateQuestionList(roundDTO);
        } catch (Exception e) {
            throw new InvalidBattleRoundException(e.getMessage(), e);
        }

        return new BattleRound(category, createGamblingQuestions(roundDTO), isSurprise);
    }

    /**
     * Keeps the DTO order, producing one question per DTO.
     */
    private List<BattleQuestion> createGamblingQuestions(List<BattleQuestionDTO> questions) {
        List<BattleQuestion> gamblingQuestions = new ArrayList<>();
        for (BattleQuestionDTO questionDTO : questions) {
            gamblingQuestions.add(createGamblingQuestion(questionDTO));
        }

        return gamblingQuestions;
    }

    private BattleQuestion createGamblingQuestion(BattleQuestionDTO question) {
        BattleQuestion gamblingQuestion = null;
        // Both accepted types build a text question, so image questions carry only id, text and
        // answers here. The null return applies only to types that validation already rejects.
        if (question.getQuestionType().equalsIgnoreCase(TEXT_QUESTION_TYPE) || question
            .getQuestionType().equalsIgnoreCase(IMAGE_QUESTION_TYPE)) {
            gamblingQuestion = new BattleTextQuestion(question.getQuestionId(),
                question.getQuestionText(), createGamblingAnswers(question.getAnswers()));
        }
        return gamblingQuestion;
    }

    /**
     * Answers keep the DTO order, with id and text copied as given.
     */
    private List<BattleQuestionAnswer> createGamblingAnswers(List<BattleQuestionAnswerDTO> answers) {
        List<BattleQuestionAnswer> gamblingAnswers
            = new ArrayList<>();
        for (BattleQuestionAnswerDTO answerDTO : answers) {
            gamblingAnswers.add(
                new BattleQuestionAnswer(answerDTO.getAnswerId(), answerDTO.getAnswerText()));
        }

        return gamblingAnswers;
    }

    /**
     * Questions are checked in list order. Question ids must be above 0, while answer ids may be
     * 0. Each question needs exactly 4 answers, so a question with 3 valid answers still fails.
     */
    private void validateQuestionList(List<BattleQuestionDTO> roundDTO) {
        for (BattleQuestionDTO questionDTO : roundDTO) {
            Preconditions
                .checkArgument(questionDTO.getQuestionId() > 0, ERROR_MESSAGE_INVALID_QUESTION_ID);
            Preconditions.checkArgument(questionDTO.getQuestionText() != null,
                ERROR_MESSAGE_INVALID_QUESTION_TEXT);
            // The null check must precede isAValidQuestionType, which calls equalsIgnoreCase on
            // the type and would otherwise throw a NullPointerException without this message.
            Preconditions.checkArgument(questionDTO.getQuestionType() != null,
                ERROR_MESSAGE_NULL_QUESTION_TYPE);
            Preconditions.checkArgument(isAValidQuestionType(questionDTO.getQuestionType()),
                questionDTO.getQuestionType() + ERROR_MESSAGE_INVALID_QUESTION_TYPE);
            // A null answers list throws here and is wrapped by createRoundFrom.
            Preconditions.checkArgument(questionDTO.getAnswers().size() == 4,
                ERROR_MESSAGE_INVALID_ANSWERS_QUANTITY);

            for (BattleQuestionAnswerDTO battleQuestionAnswerDTO : questionDTO.getAnswers()) {
                Preconditions.checkArgument(battleQuestionAnswerDTO.getAnswerId() >= 0,
                    ERROR_MESSAGE_INVALID_ANSWER_ID);
                Preconditions.checkArgument(battleQuestionAnswerDTO.getAnswerText() != null,
                    ERROR_MESSAGE_INAVALID_ANSWER_TEXT);
            }
        }
    }

    private void validateQuestionCategory(String category) {
        // Must come before isAValidQuestionCategory, which dereferences the category.
        Preconditions.checkNotNull(category, ERROR_MESSAGE_NULL_QUESTION_CATEGORY);
        Preconditions.checkArgument(isAValidQuestionCategory(category),
            category + ERROR_MESSAGE_INVALID_QUESTION_CATEGORY);
    }

    private boolean isAValidQuestionType(String questionType) {
        return questionType.equalsIgnoreCase(TEXT_QUESTION_TYPE) || questionType
            .equalsIgnoreCase(IMAGE_QUESTION_TYPE);
    }

    /**
     * Six categories are accepted regardless of case; for example "Sports" passes, while "MUSIC"
     * fails with "MUSIC no es una categoria valida".
     */
    private boolean isAValidQuestionCategory(String category) {
        return category.equalsIgnoreCase(CATEGORY_ART_TYPE) || category
            .equalsIgnoreCase(CATEGORY_ENTERTAINMENT_TYPE) || category
            .equalsIgnoreCase(CATEGORY_SCIENCE_TYPE) || category
            .equalsIgnoreCase(CATEGORY_HISTORY_TYPE) || category
            .equalsIgnoreCase(CATEGORY_SPORTS_TYPE) || category
            .equalsIgnoreCase(CATEGORY_GEOGRAPHY_TYPE);
    }
}
