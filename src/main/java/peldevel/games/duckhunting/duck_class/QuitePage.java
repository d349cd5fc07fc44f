/*
 * Draws a quit-confirmation overlay with three stacked bars (OK, rate, cancel) and turns touches
 * on them into exiting, opening a rating page or returning home. drawexitbutton dims the whole
 * screen, draws each bar as a pressed or normal bitmap, then calls quiteTextDraw to label the
 * bars. exitTouch rebuilds the same bar geometry to test where touches land. Press flags set on
 * ACTION_DOWN are read by the next draw, so the bar under the finger shows as pressed until
 * ACTION_UP clears the flags and acts on where the finger lifts. State shared with the rest of the
 * game goes through ApplicationView's static flags and context.
 */
package peldevel.games.duckhunting.duck_class;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.activity.AppActivity;

public class QuitePage {

	/**
	 * Press flags are set by exitTouch on ACTION_DOWN, read by drawexitbutton to choose menubar1
	 * over menubar, and cleared on ACTION_UP.
	 */
	boolean isCancleBtnPressed = false, isOkBtnPressed = false, isRateBtnPressed = false;
	Paint ppaint, stpaint, textPaint, strokeTextPaint;

	/**
	 * Last touch position in screen pixels, overwritten on every down and up event.
	 */
	int touchX = 0, touchY = 0;

	/**
	 * The paints are created once here and reconfigured on each draw, so settings such as text
	 * size carry over from one frame to the next.
	 */
	public QuitePage(){
		strokeTextPaint = new Paint();
		ppaint = new Paint();
		stpaint = new Paint();
		textPaint = new Paint();
	}

	public void drawexitbutton(Canvas can) {

		// Translucent full-screen backdrop: alpha 220 of 255 leaves the game faintly visible
		// underneath.
		ppaint.setColor(ApplicationView.ctx.getResources().getColor(
				R.color.strokeColor));
		ppaint.setAlpha(220);

		stpaint.setStyle(Paint.Style.STROKE);
		stpaint.setStrokeWidth(1);
		stpaint.setColor(ApplicationView.ctx.getResources().getColor(
				R.color.paincolor));
		stpaint.setColor(Color.BLUE);
		can.drawRect(new RectF(0, 0, (int) ApplicationView.displayW, (int) ApplicationView.displayH), ppaint);

		// Left edge that centres a bar horizontally; for example, displayW 800 and a bar 300 wide
		// give xx = 400 - 150 = 250.
		float xx = ApplicationView.displayW * .5f - LoadImage.menubar.getWidth()
				* .5f;

		// Each bar is drawn at its full bitmap width but only 70% of its height, with its top at a
		// fraction of screen height. For example, displayH 1000 and a bar 100 high put OK at y
		// 350..420. menubar1 is cropped using menubar's dimensions.
		if (isOkBtnPressed) {
			can.drawBitmap(LoadImage.menubar1, new Rect(0, 0, LoadImage.menubar
					.getWidth(), LoadImage.menubar.getHeight()), new Rect(
							(int) xx, (int) (ApplicationView.displayH * .35),
							(int) (LoadImage.menubar.getWidth() + xx),
							(int) (ApplicationView.displayH * .35 + LoadImage.menubar
									.getHeight() * .7)), null);
		} else {
			can.drawBitmap(LoadImage.menubar, new Rect(0, 0, LoadImage.menubar.getWidth(),
					LoadImage.menubar.getHeight()), new Rect((int) xx,
							(int) (ApplicationView.displayH * .35), (int) (LoadImage.menubar
									.getWidth() + xx), (int) (ApplicationView.displayH * .35 + LoadImage.menubar
											.getHeight() * .7)), null);
		}

		// The rate bar's top is at 50% of the height, 15% below the OK bar.
		if (isRateBtnPressed) {
			can.drawBitmap(LoadImage.menubar1, new Rect(0, 0, LoadImage.menubar
					.getWidth(), LoadImage.menubar.getHeight()), new Rect((int) xx,
							(int) (ApplicationView.displayH * .5), (int) (LoadImage.menubar
									.getWidth() + xx), (int) (ApplicationView.displayH
											* .5 + LoadImage.menubar.getHeight() * .7)),
											null);
		} else {
			can.drawBitmap(LoadImage.menubar, new Rect(0, 0, LoadImage.menubar
					.getWidth(), LoadImage.menubar.getHeight()), new Rect((int) xx,
							(int) (ApplicationView.displayH * .5), (int) (LoadImage.menubar
									.getWidth() + xx), (int) (ApplicationView.displayH
											* .5 + LoadImage.menubar.getHeight() * .7)),
											null);
		}

		// The cancel bar's top is at 65%. All three tops must match the rectangles built in
		// exitTouch, or touches will miss the drawn bars.
		if (isCancleBtnPressed) {
			can.drawBitmap(LoadImage.menubar1, new Rect(0, 0, LoadImage.menubar.getWidth(),
					LoadImage.menubar.getHeight()), new Rect((int) xx,
							(int) (ApplicationView.displayH * .65), (int) (LoadImage.menubar.getWidth()
									+ xx), (int) (ApplicationView.displayH * .65 + LoadImage.menubar
											.getHeight() * .7)), null);
		} else {
			can.drawBitmap(LoadImage.menubar, new Rect(0, 0, LoadImage.menubar.getWidth(),
					LoadImage.menubar.getHeight()), new Rect((int) xx,
							(int) (ApplicationView.displayH * .65), (int) (LoadImage.menubar.getWidth()
									+ xx), (int) (ApplicationView.displayH * .65 + LoadImage.menubar
											.getHeight() * .7)), null);
		}
		// Labels are drawn last so they appear on top of the bars.
		quiteTextDraw(can);
	}

