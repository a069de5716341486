/*
 * Lists saved drafts in a two-column staggered grid, lets the user open, export, rename or delete
 * one, and on start offers to resume an unfinished draft. The list belongs to FlowDraftViewModel:
 * the adapter is built over the list from getDraftList(), and the draftLiveData observer hands a
 * fresh ArrayList to setDraftList and then refreshes the adapter. Every tap on a draft first
 * records it with setCurrent, and the menu and rename actions read it back from currentDraft.
 * Opening a draft always goes through mFlowIDContracts, registered in initRegisterContract. init()
 * calls initView() before observing, so mDraftAdapter exists before the observer touches it.
 */
package com.valvalin.kapic.editimg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valvalin.kapic.R
import com.lannovo.demo.ui.adapter.FlowDraftAdapter
import com.lannovo.demo.ui.viewmodel.FlowDraftViewModel
import com.vecore.base.lib.utils.StatusBarUtil
import com.dalrivio.common.base.BaseActivity
import com.dalrivio.common.listener.PopupDialogListener
import com.dalrivio.common.ui.dialog.OptionsDialog
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.entry.FlowSdkExportCallBack
import com.dalrivio.veflow.entry.FlowSdkInit
import com.dalrivio.veflow.widget.dialog.RenameDialog
import com.dalrivio.veflow.widget.dialog.SelectDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 草稿箱页面
 * <p>
 * Drafts Page
 */
class DraftFlowActivity : BaseActivity() {
    /**
     * Lets showMenuDialog skip building a second menu while one is showing; each new menu replaces
     * it.
     */
    private var mSelectDialog: SelectDialog? = null
    private var mRenameDialog: RenameDialog? = null
    /**
     * Placeholder view inflated from the ViewStub the first time the list is empty, and null until
     * then.
     */
    private var mNotMedia: View? = null
    private lateinit var mDraftAdapter: FlowDraftAdapter
    /**
     * Created on first access and scoped to this activity by ViewModelProvider.
     */
    private val mDraftViewModel: FlowDraftViewModel by lazy {
        ViewModelProvider(this)[FlowDraftViewModel::class.java]
    }

