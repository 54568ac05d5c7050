/*
 * Serializable, Gson-mapped record of one answered question: its id, category, chosen option,
 * optional power-ups, vote and time. Equality and hashing use only id and category, so two answers
 * to the same question match even with different chosen options.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.Vote;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnswerDTO implements Serializable{

	private static final long serialVersionUID = 1L;

	private long id;
	private QuestionCategory category;
	private int answer;

	/**
	 * JSON key second_chance_question; the class offers a setter for it but no getter.
	 */
	@SerializedName("second_chance_question")
	private boolean isSecondChanceAnswer;

	@SerializedName("power_ups")
	private List<PowerUp> powerUps;

	private Vote vote;

	/**
	 * Boxed Long so the time can be absent; with Gson's default settings a null field is left out
	 * of the JSON.
	 */
	private Long time;

	public AnswerDTO() {
	}

	/**
	 * Leaves isSecondChanceAnswer false and powerUps and vote null until their setters run.
	 */
	public AnswerDTO(long id, QuestionCategory category, int answer, Long time) {
		this.id = id;
		this.category = category;
		this.answer = answer;
		this.time = time;
	}

	@Override
	public boolean equals(Object that){
		if (this == that) return true;
		if (that == null) return false;
		// Exact class check, so an instance of a subclass never equals an AnswerDTO.
		if (AnswerDTO.class != that.getClass()) return false;
		AnswerDTO thatAnswer = (AnswerDTO) that;

		return this.category == thatAnswer.category && this.id == thatAnswer.id;
	}

	public int getAnswer() {
		return answer;
	}

	public QuestionCategory getCategory() {
		return category;
	}

	public long getId() {
		return id;
	}

	public List<PowerUp> getPowerUps() {
		return powerUps;
	}

	public Long getTime() {
		return time;
	}

	public Vote getVote() {
		return vote;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null category adds 0 instead of throwing, matching equals, which compares categories
		// by reference.
		result = prime * result + ((category == null) ? 0 : category.hashCode());
		// Folds the 64-bit id into an int by XORing its high and low halves, e.g. id 4294967301
		// gives 4294967301 ^ 1, whose low 32 bits are 4.
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}

	public void setCategory(QuestionCategory category) {
		this.category = category;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsSecondChanceAnswer(boolean isSecondChanceAnswer) {
		this.isSecondChanceAnswer = isSecondChanceAnswer;
	}

	public void setPowerUps(List<PowerUp> powerUps) {
		this.powerUps = powerUps;
	}

	public void setVote(Vote vote) {
		this.vote = vote;
	}

}
