/*
 * Runs a pause overlay: each frame drawbutton dims the screen and draws a panel with a continue
 * bar and a home bar, all raised by slideY, while backtouch turns touches into pressed highlights
 * and a release. The panel first slides down into view as slideY falls each frame. A release over
 * either bar starts a second slide that keeps lowering slideY, and backtouch ignores touches from
 * then on. When that slide ends, drawbutton tests the last touch point against the static rects
 * built in backtouch. It then sets shared ApplicationView flags to resume play or go home, and
 * resets slideY and the slide flags for the next pause.
 */
package peldevel.games.duckhunting.duck_class;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;

import com.google.android.gms.ads.InterstitialAd;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.activity.AppActivity;

import static peldevel.games.duckhunting.duck_class.ApplicationView.backmove;
import static peldevel.games.duckhunting.duck_class.ApplicationView.blockH;
import static peldevel.games.duckhunting.duck_class.ApplicationView.ctx;
import static peldevel.games.duckhunting.duck_class.ApplicationView.displayH;
import static peldevel.games.duckhunting.duck_class.ApplicationView.displayW;
import static peldevel.games.duckhunting.duck_class.ApplicationView.isBackButtonPress;
import static peldevel.games.duckhunting.duck_class.ApplicationView.isLevelFailed;
import static peldevel.games.duckhunting.duck_class.ApplicationView.isPlayingMode;
import static peldevel.games.duckhunting.duck_class.ApplicationView.isTouchEnable;
import static peldevel.games.duckhunting.duck_class.ApplicationView.isUpdate;
import static peldevel.games.duckhunting.duck_class.ApplicationView.ishomepage;
import static peldevel.games.duckhunting.duck_class.ApplicationView.islevelCleared;
import static peldevel.games.duckhunting.duck_class.ApplicationView.resetGameLevel;

public class BackButtonPress {
    /**
     * Hit areas for the two bars, built by backtouch; drawbutton reads them only after a release
     * on a bar has cleared isFirstSliding, so they are set by then.
     */
    static Rect resume,home,retry;
    /**
     * isFirstSliding stays true while the panel slides in or rests; isSecondSliding is true during
     * the slide that follows a release on a bar.
     */
    boolean isFirstSliding = true,isSecondSliding;
    boolean isHomeBtnPressed = false, isLevelBtnPressed = false, isResumeBtnPressed = false;
    Paint pp = new Paint();
    Paint ppaint = new Paint();
    static boolean isBackResume = false;
    /**
     * Last touch position, written on both down and up; after the second slide drawbutton uses it
     * to choose resume or home.
     */
    int px = 0, py = 0;
    RectF rectBack;
    /**
     * Starts at panel height plus a tenth of the display height, so the panel top (displayH*0.1 -
     * slideY) begins one panel height above the screen: with displayH 1000 and a 400 px panel,
     * slideY is 500 and the top is at -400.
     */
    int slideY = (int) (LoadImage.levelcomp.getHeight() + displayH * 0.1f);
    Paint stpaint = new Paint();
    Paint wspp = new Paint();
    private InterstitialAd mInterstitialAd;
    private final AppActivity appActivity;

    /**
     * The context must be an AppActivity, or the cast throws ClassCastException; it is used to
     * show an interstitial when continue is pressed.
     */
    public BackButtonPress(@SuppressLint("ContextCastToActivity") Context context) {
        appActivity = (AppActivity) context;
    }

