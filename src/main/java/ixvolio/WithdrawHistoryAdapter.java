/*
 * Feeds a RecyclerView with rows inflated from row_withdraw_history, one per HistoryModel. Each
 * bind fills the amount, wallet and date texts, then picks the status label and colour. The list
 * is read live through the stored reference on every count and bind.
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
 * Withdraw history: amount, wallet, date and whether the withdrawal is still pending (is_active
 * "1" means completed). The list is the caller's own, appended in place.
 */
public class WithdrawHistoryAdapter extends RecyclerView.Adapter<WithdrawHistoryAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Stored as given, so the count and the rows follow whatever the caller puts in it.
     */
    public ArrayList<HistoryModel> historyList;

    public WithdrawHistoryAdapter(Activity activity, ArrayList<HistoryModel> historyList) {
        this.activity = activity;
        this.historyList = historyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_withdraw_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryModel item = historyList.get(position);
        // The amount prefers coin, then total_amount, then "0": coin "" with total_amount "40"
        // shows "40" in the row_coins format, and both empty show "0".
        holder.tvAmount.setText(activity.getString(R.string.row_coins, AppUtils.firstNonEmpty(item.getCoin(), AppUtils.firstNonEmpty(item.getTotal_amount(), "0"))));
        // An empty wallet address leaves the label with an empty value instead of failing.
        holder.tvWallet.setText(activity.getString(R.string.row_wallet, AppUtils.firstNonEmpty(item.getWallet_address(), "")));
        // Date and time come from the same created_date and are joined by the row_date_time
        // format.
        holder.tvDate.setText(activity.getString(R.string.row_date_time, AppUtils.formatDate(item.getCreated_date()), AppUtils.formatTime(item.getCreated_date())));
        // Only the exact string "1" counts as completed; null, "0", "true" or " 1" all fall
        // through to pending.
        boolean completed = "1".equals(item.getIs_active());
        // Both label and colour are set on every bind, so a recycled row never keeps the status of
        // the item it showed before.
        holder.tvStatus.setText(completed ? R.string.completed : R.string.pending);
        holder.tvStatus.setTextColor(activity.getResources().getColor(completed ? R.color.colorSuccess : R.color.colorAccent));
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAmount, tvWallet, tvDate, tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvWallet = itemView.findViewById(R.id.tvWallet);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }
}
