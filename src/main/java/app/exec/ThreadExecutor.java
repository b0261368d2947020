/*
 * Starts a new thread for every submitted runnable.
 */
package app.exec;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}
