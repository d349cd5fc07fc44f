/*
 * Holds a bitmap and a position that callers can change, and draws the bitmap with its top-left
 * corner there, with filtering and dithering on.
 */
package peldevel.games.duckhunting.duck_class;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class Background
{
	public PointF position;
	private Paint paint = new Paint();
	private Bitmap bitmap;
	public Background(PointF startPosition,Bitmap image)
	{
		position = startPosition;
		bitmap = image;
		paint.setFilterBitmap(true);
		paint.setDither(true);
	}
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(bitmap, position.x, position.y, paint);
	}
}
