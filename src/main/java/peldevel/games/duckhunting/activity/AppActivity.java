/*
 * Runs the game's single full-screen activity and holds the state that the game classes share
 * through static fields: level, lives, best score, pause flags, the font, the bitmap paint and the
 * context. onCreate loads the saved level, lives and best score from the activity's private
 * preferences, sets up the window, paint, font and screen size, and starts the ad SDK. The key
 * handlers and lifecycle callbacks talk to ApplicationView, Options and MainPage only by setting
 * their static flags. The best score is written back as a string when the activity is destroyed.
 */
package peldevel.games.duckhunting.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.duck_class.AppThread;
import peldevel.games.duckhunting.duck_class.ApplicationView;
import peldevel.games.duckhunting.duck_class.Data;
import peldevel.games.duckhunting.duck_class.LevelFailed;
import peldevel.games.duckhunting.duck_class.MainPage;
import peldevel.games.duckhunting.duck_class.Options;

public class AppActivity extends Activity {
    AppThread gthread;
    ApplicationView gameView;
     String defaultUrl = Data.defaultUrl;
    Float screenWidth, screenHeight;
    /**
     * Filled in onCreate from the bundled font asset, so it is null until the activity has been
     * created.
     */
    public static Typeface typeface;
    public static Paint bitmapPaint = new Paint();
    /**
     * Set to this activity in onCreate, so other classes can reach a Context without being given
     * one.
     */
    public static Context ctx;
    LevelFailed levelfailed;
    /**
     * Both values stay 0 unless getState finds the matching saved preference.
     */
    public static int gameLevel = 0;
    public static int life = 0;
    public static boolean isPausePress = false, isPowerPress = false;
    public static AudioManager audio;
    /**
     * Starts as the saved best from getHighest and is compared with ApplicationView.score in
     * onDestroy.
     */
    public static int highestScore = 0;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showFullAdGoogle();
        loadFBInterstitialAd();
        // Must run before the game objects below are built, so gameLevel and life already hold
        // their saved values.
        getState();

        highestScore = getHighest();
        // Read by onKeyDown to handle the volume keys, so it must be set before any key event can
        // arrive.
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);

        setContentView(R.layout.activity_app);
        showAdmobBanner();

        gameView = new ApplicationView(this, null);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        ctx = this;
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);
        typeface = Typeface.createFromAsset(this.getAssets(), "aaa.TTF");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Display metrics are in pixels; they are boxed into Float fields and kept for this
        // instance only.
        screenWidth = (float) displaymetrics.widthPixels;
        screenHeight = (float) displaymetrics.heightPixels;
        levelfailed = new LevelFailed(this);

        StartAppSDK.init(this, getResources().getString(R.string.startup), true);



    }

    private void showAdmobBanner() {

    }

    /**
     * Values are stored as strings, so each one is parsed; a saved value that is not an integer
     * makes parseInt throw NumberFormatException.
     */
    public void getState() {
        SharedPreferences prefs = this
                .getPreferences(Context.MODE_PRIVATE);
        if (prefs.contains("currentLevel")) {
            gameLevel = Integer.parseInt(prefs.getString("currentLevel",
                    null));
        }
        if (prefs.contains("life")) {
            life = Integer.parseInt(prefs.getString("life", null));
        }

    }

    public void saveHighest(int a) {
        SharedPreferences.Editor editor = this.getPreferences(
                Context.MODE_PRIVATE).edit();
        // commit writes synchronously, so the value is on disk before this method returns.
        editor.putString("highest", String.valueOf(a));
        editor.commit();

    }

    /**
     * Returns 0 when nothing has been saved yet, for example on the first launch.
     */
    public int getHighest() {
        SharedPreferences prefs = this
                .getPreferences(Context.MODE_PRIVATE);
        if (prefs.contains("highest")) {
            return Integer.parseInt(prefs.getString("highest", null));
        } else {
            return 0;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The best score is saved on every destroy, including a normal finish, so a run's highest
        // score is not lost, also when no new game has counted the last one yet.
        saveHighest(Math.max(highestScore, ApplicationView.score));
        // cleanUp runs only if the view was created; the references are then dropped so a
        // destroyed activity keeps no game objects alive.
        if (null != gameView) {
            gameView.cleanUp();
        }
        gameView = null;
        gthread = null;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The game is marked as if back had been pressed only during normal play; the pause for an
        // ad and the cleared or failed screens keep their own state.
        if(!ApplicationView.isLevelPausedAd && !ApplicationView.isLevelFailed && !ApplicationView.islevelCleared) {
                ApplicationView.isBackButtonPress = true;
        }

        // isPausePress stays true until onResume clears it, and isUpdate is cleared each time,
        // whichever screen is shown.
        isPausePress = true;
        ApplicationView.isUpdate = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPausePress = false;
    }

    public void exit() {
        Intent intent = new Intent(this, ExitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        saveHighest(highestScore);
        try {
            System.exit(0);
            finalize();
        } catch (Throwable e) {
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Back walks up one screen at a time: About or Help returns to Options, Settings
            // returns to the option page, the option page returns home, and home opens the exit
            // screen.
            if (Options.isAboutPage) {
                Options.isAboutPage = false;
                Options.isOptionTouch = true;
            } else if (Options.isHelpPage) {
                Options.isHelpPage = false;
                Options.isOptionTouch = true;
            } else if (ApplicationView.isSettingPage) {
                ApplicationView.isSettingPage = false;
                ApplicationView.isOptionPage = true;
                Options.isOptionTouch = true;
            } else if (ApplicationView.isOptionPage) {
                ApplicationView.isOptionPage = false;
                MainPage.isHomeTouch = true;
            } else if (ApplicationView.ishomepage) {
                Intent intent = new Intent(this, ExitActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else if(ApplicationView.islevelCleared || ApplicationView.isLevelFailed) {
                // back is ignored on the level cleared / failed screens
            } else {
                ApplicationView.isBackButtonPress = true;
                ApplicationView.isUpdate = false;
            }
            // Returning true consumes the back key in every branch, including the ignored ones.
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_POWER) {
            // Treats the power key as a pause by calling the same lifecycle code directly.
            onPause();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Changes the music stream, which the game's sound uses, and shows the system volume
            // panel.
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TASK with NEW_TASK replaces the whole task, so this activity cannot be returned to
        // with back.
        Intent intent = new Intent(this, ExitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void showFullAdGoogle() {
        StartAppAd.showAd(this);


    }


    public void showInterstitial() {


    }

    private void loadFBInterstitialAd() {
    }

    public void showFBInterstitial() {
    }



    /**
     * When the ad closes, the flag that onPause checks is cleared, so a later pause marks a back
     * press again.
     */
    class InterstitialAdListener extends AdListener {

        @Override
        public void onAdLoaded() {
            Log.e("abc","rr");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            ApplicationView.isLevelPausedAd = false;

        }
    }
}
