/*
 * Moves and draws one duck sprite, with the motion chosen by index. Index 6 goes through
 * sinMovement, drifting left one pixel per draw while bobbing on a sine wave around y_cor,
 * measured from the top. Every other index flies as a projectile from its angle and speed under a
 * constant downward pull, with y_cor measured up from the display bottom. Each draw rebuilds
 * hitRect and draws the current frame of a nine-frame strip. Motion stops while paused, inactive
 * or after a failed level, and animation stops only while paused.
 */
package peldevel.games.duckhunting.duck_class;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import static peldevel.games.duckhunting.duck_class.ApplicationView.displayH;
import static peldevel.games.duckhunting.duck_class.ApplicationView.isBackButtonPress;
import static peldevel.games.duckhunting.duck_class.ApplicationView.isLevelFailed;
import static peldevel.games.duckhunting.duck_class.ApplicationView.isThrough;
import static peldevel.games.duckhunting.duck_class.ApplicationView.random;

public class Duck {
	Rect hitRect;
	int angleincrement=6;
	double ax =0,ay;
	double deltaTime = 0.01;
	int framecount =0;
	double sineAngle = 0;
	double time = 0;
	int totalFrame = 9;
	int y1;
	int yBase;
	int yScale;

	float x_cor,y_cor;
	int index;
	double angle,speed;
	boolean isActive;
	float maxHeight;
	double vx,vy;
	
	Paint paint;


	public Duck(float x_cor,float y_cor,int index,double angle,double speed,boolean isActive,float maxHeight)
	{
		// yScale still holds its default 0 here, so yBase is 0 and the sine offset y1 is centred
		// on y_cor.
		yBase = yScale;
		yScale = 40;
		ay =-1.8;

		this.x_cor = x_cor;
		this.y_cor = y_cor;
		this.index = index;

		this.angle = angle;
		this.speed = speed;
		this.maxHeight = maxHeight;
		this.isActive = isActive;
		// Degrees to radians: angle 60 and speed 100 give vx 50 and vy about 86.6, moving 0.5 and
		// 0.87 px per draw at deltaTime 0.01, while ay lowers vy by 0.018 per draw.
		vx = Math.cos(angle * (Math.PI / 180)) * speed ;
		vy = Math.sin(angle * (Math.PI / 180)) * speed;

		paint = new Paint();
		paint.setColor(Color.parseColor("#CD5C5C"));
	}

	int count;
	public void draw(Canvas c){
		count++;
		if(index == 6){
			sinMovement(c);
		}
		else{
			Matrix matrix = new Matrix();					  
			matrix.setTranslate(x_cor, (float) (displayH - y_cor));

			if(!isBackButtonPress&&isActive&&!isLevelFailed){
			if(y_cor <= maxHeight)
			{
				time += deltaTime;
			    x_cor = (float) (x_cor + (vx * deltaTime));
			    y_cor = (float) (y_cor + (vy * deltaTime));
			    vx = vx + (ax * deltaTime);
			    vy = vy + (ay * deltaTime);				
			}
			
			else if(y_cor > maxHeight)
			{
				// Above maxHeight only x advances and vy is not updated, so the duck holds that
				// height.
				time += deltaTime;
			    x_cor = (float) (x_cor + (vx * deltaTime));
			    vx = vx + (ax * deltaTime);				
			}
			}
			hitRect = new Rect( (int) (x_cor), (int) (displayH-y_cor + (LoadImage.duck.getHeight()/4)), (int) (x_cor+LoadImage.duck.getWidth() / totalFrame),(int) (displayH-y_cor) + (LoadImage.duck.getHeight()*2/3));

			c.drawBitmap(LoadImage.duck, new Rect(framecount*(LoadImage.duck.getWidth()/totalFrame),0,(framecount+1)*(LoadImage.duck.getWidth()/totalFrame),LoadImage.duck.getHeight()), new Rect((int) x_cor, (int) (displayH- y_cor), (int) x_cor+(LoadImage.duck.getWidth()/totalFrame), (int) (displayH-y_cor) + LoadImage.duck.getHeight()), null);

			if(!isBackButtonPress) {
				if (count % 5 == 0) {
					if (framecount < totalFrame - 1) {
						framecount++;
					} else {
						isThrough = false;
						framecount = 0;
					}
				}
			}
		}
	}

	public void sinMovement(Canvas c)
	{
		if(!isBackButtonPress&&isActive&&!isLevelFailed) {


			// sineAngle steps by 6 from 0 to 360, and at the wrap yScale is redrawn from 30 to 69;
			// with yScale 40 and sineAngle 90, y1 is −40, 40 px above y_cor.
			y1 = (int) (yBase - (yScale * Math.sin(Math.toRadians(sineAngle))));

			if (sineAngle < 360)
				sineAngle += angleincrement;
			else {
				yScale = random.nextInt(40) + 30;
				sineAngle = 0;
			}
			x_cor = x_cor - 1;
		}
		hitRect = new Rect( (int) (x_cor), (int) (y1 + y_cor + (LoadImage.enemyDuck.getHeight()/4)), (int) (x_cor+LoadImage.enemyDuck.getWidth() / totalFrame),(int) (y1+y_cor) + (LoadImage.enemyDuck.getHeight()*2/3));


		c.drawBitmap(LoadImage.enemyDuck, new Rect(framecount*(LoadImage.enemyDuck.getWidth()/totalFrame),0,(framecount+1)*(LoadImage.enemyDuck.getWidth()/totalFrame),LoadImage.enemyDuck.getHeight()), new Rect((int) (x_cor), (int) (y1+y_cor), (int) x_cor+(LoadImage.enemyDuck.getWidth()/totalFrame), (int) (y1+y_cor) + LoadImage.enemyDuck.getHeight()), null);

		if(!isBackButtonPress) {
			if (count % 3 == 0) {
				if (framecount < totalFrame - 1) {
					framecount++;
				} else {
					isThrough = false;
					framecount = 0;
				}
			}
		}
	}

}