	/**
	 * Each label is drawn twice at the same spot, first with a 3px stroke outline and then filled
	 * in white, which gives outlined text. The x position centres the text by subtracting half its
	 * measured width from the screen centre.
	 */
	public void quiteTextDraw(Canvas canvas) {
		strokeTextPaint.setAntiAlias(true);
		strokeTextPaint.setSubpixelText(true);
		strokeTextPaint.setStyle(Paint.Style.STROKE);
		strokeTextPaint.setStrokeWidth(3f);
		strokeTextPaint.setColor(ApplicationView.ctx.getResources()
				.getColor(R.color.strokeColor));

		textPaint.setAntiAlias(true);
		textPaint.setSubpixelText(true);

		textPaint.setTypeface(Typeface.SERIF);
		strokeTextPaint.setTypeface(Typeface.SERIF);

		textPaint.setColor(ApplicationView.ctx.getResources()
				.getColor(R.color.white));

		float xx = ApplicationView.displayW * .5f;

		// The text size is set here only when the prompt is longer than 18 characters. Otherwise
		// the size left from the previous call (displayH/22, set below) applies, or the Paint
		// default on the first draw. For example, displayH 1000 gives 31.25 for a long prompt.
		if (ApplicationView.ctx.getString(R.string.wanttoquite).length() > 18) {
			strokeTextPaint.setTextSize(ApplicationView.displayH / 32f);
			textPaint.setTextSize(ApplicationView.displayH / 32f);
		}

		canvas.drawText(
				ApplicationView.ctx.getString(R.string.wanttoquite),
				(float) (xx - strokeTextPaint.measureText(ApplicationView.ctx
						.getString(R.string.wanttoquite)) * .5),
						(float) (ApplicationView.displayH * .25), strokeTextPaint);
		canvas.drawText(
				ApplicationView.ctx.getString(R.string.wanttoquite),
				(float) (xx - textPaint.measureText(ApplicationView.ctx
						.getString(R.string.wanttoquite)) * .5),
						(float) (ApplicationView.displayH * .25), textPaint);

		// Button labels use the larger size displayH/22, about 45 when the screen is 1000 high.
		textPaint.setTextSize(ApplicationView.displayH / 22f);
		strokeTextPaint.setTextSize(ApplicationView.displayH / 22f);

		// The baselines at 42%, 57% and 72% sit 7% below the bar tops at 35%, 50% and 65%, inside
		// each bar.
		canvas.drawText(ApplicationView.ctx.getString(R.string.ok),
				(float) (xx - strokeTextPaint.measureText(ApplicationView.ctx
						.getString(R.string.ok)) * .5),
						(float) (ApplicationView.displayH * .42), strokeTextPaint);
		canvas.drawText(ApplicationView.ctx.getString(R.string.ok),
				(float) (xx - textPaint.measureText(ApplicationView.ctx
						.getString(R.string.ok)) * .5),
						(float) (ApplicationView.displayH * .42), textPaint);

		canvas.drawText(
				ApplicationView.ctx.getString(R.string.RateIt),
				(float) (xx - strokeTextPaint.measureText(ApplicationView.ctx
						.getString(R.string.RateIt)) * .5),
						(float) (ApplicationView.displayH * .57), strokeTextPaint);
		canvas.drawText(
				ApplicationView.ctx.getString(R.string.RateIt),
				(float) (xx - textPaint.measureText(ApplicationView.ctx
						.getString(R.string.RateIt)) * .5),
						(float) (ApplicationView.displayH * .57), textPaint);

		canvas.drawText(ApplicationView.ctx.getString(R.string.cancle),
				(float) (xx - strokeTextPaint.measureText(ApplicationView.ctx
						.getString(R.string.cancle)) * .5),
						(float) (ApplicationView.displayH * .72), strokeTextPaint);
		canvas.drawText(ApplicationView.ctx.getString(R.string.cancle),
				(float) (xx - textPaint.measureText(ApplicationView.ctx
						.getString(R.string.cancle)) * .5),
						(float) (ApplicationView.displayH * .72), textPaint);
	}

