/*
 * Decodes each drawable once in loadBitmap, scales it to the current screen and keeps the result
 * in static fields that drawing code reads directly, as LevelFailed does with levelcomp, home and
 * retry. loadBitmap reads ApplicationView's display and block sizes, so it must run after those
 * are set and before anything draws. Most sizes are fractions of the display width, so square
 * images stay square on any aspect ratio. Full-screen backgrounds, levelcomp and the menu buttons
 * use the height as well.
 */
package peldevel.games.duckhunting.duck_class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import peldevel.games.duckhunting.R;

public class LoadImage {
	public static Bitmap bowImage;
	public static Bitmap arrowImage;
	public static Bitmap arrowrun;
	public static Bitmap duckbrust;
	public static Bitmap duck;
	public static Bitmap enemyDuck;
	
	public static Bitmap duckhunt;
	public static Bitmap circular;
	public static Bitmap loading;
	public static Bitmap menubar;
	public static Bitmap menubar1;
	public static Bitmap levelcomp;
	public static Bitmap star;
	public static Bitmap star1;
	public static Bitmap play;
	public static Bitmap play1;
	public static Bitmap retry;
	public static Bitmap retry1;
	public static Bitmap homeBtn;
	public static Bitmap homeBtn1;
	public static Bitmap levelpage;
	public static Bitmap soundon;
	public static Bitmap option;
	public static Bitmap option1;
	public static Bitmap share;
	public static Bitmap share1;
	public static Bitmap moreapps;
	public static Bitmap moreapps1;
	public static Bitmap homebg;
	public static Bitmap home;
	public static Bitmap home1;
	public static Bitmap pause;
	
	/**
	 * blockH and blockW are static, while the display sizes below are instance fields that
	 * loadBitmap sets.
	 */
	public static float blockH;
	public static float blockW;
	public float displayW;
	public float displayH;
	public float screenHeight ;

public void loadBitmap(Context ctx) {
	blockH = ApplicationView.blockH;
	blockW = ApplicationView.blockW;
	// Working sizes are one pixel larger than ApplicationView's, so an 800×480 screen gives
	// 801×481 backgrounds.
	displayW = ApplicationView.displayW + 1;
	displayH = ApplicationView.displayH + 1;
	
	// Each image is decoded at resource size and then replaced by a filtered, scaled copy, so the
	// field ends up holding only the scaled bitmap.
	duckbrust = BitmapFactory.decodeResource(ctx.getResources(),
			R.drawable.duckbrust);
	// The width is seven times (int)(0.140*displayW). Truncating before multiplying keeps it an
	// exact multiple of that cell width: with displayW 801 it is 112*7 = 784 by 85.
	duckbrust = Bitmap.createScaledBitmap(duckbrust,
			(int) (0.140f * displayW) * 7, (int) (0.107f * displayW),
			true);
	
	duck = BitmapFactory.decodeResource(ctx.getResources(),
		R.drawable.duck);
	// The width is nine cells of (int)(0.130*displayW): 104*9 = 936 by 96 at displayW 801.
	duck = Bitmap.createScaledBitmap(duck,
			(int) (0.130f * displayW) * 9, (int) (0.120f * displayW),
			true);
	enemyDuck = BitmapFactory.decodeResource(ctx.getResources(),
			R.drawable.duck2);
	// This differs from duck only in cell width: 108*9 = 972 at displayW 801.
	enemyDuck = Bitmap.createScaledBitmap(enemyDuck,
			(int) (0.135f * displayW) * 9, (int) (0.120f * displayW),
			true);
	
	duckhunt = BitmapFactory.decodeResource(ctx.getResources(),
			R.drawable.duckhunt);
	duckhunt = Bitmap.createScaledBitmap(duckhunt, (int) (0.130f * displayW),
			(int) (0.120f * displayW), true);
	
	bowImage = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bow);
	// The bow is tall and narrow, for example 44×120 at displayW 801.
	bowImage = Bitmap.createScaledBitmap(bowImage,
			(int) (0.05515625f * displayW),
			(int) (0.150625f * displayW), true);
	
	arrowImage = BitmapFactory.decodeResource(ctx.getResources(),
			R.drawable.arrow);
	// Arrow and arrowrun share a thin 0.012*displayW height (9 px at 801) but differ in length, 89
	// against 129 px.
	arrowImage = Bitmap.createScaledBitmap(arrowImage,
			(int) (0.112f * displayW), (int) (0.012f * displayW),
			true);
	
