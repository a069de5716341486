/*
 * Robolectric tests of the editor panels that change the picture. Each panel is opened with
 * openMenu and closed with btnSure, once for each stacked sub-panel, before closeAndSave or undo.
 * Picture-in-picture tests install an album callback with useAlbum before the editor opens, so the
 * add button goes to the album that pickInAlbum answers. Results are checked on the live draft
 * from draftOf, on the preview's media and regions, and, where saved, in config.json or after a
 * reopen. The sky test waits on the matting counter, since the model download and matting finish
 * in the background.
 */
package com.dalrivio.veflow

import android.view.View
import android.widget.FrameLayout
import backend.SettledTest
import backend.TestFlowBackend
import backend.waitFor
import android.content.Context
import com.dalrivio.veflow.bean.type.MaskType
import com.dalrivio.veflow.entry.FlowSdkCustomizeCallBack
import com.dalrivio.veflow.helper.SdkHelper
import com.lannovo.album.api.AlbumContracts
import com.valvalin.kapic.pickInAlbum
import com.dalrivio.veflow.manager.ValueManager
import com.dalrivio.veflow.widget.DragView
import com.vecore.matting.Mattinger
import com.vecore.models.DewatermarkObject
import org.json.JSONArray
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The editor's panels that work on the picture itself: mosaic, sky replacement, picture-in-picture. */
@RunWith(RobolectricTestRunner::class)
class MediaPanelsTest : SettledTest() {

    @Before
    fun setUp() {
        TestFlowBackend.start()
    }

    /** The host's album, as the photo tools hand it to the editor. */
    private fun useAlbum() = SdkHelper.initCallBack(object : FlowSdkCustomizeCallBack {
        override fun onExport(context: Context) {}
        // Only the album action is supplied. There is no music action, and export does nothing.
        override fun onActionAlbum() = AlbumContracts()
        override fun onActionMusic() = null
    })

    @Test
    fun pictureInPictureWithAMaskIsAddedToTheDraft() {
        useAlbum()
        val draft = savedDraft("pip")
        val (scenario, editor) = openEditor(draft.id)
        val panel = openMenu(editor, R.id.menuPip)
        panel.findViewById<View>(R.id.btnAdd).performClick()
        // A 120 by 80 picture is picked. Its collage becomes the draft's only one, and its media
        // object must be the preview's only picture-in-picture item.
        pickInAlbum(editor, File(picture("pip-added.png", 120, 80)))
        val collage = draftOf(editor).collageList.single()
        assertEquals(listOf(collage.mediaObject), editor.getEditorVideo()!!.pipMediaObjects)

        panel.findViewById<View>(R.id.btnMask).performClick()
        pick(panel, "圆形")
        // Picking the mask is applied in the background, so the test waits until the collage's
        // mask type is ROUND before toggling invert.
        waitFor { collage.maskInfo?.type == MaskType.ROUND }
        panel.findViewById<View>(R.id.swInvert).performClick()
        assertEquals("ROUND", collage.mediaObject.maskObject.shape)
        assertTrue(collage.mediaObject.maskObject.isInvert)

        // Back closes the mask panel, then the picture-in-picture panel.
        repeat(2) { panel.findViewById<View>(R.id.btnSure).performClick() }
        closeAndSave(scenario, editor)
        // The "collages" entry of config.json is a JSON array stored as a string, and the saved
        // mask keeps its type.
        val saved = JSONArray(JSONObject(File(draft.localpath, "config.json").readText()).getString("collages"))
        assertEquals("ROUND", saved.getJSONObject(0).getJSONObject("maskInfo").getString("type"))
    }

    @Test
    fun panelAfterPictureInPictureFramesItsOwnItem() {
        useAlbum()
        val (scenario, editor) = openEditor(savedDraft("pipThenMosaic").id)
        val pip = openMenu(editor, R.id.menuPip)
        pip.findViewById<View>(R.id.btnAdd).performClick()
        // A tall 60 by 120 picture is added first. btnSure closes its panel, so that the mosaic
        // panel opens next with its own selection.
        pickInAlbum(editor, File(picture("pip-framed.png", 60, 120)))
        pip.findViewById<View>(R.id.btnSure).performClick()

        val mosaicPanel = openMenu(editor, R.id.menuMosaic)
        mosaicPanel.findViewById<View>(R.id.btnAdd).performClick()
        // The drag frame of the new mosaic is the last child of the container. Its rect must equal
        // the mosaic's relative rect scaled by the preview size, to within half a pixel, rather
        // than framing the earlier picture-in-picture.
        val frame = editor.findViewById<FrameLayout>(R.id.container).let { it.getChildAt(it.childCount - 1) as DragView }.showRect
        val place = draftOf(editor).mosaicList.single().showRectF
        assertEquals(place.left * ValueManager.previewWidth, frame.left, 0.5f)
        assertEquals(place.top * ValueManager.previewHeight, frame.top, 0.5f)
        repeat(2) { mosaicPanel.findViewById<View>(R.id.btnSure).performClick() }
        closeAndSave(scenario, editor)
    }

