package peldevel.games.duckhunting.duck_class;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Arrow sprite state. The angle is in radians, and the status moves through FADING/HOLE to INST
 * (sitting in the bow) to RUN (in flight).
 */
public class Arrow {

	private PointF position;
	private PointF speed;
	private float angle = 0.0f;
	private Bitmap bitmap;
	private PointF prePosition = new PointF();
	private Paint paint = new Paint();
	private float alpha = 1.0f;
	private float preAngle = 0.0f;
	private int status = 1;
	public Bow bow;
	public Arrow(PointF pos, Bitmap bitmap1) {
		position = new PointF();
		prePosition.x = position.x = pos.x;
		prePosition.y = position.y = pos.y;
		bitmap = bitmap1;
		speed = new PointF(0.0f, 0.0f);
		paint.setFilterBitmap(true);
	}

	public void calculateAndSetSpeed(float force) {	        // to calculate the speed, it needs the vector (angle) and the force magnitude

		// Force is split along the aim angle; at angle 0 all of it goes to x.
		speed.x = (float) Math.cos(angle) * force;
		speed.y = (float) Math.sin(angle) * force;
	}

	public void draw(Canvas canvas) {
		Matrix matrix = new Matrix();
		// The offsets line the arrow's tip up with position; rotation is done about that tip.
		matrix.setTranslate(position.x-90, position.y-6);
		matrix.postRotate((float)Math.toDegrees(angle), position.x, position.y);
		paint.setAlpha((int)(alpha * 255));
		if(status==Arrow.STATUS_HOLE){
		// A cropped copy is made every frame and recycled right after drawing.
		Bitmap bb= Bitmap.createBitmap(bitmap, 0, 0, (int)(ApplicationView.displayW*0.064f),(int)(ApplicationView.displayW*0.008));
		canvas.drawBitmap(bb, matrix, null);
        bb.recycle();
		}else
			if(status==Arrow.STATUS_RUN)
				canvas.drawBitmap(LoadImage.arrowrun, matrix, null);
			else
			    canvas.drawBitmap(bitmap, matrix, null);
	}

	public PointF getPosition() {
		return position;
	}

	public float getPreAngle() {
		return preAngle;
	}

	public int getStatus() {
		return status;
	}

	public void positionAccordingBow() {
		angle = bow.getAngle();
		PointF pos = bow.getThreadCenterPoint();


		// The arrow sits 87 px out from the bow string's centre along the bow's angle.
		prePosition.x = position.x = pos.x + (float) Math.cos(angle) * 87.0f;
		prePosition.y = position.y = pos.y + (float) Math.sin(angle) * 87.0f;
	}


	public void setAngle(float a) {
		angle = a;
	}

	public void setStatus(int status1) {
		status = status1;
	}

	public static final int STATUS_FADING = 0;
	public static final int STATUS_INST = 1;
	public static final int STATUS_RUN = 2;
	public static final int STATUS_HOLE = 3;
	// ------------------------------------------------
	public void update() {
		switch (status) {
			case STATUS_FADING:
				status = STATUS_INST;
				alpha = 1.0f;
				positionAccordingBow();
				break;
			case STATUS_HOLE:
				status = STATUS_INST;
				alpha = 1.0f;
				positionAccordingBow();
				break;

			case STATUS_INST:
				positionAccordingBow();
				break;

			case STATUS_RUN:

				// adding the speed so the position can change
				float gravity = 0.5f;
				// While alpha is above 0 the loop steps until it is not, 25 steps of 0.04. That is
				// only the first update after init, which drops the arrow out of sight at once;
				// alpha is not reset, so every later update, a shot's flight too, takes one step.
				// Each step moves the arrow, then adds 0.5 of gravity to the y speed.
				do {
					prePosition.x = position.x;
					prePosition.y = position.y;
					position.x += speed.x;
					position.y += speed.y;
					preAngle = angle;
					angle = (float) Math.atan2(speed.y,speed.x);
					// adding gravity force
					speed.y = speed.y + gravity;
					alpha -= 0.04f;
				} while (alpha > 0);
				break;
		}
	}
}