	arrowrun = BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.arrowrun);
	arrowrun = Bitmap.createScaledBitmap(arrowrun, 
			(int) (0.162f * displayW), (int) (0.012f * displayW),
			true);
	circular =BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.ract);
	// The ract drawable becomes a 0.2*displayW square, 160 px at 801.
	circular = Bitmap.createScaledBitmap(circular, 
			(int) (0.2 * displayW), (int) (0.2f * displayW),
			true);
	levelcomp = BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.levelcomplete);
	// levelcomp is half the width by 60% of the height, 288 px tall at displayH 481. LevelFailed
	// derives its slide start and end from this height, so changing it changes how far the panel
	// travels.
	levelcomp = Bitmap.createScaledBitmap(levelcomp,
            (int) (0.5f * displayW), (int) (0.6f * displayH),
            true);
	levelpage = BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.gamepage);
	// Both backgrounds are stretched to the full working size, ignoring the source aspect ratio.
	levelpage = Bitmap.createScaledBitmap(levelpage, (int) displayW, (int) displayH,
                true);
	homebg = BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.homebg);
    homebg = Bitmap.createScaledBitmap(homebg, (int) displayW, (int) displayH,
                true);
	menubar = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.btn);
	// menubar and homeBtn come from the same btn and btn1 drawables at two sizes: 0.25W×0.15H here
	// and 0.2W×0.1H for homeBtn.
	menubar = Bitmap.createScaledBitmap(menubar, (int) (0.25d * displayW),
                (int) (0.15 * displayH), true);
	menubar1 = BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.btn1);
	menubar1 = Bitmap.createScaledBitmap(menubar1, (int) (0.25d * displayW),
            (int) (0.15 * displayH), true);
	
	homeBtn = BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.btn);
	homeBtn = Bitmap.createScaledBitmap(homeBtn, (int) (0.2d * displayW),
            (int) (0.1 * displayH), true);
	
	homeBtn1 = BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.btn1);
	homeBtn1 = Bitmap.createScaledBitmap(homeBtn1, (int) (0.2d * displayW),
            (int) (0.1 * displayH), true);
	
	home= BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.home);
	// home and home1 share one 0.075*displayW square, 60 px at 801. LevelFailed sizes the home hit
	// box from home alone and draws home1 in the same spot, so both must stay equal.
	home = Bitmap.createScaledBitmap(home, (int) (0.075d * displayW),
            (int) (0.075d * displayW), true);
	home1= BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.home1);
	home1 = Bitmap.createScaledBitmap(home1, (int) (0.075d * displayW),
            (int) (0.075d * displayW), true);
	
	play= BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.play);
	// play and play1 are 0.12*displayW squares, 96 px at 801.
	play = Bitmap.createScaledBitmap(play, (int) (0.12d * displayW),
            (int) (0.12 * displayW), true);
	play1= BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.play1);
	play1 = Bitmap.createScaledBitmap(play1, (int) (0.12d * displayW),
			(int) (0.12 * displayW), true);
	
	star = BitmapFactory
			.decodeResource(ctx.getResources(),R.drawable.star);
	// Stars are 0.035*displayW squares, 28 px at 801.
	star = Bitmap.createScaledBitmap(star,(int) (0.035d * displayW), (int) (0.035 * displayW), true);
	star1 = BitmapFactory
			.decodeResource(ctx.getResources(),R.drawable.star1);
	star1 = Bitmap.createScaledBitmap(star1,(int) (0.035d * displayW), (int) (0.035 * displayW), true);
	
	
	retry = BitmapFactory
			.decodeResource(ctx.getResources(),R.drawable.retry);
	// retry and retry1 also share one size, because LevelFailed builds the retry hit box from
	// retry's width and height.
	retry = Bitmap.createScaledBitmap(retry,(int) (0.075d * displayW), (int) (0.075 * displayW), true);
	retry1 = BitmapFactory
			.decodeResource(ctx.getResources(),R.drawable.retry1);
	retry1 = Bitmap.createScaledBitmap(retry1,(int) (0.075d * displayW), (int) (0.075 * displayW), true);
	
	// soundon, option, share and moreapps and their pressed variants all use the same
	// 0.075*displayW icon square as home and retry.
	soundon = BitmapFactory
			.decodeResource(ctx.getResources(),R.drawable.soundon);
	soundon = Bitmap.createScaledBitmap(soundon,(int) (0.075d * displayW), (int) (0.075 * displayW), true);
	
	option = BitmapFactory
			.decodeResource(ctx.getResources(),R.drawable.option);
	option = Bitmap.createScaledBitmap(option,(int) (0.075d * displayW), (int) (0.075 * displayW), true);
	
	option1 = BitmapFactory
			.decodeResource(ctx.getResources(),R.drawable.option1);
	option1 = Bitmap.createScaledBitmap(option1,(int) (0.075d * displayW), (int) (0.075 * displayW), true);
	
	share = BitmapFactory
			.decodeResource(ctx.getResources(),R.drawable.shre);
	share = Bitmap.createScaledBitmap(share,(int) (0.075d * displayW), (int) (0.075 * displayW), true);
	
	share1 = BitmapFactory
			.decodeResource(ctx.getResources(),R.drawable.shre1);
	share1 = Bitmap.createScaledBitmap(share1,(int) (0.075d * displayW), (int) (0.075 * displayW), true);
	
	moreapps = BitmapFactory
			.decodeResource(ctx.getResources(),R.drawable.moreapps);
	moreapps = Bitmap.createScaledBitmap(moreapps,(int) (0.075d * displayW), (int) (0.075 * displayW), true);
	
	moreapps1 = BitmapFactory
			.decodeResource(ctx.getResources(),R.drawable.moreapps1);
	moreapps1 = Bitmap.createScaledBitmap(moreapps1,(int) (0.075d * displayW), (int) (0.075 * displayW), true);
	
	pause= BitmapFactory
			.decodeResource(ctx.getResources(), R.drawable.pause);
	// pause is the smallest icon, a 0.05*displayW square, 40 px at 801.
	pause= Bitmap.createScaledBitmap(pause, (int) (0.05d * displayW),
            (int) (0.05d * displayW), true);
	
}


}
