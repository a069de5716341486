package com.valvalin.kapic

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalrivio.camera.entry.CameraContracts
import com.dalrivio.music.entry.MusicContracts
import com.dalrivio.music.entry.MusicSdkInit
import com.dalrivio.veflow.entry.FlowHomeContracts
import com.dalrivio.veflow.entry.FlowSdkCustomizeCallBack
import com.dalrivio.veflow.helper.SdkHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lannovo.album.api.AlbumContracts
import com.lannovo.api.SdkEntry
import com.valvalin.kapic.editimg.config.Configuration
import com.valvalin.kapic.home.HomeFragment_new
import com.valvalin.kapic.tool.ToolsFragment_new
import com.yhjygs.mycommon.prefrences.PreferencesRepository

/**
 * The photo tools' start: the home and tools pages under a bottom navigation, and what the pages launch:
 * the album pick (each entry writes "SELECT_TYPE" first; the picked image goes to the editing entry that type
 * names), the camera, and the editor SDK's home ([mFlowContracts]), which picks its pictures through the same album.
 */
class MainActivity : AppCompatActivity() {

    var mConfiguration: Configuration? = null
    var mAlbumActivityResultForEdit: ActivityResultLauncher<Void?>? = null
    var mCameraContracts: ActivityResultLauncher<Void?>? = null
    var mFlowContracts: ActivityResultLauncher<Void?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kapic_activity_main)
        mConfiguration = Configuration()
        SdkEntry.getSdkService()
            .initConfiguration(mConfiguration!!.initUIConfiguration(), mConfiguration!!.initExportConfiguration())
        mAlbumActivityResultForEdit = registerForActivityResult(AlbumContracts()) {
            if (it.isNotEmpty()) onEdit(it[0])
        }
        mFlowContracts = registerForActivityResult(FlowHomeContracts()) { }
        // The editor's music panel picks its music with the music SDK.
        MusicSdkInit.init(this)
        SdkHelper.initCallBack(object : FlowSdkCustomizeCallBack {
            // The photo tools have no VIP export, so the editor's watermark stays.
            override fun onExport(context: Context) {}
            override fun onActionAlbum(): ActivityResultContract<Void?, ArrayList<String>> = AlbumContracts()
            override fun onActionMusic(): ActivityResultContract<Void?, ArrayList<String>>? = MusicContracts()
        })
        // The camera keeps the photo it takes.
        mCameraContracts = registerForActivityResult(CameraContracts()) {
            if (it != null) Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
        }

        val home = supportFragmentManager.findFragmentByTag(HOME) ?: HomeFragment_new.newInstance()
        val tools = supportFragmentManager.findFragmentByTag(TOOLS) ?: ToolsFragment_new.newInstance()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flContent, home, HOME)
                .add(R.id.flContent, tools, TOOLS)
                .hide(tools)
                .commit()
        }
        findViewById<BottomNavigationView>(R.id.bottomNav).setOnItemSelectedListener { item ->
            show(if (item.itemId == R.id.navTools) tools else home, if (item.itemId == R.id.navTools) home else tools)
            true
        }
    }

    private fun show(page: Fragment, other: Fragment) {
        supportFragmentManager.beginTransaction().show(page).hide(other).commit()
    }

    /** Opens the editing entry that "SELECT_TYPE" names on the picked image; the entry saves the result. */
    private fun onEdit(path: String) {
        val sdk = SdkEntry.getSdkService()
        when (PreferencesRepository.getDefaultInstance().getInt("SELECT_TYPE", -1)) {
            0 -> sdk.eraser(this, path)
            1 -> sdk.sky(this, path)
            2 -> sdk.cutout(this, path)
            3 -> sdk.filter(this, path)
            4 -> sdk.text(this, path)
            6 -> sdk.beauty(this, path)
            else -> sdk.edit(this, path)
        }
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val HOME = "home"
        private const val TOOLS = "tools"
    }
}
