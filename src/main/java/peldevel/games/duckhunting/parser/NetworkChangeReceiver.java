package peldevel.games.duckhunting.parser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import peldevel.games.duckhunting.activity.ExitActivity;

/**
 * Hears connectivity changes while the exit screen is shown and has it load its app list anew.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final ExitActivity activity;

    public NetworkChangeReceiver(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is ignored: every connectivity broadcast, whether the network came up or went
        // down, calls setNetworkdetail.
        activity.setNetworkdetail();
    }
}
