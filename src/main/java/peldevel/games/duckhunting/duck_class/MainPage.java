/*
 * Draws the game's home screen and turns touches on it into navigation. homepagedraw paints the
 * background, a centred play button with a caption, and a column of three side buttons, and it
 * swaps in the pressed bitmap while that button's press flag is set. homeTouch rebuilds hit
 * rectangles from the same layout arithmetic. It sets a press flag on ACTION_DOWN, and on
 * ACTION_UP it clears the flag and acts on whatever button lies under the finger, so the instance
 * fields link touch handling to the next frame drawn. menudraw configures the caption paints and
 * runs at the end of each draw, so its settings apply from the following frame on.
 */
package peldevel.games.duckhunting.duck_class;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import com.google.android.gms.ads.InterstitialAd;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.activity.AppActivity;

public class MainPage {

    /**
     * Static switches shared with other screens; while isHomeTouch is false, homeTouch ignores
     * every event.
     */
    public static boolean isHomeTouch = true, isHelpPage = false, isOptionPage = false, isAboutPage = false;

    /**
     * Hit rectangles are rebuilt on every call to homeTouch and stay null until the first one.
     */
    Rect moreapp, play1, option, share;

    /**
     * dist is the extra vertical offset added to a side button's top edge and is recomputed for
     * each button.
     */
    int angle = 1, dist = 0;

    /**
     * Set on ACTION_DOWN, cleared on ACTION_UP, and read by homepagedraw to choose between normal
     * and pressed bitmaps.
     */
    boolean isMoreBtnPressed = false, isOptionBtnPressesd = false, isPlay1BtnPressed = false,
            isPlayBtnPressed = false, isShareBtnPressed = false;

    int ne_x, ne_y, btnX, btnY;

    /**
     * pp is set to a white stroke style and wspp to a fill in the stroke colour, so drawing pp and
     * then wspp gives outlined text.
     */
    Paint pp = new Paint();
    Paint wspp = new Paint();

    private InterstitialAd mInterstitialAd;

    private AppActivity appActivity;

    public void homepagedraw(Canvas canv) {
        canv.drawBitmap(LoadImage.homebg, 0, 0, null);


        // Centres the play bitmap horizontally; for example, with displayW 1080 and a play width
        // of 300, btnX = 540 - 150 = 390.
        btnX = (int) ((ApplicationView.displayW * .50) - (LoadImage.play.getWidth() / 2));
        btnY = (int) (ApplicationView.displayH * .65);

        if (isPlay1BtnPressed) {
            canv.drawBitmap(LoadImage.play1, btnX, btnY, null);

            // Centres the caption by subtracting half its measured width, with the baseline at 90%
            // of the height. Both branches draw the same caption.
            canv.drawText(ApplicationView.ctx.getString(R.string.play),
                    (float) ((ApplicationView.displayW * .50) - 0.5 * pp.measureText(ApplicationView.ctx.getString(R.string.play))),
                    (float) (ApplicationView.displayH * .90), pp);
            canv.drawText(ApplicationView.ctx.getString(R.string.play),
                    (float) ((ApplicationView.displayW * .50) - 0.5 * pp.measureText(ApplicationView.ctx.getString(R.string.play))),
                    (float) (ApplicationView.displayH * .90), wspp);
        } else {
            canv.drawBitmap(LoadImage.play, btnX, btnY, null);

            canv.drawText(ApplicationView.ctx.getString(R.string.play),
                    (float) ((ApplicationView.displayW * .50) - 0.5 * pp.measureText(ApplicationView.ctx.getString(R.string.play)))
                    , (float) (ApplicationView.displayH * .90), pp);
            canv.drawText(ApplicationView.ctx.getString(R.string.play),
                    (float) ((ApplicationView.displayW * .50) - 0.5 * pp.measureText(ApplicationView.ctx.getString(R.string.play)))
                    , (float) (ApplicationView.displayH * .90), wspp);
        }

        // The side column starts at 2% of the width and 30% of the height.
        btnX = (int) (ApplicationView.displayW * .02);
        btnY = (int) (ApplicationView.displayH * .3);

        dist = 0;
        if (isMoreBtnPressed) {
            canv.drawBitmap(LoadImage.moreapps1, btnX, btnY, null);
        } else {
            canv.drawBitmap(LoadImage.moreapps, btnX, btnY, null);
        }
        btnX = (int) (ApplicationView.displayW * .02);
        btnY = (int) (ApplicationView.displayH * .3 + LoadImage.option.getHeight());
        // With displayH 1920 and an option height of 100, the option top is 576 + 100 + 50 = 726.
        dist = LoadImage.option.getHeight() / 2;
        if (isOptionBtnPressesd) {
            canv.drawBitmap(LoadImage.option1, btnX, btnY + dist, null);
        } else {
            canv.drawBitmap(LoadImage.option, btnX, btnY + dist, null);
        }

        btnX = (int) (ApplicationView.displayW * .02);
        btnY = (int) ((ApplicationView.displayH * .3) + (LoadImage.option.getHeight() * 2));
        // This adds one more button height, so the share top is 576 + 200 + 100 = 876 in the same
        // example.
        dist = ((LoadImage.option.getHeight() * 2) / 2);
        if (isShareBtnPressed) {
            canv.drawBitmap(LoadImage.share1, btnX, btnY + dist, null);
        } else {
            canv.drawBitmap(LoadImage.share, btnX, btnY + dist, null);
        }

        menudraw(canv);
    }

