package ixvolio;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the Facebook SDK's app-events logger (activate, a logger per context, named
 * events). There is no analytics service here, so nothing is recorded or sent.
 */
public class EventLogger {

    public static void activate(Application application) {
    }

    public static EventLogger newLogger(Context context) {
        return new EventLogger();
    }

    public void logEvent(String eventName) {
    }
}
