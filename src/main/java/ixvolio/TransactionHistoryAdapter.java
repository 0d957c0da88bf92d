/*
 * Feeds a RecyclerView from a list of HistoryModel items. Each row is inflated from
 * row_transaction through the Activity's layout inflater and its four text views are filled on
 * every bind. The list is kept by reference, so a caller that changes it must notify the adapter
 * itself.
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
 * Balance movements: what each was for, the amount (minus for a "debit" type), the balance after
 * it and its date.
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Read live by getItemCount and onBindViewHolder, so adding or removing items without a notify
     * call leaves the rows out of step with the list.
     */
    public ArrayList<HistoryModel> transactionList;

    public TransactionHistoryAdapter(Activity activity, ArrayList<HistoryModel> transactionList) {
        this.activity = activity;
        this.transactionList = transactionList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached to the parent, because RecyclerView attaches
        // it itself.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryModel item = transactionList.get(position);
        // Case is ignored, so "DEBIT" also counts; any other type, including null or empty, is
        // shown as a credit with a plus sign and the success colour.
        boolean debit = "debit".equalsIgnoreCase(item.getType());
        holder.tvTitle.setText(AppUtils.firstNonEmpty(item.getTitle(), ""));
        // A debit with coin "12" shows as "- 12", and an empty coin falls back to "0", giving "-
        // 0".
        holder.tvAmount.setText((debit ? "- " : "+ ") + AppUtils.firstNonEmpty(item.getCoin(), "0"));
        holder.tvAmount.setTextColor(activity.getResources().getColor(debit ? R.color.colorAccent : R.color.colorSuccess));
        holder.tvBalance.setText(activity.getString(R.string.row_balance, AppUtils.firstNonEmpty(item.getTotal_amount(), "0")));
        // The same created_date goes through both formatters, and the row_date_time string joins
        // the two parts.
        holder.tvDate.setText(activity.getString(R.string.row_date_time, AppUtils.formatDate(item.getCreated_date()), AppUtils.formatTime(item.getCreated_date())));
    }

    @Override
    public int getItemCount() {
        return transactionList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row, so binding a recycled row needs no view searches.
         */
        public TextView tvTitle, tvAmount, tvBalance, tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvBalance = itemView.findViewById(R.id.tvBalance);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
