/*
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor. Each task is
 * queued inside a kind-0 DispatchRunnable that calls scheduleNext when the task ends, and only
 * then is the next task handed over.
 */
package app.exec;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Object lock = new Object();
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    /**
     * Non-null while a handed-over wrapper has not yet called scheduleNext; guarded by lock.
     */
    public Runnable active;

    public SerialExecutor(ThreadExecutor threadExecutor) {
        this.executor = threadExecutor;
    }

    /**
     * Takes the next queued wrapper and makes it active. An empty queue sets active to null, which
     * lets the next execute call start at once.
     */
    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = this.tasks.poll();
            this.active = runnable;
            if (runnable != null) {
                this.executor.execute(runnable);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            // A new task starts immediately only when nothing is active; otherwise it waits for
            // the running wrapper's scheduleNext.
            this.tasks.add(new DispatchRunnable(this, runnable, 0));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
