package peldevel.games.duckhunting.duck_class;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import peldevel.games.duckhunting.R;

import static peldevel.games.duckhunting.duck_class.ApplicationView.ctx;

/**
 * Settings overlay drawn over the options page: one control, the sound switch.
 */
public class SettingPage {

    /**
     * Centred, with its top at 40% of the height, at the bitmap's own size. Drawing and the touch
     * test share this rect.
     */
    private Rect soundButton() {
        return Options.bar(.4f, LoadImage.soundon.getWidth(), LoadImage.soundon.getHeight());
    }

    public void settingpageDraw(Canvas can) {
        Options.dimScreen(can);
        Options.drawCentred(can, ctx.getString(R.string.settings), .25f);
        Rect sound = soundButton();
        can.drawBitmap(LoadImage.soundon, sound.left, sound.top, null);
        // Float division, since displayH is a float. The label sits 10% of the height below the
        // button's bottom. Example: displayH 480 and a button height of 96 give .4 + .1 + .2 = .7,
        // a baseline at 336.
        Options.drawCentred(can, ctx.getString(ApplicationView.isSoundOn ? R.string.sound_on : R.string.sound_off), .4f + .1f
                + sound.height() / ApplicationView.displayH);
    }

    /** A release on the sound control switches the game's sounds on or off. */
    public boolean settingtouch(MotionEvent event) {
        // Only the release toggles, so one tap switches the sound exactly once.
        if (event.getAction() == MotionEvent.ACTION_UP && soundButton().contains((int) event.getX(), (int) event.getY())) {
            ApplicationView.isSoundOn = !ApplicationView.isSoundOn;
        }
        return true;
    }
}
