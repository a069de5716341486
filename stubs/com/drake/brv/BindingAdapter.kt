// Stand-in for the BRV library (com.drake.brv): a RecyclerView adapter that picks an item layout by model type
// (addType), binds the model to the item's data binding, and offers create/bind/click hooks and a checked mode.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemAttached
import com.drake.brv.item.ItemBind
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

private val itemViewTypeField = RecyclerView.ViewHolder::class.java.getDeclaredField("mItemViewType").apply { isAccessible = true }

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Variable the model is set under in data-binding item layouts: `bean`, id 1 in the app's BR table. */
    private val modelId = 1

    /** Model class -> item layout; an exact class match. */
    val typePool = mutableMapOf<KType, Any.(Int) -> Int>()

    /** Model interface (or super type) -> item layout; any model that is an instance of it. */
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Int>()

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val clickListeners = linkedMapOf<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    /** The adapter keeps its own copy; assigning again (even the same list) rebinds every row. */
    var models: List<Any?>? = null
        set(value) {
            field = value?.let { ArrayList(it) }
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    val modelCount: Int get() = models?.size ?: 0

    /** Only one position may be checked at a time: checking one unchecks the others. */
    var singleMode = false

    val checkedPosition = mutableListOf<Int>()

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = { layout }
        } else {
            typePool[typeOf<M>()] = { layout }
        }
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[id] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPosition.contains(position) == checked) return
        if (checked && singleMode) checkedPosition.toList().forEach { setChecked(it, false) }
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        onChecked?.invoke(position, checked, checkedPosition.size == modelCount)
    }

    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val list = this.models as? ArrayList<Any?>
        if (list == null) {
            this.models = models
            return
        }
        val start = list.size
        list.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = models!![position] as M

    override fun getItemCount() = modelCount

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any>(position)
        val layout = typePool.entries.firstOrNull { (it.key.classifier as? KClass<*>)?.java == model.javaClass }
            ?: interfacePool.entries.firstOrNull { (it.key.classifier as? KClass<*>)?.java?.isInstance(model) == true }
            ?: throw NoSuchElementException("No item layout for ${model.javaClass.name}: addType<${model.javaClass.simpleName}>(layout)")
        return layout.value.invoke(model, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        // onCreate blocks read the holder's itemViewType, which RecyclerView itself sets only after this returns
        itemViewTypeField.setInt(holder, viewType)
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        (holder.model as? ItemAttached)?.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        (holder.model as? ItemAttached)?.onViewDetachedFromWindow(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context

        val adapter: BindingAdapter get() = this@BindingAdapter

        /** The item's data binding when its layout is one; getBinding() caches other bindings here. */
        var viewBinding: ViewBinding? = if (itemView.tag is String) DataBindingUtil.bind<ViewDataBinding>(itemView) else null

        var model: Any? = null
            @JvmName("getModelAny") get
            private set

        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        inline fun <reified B : ViewBinding> getBinding(): B {
            (viewBinding as? B)?.let { return it }
            return (B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B).also { viewBinding = it }
        }

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)

        internal fun bind(model: Any?) {
            this.model = model
            (viewBinding as? ViewDataBinding)?.run {
                setVariable(modelId, model)
                executePendingBindings()
            }
            (model as? ItemBind)?.onBind(this)
            onBind?.invoke(this)
            // Set on every bind, so click hooks registered from an onBind block reach every row too.
            for ((id, block) in clickListeners) {
                val view = if (itemView.id == id) itemView else itemView.findViewById<View?>(id)
                view?.setOnClickListener { block(this, id) }
            }
        }
    }
}
