/*
 * Runs tasks in one of two ways. It posts them to a Handler bound to the main Looper, or it hands
 * them to a SerialExecutor built over the executor passed to the constructor.
 */
package ixvolio;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements TaskExecutor {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Never runs a task inline: each command is posted to mainHandler and runs later on the main
     * thread.
     */
    public final Executor mainExecutor = new Executor() {

        @Override
        public void execute(Runnable command) {
            postToMainThread(command);
        }
    };

    public final SerialExecutor serialExecutor;


    public MainThreadExecutor(Executor executor) {
        serialExecutor = new SerialExecutor(executor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainExecutor;
    }

    @Override
    public void executeOnDiskIO(Runnable r) {
        serialExecutor.execute(r);
    }

    @Override
    public SerialExecutor getSerialExecutor() {
        return serialExecutor;
    }


    public void postToMainThread(Runnable command) {
        mainHandler.post(command);
    }
}
