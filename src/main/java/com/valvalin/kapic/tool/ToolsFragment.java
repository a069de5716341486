/*
 * Sends each click on the tool grid to a screen. Three entries open list screens with a fixed type
 * id, and six others start a face activity directly. face_manhua instead sets type to 1 and opens
 * a one-image gallery picker; its later result callback starts FaceResultActivity with the chosen
 * path. The type field carries the choice from the click to that callback.
 */
package com.valvalin.kapic.tool;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.valvalin.kapic.BaseFragment;
import com.valvalin.kapic.GlideEngine;
import com.valvalin.kapic.face.FaceChangeAgeActivity;
import com.valvalin.kapic.face.FaceChangeSexActivity;
import com.valvalin.kapic.face.FaceImageZengQiangActivity;
import com.valvalin.kapic.face.FaceResultActivity;
import com.valvalin.kapic.face.ImageStyleActivity;
import com.valvalin.kapic.face.KaTongActivity;
import com.valvalin.kapic.face.RepairPictureActivity;
import com.valvalin.kapic.wantu.ChangeFaceNewActivity;
import com.yslkjgs.azmzwtds.R;

import java.util.List;

public class ToolsFragment extends BaseFragment {
    /**
     * Set before selectImg and read in its result callback to choose the next screen: 1 leads to
     * FaceResultActivity and 2 to FaceImageZengQiangActivity.
     */
    private int type = 0;

    public static ToolsFragment newInstance() {
        return new ToolsFragment();
    }

    @Override
    public void initView(View view) {
        // Binding here is what connects the clickable views to onViewClick.
        ButterKnife.bind(this, view);
    }

    /**
     * Every id listed here needs a matching case below; otherwise the click falls through to
     * default and does nothing.
     */
    @OnClick({com.valvalin.kapic.R.id.face_nianqing, com.valvalin.kapic.R.id.face_sex, com.valvalin.kapic.R.id.huanz,
            R.id.bizhi, com.valvalin.kapic.R.id.face_xiufu, com.valvalin.kapic.R.id.face_katong,
            com.valvalin.kapic.R.id.face_style, com.valvalin.kapic.R.id.face_manhua, com.valvalin.kapic.R.id.zhufuyu,
            com.valvalin.kapic.R.id.touxiang})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bizhi:
                WallpaperListActivity.start(requireActivity(), "cdc86bb7c7194f54811a86cec05e4850");
                break;
            case com.valvalin.kapic.R.id.touxiang:
                // HeadListActivity stores this string as typeId and sends it as the typeId form
                // field of its tag-list request.
                HeadListActivity.start(requireActivity(), "b4e6464111c74a18aabb2c7fb70b01f3");
                break;
            case com.valvalin.kapic.R.id.zhufuyu:
                ZhuFuListActivity.start(requireActivity(), "6b243cb9e844401c95086f19b872988c");
                break;
            case com.valvalin.kapic.R.id.face_nianqing:
                startActivity(new Intent(requireActivity(), FaceChangeAgeActivity.class));
                break;
            case com.valvalin.kapic.R.id.face_sex:
                startActivity(new Intent(requireActivity(), FaceChangeSexActivity.class));
                break;
            case com.valvalin.kapic.R.id.huanz:
                startActivity(new Intent(requireActivity(), ChangeFaceNewActivity.class));
                break;
            case com.valvalin.kapic.R.id.face_xiufu:
                startActivity(new Intent(requireActivity(), RepairPictureActivity.class));
                break;
            case com.valvalin.kapic.R.id.face_katong:
                startActivity(new Intent(requireActivity(), KaTongActivity.class));
                break;
            case com.valvalin.kapic.R.id.face_style:
                startActivity(new Intent(requireActivity(), ImageStyleActivity.class));
                break;
            case com.valvalin.kapic.R.id.face_manhua:
                // type must be set before selectImg, because the picker result arrives later in a
                // callback that reads it.
                type = 1;
                selectImg();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the gallery for images only, allows one selection, turns compression on with a cut-out
     * quality of 50, and loads images through GlideEngine.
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
                    public void onResult(List<LocalMedia> result) {
                        // A null or empty result is ignored. Otherwise only the first item is
                        // used, and maxSelectNum(1) keeps it the only one.
                        if (result != null && result.size() > 0) {
                            if (type == 1) {
                                // The target screen gets the picked item's getAndroidQToPath value
                                // as imgUrl and the current type as actionType.
                                startActivity(new Intent(requireContext(), FaceResultActivity.class)
                                        .putExtra("imgUrl", result.get(0).getAndroidQToPath())
                                        .putExtra("actionType", type));
                            }
                            if (type == 2) {
                                startActivity(new Intent(requireContext(), FaceImageZengQiangActivity.class)
                                        .putExtra("imgUrl", result.get(0).getAndroidQToPath())
                                        .putExtra("actionType", type));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return com.valvalin.kapic.R.layout.fragment_tool;
    }
}
