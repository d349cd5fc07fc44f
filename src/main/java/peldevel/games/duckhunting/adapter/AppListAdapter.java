/*
 * Fills a RecyclerView with one card per AppList entry, showing its app name, and opens that
 * entry's URL with an ACTION_VIEW intent when the card is tapped. The adapter keeps the list it
 * was given, and each holder reads that list again when clicked. resetAppList replaces the
 * contents in place and then notifies the view. If no activity can handle the intent, a toast is
 * shown instead.
 */
package peldevel.games.duckhunting.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.parser.AppList;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    ArrayList<AppList> appLists = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    View view;

    public AppListAdapter(Context context, ArrayList<AppList> applists) {
        this.context = context;
        // The caller's list is kept by reference, so the adapter and the caller share one list
        // object.
        this.appLists = applists;

        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the view field only
        // ever holds the most recently inflated row.
        this.view = this.layoutInflater.inflate(R.layout.splash_list_item, viewGroup, false);
        return new ViewHolder(this.view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.txtAppName.setText(appLists.get(i).getAppName());
    }

    @Override
    public int getItemCount() {
        return this.appLists.size();
    }

    /**
     * An inner (non-static) class, so the click listener can reach the adapter's context and
     * current list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CardView card_view;
        ImageView ivApp;
        TextView txtAppName;

        public ViewHolder(View view) {
            super(view);
            txtAppName = (TextView) view.findViewById(R.id.txtName);
            txtAppName.setSelected(true);
            ivApp = (ImageView) view.findViewById(R.id.ivApp);
            card_view = (CardView) view.findViewById(R.id.card_view);
            card_view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // The position is read at click time, not bind time, so it stays right
                        // after items move; a tap while the holder has no adapter position does
                        // nothing.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION)
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    public void resetAppList(ArrayList<AppList> appList) {
        // appList may be the same list object this adapter holds, so it is copied before clearing.
        ArrayList<AppList> copy = new ArrayList<>(appList);
        this.appLists.clear();
        // The list object stays the same, so the click handlers see the new contents once
        // notifyDataSetChanged rebinds the rows.
        this.appLists.addAll(copy);
        notifyDataSetChanged();
    }
}
