/*
 * Drives the crash path end to end. The handler installed by MyApplication is called directly, its
 * intent opens the report screen, and the test checks the intent or toast that each button
 * produces.
 */
package inc.trilokia.gfxtool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import inc.trilokia.gfxtool.R;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * Searches depth-first and returns the first TextView, buttons included, whose text equals the
     * string; contentEquals compares styled text by its characters. Returns null when nothing
     * matches.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Crashes as the app would, then opens the screen that the handler asked for. */
    private ReportActivity crash() {
        // Robolectric has already run the application's onCreate, so the default handler here is
        // the app's own.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // The handler starts the screen from the application context, so the intent is recorded on
        // the application's shadow, not on an activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        // getStackTraceString begins with the throwable's toString, which is the class name
        // followed by the message.
        assertTrue(intent.getStringExtra("ERROR").startsWith("java.lang.IllegalStateException: boom"));
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    @Test
    public void crashOpensReportWithVersion() {
        ReportActivity activity = crash();
        assertEquals("Version: 1.0", ((TextView) activity.findViewById(R.id.main1)).getText().toString());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so reading it right after each click
     * ties every check to that click.
     */
    @Test
    public void buttonsMailRefundRestartAndReinstall() {
        ReportActivity activity = crash();
        View root = activity.getWindow().getDecorView();

        findText(root, "Send report").performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("reports@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("GPU Tuner: Crash Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("App Version: 1.0"));
        assertTrue(body.contains("IllegalStateException: boom"));

        findText(root, "Refund").performClick();
        Intent refund = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, refund.getAction());
        assertTrue(refund.getDataString().startsWith("https://support.google.com/googleplay/answer/7205930"));

        // The reinstall button does two things: it shows a toast with the uninstall_install text
        // and sends a store intent for this package.
        findText(root, "Reinstall").performClick();
        assertEquals(activity.getString(R.string.uninstall_install),
                findText(ShadowToast.getLatestToast().getView(), activity.getString(R.string.uninstall_install)).getText());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=inc.trilokia.gfxtool", store.getDataString());

        // The restart button goes back through the splash screen and finishes the report screen.
        findText(root, "Restart").performClick();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
