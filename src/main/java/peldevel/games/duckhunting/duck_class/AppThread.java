/*
 * Runs the game loop on its own thread. Each pass waits until FRAME_DELAY ms have passed since the
 * previous frame started, then locks the surface canvas and has the ApplicationView draw into it
 * under the holder's lock, then posts it. The loop runs while the run flag is set, so
 * setRunning(true) must come before start(). The constructor also publishes the holder as
 * ApplicationView.mSurfaceHolder, which cleanUp locks.
 */
package peldevel.games.duckhunting.duck_class;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class AppThread extends Thread {
    public long mLastTime;
    /**
     * 20 ms between frame starts caps the loop at about 50 frames per second.
     */
    public int FRAME_DELAY = 20;
    private boolean run = false;

    private SurfaceHolder surfaceHolder;
    ApplicationView gameView;

    public AppThread(SurfaceHolder holder, ApplicationView mainCanvas) {
        surfaceHolder = holder;
        gameView = mainCanvas;
        ApplicationView.mSurfaceHolder = surfaceHolder;
    }

    public void setRunning(boolean running) {
        run = running;
    }

    @Override
    @SuppressLint("WrongCall")
    public void run() {
        Canvas c;
        while (run) {
            c = null;

            // cap frame rate
            long now = System.currentTimeMillis();
            // Example: the last frame started at t=1000 and now is 1012, so the thread sleeps 8
            // ms. mLastTime starts at 0, so the first pass never sleeps.
            long sleepTime = FRAME_DELAY + mLastTime - now;
            if (sleepTime > 0) {
                try {
                    sleep(sleepTime);
                } catch (InterruptedException e) {
                }
            }
            // The stamp is taken after sleeping, so frames start at least FRAME_DELAY apart.
            mLastTime = System.currentTimeMillis();

            try {
                c = surfaceHolder.lockCanvas(null);

                // cleanUp locks this same holder, so its mode flag changes wait until the current
                // frame finishes.
                synchronized (surfaceHolder) {
                    gameView.onDraw(c);
                }
                if (c != null) {
                    surfaceHolder.unlockCanvasAndPost(c);
                }
            } catch (Throwable e) {
                // release the canvas even when drawing failed, then keep looping
                if (c != null) {
                    surfaceHolder.unlockCanvasAndPost(c);
                }
            }
        }
    }
}
