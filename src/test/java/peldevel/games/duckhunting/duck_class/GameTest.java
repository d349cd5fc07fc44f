/*
 * Plays the game end to end through Host on an 800 x 480 screen: taps, drags and keys go to
 * AppActivity's window and the game view is drawn frame by frame, with ApplicationView's static
 * fields and chosen pixels of the drawn frames as the checks. Helpers build on each other: play
 * taps Play, shootLevel and shootUp release the bow at fixed points, duckOnPath puts one still
 * duck in the way of the level shot, and gameOver chains them to reach the game-over panel. Host
 * resets the static state on each launch, so tests do not leak into one another.
 */
package peldevel.games.duckhunting.duck_class;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import peldevel.games.duckhunting.activity.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the game does on an 800 x 480 screen, run through AppActivity as the app starts it. The
 * bow stands at (120, 384); its zone is 0 < x < 164, y > 384.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    /**
     * Colours of the sampled pixels: the Play button at (400, 360), the More button at (46, 150),
     * the home background at (600, 100) and the burst drawn where an arrow hits.
     */
    static final int PLAY = 0xFFFFC107, MORE = 0xFF1565C0, HOME_BACKGROUND = 0xFF1B5E70, BURST = 0xFFFFB300;

    /** Starts the app and taps Play; the first frame reloads the arrow into the bow. */
    static Host play() {
        Host host = Host.launch();
        // (400, 360) is on the Play button, the pixel startDrawsTheHomePage finds in the PLAY
        // colour.
        host.tap(400, 360);
        host.frames(2);
        return host;
    }

    /** Pulls straight back, level: the arrow flies right along y = 383..392. */
    static void shootLevel(Host host) {
        // Press, move and release all at one point 60 px left of the bow and 1 px below it, so the
        // pull is level and inside the bow zone.
        host.drag(60, 385, 60, 385);
    }

    /** Pulls straight down: the aim is clamped to 60 degrees up and the arrow leaves at the top. */
    static void shootUp(Host host) {
        // (119, 470) is 1 px left of the bow and 86 px below it: a pull almost straight down,
        // released inside the zone.
        host.drag(119, 470, 119, 470);
    }

    /** A still duck whose box covers x 240..344, y 374..414, on the level shot's path. */
    static void duckOnPath(Host host, int index) {
        host.view().ducks.clear();
        // Clearing the list first makes this duck the only target, so any hit in these tests is on
        // it; index 6, the duck whose hit ends the game, is built with 350 rather than 130.
        host.view().ducks.add(new Duck(240, index == 6 ? 350 : 130, index, 90, 0, false, 480));
    }

    static void framesUntil(Host host, BooleanSupplier done) {
        // At most 200 frames, so a state that never comes fails the assert instead of looping.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            host.frames(1);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startDrawsTheHomePage() {
        Bitmap frame = Host.launch().frames(1);
        assertTrue(ApplicationView.ishomepage);
        assertEquals(PLAY, frame.getPixel(400, 360));
        assertEquals(MORE, frame.getPixel(46, 150));
        assertEquals(HOME_BACKGROUND, frame.getPixel(600, 100));
    }

    @Test
    public void playStartsAFreshGameWithDucksFlying() {
        Host host = Host.launch();
        // Values left over from a game, set so the asserts below prove that Play resets them.
        ApplicationView.score = 4;
        ApplicationView.arrowsNum = 0;
        host.tap(400, 360);
        host.frames(2);
        assertTrue(ApplicationView.isPlayingMode);
        assertFalse(ApplicationView.ishomepage);
        assertEquals(3, ApplicationView.arrowsNum);
        assertEquals(0, ApplicationView.score);
        Bitmap frame = host.frames(1);
        assertEquals("a full arrow slot", 0xFFFFD600, frame.getPixel(24, 19));
        // After 130 frames at least one duck is active; 20 more frames must move it left, lowering
        // x_cor.
        host.frames(130);
        Duck duck = host.view().ducks.stream().filter(d -> d.isActive).findFirst().get();
        float x = duck.x_cor;
        host.frames(20);
        assertTrue(duck.x_cor < x);
    }

    @Test
    public void theRenderLoopDrawsAtMostOneFrameEveryFrameDelay() throws InterruptedException {
        Host host = play();
        ApplicationView view = host.view();
        int drawn = view.count;
        long start = System.currentTimeMillis();
        // surfaceCreated starts the render loop and surfaceDestroyed ends it, so during the sleep
        // count grows only from that loop.
        view.surfaceCreated(view.getHolder());
        Thread.sleep(600);
        view.surfaceDestroyed(view.getHolder());
        long elapsed = System.currentTimeMillis() - start;
        assertTrue(view.count - drawn > 0);
        // A loop that draws at once and then every 20 ms makes at most elapsed / 20 + 1 frames: 31
        // in 600 ms. A loop drawing without the delay fails this.
        assertTrue((view.count - drawn) + " frames in " + elapsed + " ms", view.count - drawn <= elapsed / 20 + 1);
    }

    @Test
    public void releaseInTheBowZoneShootsAndOutsideItDoesNot() {
        Host host = play();
        // The release at (300, 420) is outside the zone, 0 < x < 164, so no arrow leaves even
        // though the press began inside it.
        host.drag(60, 420, 300, 420);
        assertEquals(3, ApplicationView.arrowsNum);
        shootUp(host);
        assertEquals(2, ApplicationView.arrowsNum);
        // 40 frames let the upward arrow leave the screen; two arrows remain, so the game goes on.
        host.frames(40);
        assertEquals("a miss costs the arrow", 2, ApplicationView.arrowsNum);
        assertFalse(ApplicationView.isLevelFailed);
    }

    @Test
    public void bowTurnsAndStretchesOnlyInsideItsAimWindow() {
        // The launch is needed for LoadImage.bowImage; the bow itself is built apart from the
        // game.
        Host.launch();
        Bow bow = new Bow(new PointF(120, 384), LoadImage.bowImage);
        bow.rotateAndStretch(60, 385);
        // A level pull gives 2π, a full turn, rather than 0.
        assertEquals("level pull", 2 * Math.PI, bow.getAngle(), 0.02);
        assertEquals("a short pull still gives force 20", 20, bow.getForce(), 0.001);
        bow.rotateAndStretch(20, 480);
        // (20, 480) is about 139 px from the bow, yet the force stops at 41.
        assertEquals("a long pull is capped", 41, bow.getForce(), 0.001);
        bow.rotateAndStretch(119, 470);
        // A pull straight down would aim below the bow; the angle is held at 300 degrees, 5π/3
        // radians, which is 60 degrees above level.
        assertEquals("clamped to 300 degrees", 5.235988f, bow.getAngle(), 1e-6);
        bow.rotateAndStretch(200, 300);
        // (200, 300) is right of and above the bow, outside the aim window, so the bow takes its
        // idle angle and a near-zero force.
        assertEquals("outside the window: idle pose", 0.155f, bow.getAngle(), 1e-6);
        assertEquals(0.001f, bow.getForce(), 1e-6);
    }

    @Test
    public void hitScoresRefundsTheArrowAndShowsTheBurst() {
        Host host = play();
        duckOnPath(host, 0);
        Duck duck = host.view().ducks.get(0);
        shootLevel(host);
        // The shot costs an arrow at once; the hit below gives it back.
        assertEquals(2, ApplicationView.arrowsNum);
        Bitmap frame = null;
        // Frames run until the score changes, at most 30, and the last one drawn holds the burst.
        for (int i = 0; i < 30 && ApplicationView.score == 0; i++) {
            frame = host.frames(1);
        }
        assertEquals(1, ApplicationView.score);
        assertEquals(3, ApplicationView.arrowsNum);
        assertFalse(host.view().ducks.contains(duck));
        assertEquals(2, ApplicationView.breakAnimations.size());
        // The burst colour is sampled 10 px up and left of the burst point the view keeps.
        assertEquals(BURST, frame.getPixel((int) host.view().brustX - 10, (int) host.view().brustY - 10));
        assertFalse(ApplicationView.isLevelFailed);
    }

    @Test
    public void hittingTheOddDuckEndsTheGame() {
        Host host = play();
        duckOnPath(host, 6);
        shootLevel(host);
        framesUntil(host, () -> ApplicationView.isLevelFailed);
    }

    @Test
    public void theLastArrowLeavingTheScreenEndsTheGame() {
        Host host = play();
        // Each upward shot misses and leaves within 40 frames; the game is not over until the
        // third and last arrow is gone.
        for (int shot = 3; shot > 0; shot--) {
            assertFalse(ApplicationView.isLevelFailed);
            shootUp(host);
            assertEquals(shot - 1, ApplicationView.arrowsNum);
            host.frames(40);
        }
        assertTrue(ApplicationView.isLevelFailed);
    }

    /** Ends a game with a score of 1 (the odd duck's hit counts) and lets the panel slide in. */
    static Host gameOver() {
        Host host = play();
        duckOnPath(host, 6);
        shootLevel(host);
        framesUntil(host, () -> ApplicationView.isLevelFailed);
        // 30 frames let the game-over panel slide fully in before its buttons are tapped.
        host.frames(30);
        return host;
    }

    @Test
    public void retryStartsAgainKeepingTheBestScore() {
        Host host = gameOver();
        assertEquals(1, ApplicationView.score);
        // (400, 100) is off the panel's buttons; retry is at (470, 320) and home at (330, 320).
        host.tap(400, 100);
        host.frames(40);
        assertTrue("a release off both buttons does nothing", ApplicationView.isLevelFailed);
        host.tap(470, 320);
        host.frames(40);
        assertFalse(ApplicationView.isLevelFailed);
        assertTrue(ApplicationView.isPlayingMode);
        // The best score survives the retry while the round's score and arrows are reset.
        assertEquals(1, AppActivity.highestScore);
        assertEquals(0, ApplicationView.score);
        assertEquals(3, ApplicationView.arrowsNum);
    }

    @Test
    public void homeOnTheGameOverPanelGoesHome() {
        Host host = gameOver();
        host.key(KeyEvent.KEYCODE_BACK);
        // Back on the game-over panel leaves the pause flag unset.
        assertFalse("back is ignored on the panel", ApplicationView.isBackButtonPress);
        host.tap(330, 320);
        host.frames(40);
        assertTrue(ApplicationView.ishomepage);
        assertFalse(ApplicationView.isPlayingMode);
        assertEquals(PLAY, host.frames(1).getPixel(400, 360));
    }

    @Test
    public void backPausesAndContinueResumes() {
        Host host = play();
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(ApplicationView.isBackButtonPress);
        // 30 frames let the pause screen settle before the duck's position is read.
        host.frames(30);
        Duck duck = host.view().ducks.get(0);
        float x = duck.x_cor;
        host.frames(5);
        assertEquals("ducks stand still while paused", x, duck.x_cor, 0);
        shootUp(host);
        assertEquals("no shot while paused", 3, ApplicationView.arrowsNum);
        // (400, 200) is the pause screen's continue button; (400, 270), used in the next test, is
        // its home button.
        host.tap(400, 200);
        host.frames(40);
        assertFalse(ApplicationView.isBackButtonPress);
        assertTrue(ApplicationView.isPlayingMode);
        shootUp(host);
        assertEquals(2, ApplicationView.arrowsNum);
    }

    @Test
    public void leavingTheAppPausesAndHomeGoesHome() {
        Host host = play();
        // Leaving the app and coming back pauses the game just as Back does.
        host.away();
        assertTrue(ApplicationView.isBackButtonPress);
        host.frames(30);
        host.tap(400, 270);
        host.frames(40);
        assertTrue(ApplicationView.ishomepage);
        assertFalse(ApplicationView.isPlayingMode);
    }

    @Test
    public void moreAndShareOpenTheirLinks() {
        Host host = Host.launch();
        // (46, 174) is on More and (46, 354) on Share; both intents go to other apps, so Host
        // records them in opened in that order.
        host.tap(46, 174);
        Intent more = host.opened.get(0);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Data.defaultUrl, more.getDataString());
        host.tap(46, 354);
        // Share goes out wrapped in a chooser; the SEND intent inside carries Data.RateUrl as its
        // text.
        Intent share = host.opened.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, host.opened.get(1).getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Data.RateUrl, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bestScoreIsSavedOnCloseAndReadOnStart() {
        Host host = gameOver();
        host.tap(330, 320);
        host.frames(40);
        // restart runs a fresh process that sets highestScore back to 0, so the 1 read here must
        // come from what was saved when the app closed.
        host.restart();
        assertEquals(1, AppActivity.highestScore);
    }

    @Test
    public void volumeKeysChangeTheMusicStream() {
        Host host = play();
        AudioManager audio = (AudioManager) host.screen.getSystemService(Context.AUDIO_SERVICE);
        // Volume is set to 5 first so each key step, one down and two up, can be checked against a
        // known level.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int volume = 5;
        host.key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        host.key(KeyEvent.KEYCODE_VOLUME_UP);
        host.key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
