/*
 * Models a bow that turns and draws back toward a touch point. rotateAndStretch turns the touch
 * into an angle in radians and a pull force, and calculateThreadPoints rotates fixed offsets from
 * the bow centre by that angle to place the string's ends and its pulled centre. draw rotates the
 * bow bitmap about position and draws the two string segments and a fixed circular image. It also
 * steps a frame counter while the shared isThrough flag is set. resetForNewShoot returns the
 * string to rest between shots.
 */
package peldevel.games.duckhunting.duck_class;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import static peldevel.games.duckhunting.duck_class.ApplicationView.displayH;
import static peldevel.games.duckhunting.duck_class.ApplicationView.displayW;
import static peldevel.games.duckhunting.duck_class.ApplicationView.isLevelFailed;
import static peldevel.games.duckhunting.duck_class.ApplicationView.isThrough;
import static peldevel.games.duckhunting.duck_class.ApplicationView.breakAnimations;

public class Bow
{
	private float angle = 0f;
	int count=0;
	private float force = 0f;
	int framecount = 0;
	private Paint paint = new Paint();
	private PointF position;
	private PointF threadCenterPoint = new PointF();
	private PointF threadLeftPoint = new PointF();
	private PointF threadRightPoint = new PointF();
	private Bitmap bitmap;
	
	public Bow(PointF center,Bitmap image)
	{
		position = center;
		bitmap = image;

		paint.setColor(Color.YELLOW);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);		
		paint.setStrokeWidth(displayW*0.003f);
		calculateThreadPoints();
	}

	/**
	 * Applies x' = x·cos − y·sin, y' = y·cos + x·sin to local offsets (−w/2, −h/2), (−w/2, h/2)
	 * and (−(w/2 + force), 0), with integer halves; at angle 0 the ends land at (px − w/2, py ∓
	 * h/2) and the centre at (px − w/2 − force, py).
	 */
	private void calculateThreadPoints()
	{

		threadLeftPoint.x = position.x+ ((-LoadImage.bowImage.getWidth()/2)*(float)Math.cos(angle)) - ((-LoadImage.bowImage.getHeight()/2)* (float)Math.sin(angle));
		threadLeftPoint.y = position.y + ((-LoadImage.bowImage.getHeight()/2)*(float)Math.cos(angle)) + ((-LoadImage.bowImage.getWidth()/2)* (float)Math.sin(angle));

		threadRightPoint.x = position.x + ((-LoadImage.bowImage.getWidth()/2)*(float)Math.cos(angle))- ((LoadImage.bowImage.getHeight()/2)* (float)Math.sin(angle));
		threadRightPoint.y = position.y + ((LoadImage.bowImage.getHeight()/2)*(float)Math.cos(angle)) + ((-LoadImage.bowImage.getWidth()/2)* (float)Math.sin(angle));

		threadCenterPoint.x = position.x + ((float)Math.cos(angle)*(-(LoadImage.bowImage.getWidth()/2+force))- (float)Math.sin(angle)*0);
		threadCenterPoint.y = position.y + ((0*(float)Math.cos(angle)) + ((float)Math.sin(angle)*(-(LoadImage.bowImage.getWidth()/2+force))));
	}
	
	public void draw(Canvas canvas)
	{
		Matrix matrix = new Matrix();
	    // Translating first and then rotating about position turns the bitmap around the bow
	    // centre; it sits 7 px left of centred.
	    matrix.setTranslate(position.x-LoadImage.bowImage.getWidth()/2-7,position.y-LoadImage.bowImage.getHeight()/2);
	    matrix.postRotate((float)Math.toDegrees(angle),position.x,position.y);
		count++;
	    canvas.drawBitmap(LoadImage.circular, displayW * 0.14f - LoadImage.circular.getWidth()/2, displayH * 0.805f - LoadImage.circular.getHeight()/2, null);



	    // On every third draw during a shot, framecount climbs to totalFrame − 1, then wraps to 0
	    // and clears the shared isThrough flag.
	    if(isThrough&&!isLevelFailed) {
			if (count % 3 == 0) {
				if (framecount < totalFrame - 1) {
					framecount++;
				} else {
					isThrough = false;
					framecount = 0;
				}
			}
		}
		// The string is drawn first so the bow bitmap covers its ends.
		canvas.drawLine(threadLeftPoint.x, threadLeftPoint.y, threadCenterPoint.x, threadCenterPoint.y, paint);
		canvas.drawLine(threadCenterPoint.x, threadCenterPoint.y, threadRightPoint.x, threadRightPoint.y, paint);
		canvas.drawBitmap(bitmap, matrix, null);
	}
	
	public float getAngle() {
		return angle;
	}

	public float getForce() {
		return force;
	}

	public PointF getPosition() {
		return position;
	}

	public PointF getThreadCenterPoint() {
		return threadCenterPoint;
	}

	/**
	 * Clears breakAnimations and puts the string centre back at rest, at the half-width behind the bow
	 * with zero force.
	 */
	public void resetForNewShoot()
	{
		breakAnimations.clear();
		force = 0;
		threadCenterPoint.x = position.x+ ((-LoadImage.bowImage.getWidth()/2)*(float)Math.cos(angle)) - 0*(float)Math.sin(angle);
		threadCenterPoint.y = position.y + 0*(float)Math.cos(angle) + ((-LoadImage.bowImage.getWidth()/2)* (float)Math.sin(angle));
	}
	
	/*
	 * Calculate angle and force from touch point
	 */
	float stretchDistance;
	int totalFrame = 8;
	public void rotateAndStretch(float touchX,float touchY)
	{
		// atan2 gives (−π, π], so adding π gives (0, 2π], the direction from the touch back to the
		// bow: a touch straight below the bow gives 3π/2, which puts the string centre below the
		// bow.
		float rotationAngle = 3.141593f + (float) Math.atan2(touchY - position.y,touchX - position.x);

		 if(rotationAngle <= Math.PI/18 || rotationAngle >= Math.PI)
		{
			// Distance minus 25, capped at 70, and anything at or under 39 becomes 49. Force is
			// therefore 20 in that case and otherwise stretch − 29, from 11 to 41. Example: a
			// touch 100 px away gives 75, capped to 70, force 41.
			stretchDistance = (float) Math.sqrt((Math.pow((touchX - position.x),2)) + (Math.pow((touchY - position.y),2)))-25;
			if(stretchDistance >= 70)
			{
				stretchDistance = 70;
			}
			if(stretchDistance <= 39  )
			{
				stretchDistance = 49;
			}

			force = ((stretchDistance) - 29);
			angle = rotationAngle;
			// clamp to 300 degrees
			if(rotationAngle < 5.235987755982989 && rotationAngle > Math.PI)
			{
				angle = 5.235988f;
			}
			calculateThreadPoints();
		}

		 else
		 {
			 // Touches outside the accepted range fall back to a fixed angle and a near-zero
			 // force.
			 angle = 0.155f;
			 force = 0.001f;
			 calculateThreadPoints();

		 }
	}

}
