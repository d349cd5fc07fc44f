/*
 * Shows the exit screen: a three-column grid of apps, a Yes and a No button that both close it,
 * and a rate-us row that opens the store page. The list comes from AppListJSONParser, which
 * reports back through OnAppListReceived, or, when there is no connection, from a cached
 * "exit_json" preference. Both paths store the result in Globals.exitAppList and pass it to
 * setRecyclerView. A network receiver is registered in onResume and removed in onPause.
 */
package peldevel.games.duckhunting.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.adapter.AppListAdapter;
import peldevel.games.duckhunting.parser.AppList;
import peldevel.games.duckhunting.parser.AppListJSONParser;
import peldevel.games.duckhunting.parser.Globals;
import peldevel.games.duckhunting.parser.NetworkChangeReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements AppListJSONParser.AppListListener, View.OnClickListener {

    private RecyclerView rvApplist;
    private AppListAdapter objAppListAdapter;
    private AppListJSONParser objAppListJSONParser;
    private GridLayoutManager gridLayoutManager;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private TextView txtYes, txtNo;
    private LinearLayout llRateUs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        objAppListJSONParser = new AppListJSONParser();
        bindView();
        // The layout manager is created here but attached only when setRecyclerView first builds
        // the adapter.
        gridLayoutManager = new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false);
    }

    private void bindView() {
        rvApplist = (RecyclerView) findViewById(R.id.rvAppList);
        txtYes = (TextView) findViewById(R.id.txtYes);
        txtYes.setOnClickListener(this);
        txtNo = (TextView) findViewById(R.id.txtNo);
        txtNo.setOnClickListener(this);
        llRateUs = (LinearLayout) findViewById(R.id.llRateUs);
        llRateUs.setOnClickListener(this);

    }

    /**
     * The adapter is created once; later calls hand the new list to the same adapter, so the grid
     * is never rebuilt.
     */
    private void setRecyclerView(ArrayList<AppList> lstAppLists) {
        rvApplist.setVisibility(View.VISIBLE);
        if (objAppListAdapter == null) {
            objAppListAdapter = new AppListAdapter(this, lstAppLists);
            rvApplist.setLayoutManager(gridLayoutManager);
            rvApplist.setAdapter(objAppListAdapter);
        } else {
            objAppListAdapter.resetAppList(lstAppLists);
        }
    }

    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            requestAppList(true);
            // A list held from an earlier load is shown at once; otherwise the screen waits for
            // OnAppListReceived.
            if (Globals.exitAppList.size() > 0) {
                setRecyclerView(Globals.exitAppList);
            } else {
                requestAppList(true);
            }
        } else {
            showMoreApps();
        }
    }

    /**
     * The flag picks the exit or the splash endpoint and is passed through, so the callback can
     * tell the two results apart.
     */
    private void requestAppList(boolean isExit) {
        if (isExit) {
            objAppListJSONParser.SelectAllApps(this, "app_link/gamoplay_inc_exit/", isExit);
        } else {
            objAppListJSONParser.SelectAllApps(this, "app_link/gamoplay_inc_splash/", isExit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on each resume and unregistered in onPause, so register and
        // unregister calls always come in pairs.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing here; the screen is left only through Yes, No or the store link.
        return;
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appMasters, boolean isExit) {
        // Results for the splash list are ignored here, and a null list becomes an empty one so
        // the adapter always gets a list.
        if (isExit) {
            if (appMasters != null) {
                Globals.exitAppList = appMasters;
            } else {
                Globals.exitAppList = new ArrayList<>();
            }
            setRecyclerView(Globals.exitAppList);
        }
    }

    private void showMoreApps() {
        String strResponse = Globals.getPrefString(this, "exit_json");
        // With no cached response nothing is shown, and the grid stays hidden.
        if (!TextUtils.isEmpty(strResponse)) {
            JSONObject json;
            JSONArray jArray;
            try {
                json = new JSONObject(strResponse);
                // The links replace the Globals values only when the cached JSON has a non-empty
                // value for them.
                if (json.optString("ac_link") != null && !TextUtils.isEmpty(json.optString("ac_link")))
                    Globals.accountLink = json.optString("ac_link");
                if (json.optString("privacy_link") != null && !TextUtils.isEmpty(json.optString("privacy_link")))
                    Globals.privacyPolicy = json.optString("privacy_link");
                // If "data" is missing this throws; the exception is caught below, and the list
                // and grid are left as they were.
                jArray = json.getJSONArray("data");
                if (jArray.length() != 0) {
                    Globals.exitAppList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jArray);
                    setRecyclerView(Globals.exitAppList);
                } else {
                    // An empty array still shows the grid, with no items in it.
                    Globals.exitAppList = new ArrayList<>();
                    setRecyclerView(Globals.exitAppList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Yes and No both just finish this activity.
        if (v.getId() == R.id.txtYes) {
            finish();
        } else if (v.getId() == R.id.txtNo) {
            finish();
        } else if (v.getId() == R.id.llRateUs) {
            gotoStore();
        }
    }

    public void gotoStore() {
        try {
            // Opens the store page for this app's own package; if no app handles market links, a
            // toast is shown.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
