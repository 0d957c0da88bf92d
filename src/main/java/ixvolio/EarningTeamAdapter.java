/*
 * RecyclerView adapter over a caller-owned list of RefferalDataModel. Each bind fills one
 * row_earning_team row from its member. Only the Ping button reacts to clicks, and it reports the
 * adapter position through IntResultListener.onResult. The listener can be set at any time; until
 * it is set, clicks are ignored.
 */
package ixvolio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.earningteamapi.RefferalDataModel;

import java.util.List;

/**
 * The user's referral team: each member's name, whether they are mining now, their coins and
 * since when. The Ping button reports the row's position to the IntResultListener.
 */
public class EarningTeamAdapter extends RecyclerView.Adapter<EarningTeamAdapter.ViewHolder> {

    public Activity activity;
    public List<RefferalDataModel> teamList;
    public IntResultListener onItemClickListener;

    public EarningTeamAdapter(Activity activity, List<RefferalDataModel> teamList) {
        this.activity = activity;
        this.teamList = teamList;
    }

    public void setOnItemClickListener(IntResultListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_earning_team, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RefferalDataModel member = teamList.get(position);
        // Missing first or last names become empty before joining, and trim removes the stray
        // space. For example, first "Ana" with last null gives "Ana"; with both missing the result
        // is empty, so the username is shown instead.
        String name = (AppUtils.firstNonEmpty(member.getmFname(), "") + " " + AppUtils.firstNonEmpty(member.getLname(), "")).trim();
        holder.tvName.setText(name.isEmpty() ? AppUtils.firstNonEmpty(member.getUsername(), "") : name);
        // Only the exact string "1" counts as active; "0", null or "true" all show as inactive.
        boolean active = "1".equals(member.getIsActive());
        holder.tvStatus.setText(active ? R.string.active : R.string.inactive);
        // Text and color are both set on every bind, so a recycled row never keeps the previous
        // member's active look.
        holder.tvStatus.setTextColor(activity.getResources().getColor(active ? R.color.colorSuccess : R.color.gray_text_color));
        holder.tvCoins.setText(activity.getString(R.string.row_coins, AppUtils.firstNonEmpty(member.getTotalCoin(), "0")));
        // The since line is hidden for inactive members, but its text is still formatted, so
        // formatTime runs on every bind whatever getStartDate returns.
        holder.tvSince.setVisibility(active ? View.VISIBLE : View.GONE);
        holder.tvSince.setText(activity.getString(R.string.row_since, AppUtils.formatTime(member.getStartDate())));
        // The placeholder is chosen per member by getReferralProfileImageRes, so it can differ
        // from row to row while the profile image loads or when there is none.
        Glide.with(activity).load(member.getProfile()).placeholder(AppUtils.getReferralProfileImageRes(member)).into(holder.ivProfile);
    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivProfile;
        public TextView tvName, tvStatus, tvCoins, tvSince;
        public Button btnPing;

        public ViewHolder(View itemView) {
            super(itemView);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            tvName = itemView.findViewById(R.id.tvName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvCoins = itemView.findViewById(R.id.tvCoins);
            tvSince = itemView.findViewById(R.id.tvSince);
            btnPing = itemView.findViewById(R.id.btnPing);
            btnPing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so a row that has moved since binding
                    // reports where it is now, and a click during removal gets NO_POSITION and is
                    // dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        onItemClickListener.onResult(position);
                    }
                }
            });
        }
    }
}
