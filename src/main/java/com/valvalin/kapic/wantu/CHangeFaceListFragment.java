/*
 * Shows one type's pictures in a two-column grid and pages them in from the server, twenty per
 * request. initView reads the type id, wires the adapter and starts the first load;
 * pull-to-refresh resets the page counter to 1 and loads again. Each load posts typeId, pageNo and
 * pageSize as a form, decodes the Base64 body into a JSON page of AEImageBean, and hands the list
 * to the adapter, which replaces its rows on page 1 and appends on later pages. The page counter
 * is shared by the listeners and the response handler, and it advances only after a non-empty
 * page.
 */
package com.valvalin.kapic.wantu;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvalin.kapic.BaseFragment;
import com.valvalin.kapic.R;
import com.valvalin.kapic.ServerConfig;
import com.valvalin.kapic.adapter.OnItemClickListener;
import com.valvalin.kapic.event.EventBusType;
import com.valvalin.kapic.face.AEImageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yhjygs.mycommon.model.NetPageResponse;
import com.yhjygs.mycommon.model.NetResponse;
import com.yhjygs.mycommon.util.Base64;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;


public class CHangeFaceListFragment extends BaseFragment {
    @BindView(R.id.aeRy)
    RecyclerView aeRy;
    @BindView(R.id.swpRefresh)
    SmartRefreshLayout mSrl;
    /**
     * Created in initView; it holds the rows shown in aeRy.
     */
    ChangeFaceAEAdapter adapter;

    /**
     * Category sent with each page request; set from the arguments built by newInstance.
     */
    private String typeId;

    // Next page number to request; reset to 1 on refresh
    int nRepeatCount = 1;

    /**
     * The id is stored with putSerializable and read back with getString in initView; a String
     * fits both.
     */
    public static CHangeFaceListFragment newInstance(String typeId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeId", typeId);
        CHangeFaceListFragment juZiSubFragment = new CHangeFaceListFragment();
        juZiSubFragment.setArguments(bundle);
        return juZiSubFragment;
    }

    @Override
    public void initView(View rootView) {
        // Fields must be bound before aeRy and mSrl are used below.
        ButterKnife.bind(this, rootView);
        adapter = new ChangeFaceAEAdapter(requireContext());
        aeRy.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        aeRy.setAdapter(adapter);

        // typeId must be read before load runs, since load sends it in the form body.
        if (getArguments() != null){
            typeId = getArguments().getString("typeId");
        }
        load();
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the next successful response replace the adapter's rows rather than
                // append to them.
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
        // Pull-up loading starts disabled, so the load-more listener does not fire until it is
        // enabled; the remaining flags only shape the footer and over-scroll behaviour.
        mSrl.setEnableLoadMore(false);
        mSrl.setEnableLoadMoreWhenContentNotFull(false);
        mSrl.setEnableOverScrollDrag(true);
        mSrl.setEnableAutoLoadMore(true);
        mSrl.setEnableOverScrollBounce(false);
        mSrl.setEnableFooterFollowWhenLoadFinished(true);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                EventBus.getDefault().post(new EventBusType((String) item, position));
            }
        });

    }




    /**
     * Requests page nRepeatCount of typeId asynchronously and returns at once; the result arrives
     * in the callbacks below.
     */
    public void load(){
        OkHttpClient client = new OkHttpClient();//创建OkHttpClient对象。
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        formBodyBuilder.add("typeId", typeId);
        formBodyBuilder.add("pageNo", nRepeatCount + "");
        formBodyBuilder.add("pageSize", "20");
        FormBody formBody = formBodyBuilder.build();
        Request request = new Request.Builder()
                .url(ServerConfig.service("/appManage/app/change/u/picList"))
                .post(formBody)
                .build();//创建Request 对象。
        Call call = client.newCall(request);//得到Call 对象。
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // OkHttp calls back off the main thread, so the spinner calls go through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mSrl is set to null when the view bindings are cleared, which can happen
                        // before the request ends.
                        if (mSrl != null) {
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The whole body is read as text here, on OkHttp's thread, before switching to the
                // UI thread.
                String responseText = response.body().string();

                // An empty body only stops the spinners, as a failed request does.
                if (TextUtils.isEmpty(responseText)) {
                    onFailure(call, new IOException("empty body"));
                    return;
                }

                String finalResponseText = responseText;

                runOnUiThread(() -> {
                    // The response body is Base64-encoded JSON
                    byte[] bytes = Base64.decode(finalResponseText);
                    // When decoding yields no bytes, or the text is empty, the block ends without
                    // touching the spinners or the counter.
                    if (bytes!=null && bytes.length>0){
                        String jsonResult = new String(bytes);
                        if (TextUtils.isEmpty(jsonResult)){
                            return;
                        }
                        Log.i("ddd",jsonResult);
                        NetResponse<NetPageResponse<AEImageBean>> netResponse;
                        Gson gson = new Gson();
                        // The TypeToken keeps the nested generic types so Gson can build the
                        // AEImageBean list.
                        netResponse = gson.fromJson(jsonResult, new TypeToken<NetResponse<NetPageResponse<AEImageBean>>>() {
                        }.getType());
                        // Only statusCode 1 with isSuccess counts as a page; any other reply just
                        // stops the spinners and leaves the rows and counter unchanged.
                        if (netResponse != null && netResponse.getStatusCode() == 1 && netResponse.isSuccess()) {
                            if (netResponse.getData().getDataList() == null || netResponse.getData().getDataList().size() <=0){
                                // An empty page keeps the counter where it is; on page 1 the
                                // spinners just stop, while on a later page, say 3, the footer is
                                // also set to no more data.
                                if (nRepeatCount==1){
                                    mSrl.finishRefresh(0);
                                    mSrl.finishLoadMore(0);
                                }else{
                                    mSrl.setNoMoreData(true);
                                    mSrl.finishRefresh(0);
                                    mSrl. finishLoadMore(0);
                                }
                            }else{
                                if (adapter != null) {
                                    // The refresh flag is true only when the counter is 1: after a
                                    // refresh, page 1 clears and refills the rows and the counter
                                    // becomes 2, so the next load asks for page 2 and appends.
                                    adapter.addAll(netResponse.getData().getDataList(), nRepeatCount==1);
                                }
                                nRepeatCount++;
                                mSrl.finishLoadMore(0);
                                mSrl.finishRefresh();
                            }

                        } else {
                            mSrl.finishRefresh(0);
                            mSrl.finishLoadMore(0);
                        }
                    }
                });
            }
        });
    }




    @Override
    public int getLayoutId() {
        return R.layout.fragment_face_main;
    }
}
