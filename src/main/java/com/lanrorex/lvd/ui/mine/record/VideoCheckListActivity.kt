package com.lanrorex.lvd.ui.mine.record

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.click.ClickBinder
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.serialize.intent.putExtras
import com.hjq.bar.OnTitleBarListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.databinding.VideoCheckItemBinding
import com.lanrorex.lvd.databinding.VideoCheckListBinding
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.yslkjgs.azmzwtds.R

/**
 * A list of videos kept in ObjectBox (records or favourites): a click opens the player; the title
 * bar's right button switches to the delete mode, where clicks check rows, and the bottom bar
 * checks all or deletes the checked ones.
 */
abstract class VideoCheckListActivity<B : VideoCheckListBinding, M : Any>(layoutId: Int) : LBaseActivity<B>(layoutId) {

    abstract val screenTitle: String

    /** Registers the row layout of [M]. */
    abstract fun BindingAdapter.addItemType()

    abstract fun load(): List<M>

    abstract fun videoId(model: M): Int

    abstract fun delete(models: List<M>)

    /** What "record" posts after a delete, so the list goes up to the user server: 1 records, 2 favourites. */
    abstract val recordKind: Int

    private var editMode = false

    private lateinit var adapter: BindingAdapter

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            titleBar.titleView.text = screenTitle
            titleBar.rightView.text = "编辑"
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onTitleClick() {
                }

                override fun onRightClick() {
                    setEditMode(!editMode)
                }
            })
            adapter = recyclerVideo.linear().setup {
                addItemType()
                onBind {
                    val binding = getBinding<VideoCheckItemBinding>()
                    binding.cbCheck.visibility = if (editMode) View.VISIBLE else View.GONE
                    binding.cbCheck.isChecked = adapter.checkedPosition.contains(modelPosition)
                }
                onClick(R.id.item) {
                    if (editMode) {
                        adapter.setChecked(modelPosition, !adapter.checkedPosition.contains(modelPosition))
                        adapter.notifyItemChanged(modelPosition)
                    } else {
                        val intent = Intent(this@VideoCheckListActivity, PlayerActivity::class.java)
                        startActivity(intent.putExtras("vodId" to videoId(getModel())))
                    }
                }
            }
            ClickBinder.onClick({
                val all = adapter.checkedPosition.size < adapter.modelCount
                for (position in 0 until adapter.modelCount) adapter.setChecked(position, all)
                adapter.notifyDataSetChanged()
            }, tvAll)
            ClickBinder.onClick({
                delete(adapter.checkedPosition.map { adapter.getModel<M>(it) })
                LiveEventBus.get<Int>("record").post(recordKind)
                setEditMode(false)
            }, tvDelete)
        }
    }

    override fun onResume() {
        super.onResume()
        adapter.models = load()
    }

    private fun setEditMode(edit: Boolean) {
        editMode = edit
        mBinding.titleBar.rightView.text = if (edit) "取消" else "编辑"
        mBinding.llDelete.visibility = if (edit) View.VISIBLE else View.GONE
        // Assigning the list again clears the checks and rebinds every row with the mode's check boxes.
        adapter.models = load()
    }
}
