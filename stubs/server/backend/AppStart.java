/*
 * The start, beside the stand-in for the app's backend (README: mvn -q test -Dtest=AppStart).
 * It starts the stand-in backend on 127.0.0.1, then the app from its manifest's launcher under
 * Robolectric (the application class first), lets the splash route on and prints the screen it
 * reaches: the activity and its visible texts. The name does not end in Test, so the normal
 * suite leaves it out.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Virtual time allowed for the splash (its ad-config call, then its 6 s wait). */
    private static final long SPLASH_MAX_MS = 40000;

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        backend.setLogRequests(true);
        backend.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null || launch.getComponent() == null) throw new AssertionError("The manifest names no launcher activity.");
            System.out.println("app: " + context.getClass().getName() + ", launcher " + launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get();

            // The splash answers the network and ad-config result after real HTTP; its next
            // screen follows 6 s (virtual) later.
            Intent next = null;
            for (long waited = 0; next == null && waited < SPLASH_MAX_MS; waited += 100) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
                for (int i = 0; i < 20; i++) {
                    Thread.sleep(25);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
            } else {
                System.out.println("The splash started no other screen.");
            }
            print(activity);
        } finally {
            backend.stop();
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (String text : texts) System.out.println("  " + text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            texts.clear();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("Dialog:");
            for (String text : texts) System.out.println("  " + text);
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Visible TextViews (buttons included) in order; an empty field shows its hint in brackets. */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) text = "[" + textView.getHint() + "]";
            if (!text.isEmpty()) texts.add(text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