    public boolean homeTouch(MotionEvent e) {

        // Hit areas follow the button layout used in homepagedraw
        btnX = (int) ((ApplicationView.displayW * .50) - (LoadImage.play.getWidth() / 2));
        btnY = (int) (ApplicationView.displayH * .65);

        dist = 0;
        // The play hit area uses the unpressed play bitmap's size.
        play1 = new Rect(btnX, btnY, btnX + LoadImage.play.getWidth(), btnY
                + LoadImage.play.getHeight());

        btnX = (int) (ApplicationView.displayW * .02);
        btnY = (int) (ApplicationView.displayH * .3);

        dist = 0;
        moreapp = new Rect(btnX, btnY + dist, btnX + LoadImage.moreapps.getWidth(), btnY
                + dist + LoadImage.moreapps.getHeight());

        btnX = (int) (ApplicationView.displayW * .02);
        btnY = (int) (ApplicationView.displayH * .3 + LoadImage.option.getHeight());
        dist = LoadImage.option.getHeight() / 2;
        // The size of this rectangle comes from the moreapps bitmap, not the option bitmap.
        option = new Rect(btnX, btnY + dist, btnX + LoadImage.moreapps.getWidth(),
                btnY + dist + LoadImage.moreapps.getHeight());

        btnX = (int) (ApplicationView.displayW * .02);
        btnY = (int) ((ApplicationView.displayH * .3) + (LoadImage.option.getHeight() * 2));
        dist = ((LoadImage.option.getHeight() / 2) * 2);

        share = new Rect(btnX, btnY + dist, btnX + LoadImage.share.getWidth(),
                btnY + dist + LoadImage.share.getHeight());


        // Returns true even when the home screen is not taking touches, so the event is consumed
        // anyway.
        if (isHomeTouch) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                ne_x = (int) e.getX();
                ne_y = (int) e.getY();
                // The else-if order gives precedence where areas overlap: play, then moreapp, then
                // option, then share.
                if (play1.contains(ne_x, ne_y)) {
                    isPlay1BtnPressed = true;
                } else if (moreapp.contains(ne_x, ne_y)) {
                    isMoreBtnPressed = true;
                } else if (option.contains(ne_x, ne_y)) {
                    isOptionBtnPressesd = true;
                } else if (share.contains(ne_x, ne_y)) {
                    isShareBtnPressed = true;
                }
            }
            if (e.getAction() == MotionEvent.ACTION_UP) {
                ne_x = (int) e.getX();
                ne_y = (int) e.getY();
                // Only the first set flag in this order is cleared, and the action below depends
                // on where the finger lifts, not where it went down.
                if (isPlay1BtnPressed) {
                    isPlay1BtnPressed = false;
                } else if (isMoreBtnPressed) {
                    isMoreBtnPressed = false;
                } else if (isOptionBtnPressesd) {
                    isOptionBtnPressesd = false;
                } else if (isShareBtnPressed) {
                    isShareBtnPressed = false;
                }
                if (play1.contains(ne_x, ne_y)) {
                    // Leaves the home page and asks ApplicationView to reset the level and enter
                    // playing mode. The interstitial is shown only if setActivity was called.
                    ApplicationView.ishomepage = false;
                    ApplicationView.resetGameLevel = true;
                    ApplicationView.isPlayingMode = true;

                    Log.e("rrb", "Play");

                    if (appActivity != null) {
                        appActivity.showInterstitial();
                    }

                    System.out.println("play1");
                } else if (moreapp.contains(ne_x, ne_y)) {
                    // Opens Data.defaultUrl in whatever app handles ACTION_VIEW for it.
                    ApplicationView.ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Data.defaultUrl)));
                    System.out.println("moreapps");
                    Log.e("rrb1", "rateus");
                } else if (option.contains(ne_x, ne_y)) {
                    // Hands input to Options and turns off home touches until another class sets
                    // isHomeTouch again.
                    ApplicationView.isOptionPage = true;
                    Options.isOptionTouch = true;
                    isHomeTouch = false;
                    System.out.println("option");
                    Log.e("rrb2", "option");
                } else if (share.contains(ne_x, ne_y)) {
                    shareTextUrl();
                    System.out.println("share");
                    Log.e("rrb3", "share");
                }
            }
        }
        return true;
    }

    private void shareTextUrl() {
        // Sends Data.RateUrl as plain text through a system chooser, so the user picks the
        // receiving app.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "Play with more entertaining games :");
        share.putExtra(Intent.EXTRA_TEXT, Data.RateUrl);

        ApplicationView.ctx.startActivity(Intent.createChooser(share, "Share"));
    }

    public void menudraw(Canvas canvas) {
        pp.setAntiAlias(true);
        pp.setSubpixelText(true);
        pp.setStyle(Paint.Style.STROKE);
        pp.setStrokeWidth(1);
        wspp.setColor(ApplicationView.ctx.getResources().getColor(R.color.strokeColor));
        wspp.setAntiAlias(true);
        wspp.setSubpixelText(true);
        pp.setColor(ApplicationView.ctx.getResources().getColor(R.color.white));
        pp.setTypeface(Typeface.SERIF);
        wspp.setTypeface(Typeface.SERIF);
        // The text size is one twentieth of the display height, computed with integer division,
        // for example 1920 / 20 = 96.
        pp.setTextSize(ApplicationView.displayH / 20);
        wspp.setTextSize(ApplicationView.displayH / 20);

        btnX = (int) (ApplicationView.displayW * .2) + (LoadImage.homeBtn.getWidth() / 2);
        btnY = (int) (ApplicationView.displayH * .60 + LoadImage.homeBtn.getHeight() * 0.7);

        dist = 0;
    }

    /**
     * Stores the activity used to show the interstitial when play is tapped.
     */
    public void setActivity(AppActivity context) {
        appActivity = context;
    }
}
