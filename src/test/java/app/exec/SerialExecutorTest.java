/*
 * Checks that SerialExecutor over a ThreadExecutor runs queued tasks one at a time, in submission
 * order, and keeps going after a task throws.
 */
package app.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SerialExecutorTest {
    @Test
    public void runsTasksOneAtATimeInOrderPastAFailure() throws Exception {
        SerialExecutor executor = new SerialExecutor(new ThreadExecutor());
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(() -> {
            events.add("start 1");
            sleep();
            events.add("end 1");
        });
        executor.execute(() -> {
            events.add("start 2");
            throw new IllegalStateException("task 2 fails");
        });
        executor.execute(() -> {
            events.add("start 3");
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // "end 1" before "start 2" shows task 2 waited through task 1's 100 ms sleep. "start 3"
        // shows the queue went on past task 2's exception.
        assertEquals(Arrays.asList("start 1", "end 1", "start 2", "start 3"), events);
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // Turns an interrupt into a test failure.
            throw new AssertionError(e);
        }
    }
}