    companion object {
        /**
         * Creates an Intent that opens the drafts page
         *
         * @param context A context
         * @return A Intent
         */
        @JvmStatic
        fun newInstance(context: Context): Intent{
            return Intent(context, DraftFlowActivity::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_draft_flow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setImmersiveStatusBar(this, true)
        super.onCreate(savedInstanceState)
    }

    /**
     * Launcher that takes a draft id as a Long. It stays null when the SDK exposes no draft-id
     * contract, and every launch below uses ?. so it is then skipped without a message.
     */
    private var mFlowIDContracts : ActivityResultLauncher<Long>? = null

    /**
     * Registers the draft-id contract; a returned message is shown as a toast.
     */
    override fun initRegisterContract() {
        // The result callback can receive null; only a non-null result is shown as a toast.
        mFlowIDContracts = FlowSdkInit.draftIdContracts?.let { contract ->
            registerForActivityResult(contract) {
                it?.run {
                    onToast(this)
                }
            }
        }
    }

    override fun init() {
        initView()
        mDraftViewModel.apply {
            // Null or empty data shows the placeholder and clears the list; otherwise the
            // placeholder is hidden and the entities are copied into a new ArrayList. Either case
            // ends with a full adapter refresh.
            draftLiveData.observe(this@DraftFlowActivity) { entities ->
                if (entities.isNullOrEmpty()) {
                    draftNull()
                    setDraftList(ArrayList())
                } else {
                    mNotMedia?.visibility = View.GONE
                    val list = ArrayList(entities)
                    setDraftList(list)
                }
                mDraftAdapter.notifyDataSetChanged()
            }
        }
        // A reload is requested only when the view model holds no drafts, such as on first
        // creation; a non-empty list kept by the view model is reused.
        if (mDraftViewModel.getDraftList().size <= 0) {
            mDraftViewModel.freshDraft()
        }
        // 检测是否有未完成的草稿
        // Check for unfinished drafts
        undoneDraft()
    }

    /**
     * Init the view.
     */
    private fun initView() {
        findViewById<ImageView?>(R.id.btnBack).setOnClickListener { onBackPressed() }
        // The adapter gets the view model's list object, not a copy.
        mDraftAdapter = FlowDraftAdapter(mDraftViewModel.getDraftList())
        val rvDraft = findViewById<RecyclerView?>(R.id.rvDraft)
        rvDraft.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rvDraft.adapter = mDraftAdapter
        // Only ivMore is a child click view, so tapping that icon opens the menu, while a tap
        // elsewhere on an item opens the draft.
        mDraftAdapter.addChildClickViewIds(R.id.ivMore)
        mDraftAdapter.apply {
            setOnItemChildClickListener { _, _, position ->
                mDraftViewModel.setCurrent(getItem(position))
                showMenuDialog()
            }
            setOnItemClickListener { _, _, position ->
                mDraftViewModel.setCurrent(getItem(position))
                onSelectedDraft(getItem(position))
            }
        }
    }

    private fun undoneDraft() {
        // Any id of 0 or more triggers the prompt; -1 or lower means there is no unfinished draft.
        val id = FlowSdkInit.undoneDraft()
        if (id > -1) {
            OptionsDialog.create(
                this,
                getString(R.string.flow_continue_edit),
                getString(R.string.flow_continue_edit_prompt),
                getString(R.string.flow_give_on),
                getString(R.string.flow_give_up),
                true,
                true,
                object: PopupDialogListener{
                    override fun onDialogSure() {
                        // Confirming reopens the unfinished draft through the same launcher used
                        // for list items.
                        mFlowIDContracts?.launch(id)
                    }

                    override fun onDialogCancel() {
                        // 取消继续编辑草稿
                        FlowSdkInit.cancelUndoneDraft()
                    }
                },
                null
            ).show()
        }
    }


    /**
     * Opens the selected draft for editing
     *
     * @param draft The selected item
     */
    private fun onSelectedDraft(draft: Draft) {
        // Does nothing when no contract was registered.
        mFlowIDContracts?.launch(draft.id)
    }


    /**
     * 导出草稿
     * <p>
     * Export the draft
     */
    private fun exportDraft() {
        // Uses the draft last stored by setCurrent; when there is none, nothing is exported.
        val draft = mDraftViewModel.currentDraft.value
        draft?.also {
            // The export starts in a coroutine on Dispatchers.IO tied to lifecycleScope, so the
            // coroutine is cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                FlowSdkInit.exportDraft(this@DraftFlowActivity, it, true, object : FlowSdkExportCallBack{
                    override fun onSuccess(path: String) {
                        onToast(path)
                    }

                    override fun onFail(msg: String) {
                        onToast(msg)
                    }
                })
            }
        }
    }


    /**
     * Shows the options menu for the current draft
     */
    private fun showMenuDialog() {
        // Returns early so a second tap on ivMore while the menu is open does not stack a new
        // dialog.
        if (mSelectDialog?.isShowing == true) {
            return
        }

        // The positions handled in onSelect follow the order options are added here (0 export, 1
        // edit, 2 rename, 3 delete), and each option is added only when its drawable loads.
        val options = ArrayList<SelectDialog.SelectOption>()
        val drawable = ContextCompat.getDrawable(this, R.drawable.flow_ic_home_export)
        drawable?.also {
            // Gives the icon its intrinsic size as explicit bounds before it is handed to the
            // option.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            options.add(SelectDialog.SelectOption(getString(R.string.flow_menu_export), drawable))
        }

        ContextCompat.getDrawable(this, R.drawable.flow_ic_home_go)?.also { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            options.add(SelectDialog.SelectOption(getString(R.string.flow_menu_edit), drawable))
        }

        ContextCompat.getDrawable(this, R.drawable.flow_ic_home_rename)?.also { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            options.add(SelectDialog.SelectOption(getString(R.string.flow_menu_rename), drawable))
        }

        ContextCompat.getDrawable(this, R.drawable.flow_ic_home_delete)?.also { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            options.add(SelectDialog.SelectOption(getString(R.string.flow_menu_delete), drawable))
        }

        mSelectDialog = SelectDialog.Builder(this)
            .setOption(options)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setListener(object : SelectDialog.OnClickSelectListener {
                override fun onSelect(position: Int) {
                    // The menu is dismissed before the chosen action runs, so export, rename or
                    // delete never act while it is still on screen.
                    mSelectDialog?.dismiss()
                    when (position) {
                        0 -> {
                            exportDraft()
                        }

                        1 -> {
                            // Open the current draft for editing
                            mDraftViewModel.currentDraft.value?.also { onSelectedDraft(it) }
                        }

                        2 -> {
                            renameDialog()
                        }

                        3 -> {
                            mDraftViewModel.currentDraft.value?.also {
                                // The item is removed from the adapter first so it disappears at
                                // once, and then deleteDraft is called on the view model.
                                mDraftAdapter.remove(it)
                                mDraftViewModel.deleteDraft(it)
                            }
                        }

                    }
                }
            }).create()
        mSelectDialog?.show()
    }


    /**
     * show rename dialog
     */
    private fun renameDialog() {
        if (mRenameDialog?.isShowing == true) {
            return
        }
        // Prefilled with the current draft's name, which may be null when no draft is current.
        mRenameDialog = RenameDialog.Builder(this)
            .setName(mDraftViewModel.currentDraft.value?.name)
            .setListener(object : RenameDialog.OnClickRenameListener {
                override fun changeName(name: String) {
                    mRenameDialog?.dismiss()
                    mDraftViewModel.currentDraft.value?.also {
                        // Changes the name on the current draft object in place, then passes that
                        // same object to updateDraft.
                        it.name = name
                        mDraftViewModel.updateDraft(it)
                    }
                }

                override fun cancel() {
                    mRenameDialog?.dismiss()
                }
            }).create()
        mRenameDialog?.show()
    }

    /**
     * Shows the placeholder view for an empty draft list
     */
    private fun draftNull() {
        if (mNotMedia == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept and later empty
            // states just toggle its visibility.
            mNotMedia = findViewById<ViewStub?>(R.id.draftNone).inflate()
        } else {
            mNotMedia?.visibility = View.VISIBLE
        }
    }

    /**
     * Only delegates to the base class; the back button in initView also goes through here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

}
