package e.d.a.a.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the China Mobile (CM) one-click login SDK's task runner: the login page submits
 * its work with a(task), which runs it on one worker thread.
 */
public class F {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "cm-sdk-worker");
            t.setDaemon(true);
            return t;
        }
    });

    public static void a(final a_2 task) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                task.a();
            }
        });
    }

    public static abstract class a_2 {
        protected abstract void a();
    }
}
