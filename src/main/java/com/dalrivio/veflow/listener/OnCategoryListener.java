package com.dalrivio.veflow.listener;

import com.dalrivio.veflow.bean.Sort;
import com.dalrivio.veflow.bean.data.CategoryInfo;

/**
 * What a category page asks of its panel: whether an item is already on the device, the item
 * picked, and the id of the item to show as selected.
 */
public interface OnCategoryListener {

    boolean isDownload(Sort sort, CategoryInfo category);

    void onCategory(Sort sort, CategoryInfo category, int position);

    String getRestoreId(Sort sort);
}
