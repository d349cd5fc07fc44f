/*
 * Draws the level-end panel each frame and turns home and retry taps into game-state changes held
 * in ApplicationView's static flags. slideY offsets every drawn item, and onlevelFailed lowers it
 * by displayH/32 per frame while isFirstSliding holds, which brings the panel down into place.
 * onTouchDown builds the button hit boxes and sets a pressed flag. A release on a button in
 * onTouchUp starts the second slide, and once that ends onlevelFailed applies the home or retry
 * choice and resets the slide state. The Activity constructor leaves slideY at 0, so the panel
 * then appears already in place.
 */
package peldevel.games.duckhunting.duck_class;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.activity.AppActivity;

public class LevelFailed {
	
	Paint paint = new Paint();
	Paint pp = new Paint();
	Paint wspp=new Paint();
	RectF rectBack = new RectF();
	Paint ppaint = new Paint();
	Paint stpaint = new Paint();
	boolean isFirstSliding=true;
	boolean isSecondSliding;
	int slideY;
	int touchX,touchY;
	Rect home;
	Rect retry;
	Activity activityRef;
	int failedCounter=0;
	
	public LevelFailed(Activity activityRef){
		this.activityRef=activityRef;
	}
	/**
	 * Starts slideY at panel height plus a tenth of the screen, which puts the panel's top near
	 * minus its own height, just above the screen.
	 */
	public LevelFailed(){
		slideY=(int) (LoadImage.levelcomp.getHeight()+ApplicationView.displayH*.1f);
	}
	
