/*
 * Shows the user's drafts in a two-column staggered grid. Each draft has a menu for export, edit,
 * rename, delete and example generation, and the grid also supports a multi-select delete mode and
 * a count of drafts that can be backed up. Draft data flows from the activity-scoped
 * HomeViewModel's LiveData into the observer set up in init, which stores the list in the view
 * model, switches the empty-state and backup stubs and refreshes the adapter. Click handlers first
 * make the tapped draft the view model's current draft, and the menus and dialogs then act on that
 * draft. Example export needs a persisted document-tree permission, which comes from the launcher
 * registered in initRegisterContract and is cached through MMkvHelper.
 */
package com.dalrivio.veflow.ui.fragment.home

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dalrivio.common.base.BaseFragment
import com.dalrivio.common.helper.init
import com.dalrivio.veflow.R
import com.dalrivio.veflow.db.entity.Draft
import com.dalrivio.veflow.helper.BackupDraftHelper
import com.dalrivio.veflow.helper.MMkvHelper
import com.dalrivio.veflow.listener.OnDraftListener
import com.dalrivio.veflow.ui.adapter.ProjectDraftAdapter
import com.dalrivio.veflow.ui.contracts.OpenDocumentTreeContracts
import com.dalrivio.veflow.utils.FlowUtils
import com.dalrivio.veflow.utils.UriUtils
import com.dalrivio.veflow.viewmodel.BackupViewModel
import com.dalrivio.veflow.viewmodel.HomeViewModel
import com.dalrivio.veflow.widget.dialog.RenameDialog
import com.dalrivio.veflow.widget.dialog.RenameDialog.OnClickRenameListener
import com.dalrivio.veflow.widget.dialog.SelectDialog
import com.dalrivio.veflow.widget.dialog.SelectDialog.OnClickSelectListener
import com.dalrivio.veflow.widget.dialog.SelectDialog.SelectOption
import kotlinx.android.synthetic.main.flow_fragment_draft.*
import kotlinx.coroutines.launch
import kotlin.math.max

class DraftFragment : BaseFragment() {

    /**
     * Set in init only when the hosting context implements OnDraftListener. Otherwise it stays
     * null and every host callback is skipped.
     */
    private var mListener: OnDraftListener? = null
    private lateinit var mDraftAdapter: ProjectDraftAdapter

