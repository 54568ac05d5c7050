/*
 * Pairs an iteration number with its list of extra-chance costs, read from the JSON keys iteration
 * and costs. The empty constructor leaves iteration at 0 and costs null.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExtraChanceDTO implements Serializable {

    @SerializedName("iteration")
    private int iteration;
    @SerializedName("costs")
    private List<ExtraChanceCostDTO> costs;

    public ExtraChanceDTO() {
    }

    public ExtraChanceDTO(int iteration, List<ExtraChanceCostDTO> costs) {
        this.iteration = iteration;
        this.costs = costs;
    }

    public List<ExtraChanceCostDTO> getCosts() {
        return costs;
    }

    public int getIteration() {
        return iteration;
    }

}