	public void onlevelFailed(Canvas c){
		System.out.println("On levelFailed");
		paint.setColor(Color.BLACK);
		paint.setAlpha(150);
		Rect r=new Rect(0,0,(int)ApplicationView.displayW,(int)ApplicationView.displayH);
		c.drawRect(r, paint);
		paint .setColor(Color.WHITE);
		paint.setAlpha(150);
		stpaint.setStyle(Paint.Style.STROKE);
		stpaint.setStrokeWidth(3);
		stpaint.setColor(Color.BLUE);
		
		// The compound assignment truncates back to int. With displayH 800 the step is 25, and a
		// start of 560 passes 0 after 23 frames at -15, so the panel can settle up to one step
		// below 0.1*displayH.
		if(isFirstSliding&&slideY>0){
			slideY-=ApplicationView.displayH*.03125f;
		}
		
		if(isSecondSliding){
			// The second slide keeps moving the panel down until slideY drops below -(panel height
			// + 1.5*blockH). isFirstSliding is already false here, so clearing this flag enables
			// the action block below.
			if(slideY>-(LoadImage.levelcomp.getHeight()+1.5*ApplicationView.blockH)){
			slideY-=ApplicationView.displayH*.03125f;
			}else{
				if(isSecondSliding)
				isSecondSliding=false;
			}
		}
		// A second half-transparent black layer over the first deepens the dimming behind the
		// panel.
		ppaint.setColor(Color.BLACK);
		ppaint.setAlpha(150);
		Rect rr=new Rect(0,0,(int)ApplicationView.displayW,(int)ApplicationView.displayH);
		c.drawRect(rr, ppaint);
		// Panel x is fixed at a quarter of the width, and levelcomp is half the width wide, so the
		// panel sits centred.
		c.drawBitmap(LoadImage.levelcomp, ApplicationView.displayW*.25f, (float) (ApplicationView.displayH*.1-slideY),null);
		
		pp.setTextSize(ApplicationView.displayH/15f);
		pp.setAntiAlias(true);
		pp.setSubpixelText(true);
		pp.setStyle(Style.STROKE);
		pp.setStrokeWidth(1);
		wspp.setColor(ApplicationView.ctx.getResources().getColor(R.color.black));
		wspp.setTextSize(ApplicationView.displayH/15f);
		wspp.setAntiAlias(true);
		wspp.setSubpixelText(true);
		pp.setColor(Color.WHITE);
		pp.setTextSize(ApplicationView.displayH/15f);
		wspp.setTextSize(ApplicationView.displayH/15f);
		wspp.setTypeface(Typeface.SERIF);
		pp.setTypeface(Typeface.SERIF);
		// Titles longer than 18 characters get displayH/25 instead of displayH/15. The score lines
		// below reset both paints to displayH/20 either way.
		if(ApplicationView.ctx.getString(R.string.LevelComplted).length()>18){
			pp.setTextSize(ApplicationView.displayH/25f);
			wspp.setTextSize(ApplicationView.displayH/25f);
		}
		// Each line is drawn twice at the same spot: pp strokes a white outline and wspp fills in
		// black. x is half the screen width minus half the measured text width, which centres the
		// text.
		c.drawText(ApplicationView.ctx.getString(R.string.LevelComplted), (int) (ApplicationView.displayW*0.5-pp.measureText(ApplicationView.ctx.getString(R.string.LevelComplted))*0.5), (float) (ApplicationView.displayH*0.3-slideY), pp);
		c.drawText(ApplicationView.ctx.getString(R.string.LevelComplted), (int) (ApplicationView.displayW*0.5-wspp.measureText(ApplicationView.ctx.getString(R.string.LevelComplted))*0.5), (float) (ApplicationView.displayH*0.3-slideY), wspp);
		
		pp.setTextSize(ApplicationView.displayH/20f);
		wspp.setTextSize(ApplicationView.displayH/20f);
		
			// Both score lines are centred with pp's measurement for both paints, and both paints
			// share typeface and size, so outline and fill line up.
			c.drawText(ApplicationView.ctx.getString(R.string.fruithighest)+": "+ AppActivity.highestScore, (int) (ApplicationView.displayW*0.5-pp.measureText(ApplicationView.ctx.getString(R.string.fruithighest)+": "+ AppActivity.highestScore)*0.5), (float) (ApplicationView.displayH*0.45-slideY), pp);
			c.drawText(ApplicationView.ctx.getString(R.string.fruithighest)+": "+ AppActivity.highestScore, (int) (ApplicationView.displayW*0.5-pp.measureText(ApplicationView.ctx.getString(R.string.fruithighest)+": "+ AppActivity.highestScore)*0.5), (float) (ApplicationView.displayH*0.45-slideY), wspp);
			c.drawText(ApplicationView.ctx.getString(R.string.fruitCount)+": "+ApplicationView.score, (int) (ApplicationView.displayW*0.5-pp.measureText(ApplicationView.ctx.getString(R.string.fruitCount)+": "+ApplicationView.score)*0.5), (float) (ApplicationView.displayH*0.55-slideY), pp);
			c.drawText(ApplicationView.ctx.getString(R.string.fruitCount)+": "+ApplicationView.score, (int) (ApplicationView.displayW*0.5-pp.measureText(ApplicationView.ctx.getString(R.string.fruitCount)+": "+ApplicationView.score)*0.5), (float) (ApplicationView.displayH*0.55-slideY), wspp);
		
		// Home is placed with its right edge at 45% of the width and retry with its left edge at
		// 55%. onTouchDown and onTouchUp build their hit boxes with the same formulas.
		if(ApplicationView.isMenuBtnPressed){
			c.drawBitmap(LoadImage.home1,ApplicationView.displayW*.45f-LoadImage.home.getWidth(),(float) (ApplicationView.displayH*.6-slideY),null);
		}else{
			c.drawBitmap(LoadImage.home,ApplicationView.displayW*.45f-LoadImage.home.getWidth(),(float) (ApplicationView.displayH*.6-slideY),null);
		}
		if(ApplicationView.isRetryBtnPressed){
			c.drawBitmap(LoadImage.retry1,ApplicationView.displayW*.55f,(float) (ApplicationView.displayH*.6-slideY),null);
		}else{
			c.drawBitmap(LoadImage.retry,ApplicationView.displayW*.55f,(float) (ApplicationView.displayH*.6-slideY),null);
		}
		
		// This block is reached only after onTouchUp has cleared isFirstSliding, and that call
		// also built home and retry, so both are non-null here. The touch point and boxes are the
		// ones stored at release, so this repeats that hit decision.
		if(!isSecondSliding&&!isFirstSliding){
			// Home leaves playing mode and shows the home page. Retry only clears the failed flag
			// and requests a level reset. Both branches restore slideY and the flags so the next
			// showing slides in again.
			if(home.contains(touchX, touchY)){
				ApplicationView.isLevelFailed = false;
				ApplicationView.resetGameLevel = true;
				ApplicationView.isTouchEnable = true;
				ApplicationView.isPlayingMode = false;
				ApplicationView.ishomepage = true;
				ApplicationView.backmove = false;
				slideY=(int) (LoadImage.levelcomp.getHeight()+ApplicationView.displayH*.1f);
				isFirstSliding=true;
				isSecondSliding=false;
			}else if(retry.contains(touchX, touchY)){
				ApplicationView.isLevelFailed = false;
				ApplicationView.resetGameLevel = true;
				ApplicationView.backmove = false;
				ApplicationView.isTouchEnable = true;
				slideY=(int) (LoadImage.levelcomp.getHeight()+ApplicationView.displayH*.1f);
				isFirstSliding=true;
				isSecondSliding=false;
				
			}
			
		}
		
		
	}
	/**
	 * Touches are accepted while the panel slides in or rests, but not after a button release. The
	 * boxes are computed from the current slideY, so they follow the panel during the slide.
	 */
	public void onTouchDown(int x_dn,int y_dn){
		if(isFirstSliding&&!isSecondSliding){
			this.touchX=x_dn;
			this.touchY=y_dn;
		    home=new Rect((int) (ApplicationView.displayW*.45f-LoadImage.home.getWidth()),(int) (ApplicationView.displayH*.6-slideY),(int) (ApplicationView.displayW*.45f),(int) (ApplicationView.displayH*.6-slideY)+LoadImage.home.getHeight());
			retry = new Rect((int) (ApplicationView.displayW*.55f),(int) (ApplicationView.displayH*.6-slideY),(int) (ApplicationView.displayW*.55f+LoadImage.retry.getWidth()),(int) (ApplicationView.displayH*.6-slideY)+LoadImage.retry.getHeight());
			
			if(home.contains(x_dn, y_dn)){
				ApplicationView.isMenuBtnPressed = true;
				Log.e("rrb4","home");
			}else if(retry.contains(x_dn, y_dn)){
				ApplicationView.isRetryBtnPressed = true;
				Log.e("rrb5","retry");
			} 
		}
	}
	