    /**
     * Scoped to the activity, so this fragment shares the instance, and its current draft, with
     * anything else in the same activity that asks for it.
     */
    private val mHomeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }
    private val mBackupViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BackupViewModel::class.java)
    }

    /**
     * Kept so showMenuDialog and renameDialog can refuse to open a second copy while one is
     * already showing.
     */
    private var mSelectDialog: SelectDialog? = null
    private var mRenameDialog: RenameDialog? = null

    /**
     * Views inflated from the empty-state and backup stubs. They are cleared in onDestroyView, so
     * a new view inflates its own stubs again.
     */
    private var mNotMedia: View? = null
    private var mBackupView: View? = null
    private var mNullPrompt: String? = null
    /**
     * Opens a directory picker with no starting location. Its result is handled in
     * initRegisterContract.
     */
    private lateinit var mCreateExample: ActivityResultLauncher<Uri?>

    companion object {

        @JvmStatic
        fun newInstance() = DraftFragment()
    }

    override fun initRegisterContract() {
        // The callback gets the picker's Intent, or null if the user backed out, in which case
        // nothing happens.
        mCreateExample = registerForActivityResult(OpenDocumentTreeContracts()) {
            it?.let { intent ->
                intent.data?.let { uri ->
                    val take_flags =
                        intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    // Only the read and write grant bits of the result are passed on, since those
                    // are the flags that can be persisted. If the tree did not grant them,
                    // takePersistableUriPermission throws SecurityException, which ends in a toast
                    // and no export. On success the URI is saved, so a later example request skips
                    // the picker.
                    try {
                        //检查是否获取过持久权限
                        requireContext().contentResolver.takePersistableUriPermission(uri, take_flags)
                        MMkvHelper.putCreatePermission(uri)
                        exportExample(uri)
                    } catch (e: SecurityException) {
                        onToast("Permission fail")
                    }
                }
            }
        }
    }

    override fun init() {
        if (requireContext() is OnDraftListener) {
            mListener = requireContext() as OnDraftListener
        }
        initDraft()
        mHomeViewModel.draftLiveData.observe(viewLifecycleOwner) {
            // Tied to the view's lifecycle, so each view adds one observer and none runs once the
            // view is gone.
            if (it == null) {
                //草稿列表为空时显示
                draftNull()
                // A null emission becomes an empty list in the view model, so later reads see a
                // list rather than null.
                mHomeViewModel.setDraftList(mutableListOf())
            } else {
                if (it.isEmpty()) {
                    //草稿列表为空时显示
                    draftNull()
                    // An empty list also hides the backup panel, resets its count to zero and
                    // disables the backup button.
                    mBackupView?.visibility = View.GONE
                    mHomeViewModel.setDraftList(mutableListOf())
                    tvBackup.text = getString(R.string.flow_backup_num, 0)
                    btnBackup.isEnabled = false
                } else {
                    //草稿列表不为空时
                    mNotMedia?.visibility = View.GONE
                    // Each non-empty emission is copied into a fresh mutable list before it is
                    // handed to the view model.
                    val list = mutableListOf<Draft>()
                    list.addAll(it)
                    mHomeViewModel.setDraftList(list)

                    //显示可备份数量
                    mBackupView?.visibility = View.VISIBLE
                    //取消备份数
                    var num =
                        list.count { draft -> return@count draft.isCancelCloud }
                    //剔除正在备份的
                    num -= mBackupViewModel.getUploadList().size
                    //最小为0
                    num = max(num, 0)

                    // The count is the number of drafts with isCancelCloud set, minus the entries
                    // already in the upload list, floored at zero. With 5 such drafts and 2
                    // uploading it shows 3; with 7 uploading it shows 0 and the button is
                    // disabled.
                    tvBackup.text = getString(R.string.flow_backup_num, num)
                    btnBackup.isEnabled = num > 0
                }
            }
            // Runs after every emission, whichever branch was taken.
            mDraftAdapter.notifyDataSetChanged()
        }
        // The stub is inflated once per view. Later passes reuse the view kept from that inflate.
        if (mBackupView == null) {
            //初始化已取消备份相关view
            mBackupView = backup.inflate()
        } else {
            mBackupView?.visibility = View.VISIBLE
        }
        // Starts at zero and disabled until the first non-empty emission supplies a real count.
        tvBackup.text = getString(R.string.flow_backup_num, 0)
        btnBackup.isEnabled = false
        btnBackup.setOnClickListener {
            mListener?.onClickBackup()
        }

        btnDelete.setOnClickListener {
            // The selection is copied so the view model gets its own list. Afterwards multi-select
            // is left and the delete button hidden, even when nothing was chosen.
            if (mDraftAdapter.getMultipleList().size > 0) {
                val list = mutableListOf<Draft>()
                list.addAll(mDraftAdapter.getMultipleList())
                mHomeViewModel.deleteDraftList(list)
            }
            mDraftAdapter.mMultipleChoice = false
            btnDelete.visibility = View.GONE
        }
        // Text that draftNull puts into the empty-state prompt.
        mNullPrompt = getString(R.string.flow_draft_none)
        // Asks the view model to refresh the drafts once the observer above is in place.
        mHomeViewModel.freshDraft()
    }

    private fun initDraft() {
        // The adapter is built over the view model's draftList and is redrawn by the observer in
        // init.
        mDraftAdapter = ProjectDraftAdapter(mHomeViewModel.draftList)
        rvDraft.init(mDraftAdapter, StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        // Only these two child views raise child clicks. The more icon makes the draft current and
        // opens the menu; the choice button toggles the draft in the selection.
        mDraftAdapter.addChildClickViewIds(R.id.ivMore, R.id.btnChoice)
        mDraftAdapter.setOnItemChildClickListener { adapter, view, position ->
            val draft = mDraftAdapter.getItem(position)
            if (view.id == R.id.ivMore) {
                mHomeViewModel.setCurrent(draft)
                showMenuDialog()
            } else if (view.id == R.id.btnChoice) {
                mDraftAdapter.addChoice(draft)
                // The delete button stays visible while at least one draft is selected.
                btnDelete.visibility = if (mDraftAdapter.getMultipleList().size > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        mDraftAdapter.setOnItemClickListener { adapter, view, position ->
            val draft = mDraftAdapter.getItem(position)
            // In multi-select a tap toggles the draft like the choice button does. Otherwise it
            // makes the draft current and asks the host to open it.
            if (mDraftAdapter.mMultipleChoice) {
                mDraftAdapter.addChoice(draft)
                btnDelete.visibility = if (mDraftAdapter.getMultipleList().size > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                mHomeViewModel.setCurrent(draft)
                onSelectedDraft(mDraftAdapter.getItem(position))
            }
        }

        mDraftAdapter.setOnItemLongClickListener { adapter, view, position ->
            mDraftAdapter.mMultipleChoice = !mDraftAdapter.mMultipleChoice
            if (mDraftAdapter.mMultipleChoice) {
                val draft = mDraftAdapter.getItem(position)
                mDraftAdapter.addChoice(draft)
                btnDelete.visibility = View.VISIBLE
            } else {
                btnDelete.visibility = View.GONE
            }
            return@setOnItemLongClickListener true
        }
    }

    private fun onSelectedDraft(draft: Draft) {
        // Only the draft's id is passed to the host.
        mListener?.onClickFlow(draft.id)
    }


    private fun showMenuDialog() {
        val context = requireContext()
        // Returns early so repeated taps do not stack menus.
        if (mSelectDialog?.isShowing == true) {
            return
        }
        val list: MutableList<SelectOption> = ArrayList()
        var drawable = ContextCompat.getDrawable(context, R.drawable.flow_ic_home_export)
        if (drawable != null) {
            // Each icon is given bounds at its intrinsic size. An icon that fails to load drops
            // its option from the list.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val text: String = getString(R.string.flow_menu_export)
            list.add(SelectOption(text, drawable))
        }
        drawable = ContextCompat.getDrawable(context, R.drawable.flow_ic_home_go)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val text: String = getString(R.string.flow_menu_edit)
            list.add(SelectOption(text, drawable))
        }
        drawable = ContextCompat.getDrawable(context, R.drawable.flow_ic_home_rename)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val text: String = getString(R.string.flow_menu_rename)
            list.add(SelectOption(text, drawable))
        }
        drawable = ContextCompat.getDrawable(context, R.drawable.flow_ic_home_delete)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val text: String = getString(R.string.flow_menu_delete)
            list.add(SelectOption(text, drawable))
        }
        drawable = ContextCompat.getDrawable(context, R.drawable.flow_ic_home_example)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val text: String = getString(R.string.flow_example)
            list.add(SelectOption(text, drawable))
        }
        mSelectDialog = SelectDialog.Builder(context).setOption(list).setCancelable(true)
                .setCanceledOnTouchOutside(true).setListener(object : OnClickSelectListener {
                    override fun onSelect(index: Int) {
                        mSelectDialog?.dismiss()
                        // The branches follow the order in which options are appended above:
                        // export, edit, rename, delete, example.
                        when (index) {
                            //导出
                            0 -> {
                                mListener?.onClickExport()
                            }
                            //编辑
                            1 -> {
                                // Edit reopens the current draft, which was set when its more icon
                                // was tapped.
                                val currentDraft = mHomeViewModel.currentDraft.value
                                currentDraft?.apply {
                                    onSelectedDraft(this)
                                }
                            }
                            //重命名
                            2 -> {
                                renameDialog()
                            }
                            //删除
                            3 -> {
                                //删除整个草稿
                                val draft = mHomeViewModel.currentDraft.value
                                draft?.let {
                                    // The draft is removed from the adapter at once and also
                                    // handed to the view model for deletion.
                                    mDraftAdapter.remove(it)
                                    mHomeViewModel.deleteDraft(it)
                                }
                            }
                            //生成示例
                            4 -> {
                                val createUri = MMkvHelper.getCreateUri()
                                // A saved tree URI goes straight to export. Without one the picker
                                // is launched first, and its callback stores the permission and
                                // then exports.
                                if (createUri != null) {
                                    exportExample(createUri)
                                } else {
                                    mCreateExample.launch(null)
                                }
                            }
                        }
                    }
                }).create()
        mSelectDialog?.show()
    }

    private fun renameDialog() {
        // The dialog is prefilled with the current draft's name. On confirm the current draft is
        // read again, renamed in place and passed to updateDraft.
        if (mRenameDialog?.isShowing == true) return
        val context = requireContext()

        val builder = RenameDialog.Builder(context)
        val oldDraft = mHomeViewModel.currentDraft.value
        mRenameDialog = builder.setName(oldDraft?.name).setListener(object : OnClickRenameListener {
            override fun changeName(name: String) {
                mRenameDialog?.dismiss()

                val draft = mHomeViewModel.currentDraft.value
                draft?.apply {
                    this.name = name
                    mHomeViewModel.updateDraft(this)
                }
            }

            override fun cancel() {
                mRenameDialog?.dismiss()
            }
        }).create()
        mRenameDialog?.show()
    }

    /**
     * Does nothing when there is no current draft. Otherwise it shows loading and runs
     * BackupDraftHelper.backupDraft in the fragment's lifecycle scope. On success, moveExample
     * copies the returned zip and cover paths into the chosen tree; on failure the helper's
     * message is shown as a toast.
     */
    private fun exportExample(uri: Uri) {
        val currentDraft = mHomeViewModel.currentDraft.value
        currentDraft?.apply {
            showLoading()
            lifecycleScope.launch {
                BackupDraftHelper.backupDraft(
                    this@apply,
                    { zipPath, coverPath ->
                        moveExample(uri, name, zipPath, coverPath)
                    },
                    { msg ->
                        onToast(msg)
                    }
                )
            }
        }
    }

    /**
     * Creates a folder in root named with the string form of name.hashCode(), which can carry a
     * minus sign, and writes the archive to it as file.zip and the cover as cover.jpg. The cover
     * is written only after the zip succeeds. Only when both writes succeed does it toast the
     * folder's absolute path, or "Success" if none resolves. Any null step or failed write falls
     * through to the "fail" toast.
     */
    internal fun moveExample(root: Uri, name: String, zipPath: String, coverPath: String) {
        val exampleName = name.hashCode()
        val rootDir = DocumentFile.fromTreeUri(requireContext(), root)
        rootDir?.createDirectory(exampleName.toString())?.let { dir ->
            val result = dir.createFile("application/zip", "file.zip")?.uri?.let {
                FlowUtils.writeFile(requireContext(), zipPath, it)
            } ?: false
            if (result) {
                val coverResult = dir.createFile("image/jpg", "cover.jpg")?.uri?.let {
                    FlowUtils.writeFile(requireContext(), coverPath, it)
                } ?: false
                if (coverResult) {
                    onToast(
                        UriUtils.getAbsolutePath(
                            requireContext(),
                            dir.uri
                        ) ?: "Success"
                    )
                    return
                }
            }
        }
        onToast("fail")
    }

    /**
     * 草稿列表为空时显示
     */
    private fun draftNull() {
        // The first call inflates the stub; later calls only show the view kept from that inflate.
        // The prompt text is set on every call.
        if (mNotMedia == null) {
            //第一次过来，渲染UI
            mNotMedia = draftNone.inflate()
        } else {
            mNotMedia?.visibility = View.VISIBLE
        }
        tvPrompt?.text = mNullPrompt
    }

    override fun getLayoutId(): Int {
        return R.layout.flow_fragment_draft
    }

    override fun onBackPressed(): Int {
        // The isInitialized check covers back presses that arrive before init has built the
        // adapter. In multi-select, back only leaves that mode and returns 0; otherwise the base
        // result is returned.
        if (this::mDraftAdapter.isInitialized && mDraftAdapter.mMultipleChoice) {
            mDraftAdapter.mMultipleChoice = false
            btnDelete.visibility = View.GONE
            return 0
        }
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        // Dropping the stub views makes init inflate fresh ones for the next view, since these
        // references belong to the destroyed layout.
        super.onDestroyView()
        mBackupView = null
        mNotMedia = null
    }
}
