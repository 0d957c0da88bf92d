package ixvolio;

/**
 * Stand-in for the Facebook SDK's deferred start-up work. With no Facebook service here there is
 * nothing to run.
 */
public class StartupTasks {

    public static void run() {
    }
}