    public void drawbutton(Canvas can)
    {
        // slideY is an int, so each step truncates: with displayH 1000 the step is 31.25, taking
        // 500 to 468 and onward until it is at or below zero, which can leave it slightly
        // negative.
        if (isFirstSliding && slideY > 0) {
            slideY -= displayH * 0.03125f;
        }
        // The second slide keeps lowering slideY, moving the panel down, until slideY reaches
        // -(panel height + 1.5 blockH).
        if ( isSecondSliding) {
            if (slideY > -(LoadImage.levelcomp.getHeight() + (blockH * 1.5))) {
                slideY -= displayH * 0.03125f;
            } else {
                if(isSecondSliding)
                    isSecondSliding = false;
            }
        }
        // Alpha 150 of 255 makes a translucent black layer that dims the game behind the panel.
        ppaint.setColor(Color.BLACK);
        ppaint.setAlpha(150);
        can.drawRect(new Rect(0, 0, (int) displayW, (int) displayH), ppaint);
        can.drawBitmap(LoadImage.levelcomp, displayW * 0.5f - LoadImage.levelcomp.getWidth() / 2, displayH * 0.1f - slideY, null);
        float xx = displayW * 0.5f - LoadImage.menubar.getWidth() * 0.5f;

        // The pressed bitmap is cut and placed using menubar's size, and the target is 0.7 of that
        // height, squashing it; these rectangles must match the ones backtouch builds, or touches
        // and drawing disagree.
        if(isResumeBtnPressed) {
            can.drawBitmap(LoadImage.menubar1, new Rect(0, 0, LoadImage.menubar.getWidth(), LoadImage.menubar.getHeight()),
                    new Rect((int) xx, (int) (displayH * .35 - slideY),
                            (int) (xx + LoadImage.menubar.getWidth()), (int) (displayH * .35 + LoadImage.menubar.getHeight() * .7) - slideY), null);
        }
        else
        {
            can.drawBitmap(LoadImage.menubar, new Rect(0, 0, LoadImage.menubar.getWidth(), LoadImage.menubar.getHeight()),
                    new Rect((int) xx, (int) (displayH * .35 - slideY),
                            (int) (xx + LoadImage.menubar.getWidth()), (int) (displayH * .35 + LoadImage.menubar.getHeight() *.7) - slideY), null);
        }


        if(isHomeBtnPressed)
        {
            can.drawBitmap(LoadImage.menubar1,new Rect(0,0, LoadImage.menubar.getWidth(),LoadImage.menubar.getHeight()),
                    new Rect((int) xx, (int) (displayH * .5 - slideY),
                            (int) (xx + LoadImage.menubar.getWidth()), (int) (displayH * .5 + LoadImage.menubar.getHeight()*.7) - slideY),null);
        }
        else
        {
            can.drawBitmap(LoadImage.menubar, new Rect(0, 0, LoadImage.menubar.getWidth(), LoadImage.menubar.getHeight()),
                    new Rect((int) xx, (int) (displayH * .5 - slideY),
                            (int) (xx + LoadImage.menubar.getWidth()), (int) (displayH * .5 + LoadImage.menubar.getHeight()*.7) - slideY),null);
        }



        backtdraw(can);
        // Runs only once the second slide has finished; px and py still hold the release point.
        if(!isSecondSliding&&!isFirstSliding) {
            // Resume clears the pause flags and restores slideY and isFirstSliding, so the next
            // pause slides in from the top again.
            if (resume.contains(px, py)) {
                backmove=false;
                isBackButtonPress = false;
                isTouchEnable = true;
                isUpdate = true;
                slideY = (int) (LoadImage.levelcomp.getHeight() + displayH * 0.1f);
                isFirstSliding = true;
                isSecondSliding=false;

            }  else if (home.contains(px, py)) {
                // Home also clears level cleared and failed state, requests a level reset, leaves
                // playing mode and shows the home page.
                islevelCleared=false;
                isLevelFailed = false;
                resetGameLevel = true;
                isBackButtonPress = false;
                isTouchEnable = true;
                isPlayingMode = false;
                ishomepage=true;
                backmove=false;
                isUpdate = true;
                slideY = (int) (LoadImage.levelcomp.getHeight()+displayH* 0.1f);
                isFirstSliding = true;
                isSecondSliding=false;
            }
        }
    }

