/*
 * Feeds a RecyclerView with the user's wins, inflated from row_you_win and filled with title,
 * prize, ticket count and day. Each bind sets the claim button's enabled state and label from
 * is_claim. The holder's click handler resolves the tapped row's current position and item and
 * passes them to whatever ClaimListener is set at that moment.
 */
package ixvolio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryModel;

import java.util.ArrayList;

/**
 * The user's own contest wins. A win whose is_claim is "1" shows as claimed with its button
 * disabled; otherwise the button hands the row's index and item to the ClaimListener.
 */
public class YouWinAdapter extends RecyclerView.Adapter<YouWinAdapter.ViewHolder> {

    /**
     * Called on the main thread from a button tap. The index is the adapter position at tap time,
     * which can differ from the position the row was first bound at.
     */
    public interface ClaimListener {
        void onClaimClicked(int index, HistoryModel item);
    }

    public Activity activity;
    public ArrayList<HistoryModel> winList;
    /**
     * Null until setClaimListener is called; taps that come before then are dropped.
     */
    public ClaimListener claimListener;

    public YouWinAdapter(Activity activity, ArrayList<HistoryModel> winList) {
        this.activity = activity;
        this.winList = winList;
    }

    public void setClaimListener(ClaimListener claimListener) {
        this.claimListener = claimListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_you_win, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryModel item = winList.get(position);
        holder.tvTitle.setText(AppUtils.firstNonEmpty(item.getTitle(), ""));
        holder.tvWinAmount.setText(activity.getString(R.string.row_prize, AppUtils.firstNonEmpty(item.getWinAmount(), "0")));
        // The ticket count falls back to "0" when total_ticket is empty.
        holder.tvTickets.setText(activity.getString(R.string.row_tickets, AppUtils.firstNonEmpty(item.getTotal_ticket(), "0")));
        holder.tvDate.setText(AppUtils.formatDate(item.getCreated_date()));
        // Only the exact string "1" marks a win as claimed; null or any other value leaves it
        // claimable.
        boolean claimed = "1".equals(item.getIs_claim());
        // Enabled state and label are both set on every bind, because a recycled holder may still
        // carry the claimed state of another win.
        holder.btnClaim.setEnabled(!claimed);
        holder.btnClaim.setText(claimed ? R.string.claimed : R.string.claim);
    }

    @Override
    public int getItemCount() {
        return winList.size();
    }

    /**
     * Not static, so the click handler can reach the adapter's claimListener and winList at the
     * moment of the tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvWinAmount, tvTickets, tvDate;
        public Button btnClaim;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvWinAmount = itemView.findViewById(R.id.tvWinAmount);
            tvTickets = itemView.findViewById(R.id.tvTickets);
            tvDate = itemView.findViewById(R.id.tvDate);
            btnClaim = itemView.findViewById(R.id.btnClaim);
            // Set once per holder rather than on every bind, so the handler must look up the
            // position when it runs instead of capturing it.
            btnClaim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the row is being removed or the
                    // adapter has pending changes; such taps are ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && claimListener != null) {
                        // The item is fetched from the list at tap time, so it is whatever sits at
                        // that index now.
                        claimListener.onClaimClicked(position, winList.get(position));
                    }
                }
            });
        }
    }
}
