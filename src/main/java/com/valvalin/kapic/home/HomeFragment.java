/*
 * Builds the home screen. When the view is set up, it posts a form request for the list of tags,
 * Base64-decodes and parses the reply, then turns each tag into a pager page with a tab title,
 * each page being a WanTuAEFragment. Six buttons route through onViewClick. Four open a feature
 * screen directly, and two record a mode in type and open a single-image gallery picker whose
 * result goes to the matching screen. Bindings made in initView are released in onDestroyView, so
 * those two calls must pair up.
 */
package com.valvalin.kapic.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.valvalin.kapic.BaseFragment;
import com.valvalin.kapic.GlideEngine;
import com.valvalin.kapic.face.FaceChangeSexActivity;
import com.valvalin.kapic.face.FaceImageZengQiangActivity;
import com.valvalin.kapic.face.FaceResultActivity;
import com.valvalin.kapic.face.ImageStyleActivity;
import com.valvalin.kapic.face.RepairPictureActivity;
import com.valvalin.kapic.face.ReplaceBackgroundActivity;
import com.valvalin.kapic.face.TabTitle;
import com.yhjygs.mycommon.model.NetResponse;
import com.yhjygs.mycommon.util.Base64;
import com.yhjygs.mycommon.util.ScreenUtils;
import com.yhjygs.mycommon.widget.tab.TabLayout;
import com.yslkjgs.azmzwtds.R;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @description：首页
 */
public class HomeFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Shared between onViewClick and the picker callback in selectImg. It is set just before the
     * gallery opens and only read when the result arrives, so the latest button tap decides the
     * target screen; 0 matches neither branch.
     */
    private int type = 0;  //1人像变漫画 2图片增强

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Fetches the tag list asynchronously and returns nothing; the pager is built only from the
     * callback. A new OkHttpClient is created for each call.
     */
    private void getTab() {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder params = new FormBody.Builder();
        ///appManage/app/mito/u/tagList
        params.add("typeId", "cdc86bb7c7194f54811a86cec05e4850");
        FormBody formBody = params.build();
        Request request = new Request.Builder()
                .url("http://api.service.example/appManage/app/mito/u/tagList")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            // A network failure is ignored: no tabs or pages are created and nothing retries.
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The body must be Base64 text. Each stage (raw text, decoded bytes, decoded
                // string) returns early when empty, which leaves the pager unbuilt.
                String json = response.body().string();
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                byte[] jsonBytes = Base64.decode(json);
                if (jsonBytes == null || jsonBytes.length <= 0) {
                    return;
                }
                final String str = new String(jsonBytes);
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                Log.i("ddd", str);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the nested generic type at runtime, which
                // Gson needs to build TabTitle objects rather than plain maps.
                NetResponse<List<TabTitle>> netResponse = gson.fromJson(str, new TypeToken<NetResponse<List<TabTitle>>>() {
                }.getType());
                // Only a reply with status code 1, isSuccess true and a non-null data list goes
                // on. An empty list still passes and gives a pager with no pages.
                if (netResponse == null || netResponse.getStatusCode() != 1 || !netResponse.isSuccess()
                        || netResponse.getData() == null || netResponse.getData().size() < 0) {
                    return;
                }
                // onResponse runs on an OkHttp worker thread, so the pager and tab setup is posted
                // to the UI thread; touching the views from here directly is not allowed.
                // A fragment that has left its activity, or whose views were unbound, builds nothing.
                runOnUiThread(() -> {
                    if (tabLayout != null) {
                        initPager(netResponse.getData());
                    }
                });
            }
        });
    }


    /**
     * Links the two views both ways: pager swipes update the tab strip through the page-change
     * listener, and tab taps move the pager with smooth scrolling. Neither listener is removed
     * first, so a second call would stack another pair on the same views.
     */
    final void initPager(List<TabTitle> list) {
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(40));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        // Uses the child fragment manager so the pages belong to this fragment. Each position maps
        // to one tag. For the tag at index 2, getItem builds a WanTuAEFragment with that tag's id
        // as its typeId argument and the fixed type id from getTab as its tagId argument, and the
        // tab shows that tag's title.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return WanTuAEFragment.newInstance(list.get(position).getId(), "cdc86bb7c7194f54811a86cec05e4850");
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

    /**
     * Bound for six view ids. Four start a feature activity at once, while face_manhua and
     * face_znengqiang store a mode in type and open the picker instead.
     */
    @OnClick({com.valvalin.kapic.R.id.face_nianqing, com.valvalin.kapic.R.id.face_sex,
            com.valvalin.kapic.R.id.face_manhua, com.valvalin.kapic.R.id.face_xiufu,
            com.valvalin.kapic.R.id.face_pinjie, com.valvalin.kapic.R.id.face_znengqiang})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case com.valvalin.kapic.R.id.face_nianqing:
                startActivity(new Intent(requireActivity(), ReplaceBackgroundActivity.class));
                break;
            case com.valvalin.kapic.R.id.face_sex:
                startActivity(new Intent(requireActivity(), FaceChangeSexActivity.class));
                break;
            case com.valvalin.kapic.R.id.face_manhua:
                // Example: this tap sets type to 1, so a picked image later opens
                // FaceResultActivity with actionType 1.
                type = 1;
                selectImg();
                break;
            case com.valvalin.kapic.R.id.face_xiufu:
                startActivity(new Intent(requireActivity(), RepairPictureActivity.class));
                break;
            case com.valvalin.kapic.R.id.face_pinjie:
                startActivity(new Intent(requireActivity(), ImageStyleActivity.class));
                break;
            case com.valvalin.kapic.R.id.face_znengqiang:
                type = 2;
                selectImg();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return com.valvalin.kapic.R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        // Binding must come before getTab, because the callback's null check on tabLayout and
        // initPager both rely on the bound views.
        unbinder = ButterKnife.bind(this, view);
        getTab();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Depends on initView having run first, since unbinder is only assigned there; this also
        // nulls tabLayout and viewPager.
        unbinder.unbind();
    }

    /**
     * Opens the gallery for one image, with compression on and a cut-out quality of 50, using the
     * Glide engine to load images. Cancelling does nothing.
     */
    private void selectImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .cutOutQuality(50)
                .isCompress(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        // A null or empty selection starts nothing. The first item's
                        // getAndroidQToPath value is sent as imgUrl and type as actionType; since
                        // type is either 1 or 2 here, at most one of the two branches fires.
                        if (list != null && list.size() > 0) {
                            if (type == 1) {
                                startActivity(new Intent(requireContext(), FaceResultActivity.class).
                                        putExtra("imgUrl", list.get(0).getAndroidQToPath()).
                                        putExtra("actionType", type));
                            }
                            if (type == 2) {
                                startActivity(new Intent(requireContext(), FaceImageZengQiangActivity.class).
                                        putExtra("imgUrl", list.get(0).getAndroidQToPath()).
                                        putExtra("actionType", type));
                            }

                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
