/*
 * Last-in first-out store of directory states, so going back restores the folder left most
 * recently.
 */
package app.file

import java.util.Stack

/** 目录浏览的返回栈：进入子目录前保存当前目录的路径、列表和滚动位置。 */
class FileStack {

    /**
     * path and models stay null until set; scrollY starts at the top.
     */
    class FileStackState {
        var path: String? = null
        var models: List<Any?>? = null
        var scrollY: Int = 0
    }

    private val states = Stack<FileStackState>()

    fun push(state: FileStackState) {
        states.push(state)
    }

    /** 弹出上一层；已在最上层时为 null。 */
    fun pop(): FileStackState? = if (states.isEmpty()) null else states.pop()
}
