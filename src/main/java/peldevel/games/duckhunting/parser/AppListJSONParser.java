package peldevel.games.duckhunting.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches an app list from the app-list server off the main thread and hands it to the listener on
 * the main thread. The reply is {"ac_link": ..., "privacy_link": ..., "data": [{"app_name": ...,
 * "app_link": ...}, ...]}.
 */
public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> appMasters, boolean isExit);
    }

    /**
     * context is the listener too. The exit list's reply is saved under "exit_json", which the exit
     * screen shows when offline. A failed request, or a reply without a "data" array, hands null.
     */
    public void SelectAllApps(final Context context, String path, final boolean isExit) {
        // If context does not implement AppListListener, this throws ClassCastException at once,
        // on the caller's thread.
        final AppListListener listener = (AppListListener) context;
        final String address = Globals.serverUrl(context) + path;
        // Parsing, saving and the callback are posted here, so they run on the main thread.
        // Android refuses network calls on that thread, so fetch runs on the worker.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String reply = fetch(address);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<AppList> apps = null;
                        if (reply != null) {
                            try {
                                // Throws when the reply is not JSON or has no "data" array. Any
                                // entry missing a key also loses the whole list. In each case apps
                                // stays null.
                                apps = SetAppListPropertiesFromJSONArray(new JSONObject(reply).getJSONArray("data"));
                                if (isExit) {
                                    // Saved only after the parse succeeds, so an unusable reply
                                    // never replaces the saved one.
                                    Globals.setPrefString(context, "exit_json", reply);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Called exactly once per request, with null on any failure.
                        listener.OnAppListReceived(apps, isExit);
                    }
                });
            }
        }).start();
    }

    /** Returns the body of a 200 reply, or null. */
    private static String fetch(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            // Bounds the worker's wait: up to 5 s to connect, and up to 5 s for each read.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status other than 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8, whatever charset the reply declares.
            return body.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Keeps the server's order. Throws on the first entry missing app_name or app_link.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray data) throws JSONException {
        ArrayList<AppList> apps = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            apps.add(new AppList(app.getString("app_name"), app.getString("app_link")));
        }
        return apps;
    }
}
