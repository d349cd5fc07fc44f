/*
 * Tests the options pages by tapping the places given in the class comment and reading the static
 * page flags on ApplicationView and Options after each step. options() is the common start,
 * launching the game and opening Options from the home page. Back is expected to step up one page
 * at a time: from a sub-page to Options, then to home, and from home to the exit screen. The sound
 * test reads the view's private SoundPool by reflection and asks Robolectric's shadow whether the
 * arrow sound was played.
 */
package peldevel.games.duckhunting.duck_class;

import android.graphics.Bitmap;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.activity.ExitActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The options, settings, help and about pages on an 800 x 480 screen. Options sits at (46, 264)
 * on the home page; its bars are centred at y 193 (Settings), 265 (Help) and 337 (About); the
 * sound switch at (400, 222).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest {

    static Host options() {
        Host host = Host.launch();
        host.tap(46, 264);
        return host;
    }

    @Test
    public void optionsOpenEachPageAndBackStepsUpToTheExitScreen() {
        Host host = options();
        assertTrue(ApplicationView.isOptionPage);
        // The copy keeps the options page's pixels fixed, so the help page can be compared against
        // it.
        Bitmap page = host.frames(1).copy(Bitmap.Config.ARGB_8888, false);

        host.tap(400, 193);
        assertTrue(ApplicationView.isSettingPage);
        host.key(KeyEvent.KEYCODE_BACK);
        assertFalse(ApplicationView.isSettingPage);
        assertTrue(ApplicationView.isOptionPage);

        host.tap(400, 265);
        assertTrue(Options.isHelpPage);
        assertFalse("the help text replaces the bars", page.sameAs(host.frames(1)));
        host.key(KeyEvent.KEYCODE_BACK);
        assertFalse(Options.isHelpPage);

        host.tap(400, 337);
        assertTrue(Options.isAboutPage);
        host.key(KeyEvent.KEYCODE_BACK);
        assertFalse(Options.isAboutPage);
        assertTrue(ApplicationView.isOptionPage);

        host.key(KeyEvent.KEYCODE_BACK);
        assertFalse(ApplicationView.isOptionPage);
        // Home must accept touches again once Options closes; this tap starts play.
        host.tap(400, 360);
        assertTrue("home takes touches again", ApplicationView.isPlayingMode);
    }

    @Test
    public void backOnTheHomePageOpensTheExitScreen() {
        Host host = Host.launch();
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.screen instanceof ExitActivity);
    }

    @Test
    public void touchesCountOnlyOnTheOptionsBarsAndOnlyWhileTheyShow() {
        Host host = options();
        // Pressed on the Settings bar but released at y 420, away from it; only a release over the
        // bar counts.
        host.touch(MotionEvent.ACTION_DOWN, 400, 193);
        host.touch(MotionEvent.ACTION_UP, 400, 420);
        assertFalse("released off the bar", ApplicationView.isSettingPage);

        // With the help page open, taps at the three bar places must change nothing.
        host.tap(400, 265);
        host.tap(400, 193);
        assertFalse("the help page ignores the bars' places", ApplicationView.isSettingPage);
        host.tap(400, 337);
        assertFalse(Options.isAboutPage);
    }

    @Test
    public void theSoundSwitchTurnsTheGameSoundsOffAndOn() throws Exception {
        Host host = options();
        host.tap(400, 193);
        // The first tap on the switch turns sound off.
        host.tap(400, 222);
        assertFalse(ApplicationView.isSoundOn);
        assertFalse(shotSounds(host));

        // These steps leave play and reach the home page, so that Options and Settings can be
        // reopened and the switch flipped back on.
        host.key(KeyEvent.KEYCODE_BACK);
        host.frames(30);
        host.tap(400, 270);
        host.frames(40);
        host.tap(46, 264);
        host.tap(400, 193);
        host.tap(400, 222);
        assertTrue(ApplicationView.isSoundOn);
        assertTrue(shotSounds(host));
    }

    /** Goes from the settings page into play and shoots: did the arrow sound play? */
    private static boolean shotSounds(Host host) throws Exception {
        // Two backs go from Settings to Options and then to home; the tap at y 360 starts play,
        // and 40 frames let it run before the shot.
        host.key(KeyEvent.KEYCODE_BACK);
        host.key(KeyEvent.KEYCODE_BACK);
        host.tap(400, 360);
        host.frames(40);
        Field field = ApplicationView.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool sounds = (SoundPool) field.get(host.view());
        // Clearing the record makes the check below see only sounds from this one shot.
        shadowOf(sounds).clearPlayed();
        GameTest.shootUp(host);
        // The arrow count shows that the shot registered, so a missing sound means the game was
        // muted and not that no shot was fired.
        assertEquals(2, ApplicationView.arrowsNum);
        return shadowOf(sounds).wasResourcePlayed(R.raw.arrowsound);
    }
}
