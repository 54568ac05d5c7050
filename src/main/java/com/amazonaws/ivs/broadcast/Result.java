package com.amazonaws.ivs.broadcast;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Represents the result of an operation that can succeed or fail. Users should check {@link #isOk()} or use {@link #run(Consumer, Consumer)} to
 * extract the result of the operation. Calls to {@link #getValue()} or {@link #getError()} where the result is invalid will result in an exception.
 *
 * @param <Err> The error type
 * @param <R>   The result type
 */
abstract class Result<Err, R> {
    /**
     * In each subclass exactly one of isOk and isError returns true.
     */
    public abstract boolean isOk();

    public abstract boolean isError();

    /**
     * Gets the error. {@link NoSuchElementException} will be thrown if the result is not an error.
     *
     * @return The error
     */
    public Err getError() {
        // These defaults throw. Value overrides only getValue and Error overrides only getError,
        // so calling the wrong accessor throws NoSuchElementException.
        throw new NoSuchElementException();
    }

    /**
     * Gets the value. {@link NoSuchElementException} will be thrown if the result is not a value.
     *
     * @return The value
     */
    public R getValue() {
        throw new NoSuchElementException();
    }

    /**
     * Gets the value or another value
     *
     * @param other The value to return if the operation had an error
     * @return The value or another value
     */
    public R getOr(R other) {
        // Through fold, a Value returns its own value and an Error returns other. other is not
        // checked and may be null.
        return fold(e -> other, v -> this.getValue());
    }


    /**
     * Executes a give lambda depending on the state of the result
     *
     * @param onError A lambda to execute for an error
     * @param onOk    A lambda to execute for a value
     */
    public abstract void run(Consumer<Err> onError, Consumer<R> onOk);

    /**
     * If no error occurs this lambda is called
     *
     * @param onOk A lambda to execute for an ok value
     * @return This object
     */
    public abstract Result<Err, R> ifOk(Consumer<R> onOk);

    /**
     * If an error occurs this lambda is called
     *
     * @param onError A lambda to execute for an error value
     * @return This object
     */
    public abstract Result<Err, R> ifError(Consumer<Err> onError);

    /**
     * Maps an ok value to another new value
     *
     * @param fok A function to apply against the ok value
     * @param <U> The new value type
     * @return A result containing the new value
     */
    public abstract <U> Result<Err, U> map(Function<R, U> fok);

    /**
     * Uses another result to determine the final result
     *
     * @param fok A function returning another result for a given ok value
     * @param <U> The new ok type
     * @return A result containing the new value or error
     */
    public abstract <U> Result<Err, U> flatMap(Function<R, Result<Err, U>> fok);

    /**
     * Executes a lambda depending on the status of the result to return a new result
     *
     * @param ferr A lambda applied to any error
     * @param fok  A lambda applied to any ok result
     * @param <U>  The new result to return
     * @return The new result
     */
    public abstract <U> U fold(Function<Err, U> ferr, Function<R, U> fok);

    /**
     * Creates a success value
     *
     * @param val The success value
     * @param <R> The value type
     * @return The success value
     */
    public static <Err, R> Result<Err, R> value(R val) {
        // Neither variant can hold null, so getValue and getError never return null.
        Objects.requireNonNull(val);
        return new Value<>(val);
    }


    /**
     * Creates an error value
     *
     * @param val   The error value
     * @param <Err> The error type
     * @return The error result
     */
    public static <Err, R> Result<Err, R> error(Err val) {
        Objects.requireNonNull(val);
        return new Error<>(val);
    }

    public static final class Value<Err, R> extends Result<Err, R> {
        private final R value;

        /**
         * The check is repeated because Value and Error are public and can be built without the
         * factories.
         */
        public Value(R value) {
            Objects.requireNonNull(value);
            this.value = value;
        }

        public boolean isOk() {
            return true;
        }

        public boolean isError() {
            return false;
        }

        public R getValue() {
            return value;
        }

        /**
         * Only onOk is used. onError is never touched on this path.
         */
        public void run(Consumer<Err> onError, Consumer<R> onOk) {
            onOk.accept(value);
        }

        public Result<Err, R> ifOk(Consumer<R> onOk) {
            onOk.accept(value);
            return this;
        }

        public Result<Err, R> ifError(Consumer<Err> onError) {
            return this;
        }

        public <U> Result<Err, U> map(Function<R, U> fok) {
            // The mapped value goes through Result.value, so a null from fok throws
            // NullPointerException instead of making a Value that holds null.
            return Result.value(fok.apply(value));
        }

        public <U> Result<Err, U> flatMap(Function<R, Result<Err, U>> fok) {
            // fok's result is returned unwrapped, with no null check.
            return fok.apply(value);
        }

        public <U> U fold(Function<Err, U> ferr, Function<R, U> fok) {
            return fok.apply(value);
        }
    }

    public static class Error<Err, R> extends Result<Err, R> {
        private final Err error;

        public Error(Err error) {
            Objects.requireNonNull(error);
            this.error = error;
        }

        public boolean isOk() {
            return false;
        }

        public boolean isError() {
            return true;
        }

        public Err getError() {
            return error;
        }

        public void run(Consumer<Err> onError, Consumer<R> onOk) {
            onError.accept(error);
        }

        public Result<Err, R> ifOk(Consumer<R> onOk) {
            return this;
        }

        public Result<Err, R> ifError(Consumer<Err> onError) {
            onError.accept(error);
            return this;
        }

        public <U> Result<Err, U> map(Function<R, U> fok) {
            // A new Error with the same error object is built so the ok type can change to U. fok
            // is never called.
            return Result.error(error);
        }

        public <U> Result<Err, U> flatMap(Function<R, Result<Err, U>> fok) {
            return Result.error(error);
        }

        public <U> U fold(Function<Err, U> ferr, Function<R, U> fok) {
            // Only ferr runs. For example, getOr on an Error returns its fallback here.
            return ferr.apply(error);
        }
    }

}
