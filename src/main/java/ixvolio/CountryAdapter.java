/*
 * Spinner adapter over a caller-owned list of CountryModel. It keeps the list reference, so
 * changes to that list show after notifyDataSetChanged.
 */
package ixvolio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CountryModel;

import java.util.ArrayList;

/**
 * Country spinner: item i is countries.get(i), shown by name in the closed spinner and in its
 * drop-down.
 */
public class CountryAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<CountryModel> countries;

    public CountryAdapter(Activity activity, ArrayList<CountryModel> countries) {
        this.activity = activity;
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public CountryModel getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids do not stay with a country when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, so the root of row_country must be a TextView;
        // its text is overwritten on every call.
        TextView row = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.row_country, parent, false));
        row.setText(getItem(position).getName());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down reuses the closed-view layout and binding, so both show the same text and
        // styling.
        return getView(position, convertView, parent);
    }
}
