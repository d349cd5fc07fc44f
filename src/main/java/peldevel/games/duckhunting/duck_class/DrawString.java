/*
 * Each call copies block sizes from ApplicationView and sets up two paints. It draws three star1
 * icons, then arrowsNum star icons over the first slots, then the score and highest score, each
 * drawn twice: a white outline, then strokeColor fill.
 */
package peldevel.games.duckhunting.duck_class;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.activity.AppActivity;

import static peldevel.games.duckhunting.duck_class.ApplicationView.arrowsNum;
import static peldevel.games.duckhunting.duck_class.ApplicationView.ctx;
import static peldevel.games.duckhunting.duck_class.ApplicationView.displayH;
import static peldevel.games.duckhunting.duck_class.ApplicationView.displayW;
import static peldevel.games.duckhunting.duck_class.ApplicationView.score;

/**
 * HUD with arrow icons and the current and best scores.
 */
public class DrawString {
	public float blockW,blockH;
	Paint lp =new Paint();
	Paint wslp =new Paint();

	public void drawlevelandmovetext(Canvas c) {
		blockW = ApplicationView.blockW;
		blockH = ApplicationView.blockH;
		lp.setTypeface(Typeface.SERIF);
		wslp.setTypeface(Typeface.SERIF);
		lp.setAntiAlias(true);
		lp.setSubpixelText(true);
		lp.setColor(ctx.getResources().getColor(R.color.white));
		lp.setStyle(Style.STROKE);
		lp.setStrokeWidth(1);
		lp.setTextSize(displayH/ 24f);


		wslp.setTextSize(displayH/24f);
		wslp.setAntiAlias(true);
		wslp.setSubpixelText(true);
		wslp.setColor(ctx.getResources().getColor(R.color.strokeColor));

		// Icon x is 10(i+1) + width·i, leaving 10 px gaps: with 50 px icons the slots start at 10,
		// 70 and 130.
		for(int i =0;i<3;i++) {
			c.drawBitmap(LoadImage.star1,10 * (i + 1) + (LoadImage.star1.getWidth() * i), displayH * 0.01f, null);
		}

		for(int i=0;i<arrowsNum;i++) {
			c.drawBitmap(LoadImage.star,10*(i+1) +(LoadImage.star.getWidth()*i), displayH * 0.01f, null);
		}


		// Only a tenth of the number's own width is subtracted, so the label starts just left of
		// 45% of the display width.
		c.drawText(ctx.getString(R.string.fruitCount)+": "+score, (int) (displayW *.45 - lp.measureText("" + score) * .1), (float) (displayH * .05), lp);
		c.drawText(ctx.getString(R.string.fruitCount)+": "+score, (int) (displayW *.45 - lp.measureText("" + score) * .1), (float) (displayH * .05), wslp);

		c.drawText(ctx.getString(R.string.fruithighest)+": "+AppActivity.highestScore, (int) (displayW *.75 - lp.measureText("" + AppActivity.highestScore) * .1), (float) (displayH * .05), lp);
		c.drawText(ctx.getString(R.string.fruithighest)+": "+AppActivity.highestScore, (int) (displayW *.75 - lp.measureText("" + AppActivity.highestScore) * .1), (float) (displayH * .05), wslp);
	}

}
