/*
 * Builds the three extra-chance actions, each wired with the result of its own call to
 * ClassicGameServiceFactory.INSTANCE.createExtraChanceService. One factory object is created in
 * the static block. Only createIsExtraChanceEnabled is static, so the other two must be reached
 * through INSTANCE.
 */
package com.drabenex.preguntados.classic.single.domain.factory;

import com.drabenex.preguntados.classic.single.domain.action.GetExtraQuestion;
import com.drabenex.preguntados.classic.single.domain.action.IsExtraChanceEnabled;
import com.drabenex.preguntados.classic.single.domain.action.SaveExtraChance;
import com.drabenex.preguntados.classic.single.infrastructure.factory.ClassicGameServiceFactory;

public final class ClassicGameFactory
{
    /**
     * Assigned exactly once, in the static initializer below.
     */
    public static final ClassicGameFactory INSTANCE;

    public static final IsExtraChanceEnabled createIsExtraChanceEnabled()
    {
        return new IsExtraChanceEnabled(ClassicGameServiceFactory.INSTANCE.createExtraChanceService());
    }

    public final SaveExtraChance createSaveExtraChance()
    {
        return new SaveExtraChance(ClassicGameServiceFactory.INSTANCE.createExtraChanceService());
    }

    public final GetExtraQuestion createGetExtraQuestion()
    {
        return new GetExtraQuestion(ClassicGameServiceFactory.INSTANCE.createExtraChanceService());
    }

    /**
     * Private, so INSTANCE is the only way to reach the instance methods.
     */
    private ClassicGameFactory()
    {
    }

    static
    {
        ClassicGameFactory factory = new ClassicGameFactory();
        INSTANCE = factory;
    }
}
