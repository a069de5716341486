/*
 * Registers the video module's data-binding layouts with the shared module mapper as it is
 * constructed. Each of the fifteen add calls pairs a layout resource id with that layout's name
 * and with a constructor reference of its binding class, and each constructor takes the binding
 * component and the layout's root view. Nothing is stored in this class itself; the registered
 * entries live in the ModuleDataBinderMapper base.
 */
package com.welvivio.video;

import com.welvivio.core.binding.ModuleDataBinderMapper;
import com.welvivio.video.databinding.ActivityClingBindingImpl;
import com.welvivio.video.databinding.CommentListItemBindingImpl;
import com.welvivio.video.databinding.DialogCommentFragmentBindingImpl;
import com.welvivio.video.databinding.DialogSeriesFragmentBindingImpl;
import com.welvivio.video.databinding.DialogSettingBindingImpl;
import com.welvivio.video.databinding.ItemCastBindingImpl;
import com.welvivio.video.databinding.LayoutCastViewBindingImpl;
import com.welvivio.video.databinding.ParseItemBindingImpl;
import com.welvivio.video.databinding.PopupCastBindingImpl;
import com.welvivio.video.databinding.PopupSkipPtBindingImpl;
import com.welvivio.video.databinding.PopupSpeedBindingImpl;
import com.welvivio.video.databinding.PopupTimedOffBindingImpl;
import com.welvivio.video.databinding.VideoSeriesItemBindingImpl;
import com.welvivio.video.databinding.VideoSourceItemBindingImpl;
import com.welvivio.video.databinding.VideoSourceRightItemBindingImpl;

/** The video module's data-binding layouts. */
public class DataBinderMapperImpl extends ModuleDataBinderMapper {

    /**
     * The calls run in alphabetical order of layout name. The id, the name and the constructor in
     * one call must all name the same layout, because each binding class casts the views it finds
     * to the types of its own layout.
     */
    public DataBinderMapperImpl() {
        add(R.layout.activity_cling, "activity_cling", ActivityClingBindingImpl::new);
        add(R.layout.comment_list_item, "comment_list_item", CommentListItemBindingImpl::new);
        add(R.layout.dialog_comment_fragment, "dialog_comment_fragment", DialogCommentFragmentBindingImpl::new);
        add(R.layout.dialog_series_fragment, "dialog_series_fragment", DialogSeriesFragmentBindingImpl::new);
        add(R.layout.dialog_setting, "dialog_setting", DialogSettingBindingImpl::new);
        add(R.layout.item_cast, "item_cast", ItemCastBindingImpl::new);
        add(R.layout.layout_cast_view, "layout_cast_view", LayoutCastViewBindingImpl::new);
        add(R.layout.parse_item, "parse_item", ParseItemBindingImpl::new);
        add(R.layout.popup_cast, "popup_cast", PopupCastBindingImpl::new);
        add(R.layout.popup_skip_pt, "popup_skip_pt", PopupSkipPtBindingImpl::new);
        add(R.layout.popup_speed, "popup_speed", PopupSpeedBindingImpl::new);
        add(R.layout.popup_timed_off, "popup_timed_off", PopupTimedOffBindingImpl::new);
        add(R.layout.video_series_item, "video_series_item", VideoSeriesItemBindingImpl::new);
        add(R.layout.video_source_item, "video_source_item", VideoSourceItemBindingImpl::new);
        add(R.layout.video_source_right_item, "video_source_right_item", VideoSourceRightItemBindingImpl::new);
    }
}