	public void onTouchUp(int x_dn,int y_dn){
		if(isFirstSliding&&!isSecondSliding){
			this.touchX=x_dn;
			this.touchY=y_dn;
			 home=new Rect((int) (ApplicationView.displayW*.45f-LoadImage.home.getWidth()),(int) (ApplicationView.displayH*.6-slideY),(int) (ApplicationView.displayW*.45f),(int) (ApplicationView.displayH*.6-slideY)+LoadImage.home.getHeight());
			 retry = new Rect((int) (ApplicationView.displayW*.55f),(int) (ApplicationView.displayH*.6-slideY),(int) (ApplicationView.displayW*.55f+LoadImage.retry.getWidth()),(int) (ApplicationView.displayH*.6-slideY)+LoadImage.retry.getHeight());
			 // This is set on every release in this state, and the action branches in
			 // onlevelFailed set it back to false.
			 ApplicationView.backmove=true;
			 // Only one pressed flag is cleared per release, and onTouchDown sets at most one of
			 // them.
			 if(ApplicationView.isRetryBtnPressed){
				 ApplicationView.isRetryBtnPressed=false;
			 }else if(ApplicationView.isMenuBtnPressed){
				 ApplicationView.isMenuBtnPressed=false;
			 }
			 
			// A release off both buttons leaves the panel in place and waits for another tap.
			if(home.contains(x_dn, y_dn)){
				
				isFirstSliding=false;
			    isSecondSliding=true;
			}else if(retry.contains(x_dn, y_dn)){
					
				isFirstSliding=false;
			    isSecondSliding=true;
			    failedCounter++;
			  }
		}
	}
}
