/*
 * Turns a text script into player input on a launched Host and echoes what the app records. Each
 * line is split on whitespace: the first word picks the action and the rest are its arguments.
 * After every line, including skipped ones, any log entries added since the previous line are
 * printed, so the output interleaves with the script. Blank lines and lines starting with # do
 * nothing; any other unknown word stops the run with an exception.
 */
package peldevel.games.duckhunting.duck_class;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: the game as a player runs it, with Robolectric as its host. Reads the events of the
 * file named by -Devents, one a line (see README), and prints what the app opens and toasts.
 * Run with: mvn -q test -Dtest=Launch -Devents=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        Host host = Host.launch();
        // Cursor into host.log that persists across script lines, so each entry is printed exactly
        // once.
        int printed = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("events")))) {
            // A blank line splits to a single empty word, which the default case lets through.
            String[] w = line.trim().split("\\s+");
            switch (w[0]) {
                case "tap":
                    host.tap(f(w[1]), f(w[2]));
                    break;
                case "drag":
                    host.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]));
                    break;
                case "key":
                    // Only "back" and "volume_up" are named; any other word, misspelt or not,
                    // sends volume down.
                    host.key(w[1].equals("back") ? KeyEvent.KEYCODE_BACK
                            : w[1].equals("volume_up") ? KeyEvent.KEYCODE_VOLUME_UP : KeyEvent.KEYCODE_VOLUME_DOWN);
                    break;
                case "away":
                    host.away();
                    break;
                case "frames":
                    host.frames(Integer.parseInt(w[1]));
                    break;
                case "wait":
                    host.waitFor(Long.parseLong(w[1]));
                    break;
                case "network":
                    host.network(w[1].equals("on"));
                    break;
                case "shot":
                    // try-with-resources closes the file even if compressing the screenshot
                    // throws.
                    try (OutputStream out = new FileOutputStream(w[1])) {
                        host.shot().compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    break;
                case "restart":
                    host.restart();
                    break;
                default:
                    if (!w[0].isEmpty() && !w[0].startsWith("#")) {
                        throw new IllegalArgumentException("unknown event: " + line);
                    }
            }
            for (; printed < host.log.size(); printed++) {
                System.out.println(host.log.get(printed));
            }
        }
    }

    /**
     * Malformed numbers throw NumberFormatException, which ends the whole run.
     */
    private static float f(String number) {
        return Float.parseFloat(number);
    }
}
