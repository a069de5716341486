/*
 * Shows one tag's items in a two-column staggered grid with pull-to-refresh and paged load-more,
 * requesting 20 items per page from the queryList endpoint and appending results through
 * ZhuFuAEAdapter. The reply text goes straight to Gson with no Base64 step, inside the base
 * class's runOnUiThread. nRepeatCount tracks the next page; it is reset on refresh and advanced
 * after each non-empty page. Tapping an item posts an EventBusType built from that item to the
 * default EventBus.
 */
package com.valvalin.kapic.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvalin.kapic.BaseFragment;
import com.valvalin.kapic.R;
import com.valvalin.kapic.ServerConfig;
import com.valvalin.kapic.adapter.OnItemClickListener;
import com.valvalin.kapic.event.EventBusType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yhjygs.mycommon.model.NetPageResponse;
import com.yhjygs.mycommon.model.NetResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ZhuFuAEFragment extends BaseFragment {
    @BindView(R.id.aeRy)
    RecyclerView aeRy;

    @BindView(R.id.swpRefresh)
    SmartRefreshLayout mSrl;

    /**
     * Next page number. It starts at 1 and only increases once a page with items is applied.
     */
    int nRepeatCount = 1;
    ZhuFuAEAdapter adapter;
    private String typeId;
    private String tagId;
    boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_face_main;
    }

    /**
     * Stores both ids in the arguments bundle. initView reads them back with getString, so they
     * stay null if no arguments were set.
     */
    public static ZhuFuAEFragment newInstance(String typeId, String tagId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeId", typeId);
        bundle.putSerializable("tagId", tagId);
        ZhuFuAEFragment testCasesFragment = new ZhuFuAEFragment();
        testCasesFragment.setArguments(bundle);
        return testCasesFragment;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        adapter = new ZhuFuAEAdapter(requireContext());
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        aeRy.setLayoutManager(staggeredGridLayoutManager);
        aeRy.setAdapter(adapter);
        // With gap handling disabled, the layout manager keeps its span assignments. Invalidating
        // them on every scroll state change lets it reassign items to columns on the next layout.
        aeRy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
            tagId = getArguments().getString("tagId");
        }
        // The first page loads as soon as the view is set up, with nRepeatCount still at 1.
        load();
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1, so the next reply is applied as a first page.
                nRepeatCount = 1;
                load();
            }
        });
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        mSrl.setEnableLoadMore(true);
        mSrl.setEnableLoadMoreWhenContentNotFull(false);
        mSrl.setEnableOverScrollDrag(true);
        mSrl.setEnableAutoLoadMore(true);
        mSrl.setEnableOverScrollBounce(false);
        mSrl.setEnableFooterFollowWhenLoadFinished(true);

        // The item is cast to String, so the adapter must pass a String here; any other type
        // throws ClassCastException.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object item) {
                EventBus.getDefault().post(new EventBusType((String)item));
            }
        });
    }


    public void load() {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder params = new FormBody.Builder();
        // As in WanTuAEFragment, the form's typeId comes from the tagId field and its tagId from
        // typeId. Example: on page 2 the body holds pageNo 2 and pageSize 20.
        params.add("typeId", tagId);
        params.add("tagId", typeId);
        params.add("pageNo", nRepeatCount + "");
        params.add("pageSize", "20");
        FormBody formBody = params.build();
        Request request = new Request.Builder()
                .url(ServerConfig.service("/appManage/app/mito/u/queryList"))
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Both a network failure and an empty body end in finishLoadingFailed, which stops
                // both indicators without changing the page.
                finishLoadingFailed();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String str = response.body().string();
                if (TextUtils.isEmpty(str)) {
                    finishLoadingFailed();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("ddd", str);
                        // The body is parsed as-is, with no decoding step.
                        NetResponse<NetPageResponse<Wallpaper>> netResponse = new Gson().fromJson(str,
                                new TypeToken<NetResponse<NetPageResponse<Wallpaper>>>() {
                                }.getType());
                        // An unsuccessful reply ends both indicators with their default delay,
                        // unlike the zero-delay calls elsewhere in this method, and leaves the
                        // page number unchanged.
                        if (netResponse == null || netResponse.getStatusCode() != 1 || !netResponse.isSuccess()) {
                            mSrl.finishRefresh();
                            mSrl.finishLoadMore();
                            return;
                        }
                        if (netResponse.getData().getDataList() != null && netResponse.getData().getDataList().size() > 0) {
                            if (adapter != null) {
                                // True only on page 1, the flag that separates a fresh first page
                                // from an appended one.
                                adapter.addAll(netResponse.getData().getDataList(), nRepeatCount == 1);
                            }
                            nRepeatCount++;
                            mSrl.finishLoadMore(0);
                            mSrl.finishRefresh();
                            return;
                        }
                        // An empty first page only ends the indicators. An empty later page also
                        // sets no-more-data, so load-more stops.
                        if (nRepeatCount == 1) {
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        } else {
                            mSrl.setNoMoreData(true);
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }

                    }
                });
            }
        });
    }

    /**
     * Called from OkHttp's callback thread, so the indicator calls are posted through
     * runOnUiThread. The zero delay ends both indicators at once.
     */
    private void finishLoadingFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSrl.finishRefresh(0);
                mSrl.finishLoadMore(0);
            }
        });
    }


}