    /**
     * Draws the pause title and the two bar labels, each centred by half its measured width and
     * drawn twice at one spot: first with pp as a 3 px outline, then with wspp filled over it.
     */
    private void backtdraw(Canvas canvas) {

        // Sizes and colours are set again on every call because the lower half changes both paints
        // to a smaller size and swaps their colours.
        pp.setTextSize(displayH/15f);
        pp.setAntiAlias(true);
        pp.setSubpixelText(true);
        pp.setStyle(Style.STROKE);
        pp.setStrokeWidth(3);
        pp.setColor(ctx.getResources().getColor(R.color.white));
        wspp.setTextSize(displayH/15f);
        wspp.setAntiAlias(true);
        wspp.setSubpixelText(true);
        wspp.setColor(ctx.getResources().getColor(R.color.strokeColor));

        wspp.setTypeface(Typeface.SERIF);
        pp.setTypeface(Typeface.SERIF);
        canvas.drawText(ctx.getString(R.string.pause), (float) (displayW *0.5f - pp.measureText(ctx.getString(R.string.pause)) * 0.5), (float) (displayH * .3 - slideY), pp);
        canvas.drawText(ctx.getString(R.string.pause), (float) (displayW *0.5f - wspp.measureText(ctx.getString(R.string.pause)) * 0.5), (float) (displayH * .3 - slideY), wspp);

        wspp.setTextSize(displayH/22f);
        pp.setTextSize(displayH/22f);
        wspp.setColor(ctx.getResources().getColor(R.color.white));
        pp.setColor(ctx.getResources().getColor(R.color.strokeColor));
        canvas.drawText(ctx.getString(R.string.contInue), (float) (displayW *0.5f - pp.measureText(ctx.getString(R.string.contInue)) * 0.5), (float) (displayH * .42 - slideY), pp);
        canvas.drawText(ctx.getString(R.string.contInue), (float) (displayW *0.5f - wspp.measureText(ctx.getString(R.string.contInue)) * 0.5), (float) (displayH * .42 - slideY), wspp);

        canvas.drawText(ctx.getString(R.string.home), (float) (displayW * 0.5 - pp.measureText(ctx.getString(R.string.home)) * 0.5), (float) (displayH * .57 - slideY), pp);
        canvas.drawText(ctx.getString(R.string.home), (float) (displayW * 0.5 - wspp.measureText(ctx.getString(R.string.home)) * 0.5), (float) (displayH * .57 - slideY), wspp);
    }

    /**
     * Acts only while the panel slides in or rests, rebuilding the rects from the current slideY
     * on each event so they follow the moving panel; after a release on a bar, events are ignored
     * until drawbutton resets the flags. It always returns true.
     */
    public boolean backtouch(MotionEvent event) {
        float xx = displayW * 0.5f - LoadImage.menubar.getWidth() * 0.5f;

        if(isFirstSliding &&!isSecondSliding) {

            resume = new Rect((int)xx,(int) (displayH *.35 - slideY),
                    (int)(xx + LoadImage.menubar.getWidth()),(int) (displayH *.35 + LoadImage.menubar.getHeight()*.7) -slideY);


            home = new Rect((int) xx,(int) (displayH *.5 - slideY),
                    (int)(xx + LoadImage.menubar.getWidth()),(int) (displayH *.5 + LoadImage.menubar.getHeight()*.7) -slideY);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                px = (int) event.getX();
                py = (int) event.getY();
                // The interstitial is shown on the press itself, before any release.
                if(resume.contains(px,py)) {
                    if (appActivity != null) appActivity.showInterstitial();
                    isResumeBtnPressed = true;
                    Log.e("rrb6", "Resume");
                }

                 else if(home.contains(px,py))
                {
                    isHomeBtnPressed = true;
                    Log.e("rrb7", "HomeGame");
                }

            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                px = (int) event.getX();
                py = (int) event.getY();
                // Any release clears the highlight, whether or not it lands on a bar.
                if (isHomeBtnPressed) {
                    isHomeBtnPressed = false;
                }
                else if (isResumeBtnPressed) {
                    isResumeBtnPressed = false;

                }
                else if (isLevelBtnPressed) {
                    isLevelBtnPressed = false;

                }

                // A release over either bar starts the second slide, and drawbutton later picks
                // the action from px and py; a release elsewhere leaves the panel open.
                if(resume.contains(px,py))
                {
                    isFirstSliding = false;
                    isSecondSliding = true;
                }
                else if(home.contains(px,py))
                {
                    isFirstSliding = false;
                    isSecondSliding = true;
                }

            }
        }

        return true;
    }
}
