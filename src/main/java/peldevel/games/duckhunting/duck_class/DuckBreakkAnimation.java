package peldevel.games.duckhunting.duck_class;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import peldevel.games.duckhunting.activity.AppActivity;

/**
 * Draws a spinning bitmap that follows the path of each DuckAnimation in particles, which holds one
 * entry.
 */
public class DuckBreakkAnimation {
	public DuckAnimation particles[] = new DuckAnimation[1];
	Bitmap img;
	int index;
	Rotate rr = new Rotate();
	int angle;
	public 	DuckBreakkAnimation(int x,int y,int index,Bitmap img){
		for(int i=0;i<particles.length;i++)
			particles[i]= new DuckAnimation(x,y,i);
		this.index=index;
		this.img=img;
		angle=0;
	}
	protected void draw(Canvas c){
		for(int i=0;i<particles.length;i++){
			// A new rotated bitmap is built every frame and every entry.
			c.drawBitmap(getOrientedPhoto(img,angle), particles[i].animx, particles[i].animy, AppActivity.bitmapPaint);
			particles[i].projectile_loop();
			// The angle grows per drawn entry, 3 degrees per frame with one entry, so the spin
			// speed scales with particles.length.
			angle += 3;
		}
	}
	/**
	 * Returns a copy of the bitmap rotated by the given degrees; the result's size grows to fit
	 * the rotated bounds at non-right angles.
	 */
	public Bitmap getOrientedPhoto(Bitmap bitmap, int orientation) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Setting rotation
        Matrix mtx = new Matrix();
        mtx.postRotate(orientation);

        // Rotating Bitmap
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);

        return bitmap;
    }
}
