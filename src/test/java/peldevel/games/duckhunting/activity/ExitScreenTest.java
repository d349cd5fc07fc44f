/*
 * Drives the exit screen through Host: Back on the home page opens ExitActivity, whose grid fills
 * from a local HttpServer bound to the port read from the app_list_server setting. Each test that
 * needs the list calls serve before or during the run, and stopServer releases any held reply and
 * frees the port afterwards. The apps helper polls the grid's adapter while letting the background
 * fetch post to the main looper, so assertions see the list only after the reply has been parsed.
 */
package peldevel.games.duckhunting.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.duck_class.Host;
import peldevel.games.duckhunting.parser.Globals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The exit screen, opened by Back on the home page, with its app list served on the port that the
 * app_list_server setting names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitScreenTest {
    /**
     * Four entries in the shape AppListJSONParser reads; a three-column grid lays them out in two
     * rows, and the second entry is the one tapped.
     */
    static final String REPLY = "{\"ac_link\": \"\", \"privacy_link\": \"\", \"data\": ["
            + "{\"app_name\": \"One\", \"app_link\": \"https://example.org/one\"},"
            + "{\"app_name\": \"Two\", \"app_link\": \"https://example.org/two\"},"
            + "{\"app_name\": \"Three\", \"app_link\": \"https://example.org/three\"},"
            + "{\"app_name\": \"Four\", \"app_link\": \"https://example.org/four\"}]}";

    private HttpServer server;
    /** While set, replies wait for it. */
    private volatile CountDownLatch hold;

    /** Answers the exit list's request with body. */
    private void serve(String body) throws Exception {
        // The port comes from the configured server address, so the app's requests reach this
        // server unchanged; the context path is the one the exit list's request uses.
        int port = URI.create(Globals.serverUrl(RuntimeEnvironment.getApplication())).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app_link/gamoplay_inc_exit/", exchange -> {
            try {
                // A held reply lets a test look at the grid while a fetch is in flight; the
                // 10-second cap keeps a forgotten latch from blocking the server thread for ever.
                if (hold != null) {
                    hold.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Releasing the latch first lets a reply still held at the end of a test finish instead of
        // waiting out its 10 seconds.
        if (hold != null) {
            hold.countDown();
        }
        if (server != null) {
            server.stop(0);
        }
    }

    private static Host exitScreen(Host host) {
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.screen instanceof ExitActivity);
        return host;
    }

    private static RecyclerView grid(Host host) {
        return (RecyclerView) host.screen.findViewById(R.id.rvAppList);
    }

    /**
     * Polls every 50 ms, up to 100 times (about 5 s), until the adapter holds expected items, then
     * idles 100 ms more so a late update still shows. Passing -1 can never match, so the call
     * always waits the full 5 s, which gives a failing fetch time to finish before an empty grid
     * is asserted.
     */
    private static int apps(Host host, int expected) throws InterruptedException {
        for (int i = 0; i < 100 && count(host) != expected; i++) {
            host.waitFor(50);
        }
        host.waitFor(100);
        return count(host);
    }

    private static int count(Host host) {
        RecyclerView.Adapter<?> adapter = grid(host).getAdapter();
        // No adapter yet counts as an empty grid.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void tap(Host host, View view) {
        // Taps the centre of the view as placed on screen, so the touch reaches it through the
        // activity's window.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        host.tap(at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    @Test
    public void onlineTheGridShowsTheServersAppsAndATapOpensOne() throws Exception {
        serve(REPLY);
        Host host = exitScreen(Host.launch());
        assertEquals(4, apps(host, 4));
        // The grid lays out three apps to a row.
        assertEquals(3, ((GridLayoutManager) grid(host).getLayoutManager()).getSpanCount());
        View second = grid(host).getChildAt(1);
        assertEquals("Two", ((TextView) second.findViewById(R.id.txtName)).getText().toString());
        tap(host, second);
        // opened holds only intents for other apps, so its first entry is the tapped app's link.
        assertEquals("https://example.org/two", host.opened.get(0).getDataString());
    }

    @Test
    public void offlineTheGridShowsTheListSavedFromTheLastReply() throws Exception {
        serve(REPLY);
        Host host = exitScreen(Host.launch());
        assertEquals(4, apps(host, 4));
        // With the server gone and a fresh process (restart empties Globals.exitAppList), only the
        // reply saved under exit_json can fill the grid.
        server.stop(0);
        server = null;
        host.restart();
        host.network(false);
        assertEquals(4, apps(exitScreen(host), 4));
        assertEquals("Four", Globals.exitAppList.get(3).getAppName());
        // The new server holds its reply, so after the network returns the refetch is still
        // pending while the two asserts below check that the saved list stays shown.
        hold = new CountDownLatch(1);
        serve(REPLY);
        host.network(true);
        assertEquals("online again, the grid keeps the saved apps while it fetches them", 4, count(host));
        assertEquals(4, Globals.exitAppList.size());
        // Releasing the reply lets the refetch finish with the same four apps.
        hold.countDown();
        assertEquals(4, apps(host, 4));
    }

    @Test
    public void aFailedRequestOrAReplyThatIsNotTheListLeavesTheGridEmpty() throws Exception {
        Host host = exitScreen(Host.launch());
        // No server is listening, so the fetch fails and the listener gets null.
        assertEquals("server down", 0, apps(host, -1));
        serve("<html>not the list</html>");
        // Turning the network on sends the connectivity broadcast, which makes the exit screen
        // fetch again, this time a body that is not JSON.
        host.network(true);
        assertEquals(0, apps(host, -1));
        // A reply that fails to parse is not saved, so the preference keeps its empty default.
        assertEquals("nothing saved", "", Globals.getPrefString(host.screen, "exit_json"));
    }

    @Test
    public void rateUsOpensTheStoreOrToastsWhereThereIsNone() {
        Host host = exitScreen(Host.launch());
        tap(host, host.screen.findViewById(R.id.llRateUs));
        assertEquals("market://details?id=peldevel.games.duckhunting", host.opened.get(0).getDataString());
        // With checkActivities on, Robolectric throws when no activity can take an intent, as on a
        // phone without the store, so the second tap takes the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(host, host.screen.findViewById(R.id.llRateUs));
        assertEquals("toast: You don't have Google Play installed", host.log.get(host.log.size() - 1));
    }

    @Test
    public void yesAndNoCloseTheScreen() {
        Host host = exitScreen(Host.launch());
        tap(host, host.screen.findViewById(R.id.txtYes));
        assertTrue(host.screen.isFinishing());
        // The first exit screen is finishing, so a fresh launch is needed to reach it again.
        host.restart();
        exitScreen(host);
        tap(host, host.screen.findViewById(R.id.txtNo));
        assertTrue(host.screen.isFinishing());
    }
}
