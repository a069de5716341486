/*
 * Gives every directory-list row the same layout, whatever the model or position.
 */
package app.adapter

import com.yslkjgs.azmzwtds.R

/** 目录列表条目（FileTxtBean）的布局。 */
class FileItemType : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.down_path_item
}
