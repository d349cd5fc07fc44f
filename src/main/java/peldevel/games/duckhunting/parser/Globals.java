package peldevel.games.duckhunting.parser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import peldevel.games.duckhunting.R;

import java.util.ArrayList;

/**
 * State shared by the exit screen and the app-list parser: the last list, the links of the last
 * reply, the saved replies and the network check.
 */
public class Globals {
    private static final String PREFS = "app_list";

    public static ArrayList<AppList> exitAppList = new ArrayList<>();
    public static String accountLink = "";
    public static String privacyPolicy = "";

    /** The app-list server's base address, a setting that points at the stand-in on this machine. */
    public static String serverUrl(Context context) {
        // Request paths are appended to this value with no separator.
        return context.getString(R.string.app_list_server);
    }

    public static boolean CheckNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getPrefString(Context context, String key) {
        // "" when the key was never saved, so callers can't tell unsaved from a saved empty value.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply writes to disk in the background; later reads in this process see the value at
        // once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
