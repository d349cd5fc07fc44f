/*
 * Moves one point on a ballistic arc: valuesformation sets a random launch that starts upward or
 * level, and each projectile_loop call steps the position by the velocity.
 */
package peldevel.games.duckhunting.duck_class;

import android.graphics.Bitmap;

import java.util.Random;

public class DuckAnimation {
	private int power = 30;
	private float velocity_x;
	private float velocity_y;
	private float theta1;
	private float Scale_x;
	private float Scale_y;
	private int angle;
	public float currX;
	public float currY;
	public int animx;
	public int animy; 
	public Bitmap img;
	public static boolean isAnimation=false;
	static Random ranNo = new Random();
	
	DuckAnimation(int x,int y,int index){
		valuesformation(x,y);
		animx = x ;
		animy = y ;
	}
	public void valuesformation(int x,int y){
		currX = x ;
		currY = y ;
		angle = ranNo.nextInt(360);
		// angle/360 times π spans [0, π), so sin is never negative and velocity_y starts between 0
		// and 30.
		theta1 = (float) (angle * Math.PI/360.0);
		Scale_x =(float)Math.cos(theta1);
		Scale_y =(float)Math.sin(theta1);
		velocity_x = 10*Scale_x; 
		velocity_y = 30*Scale_y; 
	}
	public void projectile_loop(){//should be called in game loop
		animx =(int) (currX+velocity_x);
		animy =(int) (currY - velocity_y);
		
		currX = animx ;
		currY = animy ;
		// Screen y grows downward and velocity_y starts at 30 or less, so the point stops rising
		// within 10 calls and then falls.
		velocity_y = velocity_y-3 ; //adding gravity to velocity
	}
}
