/*
 * Feeds the drawer's ListView. Count, item and id all come from the shared list by position, and
 * getView inflates row_side_menu only when no recycled row is given, then sets that row's icon and
 * title.
 */
package ixvolio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.SideMenuModel;

import java.util.ArrayList;

/**
 * Rows of the drawer list: the entry's icon and title. Clicks are handled by the list's own item
 * click listener, by position in the same list.
 */
public class SideMenuAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<SideMenuModel> sideMenuList;

    public SideMenuAdapter(Activity activity, ArrayList<SideMenuModel> sideMenuList) {
        this.activity = activity;
        this.sideMenuList = sideMenuList;
    }

    @Override
    public int getCount() {
        return sideMenuList.size();
    }

    @Override
    public SideMenuModel getItem(int position) {
        return sideMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView hands back old rows as convertView, and inflating only when it is null reuses
        // them. Every bound view must therefore be fully set again on each call, as the icon and
        // title are.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_side_menu, parent, false);
        }
        SideMenuModel item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.ivMenuIcon)).setImageResource(item.getSideMenuImage());
        ((TextView) convertView.findViewById(R.id.tvMenuTitle)).setText(item.getSideMenuTitle());
        return convertView;
    }
}
