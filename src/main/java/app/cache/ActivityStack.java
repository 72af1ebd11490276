/*
 * Keeps one shared ActivityStack, created lazily with double-checked locking. Its stack holds weak
 * references so activities can still be collected, and removal also drops entries the collector
 * has already cleared.
 */
package app.cache;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

  public static ActivityStack instance;

  public static ActivityStack getInstance() {
    if (instance == null) {
      synchronized (ActivityStack.class) {
        if (instance == null) instance = new ActivityStack();
      }
    }
    return instance;
  }

  public Stack<WeakReference<Activity>> activities;

  public void removeActivity(Activity activity) {
    // Does nothing for a null activity or while activities is unassigned.
    if (activity != null && activities != null) {
      for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext(); ) {
        Activity a = iterator.next().get();
        if (a == null) {
          iterator.remove();
          continue;
        }
        // The match is by identity and the loop keeps going, so every entry for the activity is
        // removed, not just the first.
        if (a == activity) {
          iterator.remove();
        }
      }
    }
  }
}
