package com.valvalin.kapic.tool;

import android.os.Bundle;

import com.valvalin.kapic.home.ZhuFuAEFragment;

/** The avatars of one tag: ZhuFuAEFragment's paged grid, with the same crossed arguments. */
public class HeadAEFragment extends ZhuFuAEFragment {

    public static HeadAEFragment newInstance(String typeId, String tagId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("typeId", typeId);
        bundle.putSerializable("tagId", tagId);
        HeadAEFragment fragment = new HeadAEFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
