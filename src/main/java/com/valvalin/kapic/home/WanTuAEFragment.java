/*
 * Shows one tag's items in a two-column staggered grid with pull-to-refresh and load-more,
 * fetching 20 items per page from the queryList endpoint. nRepeatCount is the next page to fetch.
 * Refresh resets it to 1, each non-empty page is appended through the adapter and advances it, and
 * an empty later page marks the list as having no more data. Replies are Base64 text that is
 * decoded, parsed and applied on the host activity's UI thread, and the host activity is kept from
 * onCreate.
 */
package com.valvalin.kapic.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvalin.kapic.BaseFragment;
import com.valvalin.kapic.R;
import com.valvalin.kapic.ServerConfig;
import com.valvalin.kapic.tool.WallpaperListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yhjygs.mycommon.model.NetPageResponse;
import com.yhjygs.mycommon.model.NetResponse;
import com.yhjygs.mycommon.util.Base64;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WanTuAEFragment extends BaseFragment {
    @BindView(R.id.aeRy)
    RecyclerView aeRy;

    @BindView(R.id.swpRefresh)
    SmartRefreshLayout mSrl;

    /**
     * Taken in onCreate by casting the host activity and used only to reach the UI thread. While
     * it is null, responses and failures are dropped without finishing the refresh indicators.
     */
    WallpaperListActivity activity;
    /**
     * Page number for the next request. It starts at 1 and only increases after a page with items
     * arrives.
     */
    int nRepeatCount = 1;
    WanTuAEAdapter adapter;
    private String typeId;
    private String tagId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_face_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (WallpaperListActivity) requireActivity();
    }


    /**
     * Both ids are stored as strings in the arguments bundle, where initView reads them back with
     * getString.
     */
    public static WanTuAEFragment newInstance(String typeId, String tagId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeId", typeId);
        bundle.putSerializable("tagId", tagId);
        WanTuAEFragment testCasesFragment = new WanTuAEFragment();
        testCasesFragment.setArguments(bundle);
        return testCasesFragment;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // With GAP_HANDLING_NONE, the grid does not move items on its own to close gaps between
        // the two columns.
        adapter = new WanTuAEAdapter(requireContext());
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        aeRy.setLayoutManager(staggeredGridLayoutManager);
        aeRy.setAdapter(adapter);
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
            tagId = getArguments().getString("tagId");
        }
        // The first page is requested before the refresh and load-more listeners are attached.
        load();
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply count as the first page again, so addAll receives
                // true.
                nRepeatCount = 1;
                load();
            }
        });
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current page number, which already points past the last page
                // received.
                load();
            }
        });
        mSrl.setEnableLoadMore(true);
        mSrl.setEnableLoadMoreWhenContentNotFull(false);
        mSrl.setEnableOverScrollDrag(true);
        mSrl.setEnableAutoLoadMore(true);
        mSrl.setEnableOverScrollBounce(false);
        mSrl.setEnableFooterFollowWhenLoadFinished(true);
    }


    public void load() {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder params = new FormBody.Builder();
        // The form's typeId is sent from the tagId field and its tagId from typeId. With
        // HomeFragment's arguments, the fixed type id goes out as typeId and the tab's own id as
        // tagId, the same pairing getTab used. After two filled pages, nRepeatCount is 3, so this
        // asks for pageNo 3 with pageSize 20.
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
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }
                    });
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String unDecodeStr = response.body().string();
                if (TextUtils.isEmpty(unDecodeStr)) {
                    // An empty body reuses the failure path so both indicators still stop.
                    onFailure(call, new IOException("empty body"));
                    return;
                }
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // Decoding and parsing run inside the posted task, on the UI thread, not
                        // on OkHttp's callback thread.
                        byte[] decoded = Base64.decode(unDecodeStr);
                        if (decoded == null || decoded.length <= 0) {
                            return;
                        }
                        String str = new String(decoded);
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        Log.i("ddd", str);
                        NetResponse<NetPageResponse<Wallpaper>> netResponse = new Gson().fromJson(str,
                                new TypeToken<NetResponse<NetPageResponse<Wallpaper>>>() {
                                }.getType());
                        // A parsed reply without status 1 and success stops both indicators with
                        // zero delay and leaves the list and page number unchanged.
                        if (netResponse == null || netResponse.getStatusCode() != 1 || !netResponse.isSuccess()) {
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                            return;
                        }
                        if (netResponse.getData().getDataList() != null && netResponse.getData().getDataList().size() > 0) {
                            if (adapter != null) {
                                // The second argument is true only for page 1, the same check used
                                // below to tell a refresh from a load-more.
                                adapter.addAll(netResponse.getData().getDataList(), nRepeatCount == 1);
                            }
                            nRepeatCount++;
                            mSrl.finishLoadMore(0);
                            mSrl.finishRefresh();
                            return;
                        }
                        // An empty page 1 just ends the indicators. An empty later page also sets
                        // no-more-data, so load-more stops offering further pages.
                        if (nRepeatCount == 1) {
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        } else {
                            mSrl.setNoMoreData(true);
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }

                    });

                }
            }
        });
    }

}
