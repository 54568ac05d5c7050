/*
 * Collects checks whose outcomes are fixed when each one is added. It then either reports whether
 * all of them hold or throws the exception of the earliest-added failure.
 */
package com.drabenex.preguntados.model.validation;

import com.drabenex.preguntados.model.validation.type.BooleanValidation;
import com.drabenex.preguntados.model.validation.type.NotNullValidation;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

public class Validations {

    private List<Validation> validations;

    public Validations() {
        this.validations = new ArrayList<>();
    }

    /**
     * The expression is evaluated by the caller at this point, so later changes to its inputs do
     * not affect the stored result.
     */
    public void addCheckArgument(boolean expression, String errorMessage) {
        this.validations.add(new BooleanValidation(expression, errorMessage));
    }

    public void addCheckNotNull(Object reference, String errorMessage) {
        this.validations.add(new NotNullValidation(reference, errorMessage));
    }

    public boolean areSatisfied() {

        // With no validations added, allMatch returns true.
        return Stream.of(this.validations).allMatch((Predicate<Validation>) Validation::isSatisfied);
    }

    /**
     * Nothing is thrown when every validation holds. With several failures, only the first in
     * insertion order surfaces; the rest are never reported.
     */
    public void check() {

        // Throws the exception of the first unsatisfied validation, if any
        Stream.of(this.validations)
                .filterNot(Validation::isSatisfied)
                .findFirst()
                .ifPresent((Consumer<Validation>) validation -> throwValidationUnsatisfied(validation));
    }

    private void throwValidationUnsatisfied(Validation validation) {
        throw validation.exceptionToThrow();
    }
}
