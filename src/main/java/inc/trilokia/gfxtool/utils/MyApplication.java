/*
 * Sets up the static context and a crash handler for every thread as soon as the application
 * starts.
 */
package inc.trilokia.gfxtool.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import inc.trilokia.gfxtool.activity.ReportActivity;

/**
 * Keeps the application context for code without one, and sends any uncaught crash to the report
 * screen with its stack trace in the "ERROR" extra.
 */
public class MyApplication extends Application {
    /**
     * Stays null until onCreate runs, so getAppContext returns null before then.
     */
    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Intent intent = new Intent(context, ReportActivity.class);
                intent.putExtra("ERROR", Log.getStackTraceString(throwable));
                // Starting an activity from a non-activity context needs NEW_TASK; CLEAR_TASK
                // drops the crashed screens so the report screen opens on its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                // The handler that was installed before is never called; the process ends right
                // after the report screen is requested.
                Process.killProcess(Process.myPid());
            }
        });
    }
}
