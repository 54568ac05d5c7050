/*
 * Pins down which string ErrorMapper.getErrorString resolves and what isExceptionHandled reports
 * for each kind of registration. A registration names either an exception class alone, or a caller
 * class plus an exception class, optionally with an error code. HostA and HostB are two empty
 * caller classes, so a test can compare a caller that registered with one that did not. CodedError
 * lets a test choose the code, own message and default message an exception reports.
 */
package com.drabenex.tools.errormapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import errors.ServiceUnavailableError;
import com.drabenex.tools.ToolModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message that a failed task shows (ErrorManagedAsyncTask.onException): ErrorMapper's lookup order.
 * ErrorMapper is one instance a process, so each test registers exception classes of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorMapperTest {

    private Context context;
    private final ErrorMapper mapper = ErrorMapper.getInstance();

    @Before
    public void setUp() {
        // ToolModule.init runs before any lookup. Expected texts are resolved through the same
        // application context, so assertions compare strings, not resource ids.
        ToolModule.init(RuntimeEnvironment.getApplication());
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void anExceptionRegisteredAsTheApplicationDoesGivesItsMessageToEveryCaller() {
        mapper.register(ServiceUnavailableError.class, com.drabenex.preguntados.resources.R.string.service_unavailable);

        // Both constructor arguments are null, since the registration here is by class.
        ServiceUnavailableError error = new ServiceUnavailableError(null, null);
        assertEquals(context.getString(com.drabenex.preguntados.resources.R.string.service_unavailable),
                mapper.getErrorString(HostA.class, error));
        // HostB registered nothing, yet the exception counts as handled for it too, because the
        // registration covers the exception for every caller.
        assertTrue(mapper.isExceptionHandled(HostB.class, error));
    }

    @Test
    public void aCallersOwnRegistrationWinsOverTheExceptionWideOne() {
        mapper.register(CallerError.class, android.R.string.ok);
        // Both registrations cover CallerError. HostA gets its own cancel string, while HostB
        // falls back to the exception-wide ok string.
        mapper.register(HostA.class, CallerError.class, android.R.string.cancel);

        assertEquals(context.getString(android.R.string.cancel), mapper.getErrorString(HostA.class, new CallerError()));
        assertEquals(context.getString(android.R.string.ok), mapper.getErrorString(HostB.class, new CallerError()));
    }

    @Test
    public void aCodedErrorIsLookedUpByItsCodeThenItsOwnMessageThenItsDefault() {
        mapper.register(HostA.class, CodedError.class, 7, android.R.string.ok);

        // Code 7 matches the registration, so ok wins over the exception's own cancel message.
        assertEquals(context.getString(android.R.string.ok),
                mapper.getErrorString(HostA.class, new CodedError(7, android.R.string.cancel, 0)));
        // Code 8 matches no registration, so the exception's non-zero getErrorMessage, cancel, is
        // used.
        assertEquals(context.getString(android.R.string.cancel),
                mapper.getErrorString(HostA.class, new CodedError(8, android.R.string.cancel, 0)));

        // A zero errorMessage leaves the default yes as the text. isExceptionHandled is still
        // false, so a default message alone does not count as handled.
        CodedError onlyDefault = new CodedError(8, 0, android.R.string.yes);
        assertEquals(context.getString(android.R.string.yes), mapper.getErrorString(HostA.class, onlyDefault));
        assertFalse(mapper.isExceptionHandled(HostA.class, onlyDefault));
    }

    @Test
    public void anUnmappedExceptionGivesTheUnknownErrorMessage() {
        UnmappedError error = new UnmappedError();

        // Nothing is registered for UnmappedError. The tools module's unknown_error string is
        // returned and the exception is reported as not handled.
        assertEquals(context.getString(com.drabenex.tools.R.string.unknown_error), mapper.getErrorString(HostA.class, error));
        assertFalse(mapper.isExceptionHandled(HostA.class, error));
    }

    private static final class HostA {
    }

    private static final class HostB {
    }

    private static final class CallerError extends Exception {
    }

    private static final class UnmappedError extends Exception {
    }

    /**
     * Returns fixed values so each test picks the code, the own message and the default message.
     * In these tests a message id of 0 means none is given.
     */
    private static final class CodedError extends Exception implements IErrorException {
        private final int code;
        private final int errorMessage;
        private final int defaultErrorMessage;

        CodedError(int code, int errorMessage, int defaultErrorMessage) {
            this.code = code;
            this.errorMessage = errorMessage;
            this.defaultErrorMessage = defaultErrorMessage;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public int getErrorMessage() {
            return errorMessage;
        }

        @Override
        public int getDefaultErrorMessage() {
            return defaultErrorMessage;
        }
    }
}
