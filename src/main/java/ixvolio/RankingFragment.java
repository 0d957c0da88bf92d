/*
 * Shows the ranking drawer screen. onCreateView wires the toolbar, the list and the empty-state
 * text, then loadRanking requests page 1 of top50UserList with the stored login token. The
 * response is handled by responseCode: 1 fills the list through showRanking and the nested
 * RankingAdapter, 7 records the required Android version and asks for an update, 8 logs the user
 * out, and any other code shows the server's message. A progress dialog covers the request and is
 * closed in both callbacks.
 */
package ixvolio;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.R;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.activities.HomeDetailScreenActivity;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.common.ConstantsClass;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.CommonResponseModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.model.splashAd.RankingModel;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.APIInterface;
import com.selvarel.miner.app.ethereum.eth.digital.cloud.server.mining.cryptocoinminer.retrofitApi.RetrofitClientInstance;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drawer screen "User Ranking": loads the first page of top50UserList and lists the users by
 * rank with their coins, under the number of ranked users.
 */
public class RankingFragment extends BaseFragment {

    public Activity activity;
    public View rootView;
    public RecyclerView recyclerView;
    public TextView tvTotalRank;
    public TextView tvNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ranking, container, false);
        activity = getActivity();
        AppUtils.setGradientStatusBar(activity);
        setupToolbar();
        recyclerView = rootView.findViewById(R.id.rvRanking);
        tvTotalRank = rootView.findViewById(R.id.tvTotalRank);
        tvNoData = rootView.findViewById(R.id.tv_NoData);
        // The empty-state text is set once here, because showRanking only toggles its visibility.
        tvNoData.setText(activity.getString(R.string.no_ranking_found));
        // The list is set up before loadRanking, so it is ready when showRanking gives it an
        // adapter.
        AppUtils.setupLinearRecycler(activity, recyclerView);
        loadRanking();
        return rootView;
    }

    public final void setupToolbar() {
        ((TextView) rootView.findViewById(R.id.tvCommonTitle)).setText(activity.getString(R.string.user_ranking));
        rootView.findViewById(R.id.img_Menu).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.img_Menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity());
                HomeDetailScreenActivity.openDrawer();
            }
        });
    }

    public final void loadRanking() {
        // Without network nothing is requested; checkNetworkAndNotify shows the alert.
        if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
            return;
        }
        DialogUtils.showProgressDialog(activity, activity.getResources().getString(R.string.loading));
        // The token is read from PrefsHelper on every load, so a newer login is used straight
        // away.
        APIInterface apiInterface = RetrofitClientInstance.createClient(activity, PrefsHelper.getString("token_login")).create(APIInterface.class);
        // Only page 1 is ever requested; no further pages are loaded.
        Call<CommonResponseModel> call = apiInterface.top50UserList(1);
        call.enqueue(new Callback<CommonResponseModel>() {
            @Override
            public void onResponse(Call<CommonResponseModel> call, Response<CommonResponseModel> response) {
                // The dialog is dismissed before the lifecycle check, so it closes even when the
                // result is then dropped.
                DialogUtils.hideProgressDialog();
                // The response can arrive after the user has left. Once the activity is finishing
                // or the fragment is detached, the result is dropped without touching views.
                if (activity == null || activity.isFinishing() || !isAdded()) {
                    return;
                }
                CommonResponseModel model = response.body();
                // Both an HTTP error status and an empty body land here; Retrofit's body() is null
                // for non-2xx responses.
                if (!response.isSuccessful() || model == null) {
                    AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.something_went_wrong));
                } else if (model.getResponseCode() == 1) {
                    showRanking(model);
                } else if (model.getResponseCode() == 7) {
                    // In this branch the app-update data and its Android version must be present
                    // and parse as an integer.
                    ConstantsClass.androidVersion = Integer.parseInt(model.getAppUpdate().getAndroidVersion());
                    DialogUtils.showUpdateDialog(activity, model.getResponseMsg());
                } else if (model.getResponseCode() == 8) {
                    AppUtils.logoutUser(activity, true, model.getResponseMsg());
                } else if (!AppUtils.isNullOrEmptyString(model.getResponseMsg())) {
                    AppUtils.showAlert(activity, activity.getString(R.string.app_name), model.getResponseMsg());
                }
            }

            @Override
            public void onFailure(Call<CommonResponseModel> call, Throwable throwable) {
                DialogUtils.hideProgressDialog();
                throwable.printStackTrace();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The network is checked again to tell a lost connection from other failures: no
                // network shows the network error, otherwise a technical-problem alert.
                if (!AppUtils.checkNetworkAndNotify(activity, true, false)) {
                    AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.error_network));
                } else {
                    AppUtils.showAlert(activity, activity.getString(R.string.app_name), activity.getString(R.string.technical_problem));
                }
            }
        });
    }

    public final void showRanking(CommonResponseModel model) {
        ArrayList<RankingModel> users = model.getData();
        // The total falls back to "0" when the server sends none. For example, a total_rank of
        // "12" is shown as the total_rank label, a colon, a space and 12.
        tvTotalRank.setText(activity.getString(R.string.total_rank) + ": " + AppUtils.firstNonEmpty(model.getTotal_rank(), "0"));
        // A missing or empty list shows the no-data text and hides the list, so rows from an
        // earlier result are not left showing.
        if (users != null && users.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built for each result instead of updating the old one.
            recyclerView.setAdapter(new RankingAdapter(activity, users));
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * One ranked user a row: rank, picture, name and coins.
     */
    public static class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
        public Activity activity;
        public ArrayList<RankingModel> users;

        public RankingAdapter(Activity activity, ArrayList<RankingModel> users) {
            this.activity = activity;
            this.users = users;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_ranking, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            RankingModel user = users.get(position);
            // When the server sends no rank, the 1-based position is shown; for example, the third
            // row reads 3.
            holder.tvRank.setText(activity.getString(R.string.row_rank, AppUtils.firstNonEmpty(user.getRank(), String.valueOf(position + 1))));
            // First and last names are joined with a space and then trimmed, so fname "A" with an
            // empty lname gives "A". If both are empty, the username is used instead.
            String name = (AppUtils.firstNonEmpty(user.getFname(), "") + " " + AppUtils.firstNonEmpty(user.getLname(), "")).trim();
            holder.tvName.setText(name.isEmpty() ? AppUtils.firstNonEmpty(user.getUsername(), "") : name);
            holder.tvCoins.setText(activity.getString(R.string.row_coins, AppUtils.firstNonEmpty(user.getTotal_coin(), "0")));
            // The placeholder shows until the picture loads, and the Glide request is tied to the
            // activity's lifecycle.
            Glide.with(activity).load(user.getProfile()).placeholder(R.drawable.ic_sidemenu_profile).into(holder.ivProfile);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvRank, tvName, tvCoins;
            public ImageView ivProfile;

            public ViewHolder(View itemView) {
                super(itemView);
                tvRank = itemView.findViewById(R.id.tvRank);
                tvName = itemView.findViewById(R.id.tvName);
                tvCoins = itemView.findViewById(R.id.tvCoins);
                ivProfile = itemView.findViewById(R.id.ivProfile);
            }
        }
    }
}
