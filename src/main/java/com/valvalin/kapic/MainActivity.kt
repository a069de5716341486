package com.valvalin.kapic

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvalin.kapic.editimg.config.Configuration
import com.valvalin.kapic.home.HomeFragment_new
import com.valvalin.kapic.tool.ToolsFragment_new

/**
 * The photo tools' start: the home and tools pages under a bottom navigation, and what the pages launch:
 * the album pick (each entry writes "SELECT_TYPE" first), the camera, and the editor (not in the build yet:
 * [mFlowContracts] stays null, so its entries do nothing).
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
        // The picked image and the photo are not handled yet: the editing entries they go to are not written.
        mAlbumActivityResultForEdit = registerForActivityResult(PickImage()) {}
        mCameraContracts = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) {}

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

    /** The system's image picker: one image, or null if cancelled. */
    private class PickImage : ActivityResultContract<Void?, Uri?>() {
        override fun createIntent(context: Context, input: Void?): Intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
            if (resultCode == RESULT_OK) intent?.data else null
    }

    companion object {
        private const val HOME = "home"
        private const val TOOLS = "tools"
    }
}
