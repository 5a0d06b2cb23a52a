/*
 * A single, lazily created instance holds weak references to registered activities. addActivity
 * first drops entries whose activity was collected or is finishing, then appends the new one.
 * AppExit finishes every activity still alive, empties the list and kills this app's own process.
 */
package com.pritalia.app;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that the app can close them all on exit.
 */
public class AppManager {

    private static AppManager instance;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Walks from the end so that removing index i does not shift entries not yet checked.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a.isFinishing()) {
                activities.remove(i);
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /** Finishes every open activity and ends the process. */
    public void AppExit(Context context) {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
        // Comes after the finish calls and the clear, since killing the process ends everything
        // that follows.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
