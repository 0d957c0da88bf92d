/*
 * Feeds a RecyclerView with winner rows inflated from row_winner. On each bind it fills the name,
 * title, prize and day texts and starts an image load into the row's picture. The adapter keeps
 * the caller's list by reference and reads it whenever the RecyclerView asks for a count or a row.
 */
package ixvolio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.HistoryModel;

import java.util.ArrayList;

/**
 * Winners of one contest type: who won, which contest, the prize and the day.
 */
public class WinnersHistoryAdapter extends RecyclerView.Adapter<WinnersHistoryAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Kept by reference, so changes made by the caller show only after the adapter is notified.
     */
    public ArrayList<HistoryModel> winnerList;

    public WinnersHistoryAdapter(Activity activity, ArrayList<HistoryModel> winnerList) {
        this.activity = activity;
        this.winnerList = winnerList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_winner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryModel item = winnerList.get(position);
        // A winner without a name gets an empty label rather than the text left by the row's
        // previous use.
        holder.tvName.setText(AppUtils.firstNonEmpty(item.getName(), ""));
        holder.tvTitle.setText(AppUtils.firstNonEmpty(item.getTitle(), ""));
        // The prize is wrapped by the row_prize format, with "0" when the win amount is empty.
        holder.tvWinAmount.setText(activity.getString(R.string.row_prize, AppUtils.firstNonEmpty(item.getWinAmount(), "0")));
        // Only the day is shown here, while the transaction and withdraw rows also add the time.
        holder.tvDate.setText(AppUtils.formatDate(item.getCreated_date()));
        // Glide shows the profile icon until the picture arrives. A new load into the same
        // ImageView replaces any earlier one, so a recycled row does not keep the previous
        // winner's picture.
        Glide.with(activity).load(item.getImage()).placeholder(R.drawable.ic_sidemenu_profile).into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return winnerList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public TextView tvName, tvTitle, tvWinAmount, tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            // The picture's view id is ivWinnerImage, not a generic name like the text views.
            ivImage = itemView.findViewById(R.id.ivWinnerImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvWinAmount = itemView.findViewById(R.id.tvWinAmount);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
