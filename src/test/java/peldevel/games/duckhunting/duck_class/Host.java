package peldevel.games.duckhunting.duck_class;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import peldevel.games.duckhunting.activity.AppActivity;
import peldevel.games.duckhunting.parser.Globals;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, for the launcher and the tests: starts AppActivity as a phone does, draws the
 * game view's frames as AppThread does (Robolectric's SurfaceView has no surface, so onDraw gets a
 * bitmap's canvas), delivers touches and keys to the window of the activity on screen, and makes
 * the app's own started activities the screen. Intents for other apps and toasts are logged.
 */
public class Host {
    public Activity screen;
    private ActivityController<? extends Activity> controller;
    /** "opened: <intent>" and "toast: <text>" lines, in order. */
    public final List<String> log = new ArrayList<>();
    /** Intents for other apps. */
    public final List<Intent> opened = new ArrayList<>();
    private int toasts;
    private Bitmap frame;

    public static Host launch() {
        Host host = new Host();
        // The network is on before setup, and the broadcast is sticky, so receivers registered at
        // startup see a connected network.
        host.network(true);
        host.start(Robolectric.buildActivity(AppActivity.class));
        return host;
    }

    private void start(ActivityController<? extends Activity> next) {
        // The game keeps its state in statics that outlive a destroyed activity in this JVM, so
        // they are reset before each start.
        freshProcess();
        controller = next.setup();
        screen = controller.get();
        // Draws one frame, so frame holds a picture as soon as start returns.
        frames(1);
    }

    /** A new process: the static state of the game as its classes first set it. */
    private static void freshProcess() {
        ApplicationView.arrowsNum = 3;
        ApplicationView.score = 0;
        ApplicationView.breakAnimations.clear();
        ApplicationView.resetGameLevel = ApplicationView.isLevelFailed = ApplicationView.islevelCleared = false;
        ApplicationView.isPlayingMode = ApplicationView.ishomepage = ApplicationView.isexitpage = false;
        ApplicationView.isBackButtonPress = ApplicationView.backmove = ApplicationView.isThrough = false;
        ApplicationView.isOptionPage = ApplicationView.isSettingPage = ApplicationView.isLevelPausedAd = false;
        ApplicationView.isMenuBtnPressed = ApplicationView.isRetryBtnPressed = false;
        ApplicationView.isTouchEnable = ApplicationView.isUpdate = ApplicationView.isSoundOn = true;
        MainPage.isHomeTouch = true;
        Options.isOptionTouch = Options.isHelpPage = Options.isAboutPage = false;
        AppActivity.highestScore = 0;
        AppActivity.isPausePress = false;
        // Replaced, not cleared, so a list kept by an earlier run is left as it was.
        Globals.exitAppList = new ArrayList<>();
    }

    public ApplicationView view() {
        return (ApplicationView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Draws n frames of the game view, 20 ms (AppThread's FRAME_DELAY) apart; returns the last. */
    public Bitmap frames(int n) {
        // Stops once another activity is on screen or this one is finishing, and returns the last
        // frame drawn before that.
        for (int i = 0; i < n && screen instanceof AppActivity && !screen.isFinishing(); i++) {
            if (frame == null) {
                // Created once, from the display size at first use, and reused afterwards.
                frame = Bitmap.createBitmap((int) ApplicationView.displayW, (int) ApplicationView.displayH, Bitmap.Config.ARGB_8888);
            }
            // Called directly, because the view has no surface for AppThread to draw on.
            view().onDraw(new Canvas(frame));
            // Advances the main looper's clock by 20 ms and runs the tasks that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return frame;
    }

    /** The screen as it is now: the last game frame, or the activity's views drawn anew. */
    public Bitmap shot() {
        if (screen instanceof AppActivity) {
            return frame;
        }
        View root = screen.getWindow().getDecorView();
        // The decor view must have been laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        settle();
    }

    public void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        // A single MOVE straight to the end point, with no points in between.
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        touch(MotionEvent.ACTION_UP, x2, y2);
        settle();
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        screen.dispatchTouchEvent(event);
        event.recycle();
        // Runs the tasks that the touch handling posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void key(int keyCode) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        settle();
    }

    /** The player leaves the app and comes back. */
    public void away() {
        // pause and stop, then restart and resume: the path an app takes when the player returns
        // to it.
        controller.pause().stop();
        controller.restart().resume();
        settle();
    }

    /** The app destroyed, its process gone, and the app launched again. */
    public void restart() {
        // destroy, then start, which resets the statics as a new process would have them.
        controller.pause().stop().destroy();
        start(Robolectric.buildActivity(AppActivity.class));
    }

    /** Lets replies of background work reach the main thread for ms milliseconds. */
    public void waitFor(long ms) throws InterruptedException {
        // Sleeps in real time, since the fetch runs on a real thread. Idling every 10 ms delivers
        // the replies it posts.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
    }

    /** Turns the network on or off; the connectivity broadcast stays sticky, as on a phone. */
    public void network(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what Globals.CheckNet treats as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : null);
        // Sticky, so a receiver registered later still gets the latest state.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** After an event: one more frame, then the app's own started activity becomes the screen. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        frames(1);
        // Drains every activity started since the last settle.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // An intent with no component counts as meant for another app.
            String target = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (target.startsWith("peldevel.games.duckhunting.")) {
                ActivityController<? extends Activity> old = controller;
                try {
                    // Built with the intent itself, so its extras reach the new screen.
                    controller = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), intent).setup();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                screen = controller.get();
                // The old activity is destroyed only if it finished itself; otherwise it stays
                // beneath the new one.
                if (old.get().isFinishing()) {
                    old.pause().stop().destroy();
                }
            } else {
                opened.add(intent);
                Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                log.add("opened: " + intent.toUri(0) + (chosen == null ? "" : " of " + chosen.toUri(0)));
            }
        }
        // Only the latest toast is logged: two toasts within one settle give a single line with
        // the second's text.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            log.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
