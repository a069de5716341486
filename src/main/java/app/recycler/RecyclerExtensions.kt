/*
 * Extension helpers that configure a RecyclerView through the app's function interfaces: a
 * decoration, hover layout managers, and a BindingAdapter that setup() attaches and that
 * bindingAdapter and setModels2 read back.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import factory.DefaultInstance
import factory.InstanceFactory
import app.function.OneArgFunction
import app.function.TwoArgFunction

/**
 * 针对 [RecyclerView] 的 [DefaultDecoration] 配置DSL
 */
fun RecyclerView.addDecoration(block: OneArgFunction<DefaultDecoration, Unit>) {
    val decoration = DefaultDecoration(context)
    // The block runs before the decoration is added, so its settings are in place for the first
    // layout.
    block(decoration)
    addItemDecoration(decoration)
}

/**
 * A missing adapter, or one of another type, throws NullPointerException.
 */
val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView without BindingAdapter")

fun RecyclerView.setHoverGrid(spanCount: Int) {
    val manager = HoverGridLayoutManager(this.context, spanCount, RecyclerView.VERTICAL, false).apply { setScrollEnabled(true) }
    layoutManager = manager
}

fun RecyclerView.setHoverLinear(orientation: Int = RecyclerView.VERTICAL, scrollEnabled: Boolean = true) {
    val manager = HoverLinearLayoutManager(this.context, orientation, false).apply { setScrollEnabled(scrollEnabled) }
    manager.setStackFromEnd(false)
    layoutManager = manager
}

/**
 * Needs setup() first; otherwise bindingAdapter throws.
 */
fun RecyclerView.setModels2(list: List<Any?>?) {
    this.bindingAdapter.models = list
}

fun RecyclerView.setup(block: TwoArgFunction<BindingAdapter, RecyclerView, Unit>): BindingAdapter {
    val adapter = BindingAdapter()
    // Runs before the adapter is attached, so registrations made in the block exist before the
    // RecyclerView binds any item.
    block(adapter, this)
    this.adapter = adapter
    return adapter
}

/** 每次调用都创建一个新的 [DefaultInstance] */
class DefaultInstanceFactory : InstanceFactory<Any> {
    override fun create(): Any = DefaultInstance<Any, Any>()
}
