package com.elronia.aos.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebMessage;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.elronia.aos.dataobject.HomeDisplayableThemeModel;
import com.elronia.aos.manager.MallsManager;
import com.elronia.aos.manager.PushTokenManager;
import com.elronia.aos.ui.HomeActivity;
import com.elronia.aos.ui.HomeFragment;
import com.elronia.aos.ui.SingletonWebViewFragment;
import com.elronia.aos.ui.base.MessagePortBridge;
import com.elronia.standin.Mall;
import com.elronia.standin.StandIns;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboWebMessagePort;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start in its host here: Robolectric creates the real Application and the
 * launcher activity that the manifest names, lets each activity that the app starts come up in
 * turn (and ends each one that finishes), and prints the texts of each dialog, sheet and fragment
 * shown and what the last screen shows (its visible texts, and target/start-screen.png).
 * No page script runs here, so the host plays the user on the two pages that wait for one, by
 * posting what the page would post on its end of the web view's message port: on the app T&C page
 * the user agrees (the page records the agreement for this device with the stand-in backend, as
 * its own call would, and posts TNC_HANDLING with the version in force); on the on-boarding page
 * the user picks the first mall of the stand-in's list and interests (NATIVE_STORAGE SET "mall",
 * then "interests"). It starts the app twice: a first start, then, with every screen closed, a
 * second one in the same process (the preferences the first left). Each start runs until Home
 * shows the selected mall's home content (homeContentShown), for at most start.seconds.
 * Run by the README's start command; it is no test (surefire does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static final Duration RUN_FOR = Duration.ofSeconds(Long.getLong("start.seconds", 120));

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("The start stopped: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the stand-in servers in Robolectric's class loader, whose classes the app and the host use. */
    @BeforeClass
    public static void servers() {
        System.out.println("Stand-in servers: " + StandIns.start());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== First start");
        Start first = new Start();
        report(first.run(launcher, RUN_FOR, Start::homeContentShown));
        first.show();
        first.closeAll();
        System.out.println("== Second start");
        Start second = new Start();
        report(second.run(launcher, RUN_FOR, Start::homeContentShown));
        second.show();
    }

    private static void report(Activity last) {
        System.out.println(homeContentShown(last)
                ? "Home shows the home content of " + MallsManager.INSTANCE.getCurrentMall().getName()
                : "Home did not show the selected mall's home content within " + RUN_FOR.getSeconds() + " s");
    }

    /** The activities started, in turn. */
    public final List<String> started = new ArrayList<>();

    /** The activities up now, newest last, with their controllers. */
    public final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    private final Set<Object> printed = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<Object, String> played = new IdentityHashMap<>();

    /** The newest activity up, or null. */
    public Activity current() {
        return open.isEmpty() ? null : open.get(open.size() - 1).get();
    }

    /**
     * Starts [intent] and each activity the app starts after it, for at most [runFor] or until
     * [done] holds for the newest activity; returns that activity.
     */
    public Activity run(Intent intent, Duration runFor, Predicate<Activity> done) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // On the phone the merged manifest's androidx.startup provider sets WorkManager up at start.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        long end = System.nanoTime() + runFor.toNanos();
        while (System.nanoTime() < end) {
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                String name = intent.getComponent().getClassName();
                System.out.println("Starting " + name);
                started.add(name);
                Class<? extends Activity> type;
                try {
                    type = Class.forName(name).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("The start stops here: " + name
                            + " is not in the build yet (README.md, \"Files left out of the build\").");
                    break;
                }
                open.add(Robolectric.buildActivity(type, intent).setup());
            } else if (intent != null) {
                System.out.println("The app asked for an outside activity: " + intent);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            for (ActivityController<? extends Activity> controller : new ArrayList<>(open)) {
                if (controller.get().isFinishing()) {
                    controller.pause().stop().destroy();
                    open.remove(controller);
                }
            }
            Activity activity = current();
            if (activity instanceof FragmentActivity) {
                printShown((FragmentActivity) activity);
                playUser((FragmentActivity) activity);
                if (done.test(activity)) {
                    return activity;
                }
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        return current();
    }

    /**
     * Whether Home shows the selected mall's home content: the home content query for that mall
     * is answered (content and highlights loaded), the home tab took the answer as the mall's
     * theme, its drawer holds the answer's highlights, laid out, and nothing is due on the main thread.
     */
    public static boolean homeContentShown(Activity activity) {
        if (!(activity instanceof HomeActivity) || !shadowOf(Looper.getMainLooper()).isIdle()) {
            return false;
        }
        for (Fragment fragment : ((HomeActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment && ((HomeFragment) fragment).getBinding() != null) {
                HomeFragment home = (HomeFragment) fragment;
                kotlin.Pair<String, HomeDisplayableThemeModel> state = home.getViewModel().getContentState().getValue();
                HomeDisplayableThemeModel model = state == null ? null : state.getSecond();
                return model != null && !home.getViewModel().getLoading().getValue()
                        && MallsManager.INSTANCE.getCurrentMallId().equals(state.getFirst())
                        && model == MallsManager.INSTANCE.getCurrentTheme()
                        && home.getFeaturedHighlightsAdapter().getCurrentList().equals(model.getHighlightsDrawerItems())
                        && home.getBinding().vRvFeaturedHighlights.getChildCount() > 0;
            }
        }
        return false;
    }

    /** Ends every open activity, as closing the app does. */
    public void closeAll() {
        for (ActivityController<? extends Activity> controller : open) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        open.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the user on a page that waits for one (the app T&C page, the on-boarding page). */
    private void playUser(FragmentActivity activity) throws Exception {
        Fragment found = activity.getSupportFragmentManager().findFragmentByTag("SINGLETON_WEB_VIEW_FRAGMENT_TAG");
        if (!(found instanceof SingletonWebViewFragment) || !found.isVisible()) {
            return;
        }
        SingletonWebViewFragment page = (SingletonWebViewFragment) found;
        String tag = page.getInternalTag();
        if (tag.equals(played.get(page))) {
            return;
        }
        if (tag.equals("FRAGMENT_TAG_TNC")) {
            String version = StandIns.getBackend().getTncVersions().get("APP_TNC");
            StandIns.getBackend().getDeviceTnc().put(PushTokenManager.INSTANCE.getAndroidId(), version);
            System.out.println("The user agrees to the app T&C (version " + version + ")");
            post(page, "TNC_HANDLING", new JSONObject().put("version", version));
        } else if (tag.equals("FRAGMENT_TAG_ON_BOARDING") && !StandIns.getBackend().getMalls().isEmpty()) {
            Mall mall = Collections.min(StandIns.getBackend().getMalls(), Comparator.comparingInt(Mall::getPriority));
            System.out.println("The user picks " + mall.getName() + " and interests on the on-boarding page");
            String chosen = new JSONObject().put("mallId", String.valueOf(mall.getId())).put("mallName", mall.getName()).toString();
            post(page, "NATIVE_STORAGE", new JSONObject().put("action", "SET").put("storageType", "UNENCRYPTED")
                    .put("key", "mall").put("value", chosen));
            post(page, "NATIVE_STORAGE", new JSONObject().put("action", "SET").put("storageType", "UNENCRYPTED")
                    .put("key", "interests").put("value", "[\"dining\",\"fashion\"]"));
        } else {
            return;
        }
        played.put(page, tag);
    }

    /** Posts {uid, type, data} as the page, on the page's end of the web view's message port. */
    public static void post(SingletonWebViewFragment page, String type, JSONObject data) throws Exception {
        WebView webView = find(page.requireView(), WebView.class);
        if (shadowOf(webView).getCreatedPorts().isEmpty()) {
            ((MessagePortBridge) shadowOf(webView).getJavascriptInterface("androidBridge")).init();
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<RoboWebMessagePort[]> ports = shadowOf(webView).getCreatedPorts();
        RoboWebMessagePort end = ports.get(ports.size() - 1)[1];
        end.postMessage(new WebMessage(new JSONObject().put("uid", type + "-" + System.nanoTime())
                .put("type", type).put("data", data.toString()).toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Prints the texts of each dialog, sheet and fragment newly shown. */
    private void printShown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    ? ((DialogFragment) fragment).getDialog().getWindow().getDecorView() : fragment.getView();
            if (view == null || !fragment.isVisible() || printed.contains(fragment)) {
                continue;
            }
            printed.add(fragment);
            String what = fragment instanceof SingletonWebViewFragment
                    ? " " + ((SingletonWebViewFragment) fragment).getInternalTag() + " " + ((SingletonWebViewFragment) fragment).getCurrentUri()
                    : "";
            System.out.println("Shown: " + fragment.getClass().getSimpleName() + what + texts(view));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && printed.add(dialog) && dialog.getWindow() != null) {
                System.out.println("Shown: dialog" + texts(dialog.getWindow().getDecorView()));
            }
        }
    }

    /** Prints what the newest screen shows, and draws it into target/start-screen.png. */
    public void show() {
        Activity activity = current();
        if (activity == null) {
            System.out.println("No activity came up.");
            return;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start-screen.png");
        } catch (RuntimeException | LinkageError | java.io.IOException e) {
            System.out.println("No picture: " + e);
        }
    }

    private static String texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts.isEmpty() ? "" : ": " + String.join(" | ", texts);
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
