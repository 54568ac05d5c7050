package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The answers of one turn as they are sent to the server: the spin they answer, the crown asked
 * for or offered, and how long the turn took.
 */
public class AnswerListDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AnswerDTO> answers;

    private SpinType type;

    @SerializedName("requested_crown")
    private QuestionCategory requestedCrown;

    @SerializedName("offered_crown")
    private QuestionCategory offeredCrown;

    @SerializedName("finish_time")
    private Long finishTime;

    public List<AnswerDTO> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswerDTO> answers) {
        this.answers = answers;
    }

    public void setType(SpinType type) {
        this.type = type;
    }

    public void setRequestedCrown(QuestionCategory requestedCrown) {
        this.requestedCrown = requestedCrown;
    }

    public void setOfferedCrown(QuestionCategory offeredCrown) {
        this.offeredCrown = offeredCrown;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }
}
