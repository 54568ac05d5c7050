/*
 * Both propagators are configured with IOException and given a FileNotFoundException, which is a
 * subclass of it. The subtype one rethrows it wrapped in a RuntimeException, while the exact-type
 * one hands it back and rethrows only a plain IOException.
 */
package com.drabenex.preguntados.utils;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.junit.Test;

/**
 * The two propagators decide which errors are rethrown at once instead of being handed on.
 */
public class ExceptionPropagatorTest {

    @Test
    public void subtypePropagatorRethrowsSubclassesOfTheListedTypes() throws Exception {
        SubtypeExceptionPropagator propagator = new SubtypeExceptionPropagator(new Class[]{IOException.class});
        FileNotFoundException missing = new FileNotFoundException("config");
        try {
            propagator.apply(missing);
            // fail() is reached only if apply returns; the catch then checks that the wrapped
            // cause is the very object passed in.
            fail();
        } catch (RuntimeException propagated) {
            assertSame(missing, propagated.getCause());
        }
        IllegalStateException other = new IllegalStateException();
        // IllegalStateException is not under IOException, so apply returns the same instance.
        assertSame(other, propagator.apply(other));
    }

    @Test
    public void exactTypePropagatorRethrowsOnlyTheListedClasses() throws Exception {
        ExactTypeExceptionPropagator propagator = new ExactTypeExceptionPropagator(new Class[]{IOException.class});
        FileNotFoundException missing = new FileNotFoundException("config");
        assertSame(missing, propagator.apply(missing));
        IOException io = new IOException("down");
        try {
            propagator.apply(io);
            fail();
        } catch (RuntimeException propagated) {
            assertSame(io, propagated.getCause());
        }
    }
}