    @Test
    fun mosaicAddedIsOnTheVideoWithItsStyleAndStrengthAndIsSaved() {
        val draft = savedDraft("mosaic")
        val (scenario, editor) = openEditor(draft.id)
        val panel = openMenu(editor, R.id.menuMosaic)
        panel.findViewById<View>(R.id.btnAdd).performClick()
        panel.findViewById<View>(R.id.btnBlur).performClick()
        val seekBar = panel.findViewById<View>(R.id.seekBar)
        // drag uses the slider's width, so it must wait until layout has given it one.
        waitFor { seekBar.width > 0 }
        drag(seekBar, 0.8f)
        val mosaic = draftOf(editor).mosaicList.single()
        assertEquals(DewatermarkObject.Type.blur, mosaic.style)
        val region = editor.getEditorVideo()!!.dewatermarks.single()
        assertEquals(DewatermarkObject.Type.blur, region.type)
        // A drag to 0.8 of the width must set the preview region's strength above 0.6, with the
        // blur style.
        assertTrue("${region.value}", region.value > 0.6f)

        // Back closes the style panel, then the mosaic panel.
        repeat(2) { panel.findViewById<View>(R.id.btnSure).performClick() }
        closeAndSave(scenario, editor)
        // The "mosaics" entry of config.json is a JSON array stored as a string. After a reopen,
        // the preview again holds one blur region.
        val saved = JSONArray(JSONObject(File(draft.localpath, "config.json").readText()).getString("mosaics"))
        assertEquals("blur", saved.getJSONObject(0).getString("style"))
        val (_, reopened) = openEditor(draft.id)
        assertEquals(DewatermarkObject.Type.blur, reopened.getEditorVideo()!!.dewatermarks.single().type)
    }

    @Test
    fun skyReplacementMattesThePictureAndPutsTheSkyBehindIt() {
        val matted = Mattinger.getMattedCount()
        val (_, editor) = openEditor(savedDraft("sky").id)
        val panel = openMenu(editor, R.id.menuReplace)
        // The model is downloaded from the resource server, then the preview's picture is matted.
        waitFor { Mattinger.getMattedCount() > matted }
        // No toast means the download and the matting reported no error.
        assertNull(ShadowToast.getTextOfLatestToast())

        pick(panel, "蓝天")
        // Picking a sky sets skyInfo and adds a second media to the scene. The sky's file is the
        // first media, which puts it behind the picture.
        waitFor { draftOf(editor).mediaInfo.skyInfo != null && editor.getEditorVideo()!!.scenes.single().allMedia.size == 2 }
        val sky = draftOf(editor).mediaInfo.skyInfo!!
        assertEquals(sky.localPath, editor.getEditorVideo()!!.scenes.single().allMedia.first().mediaPath)

        // Closing the panel records the sky as one undo step. Undo then removes skyInfo and leaves
        // the scene with its one picture.
        panel.findViewById<View>(R.id.btnSure).performClick()
        editor.findViewById<View>(R.id.llUndo).performClick()
        assertNull(draftOf(editor).mediaInfo.skyInfo)
        assertEquals(1, editor.getEditorVideo()!!.scenes.single().allMedia.size)
    }

    @Test
    fun pictureInPictureWithoutSuffixIsSavedAsATemplate() {
        useAlbum()
        val (_, editor) = openEditor(savedDraft("pipNoDot").id)
        openMenu(editor, R.id.menuPip).findViewById<View>(R.id.btnAdd).performClick()
        // The picked file's name has no suffix.
        pickInAlbum(editor, File(picture("pipnodot", 120, 80)))
        waitFor { draftOf(editor).collageList.isNotEmpty() }
        // saveTemplate on this draft must return null.
        assertNull(runBlocking { draftOf(editor).saveTemplate(File(editor.filesDir, "tpl-nodot").path) })
    }

    @Test
    fun addWhileAMosaicIsSelectedMakesASecondOne() {
        val (_, editor) = openEditor(savedDraft("twoMosaics").id)
        val panel = openMenu(editor, R.id.menuMosaic)
        panel.findViewById<View>(R.id.btnAdd).performClick()
        // Back closes the style panel; the new mosaic stays selected.
        panel.findViewById<View>(R.id.btnSure).performClick()
        panel.findViewById<View>(R.id.btnAdd).performClick()
        // Each add makes a new mosaic, even while the earlier one is still selected.
        assertEquals(2, draftOf(editor).mosaicList.size)
    }
}
