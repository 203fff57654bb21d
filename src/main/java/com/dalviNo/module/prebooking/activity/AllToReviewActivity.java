/*
 * Loads and lists the reviews for one tenant. onCreate binds the views, builds a
 * PreBookingPresenter over the repository from Injection, sets up swipe refresh and the toolbar,
 * reads the tenant id from the launching intent and then requests the reviews. The request sends
 * that id as the tenantID parameter. A successful response that has reviews builds the list with a
 * new ToRemarkAdapter, an empty one shows a no-results message, and failures show a toast. Pulling
 * to refresh repeats the same request.
 */
package com.dalviNo.module.prebooking.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.data.APIResponse;
import com.dalviNo.module.prebooking.PreBookingContract;
import com.dalviNo.module.prebooking.PreBookingPresenter;
import com.dalviNo.module.prebooking.adapter.ToRemarkAdapter;
import com.dalviNo.module.prebooking.model.tenantreview.TenantReview;
import com.dalviNo.module.prebooking.model.tenantreview.TenantReview_;
import com.google.gson.internal.$Gson$Preconditions;

import data.Injection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AllToReviewActivity extends BaseActivity implements PreBookingContract.View {
    FragmentActivity mListener;
    private List<TenantReview_> mRemarkList = new ArrayList<>();
    private PreBookingPresenter mBookingPresenter;
    private ToRemarkAdapter mToRemarkAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tvText)
    TextView tvNoListFound;
    @BindView(R.id.tv_home)
    TextView tvToolbarTitle;
    @BindView(R.id.img_back)
    ImageView ivBack;

    /**
     * Stays 0 when the intent has no extras at all and becomes -1 when extras exist without
     * tenantId; either value is still sent in the request.
     */
    private int iTenantId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_to_review);
        // Must come after setContentView, because binding looks up the annotated views in the
        // layout that was just set.
        ButterKnife.bind(this);
        mBookingPresenter = new PreBookingPresenter(Injection.provideDERepository(getApplicationContext()), this);
        swipeToRefreshMethod();
        setUpToolbar();
        if (getIntent().getExtras() != null) {
            iTenantId = getIntent().getIntExtra("tenantId", -1);
            Log.e("id", String.valueOf(iTenantId));
        }
        // Runs after the tenant id is read, so that the first request carries it.
        callTenantReviewService();
    }

    private void callTenantReviewService() {
        // Without a connection no request is made and only a toast appears; the progress bar and
        // the list stay as they were.
        if (isNetworkAvailable()) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setClickable(false);
            Map<String, String> params = new HashMap<>();
            params.put("tenantID", String.valueOf(iTenantId));
            mBookingPresenter.getTenantReviewService(params, new APIResponse<TenantReview>() {
                @Override
                public void onSuccess(Call<TenantReview> call, Response<TenantReview> response) {
                    // The progress bar is hidden first on every response path, including the ones
                    // that end in an error toast.
                    mProgressBar.setVisibility(View.GONE);
                    // Retrofit gives a null body for responses outside the 2xx range, and those
                    // end in the generic server error toast.
                    if (response.body() != null) {
                        if (response.body().getBStatus()) {
                            // Replaces the field with the server's list, so from here on the list
                            // that a refresh clears is the newly shown one.
                            mRemarkList = response.body().getTData().getTenantReviews();
                            // A null list changes nothing on screen, an empty one shows the
                            // no-results text, and a non-empty one hides that text and builds a
                            // fresh adapter.
                            if (mRemarkList != null) {
                                if (mRemarkList.size() > 0) {
                                    tvNoListFound.setVisibility(View.GONE);
                                    setUpRecyclerView();
                                } else {
                                    tvNoListFound.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A false bStatus shows the server's own message unchanged.
                            showToast(response.body().gettMessage());
                        }
                    } else {
                        showToast(getString(R.string.toast_server_error));
                    }
                }

                @Override
                public void onFailure(Call<TenantReview> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                    showToast(getString(R.string.toast_server_error));
                }
            });
        } else {
            displayToast(getString(R.string.no_internet));
        }

    }

    private void setUpToolbar() {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(R.string.view_all_review);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AllToReviewActivity.this));
        mToRemarkAdapter = new ToRemarkAdapter(AllToReviewActivity.this, mRemarkList);
        mRecyclerView.setAdapter(mToRemarkAdapter);
    }

    private void swipeToRefreshMethod() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list that the current adapter holds before the new request starts.
                mRemarkList.clear();
                callTenantReviewService();
                // The swipe spinner stops at once while the request is still running, and
                // mProgressBar shows the progress instead.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void setPresenter(PreBookingContract.Presenter presenter) {
        // Rejects null and then casts, so any Presenter that is not a PreBookingPresenter throws
        // ClassCastException.
        mBookingPresenter = (PreBookingPresenter) $Gson$Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Uses the base activity's progress dialog, which is separate from the mProgressBar used
        // by the review request.
        displayProgressDialog(active);
    }

    @Override
    public boolean validateInput() {
        // Always reports false.
        return false;
    }

    @Override
    public boolean isNetworkAvailable() {
        return isNetworkAvailable(this);
    }

    @Override
    public void showToast(String message) {
        displayToast(message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
