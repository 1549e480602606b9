/*
 * Chains a process-wide uncaught-exception handler in front of the previous one. On each crash it
 * reads a timestamp kept in private SharedPreferences to choose between opening the error screen
 * and handing off to the old handler. Every helper reads the static sApplication, so install must
 * run before any crash. The timestamp outlives the killed process, so the next process sees it.
 */
package com.teldalin.meipei.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.teldalin.meipei.activity.DefaultErrorActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃处理：应用未捕获的异常不再直接退出，而是打开 DefaultErrorActivity（带上异常堆栈和可重启的
 * 启动界面），然后结束本进程；用户在错误页上点“重新启动”即可回到应用。
 * 两次崩溃间隔不到 MIN_CRASH_INTERVAL 毫秒时视为错误页本身也起不来，交回系统原来的处理，免得反复重启。
 */
public final class CustomActivityOnCrash {

    private static final String TAG = "CustomActivityOnCrash";

    /** Intent extra：异常堆栈文本。 */
    public static final String EXTRA_STACK_TRACE = "com.teldalin.meipei.EXTRA_STACK_TRACE";
    /** Intent extra：可重启的界面（Class）。 */
    public static final String EXTRA_RESTART_ACTIVITY_CLASS = "com.teldalin.meipei.EXTRA_RESTART_ACTIVITY_CLASS";

    private static final String PREFS_NAME = "custom_activity_on_crash";
    private static final String KEY_LAST_CRASH = "last_crash_timestamp";
    private static final long MIN_CRASH_INTERVAL = 2000;

    private static Application sApplication;
    private static boolean sInstalled;

    private CustomActivityOnCrash() {
    }

    /**
     * 在 Application.onCreate 里调用；处理器只装一次，再次调用只换用新的 Application。
     */
    public static synchronized void install(Application application) {
        // Set before the installed check so that a repeat call still updates the Application the
        // handler uses.
        sApplication = application;
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e(TAG, "App has crashed, starting the error activity", throwable);
                if (crashedRecently()) {
                    Log.e(TAG, "Crashed twice within " + MIN_CRASH_INTERVAL + " ms, not restarting");
                    // With no earlier handler, the repeat case falls through to killProcess below,
                    // so the process still ends.
                    if (oldHandler != null) {
                        oldHandler.uncaughtException(thread, throwable);
                        // The earlier handler decides how the process ends; this handler does not
                        // kill the process itself.
                        return;
                    }
                } else {
                    // Saved before the launch, so if the error screen itself crashes within 2000
                    // ms, the next process sees a recent time and stops the cycle.
                    saveCrashTime();
                    startErrorActivity(throwable);
                }
                // Ends the process whether or not the error activity could be started.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * 错误页用：取出 Intent 中带的可重启界面；没有时返回 null。
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> getRestartActivityClassFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Object value = intent.getSerializableExtra(EXTRA_RESTART_ACTIVITY_CLASS);
        // The extra is only a Serializable, so anything that is not an Activity class yields null
        // instead of a bad cast.
        if (value instanceof Class && Activity.class.isAssignableFrom((Class<?>) value)) {
            return (Class<? extends Activity>) value;
        }
        return null;
    }

    private static void startErrorActivity(Throwable throwable) {
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        String stackTrace = sw.toString();
        // Binder 事务有大小上限，过长的堆栈只保留开头。
        if (stackTrace.length() > 100000) {
            // For example, a 150000-character trace is cut to its first 100000 characters plus a
            // line with "...".
            stackTrace = stackTrace.substring(0, 100000) + "\n...";
        }

        Intent intent = new Intent(sApplication, DefaultErrorActivity.class);
        intent.putExtra(EXTRA_STACK_TRACE, stackTrace);
        intent.putExtra(EXTRA_RESTART_ACTIVITY_CLASS, getLauncherActivity());
        // NEW_TASK is needed to start an activity from the Application context; CLEAR_TASK removes
        // the crashed task's activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            sApplication.startActivity(intent);
        } catch (RuntimeException e) {
            // Caught so that a failed launch still reaches killProcess in the handler.
            Log.e(TAG, "Could not start the error activity", e);
        }
    }

    /**
     * 清单中声明为 LAUNCHER 的界面，即应用的入口；找不到时为 null。
     */
    private static Class<? extends Activity> getLauncherActivity() {
        Intent launch = sApplication.getPackageManager()
                .getLaunchIntentForPackage(sApplication.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return null;
        }
        try {
            return Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            Log.e(TAG, "Launcher activity class not found: " + component.getClassName(), e);
            return null;
        }
    }

    private static boolean crashedRecently() {
        long last = prefs().getLong(KEY_LAST_CRASH, 0);
        long now = System.currentTimeMillis();
        // With the 2000 ms window: last 10000 and now 11500 give true, and now 13000 gives false.
        // An unset last of 0, or a clock set back so that now < last, also gives false.
        return now >= last && now - last < MIN_CRASH_INTERVAL;
    }

    private static void saveCrashTime() {
        // commit 而不是 apply：进程马上就要结束。
        prefs().edit().putLong(KEY_LAST_CRASH, System.currentTimeMillis()).commit();
    }

    private static SharedPreferences prefs() {
        return sApplication.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