	/**
	 * Hit rectangles are rebuilt on each ACTION_DOWN and reused on the following ACTION_UP.
	 */
	Rect cancle, ok, rateit;

	public boolean exitTouch(MotionEvent event) {
		// Same centring as in drawexitbutton, so the hit areas line up with the drawn bars.
		float xx = ApplicationView.displayW * .5f - LoadImage.menubar.getWidth()
				* .5f;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = (int) event.getX();
			touchY = (int) event.getY();

			ok = new Rect((int) xx, (int) (ApplicationView.displayH * .35),
					(int) (LoadImage.menubar.getWidth() + xx),
					(int) (ApplicationView.displayH * .35 + LoadImage.menubar
							.getHeight() * .7));

			rateit = new Rect((int) xx, (int) (ApplicationView.displayH * .5),
					(int) (LoadImage.menubar.getWidth() + xx),
					(int) (ApplicationView.displayH * .5 + LoadImage.menubar
							.getHeight() * .7));

			cancle = new Rect((int) xx, (int) (ApplicationView.displayH * .65),
					(int) (LoadImage.menubar.getWidth() + xx),
					(int) (ApplicationView.displayH * .65 + LoadImage.menubar
							.getHeight() * .7));

			// Only one flag is set per press, checked in the order OK, rate, cancel.
			if (ok.contains(touchX, touchY)) {
				isOkBtnPressed = true;
			} else if (rateit.contains(touchX, touchY)) {
				isRateBtnPressed = true;
			} else if (cancle.contains(touchX, touchY))
				isCancleBtnPressed = true;
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			touchX = (int) event.getX();
			touchY = (int) event.getY();

			// Clears whichever single flag was set. The action then depends on where the finger
			// lifts, so dragging off a bar cancels it and lifting over another bar triggers that
			// bar instead.
			if (isOkBtnPressed)
				isOkBtnPressed = false;
			else if (isRateBtnPressed)
				isRateBtnPressed = false;
			else if (isCancleBtnPressed)
				isCancleBtnPressed = false;

			if (ok.contains(touchX, touchY)) {
				// OK confirms quitting: the overlay closes and the app exits.
				ApplicationView.isexitpage = false;
				((AppActivity)ApplicationView.ctx).exit();
			} else if (rateit.contains(touchX, touchY)) {

				// The rate bar closes the overlay, marks the home page, opens Data.RateUrl with
				// ACTION_VIEW, then exits the activity.
				ApplicationView.isexitpage = false;
				ApplicationView.ishomepage = true;
				ApplicationView.ctx.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(Data.RateUrl)));

				((AppActivity)ApplicationView.ctx).exit();

			} else if (cancle.contains(touchX, touchY)) {
				// The cancel bar only hides the overlay and returns to the home page.
				ApplicationView.isexitpage = false;
				ApplicationView.ishomepage = true;
			}
		}

		// Always returns true, so every event is consumed whatever its action.
		return true;
	}
}
