package app.tasks

import java.util.concurrent.Executor

/**
 * An executor which executes the command on the same thread it's called.
 */
internal object DirectExecutor : Executor {

    /**
     * Runs on the calling thread, so completion listeners run wherever the task completes.
     */
    override fun execute(runnable: Runnable) = runnable.run()
}
