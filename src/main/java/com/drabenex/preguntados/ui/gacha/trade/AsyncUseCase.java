package com.drabenex.preguntados.ui.gacha.trade;

import androidx.annotation.NonNull;

import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * A step of the trade room that runs off the main thread behind a loading dialog (the use case runner of the older
 * gacha build): inBackground gets the host that execute was given, and its result or its failure comes back on the
 * main thread to onPostExecute or onError. The trade room shows its own errors, so no error toast is added.
 */
abstract class AsyncUseCase<P, R> extends AuthDialogErrorManagedAsyncTask<P, R> {

    AsyncUseCase(String loadingMessage) {
        super(loadingMessage);
        setShowError(false);
    }

    @NonNull
    protected abstract R inBackground(@NonNull P params);

    protected abstract void onPostExecute(@NonNull R result);

    protected abstract void onError(@NonNull Exception e);

    @Override
    public Object doInBackground() {
        return inBackground(getHost());
    }

    @Override
    protected void onPostExecute(P host, R result) {
        onPostExecute(result);
    }

    @Override
    public void onError(P host, Exception exception) {
        onError(exception);
    }
}
