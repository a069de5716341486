/*
 * Builds a tabbed screen in the same way as AEMakeActivity, but titled differently and with a
 * HeadAEFragment for each page. onCreate stores the type id from the intent and getTab posts it to
 * the tag-list service. Unlike AEMakeActivity's callback, onResponse first rejects non-success
 * HTTP replies. It then turns each returned tag into a TabTitle and passes the list to initPager
 * on the main thread. There, the tabs and pager are tied together and one fragment per tag is
 * created on demand.
 */
package com.valvalin.kapic.tool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.valvalin.kapic.BaseActivity;
import com.valvalin.kapic.R;
import com.valvalin.kapic.ServerConfig;
import com.valvalin.kapic.face.TabTitle;
import com.yhjygs.mycommon.util.ScreenUtils;
import com.yhjygs.mycommon.widget.tab.TabLayout;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HeadListActivity extends BaseActivity {
    @BindView(R.id.back)
    View back;

    @BindView(com.yslkjgs.azmzwtds.R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(com.yslkjgs.azmzwtds.R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Holds the "id" extra from onCreate, or null if it is absent. It is used as the typeId form
     * field and handed to every HeadAEFragment.
     */
    private String typeId;

    /**
     * The id is stored under the "id" key, which onCreate reads back.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, HeadListActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_headimg;
    }

    /**
     * The request runs on an OkHttp thread, so the parsed tags must be posted back to the main
     * thread before any view is touched.
     */
    private void getTab() {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("typeId", typeId);
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(ServerConfig.service("/appManage/app/mito/u/tagList"))
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // A non-success status closes the response without reading it, which frees the
                // connection, and no tabs are shown.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                String res = response.body().string();
                // A null parse result or a missing data list ends the callback with the pager
                // still empty.
                AIArtTypeList list = new Gson().fromJson(res, AIArtTypeList.class);
                if (list == null || list.getData() == null) {
                    return;
                }
                // Tab order follows the order of the reply; each entry keeps the tag's id and its
                // tag name.
                List<TabTitle> titleList = new ArrayList<>();
                for (AIArtType item : list.getData()) {
                    titleList.add(new TabTitle(item.getId(), item.getTagName()));
                }
                runOnUiThread(() -> {
                    initPager(titleList);
                });
            }
        });
    }

    /**
     * Page swipes move the tab indicator and tab taps move the pager. Position i always maps to
     * list.get(i); for example, with two tags, getCount is 2 and position 0 builds a page for the
     * first tag.
     */
    final void initPager(List<TabTitle> list) {
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(40));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its own tag id together with the shared typeId.
                return HeadAEFragment.newInstance(list.get(position).getId(), typeId);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position).getTitle();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before back and tvTitle are used below.
        ButterKnife.bind(this);
        // typeId is set here so that getTab can send it.
        if (getIntent() != null) {
            typeId = getIntent().getStringExtra("id");
        }
        getTab();
        back.setOnClickListener(v -> {
            finish();
        });
        tvTitle.setText("头像");
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.picture_color_transparent)
                .init();
    }
}
