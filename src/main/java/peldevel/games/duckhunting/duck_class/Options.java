package peldevel.games.duckhunting.duck_class;

import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import peldevel.games.duckhunting.R;

import static peldevel.games.duckhunting.duck_class.ApplicationView.ctx;
import static peldevel.games.duckhunting.duck_class.ApplicationView.displayH;
import static peldevel.games.duckhunting.duck_class.ApplicationView.displayW;

/**
 * Options overlay drawn over the home page: Settings, Help and About bars stacked as QuitePage
 * stacks its own, and the help and about pages that two of them open.
 */
public class Options {

    /** Touches count only while isOptionTouch; a button that opens a page turns it off. */
    public static boolean isOptionTouch = false, isHelpPage = false, isAboutPage = false;

    /** Bar tops as fractions of the display height; labels sit 7% below each top. */
    private static final float[] BAR_TOPS = {.35f, .5f, .65f};
    /**
     * Parallel to BAR_TOPS: LABELS[i] names bar i. optionTouch maps index 0 to settings, 1 to help
     * and 2 to about, so reordering one array means reordering both.
     */
    private static final int[] LABELS = {R.string.settings, R.string.help, R.string.about};

    /**
     * Shared by every overlay that calls dimScreen or drawCentred. Each call sets again every
     * property it uses, so no caller depends on another's settings.
     */
    static Paint dimPaint = new Paint(), textPaint = new Paint(), strokeTextPaint = new Paint();

    /** Index of the bar under the finger since ACTION_DOWN, or -1. */
    int pressed = -1;

    /**
     * Centred horizontally. The top is a fraction of displayH, and width and height are in pixels.
     * Example: displayW 800, width 300, displayH 480, top .35 gives left 250, top 168, right 550.
     */
    static Rect bar(float top, float width, float height) {
        float xx = displayW * .5f - width * .5f;
        return new Rect((int) xx, (int) (displayH * top), (int) (xx + width), (int) (displayH * top + height));
    }

    /**
     * Drawing and hit-testing both use this rect, so the drawn bar and its touch area always
     * agree. The bitmap is scaled into a rect 70% of its own height.
     */
    private Rect bar(int i) {
        return bar(BAR_TOPS[i], LoadImage.menubar.getWidth(), LoadImage.menubar.getHeight() * .7f);
    }

    public void drawOptionPage(Canvas can) {
        dimScreen(can);
        if (isHelpPage) {
            drawCentred(can, ctx.getString(R.string.help), .25f);
            String[] lines = ctx.getResources().getStringArray(R.array.help_lines);
            for (int i = 0; i < lines.length; i++) {
                // Each help line's baseline sits 10% of the height below the last, starting at
                // 40%. A seventh line would land on the bottom edge.
                drawCentred(can, lines[i], .4f + i * .1f);
            }
        } else if (isAboutPage) {
            drawCentred(can, ctx.getString(R.string.about), .25f);
            drawCentred(can, ctx.getString(R.string.app_name), .45f);
            // If the version lookup fails, versionName gives "", and the version line shows with
            // an empty value.
            drawCentred(can, ctx.getString(R.string.version, versionName()), .55f);
        } else {
            for (int i = 0; i < BAR_TOPS.length; i++) {
                // The bar under the finger since ACTION_DOWN is drawn with menubar1.
                can.drawBitmap(i == pressed ? LoadImage.menubar1 : LoadImage.menubar, null, bar(i), null);
                drawCentred(can, ctx.getString(LABELS[i]), BAR_TOPS[i] + .07f);
            }
        }
    }

    /**
     * Always returns true, so the event counts as handled even when the overlay ignores it.
     */
    public boolean optionTouch(MotionEvent event) {
        if (!isOptionTouch) {
            return true;
        }
        int x = (int) event.getX(), y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Reset first, so a press outside every bar leaves -1. If bars overlap, the later
            // index wins, because the loop keeps the last match.
            pressed = -1;
            for (int i = 0; i < BAR_TOPS.length; i++) {
                if (bar(i).contains(x, y)) {
                    pressed = i;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A press that slides off its bar clears the highlight and opens nothing.
            pressed = -1;
            // Only the release point decides: a press begun on one bar and released on another
            // opens the second.
            if (bar(0).contains(x, y)) {
                ApplicationView.isSettingPage = true;
                // Once a page opens, this overlay ignores touches until isOptionTouch is set
                // again.
                isOptionTouch = false;
            } else if (bar(1).contains(x, y)) {
                isHelpPage = true;
                isOptionTouch = false;
            } else if (bar(2).contains(x, y)) {
                isAboutPage = true;
                isOptionTouch = false;
            }
        }
        return true;
    }

    /**
     * Returns "" when the package can't be found.
     */
    private static String versionName() {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Translucent dark fill over the whole screen, as QuitePage dims the page behind it. */
    static void dimScreen(Canvas can) {
        // setColor also replaces the alpha, so setAlpha(220) must come after it.
        dimPaint.setColor(ctx.getResources().getColor(R.color.strokeColor));
        dimPaint.setAlpha(220);
        can.drawRect(0, 0, displayW, displayH, dimPaint);
    }

    /** A white label outlined in strokeColor, centred on the screen with its baseline at top * displayH. */
    static void drawCentred(Canvas canvas, String label, float top) {
        strokeTextPaint.setAntiAlias(true);
        strokeTextPaint.setStyle(Paint.Style.STROKE);
        strokeTextPaint.setStrokeWidth(3f);
        strokeTextPaint.setColor(ctx.getResources().getColor(R.color.strokeColor));
        textPaint.setAntiAlias(true);
        textPaint.setColor(ctx.getResources().getColor(R.color.white));
        // The outline is drawn first and the white fill over it, so the stroke shows only around
        // the glyph edges.
        for (Paint paint : new Paint[]{strokeTextPaint, textPaint}) {
            paint.setTypeface(Typeface.SERIF);
            // Typeface and size are set before measureText, so the width used for centring matches
            // the text drawn. Example: displayH 480 gives a size of about 21.8 px.
            paint.setTextSize(displayH / 22f);
            canvas.drawText(label, displayW * .5f - paint.measureText(label) * .5f, displayH * top, paint);
        }
    }
}
