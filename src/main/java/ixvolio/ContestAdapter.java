/*
 * Binds the active contest rows and drives all their countdowns from one main-thread Runnable. The
 * constructor turns each row's remaining value into a long[1] and an end moment on the
 * elapsed-realtime clock. tick runs once a second while the adapter is attached to a RecyclerView:
 * it recomputes each live row from its end moment and redraws the holders that are currently
 * bound. Attaching starts the loop and detaching stops it; the first row found at zero also stops
 * it and calls onRefreshNeeded instead of posting again.
 */
package ixvolio;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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
import java.util.HashSet;
import java.util.Set;

/**
 * Active contests with a live countdown each. Every row keeps its milliseconds left in a long[1]
 * that is handed to the click listener, so the details screen goes on counting from there; when a
 * running countdown reaches zero the listener is asked to reload the list.
 */
public class ContestAdapter extends RecyclerView.Adapter<ContestAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClicked(int position, HistoryModel contestDetailsModel, long[] myPendingMillisUntilFinished);

        void onRefreshNeeded(int position, HistoryModel contestDetailsModel);
    }

    public Activity activity;
    public ArrayList<HistoryModel> contestList;
    public ItemClickListener itemClickListener;
    /** Per row: the live milliseconds left, and the elapsed-realtime moment the contest ends. */
    public final long[][] pendingMillis;
    public final long[] endAt;
    /**
     * Holds the holders currently showing a row; tick redraws only these, not every holder ever
     * created.
     */
    public final Set<ViewHolder> boundHolders = new HashSet<>();
    /**
     * The handler uses the main looper, so tick runs on the UI thread and can touch views and the
     * arrays without locking.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean ticking;

    public ContestAdapter(Activity activity, ArrayList<HistoryModel> contestList) {
        this.activity = activity;
        this.contestList = contestList;
        pendingMillis = new long[contestList.size()][];
        endAt = new long[contestList.size()];
        long now = SystemClock.elapsedRealtime();
        for (int i = 0; i < contestList.size(); i++) {
            long left;
            try {
                // Negative values become 0, and a null, blank or non-numeric value lands in the
                // catch, which also gives 0. Such a row starts finished and tick never counts it
                // down. For example, " 90000 " trims and parses to 90000.
                left = Math.max(0L, Long.parseLong(contestList.get(i).getRemainingSecond().trim()));
            } catch (Exception e) {
                left = 0L;
            }
            // The details screen receives this same array object through onItemClicked, so it must
            // be updated in place and never replaced.
            pendingMillis[i] = new long[]{left};
            // End moments use elapsedRealtime, which ignores wall-clock changes. Each tick
            // recomputes from the end moment instead of subtracting 1000, so a late tick causes no
            // drift.
            endAt[i] = now + left;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting, so once ticking is cleared the loop stays stopped until
            // onAttachedToRecyclerView posts it again.
            if (!ticking || activity == null || activity.isFinishing()) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            int ended = -1;
            for (int i = 0; i < pendingMillis.length; i++) {
                // Rows already at 0 are skipped, so only a countdown that crosses zero during this
                // pass counts as ended. For example, a row ending 3000 ms ahead reads about 2000,
                // then 1000, then 0, and on that third tick ended becomes its index.
                if (pendingMillis[i][0] > 0) {
                    pendingMillis[i][0] = Math.max(0L, endAt[i] - now);
                    // Only the lowest ended index is reported, even if several rows reach 0 in the
                    // same tick.
                    if (pendingMillis[i][0] == 0 && ended < 0) {
                        ended = i;
                    }
                }
            }
            for (ViewHolder holder : boundHolders) {
                holder.showTimeLeft();
            }
            // Without a listener, an ended row does not stop the loop; tick keeps reposting every
            // second.
            if (ended >= 0 && itemClickListener != null) {
                // ticking is cleared and nothing is reposted, so after onRefreshNeeded this
                // adapter counts no further unless it is attached again.
                ticking = false;
                itemClickListener.onRefreshNeeded(ended, contestList.get(ended));
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Attach and detach work as a pair: detach clears ticking and removes any pending tick, so
        // a later attach starts one fresh loop.
        ticking = true;
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        ticking = false;
        handler.removeCallbacks(tick);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_contest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryModel item = contestList.get(position);
        holder.tvTitle.setText(AppUtils.firstNonEmpty(item.getTitle(), ""));
        holder.tvPrice.setText(activity.getString(R.string.row_price, AppUtils.firstNonEmpty(item.getPrice(), "0")));
        holder.tvWinAmount.setText(activity.getString(R.string.row_prize, AppUtils.firstNonEmpty(item.getWinAmount(), "0")));
        holder.tvJoins.setText(AppUtils.firstNonEmpty(item.getUser_joins(), "0") + activity.getString(R.string._joins));
        holder.tvEntries.setText(activity.getString(R.string.row_your_tickets, AppUtils.firstNonEmpty(item.getUser_entry(), "0")));
        Glide.with(activity).load(item.getImage()).placeholder(R.drawable.ic_launcher).into(holder.ivImage);
        // rowIndex must be set before showTimeLeft, which reads pendingMillis through it. Adding
        // the holder to boundHolders then lets later ticks redraw this row.
        holder.rowIndex = position;
        holder.showTimeLeft();
        boundHolders.add(holder);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled holder leaves the set, so ticks stop writing its timer text; rebinding adds
        // it again under its new rowIndex.
        boundHolders.remove(holder);
    }

    @Override
    public int getItemCount() {
        return contestList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivImage;
        public TextView tvTitle, tvPrice, tvWinAmount, tvJoins, tvEntries, tvTimer;
        /** The row this holder was last bound to. */
        public int rowIndex = RecyclerView.NO_POSITION;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivContestImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvWinAmount = itemView.findViewById(R.id.tvWinAmount);
            tvJoins = itemView.findViewById(R.id.tvJoins);
            tvEntries = itemView.findViewById(R.id.tvEntries);
            tvTimer = itemView.findViewById(R.id.tvTimer);
            itemView.setOnClickListener(this);
        }

        public void showTimeLeft() {
            // formatDuration receives the milliseconds as a decimal string, for example "61000".
            tvTimer.setText(activity.getString(R.string.ends_in) + " " + AppUtils.formatDuration(activity, "" + pendingMillis[rowIndex][0]));
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time rather than from rowIndex, so a click during a
            // pending layout change gets NO_POSITION and is dropped instead of reaching a stale
            // row.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && itemClickListener != null) {
                itemClickListener.onItemClicked(position, contestList.get(position), pendingMillis[position]);
            }
        }
    }
}
