/*
 * Contract that lets each implementer choose how an AsyncTask runs with its typed parameters.
 */
package com.garravex.haiwaiu.common.executor;

import android.os.AsyncTask;

public interface AsyncTaskExecInterface {

    public <T> void execute(AsyncTask<T, ?, ?> task, T... params);

}
