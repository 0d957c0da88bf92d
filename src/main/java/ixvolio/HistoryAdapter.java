/*
 * Binds a list of mining-history models to RecyclerView rows. Each row is inflated from
 * row_history, and each model's day, time range, earnings and duration are formatted through
 * AppUtils and string resources. The adapter keeps the caller's list by reference, so a caller
 * that changes the list must notify the adapter itself.
 */
package ixvolio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryModel;

import java.util.ArrayList;

/**
 * Mining history: one finished session a row, with its day, start and end time, the amount earned
 * and the session length. The list is the caller's own, filled in place.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    public Activity activity;
    public ArrayList<HistoryModel> historyList;

    public HistoryAdapter(Activity activity, ArrayList<HistoryModel> historyList) {
        this.activity = activity;
        this.historyList = historyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryModel item = historyList.get(position);
        // The day comes from history_date, with start_time_sat given to firstNonEmpty as the other
        // choice when history_date is empty.
        holder.tvDate.setText(AppUtils.formatDate(AppUtils.firstNonEmpty(item.getHistory_date(), item.getStart_time_sat())));
        holder.tvTime.setText(activity.getString(R.string.row_time_range, AppUtils.formatTime(item.getStart_time_sat()), AppUtils.formatTime(item.getEnd_time_sat())));
        // Earnings fall back to "0" and duration to "", so the format strings always get an
        // argument even when the server leaves these fields out.
        holder.tvEarned.setText(activity.getString(R.string.row_earned, AppUtils.firstNonEmpty(item.getEarn_sat(), "0")));
        holder.tvDuration.setText(activity.getString(R.string.row_duration, AppUtils.firstNonEmpty(item.getMining_time(), "")));
    }

    @Override
    public int getItemCount() {
        // The size is read from the live list on every call, so in-place changes show up once the
        // adapter is notified.
        return historyList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate, tvTime, tvEarned, tvDuration;

        /**
         * Views are looked up once per holder rather than on each bind, because RecyclerView
         * reuses holders across positions.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvEarned = itemView.findViewById(R.id.tvEarned);
            tvDuration = itemView.findViewById(R.id.tvDuration);
        }
    }
}
