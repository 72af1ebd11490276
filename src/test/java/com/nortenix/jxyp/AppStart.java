/*
 * Robolectric test that starts the app from its splash activity and drives it through a script of
 * user steps read from the steps system property. It keeps its own activity back stack with one
 * controller per activity. After each step, settle lets the looper run, starts the activities the
 * app asked for, and destroys finished ones while bringing the one beneath back. Intents that
 * resolve outside the app's package are held in unanswered until an allow or photo step answers
 * them. Each step ends with a printed report and a saved PNG of the screen.
 */
package com.nortenix.jxyp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nortenix.jxyp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the host does it: the stub server on this machine, the application from the
 * manifest, then the launcher activity. Each step of the "steps" setting is what a user does on the
 * screen reached; after each one the screen (activity and texts) is reported and drawn to
 * target/start/NN.png. Steps, separated by ";":
 * allow (the user allows the permissions asked for) | tap:TEXT-OR-ID | type:ID=TEXT | smscode:ID=MOBILE |
 * enter:ID (the Enter key) | swipe | scroll (the list shown moves up) | back | wait:MS | scan:TEXT |
 * photo (the camera or the picture picker asked for answers with a picture) | reply:TEXT (customer service writes)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    /**
     * Activities in the order they came to the front; the last one is on top.
     */
    private final List<Activity> stack = new ArrayList<>();
    private android.widget.Toast lastToast;
    /**
     * The latest started intent that resolved to no activity or to another package. Only the last
     * one is kept, and allow or photo answers and clears it.
     */
    private Intent unanswered;
    private final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    @Test
    public void start() throws Exception {
        // as the system does on bindService: the declared service is created and hands its binder over
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The service is created here, and its onBind result is registered as the binder returned
        // to any bindService call for its component.
        android.app.Service download = Robolectric.buildService(com.nortenix.frame.util.update.DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, download.getClass()), download.onBind(new Intent()));
        // the device has a camera app and a gallery; the photo step answers them
        device("camera", new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE));
        android.content.IntentFilter gallery = new android.content.IntentFilter(Intent.ACTION_GET_CONTENT);
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        gallery.addDataType("image/*");
        device("gallery", gallery);
        push(Robolectric.buildActivity(SplashActivity.class));
        settle();
        report(0, "start");
        // With no property, the split yields one empty step, so only the start screen is reported.
        // Blank steps don't count: "allow; ;back" saves 00, 01 and 02.
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                run(step.trim());
                settle();
                // Once the last activity has finished there is no screen to report or draw, so the
                // run ends after printing the step.
                if (stack.isEmpty()) {
                    System.out.println("[" + ++n + "] " + step.trim() + " -> the app has no screen left");
                    return;
                }
                report(++n, step.trim());
            }
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1);
    }

    private void run(String step) {
        // Everything after the first colon, so "type:name=a:b" gives "name=a:b". Steps without a
        // colon get an empty argument.
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        // A pending request for the unknown-sources settings page is answered first. Only
        // otherwise does allow answer a runtime permission request.
        if (step.equals("allow") && unanswered != null
                && android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(unanswered.getAction())) {
            // the user allows installs from this app on the system's settings page, then comes back
            shadowOf(top().getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(top()).receiveResult(unanswered, Activity.RESULT_OK, null);
            unanswered = null;
        } else if (step.equals("allow")) {
            // Grants every permission the top activity last asked for and reports back with a
            // result array of zeros, zero being PackageManager.PERMISSION_GRANTED.
            Activity asking = top();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
            shadowOf(asking.getApplication()).grantPermissions(request.requestedPermissions);
            asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        } else if (step.startsWith("tap:")) {
            View view = find(screen(), arg);
            if (view == null) {
                throw new AssertionError("nothing to tap: " + arg);
            }
            // Climbs from the matched view, which may be a label inside a button, to the nearest
            // clickable ancestor. It stops below an AdapterView so that a list row is clicked as
            // an item.
            while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof android.widget.AdapterView)) {
                view = (View) view.getParent();
            }
            // A row of an AdapterView that is not clickable is clicked through performItemClick
            // with its position and id, which reaches the list's OnItemClickListener.
            if (!view.isClickable() && view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else if (view.isEnabled()) {
                view.performClick();
            } else {
                System.out.println("[host] " + arg + " is disabled: the touch does nothing");
            }
        } else if (step.startsWith("type:") || step.startsWith("smscode:")) {
            // Splits at the first '=', so "type:phone=123" types 123 into the view whose id name
            // is phone. The text itself may contain '='.
            String id = arg.substring(0, arg.indexOf('='));
            String text = arg.substring(arg.indexOf('=') + 1);
            if (step.startsWith("smscode:")) {
                // For smscode, the part after '=' is a mobile number, and whatever
                // server.lastSmsCode returns for it is typed instead.
                text = server.lastSmsCode(text);
            }
            // The id may name a container; first picks the first visible EditText in or under it.
            first(find(screen(), id), EditText.class).setText(text);
        } else if (step.startsWith("enter:")) {
            View field = find(screen(), arg);
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        } else if (step.equals("swipe")) {
            ViewPager pager = first(screen(), ViewPager.class);
            // Moves the first visible ViewPager one page on, animated; the settle that follows
            // lets the animation run.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else if (step.equals("back")) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                top().onBackPressed();
            }
        } else if (step.startsWith("wait:")) {
            idle(Long.parseLong(arg));
        } else if (step.startsWith("scan:")) {
            cn.bingoogolapple.qrcode.core.QRCodeView scanner = first(screen(), cn.bingoogolapple.qrcode.core.QRCodeView.class);
            scanner.decodeText(arg);
        } else if (step.startsWith("reply:")) {
            // the shop's customer service writes to the member (the vendor's server is not rebuilt)
            String shop = app.cache.MmkvStore.getInstance().mmkv.getString("SHOP_ID", null);
            com.hyphenate.chat.ChatClient.getInstance().receiveFromService(shop, arg);
        } else if (step.equals("scroll")) {
            View list = scrollable(screen());
            // Scrolls by two thirds of the list's height, so 800 pixels for a 1200-pixel list.
            list.scrollBy(0, list.getHeight() * 2 / 3);
        } else if (step.equals("photo")) {
            photo();
        } else {
            throw new AssertionError("unknown step: " + step);
        }
    }

    private static void device(String app, android.content.IntentFilter filter) {
        // Implicit activity intents resolve only to filters with CATEGORY_DEFAULT, so it is added
        // to every filter.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity sits in its own com.device package, so settle holds intents that resolve to
        // it in unanswered instead of starting them.
        android.content.ComponentName component = new android.content.ComponentName("com.device." + app, "com.device." + app + ".Main");
        org.robolectric.shadows.ShadowPackageManager manager = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        manager.addActivityIfNotPresent(component);
        manager.addIntentFilterForActivity(component, filter);
    }

    private static View scrollable(View view) {
        if (view.isShown() && view instanceof androidx.recyclerview.widget.RecyclerView && view.canScrollVertically(1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A picture as the camera app (into the file it was handed) or the picker (as the result's data) gives it. */
    private void photo() {
        if (unanswered == null || !(android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(unanswered.getAction())
                || Intent.ACTION_GET_CONTENT.equals(unanswered.getAction()))) {
            throw new AssertionError("neither the camera nor the picture picker was asked for");
        }
        // The picture is 300 by 200 pixels of one colour, written as a PNG at quality 100.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3f7fbf);
        Intent result = new Intent();
        try {
            android.net.Uri target = unanswered.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            // With EXTRA_OUTPUT set, the picture goes into that URI and the result carries no
            // data. Without it, the picture is saved to a new file in the top activity's cache and
            // the file's URI becomes the result data.
            if (target == null) {
                File file = new File(top().getCacheDir(), "photo_" + System.currentTimeMillis() + ".png");
                target = android.net.Uri.fromFile(file);
                result.setData(target);
            }
            try (java.io.OutputStream out = top().getContentResolver().openOutputStream(target)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The top activity receives RESULT_OK for the pending intent. The intent is then cleared,
        // so a second photo step fails.
        shadowOf(top()).receiveResult(unanswered, Activity.RESULT_OK, result);
        unanswered = null;
    }

    /** Lets the app work, starts the activities it asked for and drops the finished ones. */
    private void settle() {
        // Each call starts at most ten queued activities, idling 400 ms after each so it can start
        // or finish others.
        idle(400);
        for (int round = 0; round < 10; round++) {
            Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            android.content.ComponentName target = next.resolveActivity(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
            // Intents that don't resolve, or that resolve to another package, are only logged and
            // held, and a later one overwrites an earlier one.
            if (target == null || !target.getPackageName().equals(top().getPackageName())) {
                System.out.println("[host] " + (target == null ? "no activity on this device" : target.getPackageName()) + " for " + next);
                unanswered = next;
                continue;
            }
            next.setComponent(target);
            push(start(next));
            idle(400);
        }
        // finished activities are destroyed, and the one below comes back to the front
        boolean topFinished = !stack.isEmpty() && top().isFinishing();
        for (Activity activity : new ArrayList<>(stack)) {
            if (activity.isFinishing()) {
                // Each finished activity is paused, stopped and destroyed through its controller
                // and removed from both the map and the stack.
                controllers.remove(activity).pause().stop().destroy();
                stack.remove(activity);
            }
        }
        idle(200);
        if (topFinished && !stack.isEmpty()) {
            // The activity now on top restarts and resumes, and settle runs again to handle
            // whatever it starts or finishes.
            controllers.get(top()).restart().resume();
            settle();
        }
    }

    /** The new activity comes to the front; the one below it stops. */
    private void push(ActivityController<? extends Activity> controller) {
        // Follows Android's order: the old top pauses, the new activity is set up through create,
        // start and resume, and only then does the old top stop. A finishing top is left for
        // settle to destroy.
        if (!stack.isEmpty() && !top().isFinishing()) {
            controllers.get(top()).pause();
        }
        controller.setup();
        if (!stack.isEmpty() && !top().isFinishing()) {
            controllers.get(top()).stop();
        }
        stack.add(controller.get());
        controllers.put(controller.get(), controller);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What the user sees on top: a dialog showing over the activity, or the activity. */
    private View screen() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private void report(int n, String step) throws Exception {
        View root = screen();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        String hint = toast == null || toast == lastToast ? "" : " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        lastToast = toast;
        System.out.println("[" + n + "] " + step + " -> " + top().getClass().getSimpleName() + " " + texts(root) + hint);
        // Width and height are at least 1, because a bitmap can't have a zero dimension.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Two-digit names: step 3 is saved as target/start/03.png, and the folder is created if it
        // is missing.
        File out = new File(String.format("target/start/%02d.png", n));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** The visible view showing the text, or with that id name. */
    private static View find(View view, String label) {
        // A view that isn't VISIBLE hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches on the id's entry name, a TextView's text, or the content description. The first
        // match in depth-first order wins, a parent before its children.
        if (view.getId() != View.NO_ID && label.equals(idName(view))
                || view instanceof TextView && label.contentEquals(((TextView) view).getText())
                || label.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            // For ids with no resource entry, getResourceEntryName throws and the view gets an
            // empty name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static <V> V first(View view, Class<V> type) {
        // Only the match itself must be VISIBLE: a visible view under a hidden parent can still be
        // returned, unlike with find.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
