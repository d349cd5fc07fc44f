/*
 * A SurfaceView that hosts the whole game. An AppThread started in surfaceCreated calls onDraw
 * every frame, and onDraw picks the home page or the play screen, plus any overlay pages, from
 * static mode flags. During play, render draws the scene, update moves the arrow, tests it against
 * each duck's hitRect and settles score, arrows and level failure, and createDuck keeps ducks
 * coming. onTouchEvent routes each touch to the open page; while an arrow sits in the bow, it
 * stretches the bow on press or move and fires on release.
 */
package peldevel.games.duckhunting.duck_class;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.activity.AppActivity;

import java.util.ArrayList;
import java.util.Random;

public class ApplicationView extends SurfaceView implements
        SurfaceHolder.Callback {
    private Bow bow;
    private Arrow arrow;
    private boolean duckHit = false;
    /**
     * Arrows left. A shot takes one and a hit by a flying arrow gives one back; running out after
     * a shot fails the level.
     */
    public static int arrowsNum = 3;
   /**
    * Duck flight angles are angleStart plus 0..angleRandom-1, with a per-spawn-type offset;
    * resetGameLevel narrows this to 130..149.
    */
   int angleRandom = 50;
   int angleStart = 110;
    float brustX, brustY;
    ArrayList<Duck> ducks = new ArrayList<Duck>();
    LoadImage loadImage = new LoadImage();

    int counter = 0, spawnCounter = 0;
    public static boolean resetGameLevel = false;
    public static int levelno = 15;

    public static boolean isTouchEnable = true;
    private SoundPool soundPool;
    private int targetHitSoundID, arrowSoundID, backgroundSoundId;
    public static boolean isSoundOn = true;
    /**
     * The burst bitmap is a horizontal strip of this many equal frames.
     */
    int totalFrame = 7;
    AppThread thread;


    QuitePage quitePage = new QuitePage();
    MainPage mainPage = new MainPage();
    public static boolean ishomepage = false;

    public static float displayH = 0;
    public static float displayW = 0;
    /**
     * Blocks are square and sized from the height: a display 1080 pixels high gives 98.18 per
     * block.
     */
    public static float blockH = 0;
    public static float blockW = 0;

    LevelFailed levelFailed;
    public static boolean isLevelFailed = false;

     int framecount = 0;
     int count = 0;
    public static Random random = new Random();
    private boolean isGameOver = false;    public static boolean isMenuBtnPressed = false;
    public static boolean isPlayingMode = false;
    public static SurfaceHolder mSurfaceHolder;
    public static boolean isexitpage = false;
    Paint paint;
    private Background background;
    public static int score = 0;
    public static ArrayList<DuckBreakkAnimation> breakAnimations = new ArrayList<>();
    private boolean isPathDotBig = false;
    /**
     * Not changed in this class, so the touch-to-canvas mapping in onTouchEvent is the identity.
     */
    private float canvasScale = 1.0f, canvasX = 0, canvasY = 0;
    DrawString drawString = new DrawString();
    public static int downX = 0, downY = 0, upX = 0, upY = 0;
    public static boolean backmove = false;
    Paint fillPaint = new Paint();
    SettingPage settingPage = new SettingPage();
    BackButtonPress backButtonPress;
    public static boolean isSettingPage = false, isLevelPausedAd = false, isRetryBtnPressed = false;
    Options options;
    public static boolean isOptionPage = false, isUpdate = true;
    public static boolean isBackButtonPress = false;
    public static boolean islevelCleared = false, isThrough = false;
    public static Context ctx;
    /**
     * Duck speed is this base plus 0..59, so 80..139.
     */
    int speed = 80;
    public ApplicationView(Context context, AttributeSet ats) {
        super(context, ats);
        ctx = context;
        // The context is cast to AppActivity, so the view must be created by that activity.
        mainPage.setActivity((AppActivity) ctx);
        // surfaceCreated replaces this thread, and only the replacement is started.
        thread = new AppThread(getHolder(), this);
        getHolder().addCallback(this);
        setFocusable(true);
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        displayW = displaymetrics.widthPixels;
        displayH = displaymetrics.heightPixels;
        ishomepage = true;
        ApplicationView.blockW = displayH / 11;
        ApplicationView.blockH = blockW;
        paint = new Paint();
        paint.setColor(Color.parseColor("#CD5C5C"));
        // Bitmaps must be loaded before init, because init builds the background, bow and arrow
        // from LoadImage's static bitmaps.
        loadImage.loadBitmap(context);
        init(ctx);
        levelFailed = new LevelFailed();
        backButtonPress = new BackButtonPress(context);
        options = new Options();
        // This is the first spawn, so spawnCounter becomes 1 and gives a right-edge duck.
        createDuck();
    }

    private void init(Context context) {

        ctx = context;
        getHolder().addCallback(this);
        background = new Background(new PointF(0, 0), LoadImage.levelpage);
        bow = new Bow(new PointF(displayW*0.15f, displayH*0.80f), LoadImage.bowImage);
        arrow = new Arrow(new PointF(displayW*0.15f, displayH*0.80f), LoadImage.arrowImage);
        // The arrow needs its bow set before positionAccordingBow, which reads the bow's angle and
        // thread center.
        arrow.bow = bow;
        arrow.positionAccordingBow();
        bow.resetForNewShoot();
        arrow.setStatus(Arrow.STATUS_RUN);
        isPathDotBig = false;
        // At most three sounds play at once.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        targetHitSoundID = soundPool.load(context, R.raw.cropdie, 1);
        arrowSoundID = soundPool.load(context, R.raw.arrowsound, 1);
        backgroundSoundId = soundPool.load(context, R.raw.cropfly, 1);
    }

    Canvas playCanvas;

    /*
     * all the drawing happens here. the game state is updated too.
	 */
    protected void render(Canvas canvas) {
        // count advances even when there is no canvas; it drives the sound, burst and
        // duck-activation timers.
        count++;
        if (canvas == null)
            return;
        canvas.scale(canvasScale, canvasScale);
        canvas.translate(canvasX, canvasY);
        Rect rect=new Rect(0, 0, (int) displayW, (int) displayH);
        canvas.clipRect(rect);
        background.draw(canvas);
        // Kept so gamePlay can draw the back-button overlay on the same canvas after render.
        playCanvas = canvas;
        for (int i = 0; i < ducks.size(); i++) {
            ducks.get(i).draw(canvas);
        }
        bow.draw(canvas);
        arrow.draw(canvas);
        // While the back-button overlay is open, the scene is still drawn but nothing moves,
        // spawns or animates.
        if (!isBackButtonPress) {
            update();

            // Plays on counts 1, 151, 301 and so on, about every 3 s at 20 ms per frame. A loop
            // value of 1 plays the sound twice, at 1.5x rate.
            if (isSoundOn && count % 150 == 1)
                soundPool.play(backgroundSoundId, 1, 1, 0, 1, 1.5f);
            if (isBrustShow) {
                // The source rectangle picks frame framecount from the strip, and the destination
                // is one frame wide, centered on the hit point. Example: a strip 700 wide gives
                // frames 100 wide, so frame 2 is x 200..300.
                canvas.drawBitmap(LoadImage.duckbrust,
                        new Rect(framecount
                                * (LoadImage.duckbrust.getWidth() / totalFrame),
                                0,
                                (framecount + 1)
                                        * (LoadImage.duckbrust.getWidth() / totalFrame),
                                LoadImage.duckbrust.getHeight()), new Rect(
                                (int) (brustX - LoadImage.duckbrust.getWidth()
                                        / totalFrame / 2),
                                (int) (brustY - LoadImage.duckbrust.getHeight() / 2),
                                (int) (brustX)
                                        + LoadImage.duckbrust.getWidth() / totalFrame
                                        / 2, (int) (brustY)
                                + LoadImage.duckbrust.getHeight() / 2), null);
                // The frame advances every third render, so seven frames take about 21 renders;
                // after the last, the burst is hidden and rewound.
                if (count % 3 == 0) {
                    if (framecount < totalFrame - 1)
                        framecount++;
                    else {
                        isBrustShow = false;
                        framecount = 0;
                    }
                }
            }

            // Every 120 renders the newest duck is set active.
            if (count % 120 == 1) {
                if (ducks.size() > 0) {
                    ducks.get(ducks.size() - 1).isActive = true;
                    isThrough = true;
                }
            }
            if (ducks.size() > 0) {
                // A new spawn is tried once the newest duck is left of 85% of the width. If
                // createDuck adds nothing, the same check passes again next frame.
                if (ducks.get(ducks.size() - 1).x_cor < displayW * 0.85
                        && !isLevelFailed) {
                    createDuck();
                }
            }

            if (ducks.size() == 0 && !isLevelFailed) {
                createDuck();
            }

            for (int i = 0; i < breakAnimations.size(); i++)
                breakAnimations.get(i).draw(canvas);

        }
    }

    private boolean isBrustShow = false;

    public void update() {
        if (isGameOver)
            return;
        // Once a duck is hit, the arrow stops moving until it is pushed off screen below.
        if (!duckHit) arrow.update();
        PointF arrowProjHead = arrow.getPosition();
        // Captured before the hit test, so a hit can restore the angle from before the last step.
        float arrowPreAngle = arrow.getPreAngle();
        if (!duckHit)
            for (int i = 0; i < ducks.size(); i++) {
                if (ducks.get(i).hitRect != null) {

                    // Only the arrow head point, cut to int, is tested against each duck's
                    // hitRect.
                    if (ducks.get(i).hitRect.contains((int) arrowProjHead.x, (int) arrowProjHead.y)) {

                        arrow.setAngle(arrowPreAngle);
                        duckHit = true;
                        // Score and the burst are counted only for an arrow in flight.
                        if (arrow.getStatus() == Arrow.STATUS_RUN) {
                            score++;
                            brustX = arrow.getPosition().x;
                            brustY = arrow.getPosition().y;
                            isBrustShow = true;
                        }
                            // Hitting an index 6 duck fails the level instead of breaking apart;
                            // the score above was already added.
                            if(ducks.get(i).index!=6){
                                breakAnimations.add(new DuckBreakkAnimation((int) brustX,
                                        (int) brustY, 1, LoadImage.duckhunt));
                                // The second piece is the first frame of the burst strip, sized
                                // 14% by 10.7% of the display width.
                                breakAnimations.add(new DuckBreakkAnimation((int) brustX,
                                        (int) brustY, 1, Bitmap.createBitmap(LoadImage.duckbrust, (int) (0 * displayW*0.14f), 0,
                                        (int) (displayW*0.14f), (int) (displayW*0.107f))));
                            }else{
                                isLevelFailed=true;
                            }


                        if (arrow.getStatus() == Arrow.STATUS_RUN) {

                            // A hit refunds the arrow: 3 arrows, a shot makes 2, a hit makes 3
                            // again.
                            arrowsNum++;
                        }

                        // One arrow hits one duck; the loop ends after it.
                        ducks.remove(ducks.get(i));
                            if (isSoundOn)
                                soundPool.play(targetHitSoundID, 1, 1, 0, 0, 1.5f);
                        break;
                    }
                }
            }
        if (duckHit) {

            // getPosition returns the arrow's own point, so this moves the arrow itself past the
            // right edge within 5 updates of a hit, which triggers the reload below.
            counter++;
            if (counter % 5 == 0)
                arrowProjHead.x = displayW + 10;
        }

        // Only the right, bottom and top edges end a flight; the left edge is not checked.
        if (arrowProjHead.x > displayW||arrowProjHead.y > displayH || arrowProjHead.y < 0) {
            // The arrow is put back in the bow only while arrows remain.
            if (arrowsNum > 0) {
                arrow.setStatus(Arrow.STATUS_INST);
                arrow.positionAccordingBow();
            }
            // The arrow is set back in the bow just above only while arrows remain.
            if (duckHit && arrow.getStatus() == Arrow.STATUS_INST) {
                duckHit = false;

            } else if (arrowsNum == 0) {
                // Reached when no arrows are left and no hit is waiting to be cleared.
                isLevelFailed = true;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    public void surfaceCreated(SurfaceHolder holder) {
        // A Thread can be started only once, so each new surface gets a fresh thread.
        thread = new AppThread(getHolder(), this);
        thread.setRunning(true);
        thread.start();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        try {
            // The home page and play screen exclude each other; the exit, option and setting pages
            // are drawn on top afterwards.
            if (ishomepage)
                mainPage.homepagedraw(c);
            else if (isPlayingMode) {
                // The reset runs here on the draw thread, so it happens between frames rather than
                // during a touch.
                if (resetGameLevel) {
                    resetGameLevel = false;
                    resetGameLevel();
                }
                gamePlay(c);
            }
            if (isexitpage)
                quitePage.drawexitbutton(c);
            if (isOptionPage)
                options.drawOptionPage(c);
            if (isSettingPage)
                settingPage.settingpageDraw(c);
        } catch (Exception ex) {
        }
    }

    public void gamePlay(Canvas c) {

        render(c);
        drawString.drawlevelandmovetext(c);
        // While the level stays failed, the failure page is drawn and showFBInterstitial is called
        // on every frame.
        if (isLevelFailed) {
            backmove = true;
            isUpdate = false;
            levelFailed.onlevelFailed(c);
            ((AppActivity) ctx).showFBInterstitial();

        }
        if (isBackButtonPress) {
            isTouchEnable = false;
            backButtonPress.drawbutton(playCanvas);
        }
    }

    private void createDuck() {

        try {
            spawnCounter++;
            // spawnCounter rotates spawn types: one in three starts at the top and one in three at
            // the right edge. Every eighth call also adds an index 6 duck near the top.
            if (spawnCounter % 3 == 0)
                ducks.add(new Duck(displayW*0.5f+ random.nextInt((int) (displayW*0.4f)),
                        0, random.nextInt(5), random.nextInt(angleRandom) + angleStart-10, random.nextInt(60) + speed, false, displayH*0.7f+random.nextInt((int) (displayH*0.3f))));
            else{
                if (spawnCounter % 3 == 1){
                    ducks.add(new Duck(displayW,displayH*0.15f+random.nextInt((int) (displayH*0.5f)), random.nextInt(5), random.nextInt(angleRandom) + angleStart-20, random.nextInt(60) + speed, false,random.nextInt((int) (displayH*0.4f))+displayH*0.6f));
                }
            }
            // Example: spawnCounter 24 is divisible by both 3 and 8, so two ducks are added.
            // Counts 8, 32 and so on leave remainder 2 when divided by 3, so only this duck is
            // added.
            if (spawnCounter % 8 == 0)
                ducks.add(new Duck(displayW, displayH*0.02f + random.nextInt((int) (displayH*0.25f)), 6, random.nextInt(angleRandom) + angleStart, random.nextInt(60) + speed,false,displayH*0.4f+random.nextInt((int) (displayH*0.6f))));
            for (int i = 0; i < ducks.size(); i++) {
                // A duck at y 0 or x equal to the width is not removed, so fresh spawns stay.
                if (ducks.get(i).y_cor < 0 || ducks.get(i).y_cor > displayH ||ducks.get(i).x_cor<= 0 ||ducks.get(i).x_cor>displayW) {
                    // remove ducks that have left the screen; i steps back to the duck moved into it
                    ducks.remove(ducks.get(i));
                    i--;
                }
            }

        }catch(Exception ex){ System.out.println("Exception");}
    }

    // method when user touches
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first open page in this order receives the event.
        if (isexitpage)
            quitePage.exitTouch(event);
        else if (isSettingPage)
            settingPage.settingtouch(event);
        else if (isOptionPage)
            options.optionTouch(event);
        else if (ishomepage)
            mainPage.homeTouch(event);
        else if (isBackButtonPress)
            backButtonPress.backtouch(event);
        // Turned off while the back-button overlay is open.
        if (isTouchEnable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    if (!backmove) {
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                    }
                    // The level-failed page gets the press and release points to handle its
                    // buttons.
                    if (isLevelFailed)
                        levelFailed.onTouchDown(downX, downY);
                    break;

                case MotionEvent.ACTION_UP:
                    upX = (int) event.getX();
                    upY = (int) event.getY();

                    if (backmove) {

                    }
                    if (isLevelFailed)
                        levelFailed.onTouchUp(upX, upY);

                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!backmove) {

                    }
                    break;
            }
        }

        // Aiming only works in play mode with no back-button overlay open.
        if (!isBackButtonPress&&isPlayingMode) {
            //_______________________  converting canvas touch to our virtual coordinate system ______________________
            float x = (event.getX() - canvasX) / (canvasScale);
            float y = (event.getY() - canvasY) / (canvasScale);

            int action = event.getAction();
            // Aiming needs an arrow sitting in the bow; a flying arrow ignores touches.
            if (arrow.getStatus() == Arrow.STATUS_INST) {    // if there's an arrow shown in the bow, then...

                // #1. if the user touched the bow and is still staying on it, then stretch the bow;
                if (action != MotionEvent.ACTION_UP
                        && action != MotionEvent.ACTION_OUTSIDE
                        && (x > 0
                        && x < bow.getPosition().x + LoadImage.bowImage.getWidth() && y > bow.getPosition().y)) {

                    bow.rotateAndStretch(x, y);
                    arrow.positionAccordingBow();

                } else
                // #2. if the user was touching the bow and has released his finger
                if (action != MotionEvent.ACTION_DOWN
                        && action != MotionEvent.ACTION_MOVE
                        && (x > 0
                        && x < bow.getPosition().x + LoadImage.bowImage.getWidth() && y > bow.getPosition().y)) {

                    // 1. shoot the arrow with its current
                    // angle and its computed speed
                    // 2. reset the bow to make it "un-stretch"
                    arrow.setStatus(Arrow.STATUS_RUN);
                    // The flight speed is the bow's force along the angle the arrow took from the
                    // bow.
                    arrow.calculateAndSetSpeed(bow.getForce());
                    bow.resetForNewShoot();
                    arrowsNum--;
                    isPathDotBig = false;
                    if (isSoundOn)
                        soundPool.play(arrowSoundID, 1, 1, 0, 0, 1.5f);
                }
            }
        }
        return true;
    }

    public void surfaceDestroyed(SurfaceHolder holder) {

        // The join is retried until it succeeds, so the loop has stopped drawing before the
        // surface goes away.
        boolean retry = true;
        thread.setRunning(false);
        while (retry) {
            try {
                thread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }

    }

    public void gameLevel() {
        // Level 15 wraps to 1; other levels are left as they are.
        if (levelno == 15)
            levelno = 1;
    }

    private void resetGameLevel() {
        gameLevel();
        arrowsNum = 3;
        // Removing the list from itself empties it.
        ducks.removeAll(ducks);
        angleStart=130;
        angleRandom=20;
        isBackButtonPress = false;
        // The best score is kept before score is reset to zero.
        if (AppActivity.highestScore < score)
            AppActivity.highestScore = score;
        score = 0;
        isLevelFailed = false;
        islevelCleared = false;
        isUpdate = true;
        isTouchEnable = true;
        backmove = false;
    }

    public void cleanUp() {

        // This is the same holder the draw loop locks, so the switch to the home page happens
        // between frames. mSurfaceHolder is set when an AppThread is constructed.
        synchronized (mSurfaceHolder) {
            isPlayingMode = false;
            ishomepage = true;

        }
    }
}
