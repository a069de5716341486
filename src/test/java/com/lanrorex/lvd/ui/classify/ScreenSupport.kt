package com.lanrorex.lvd.ui.classify

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.SettledTest
import backend.TestBackend
import com.drake.brv.utils.bindingAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanrorex.lvd.bean.ClassifyType
import org.junit.BeforeClass
import org.robolectric.shadows.ShadowLooper

/** Starts the stand-in backend before a screen test class runs. */
abstract class BackendScreenTest : SettledTest() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }
}

/** Taps the row of [recycler] at [position] (scrolled into view first). */
fun tap(recycler: RecyclerView, position: Int) {
    recycler.scrollToPosition(position)
    ShadowLooper.idleMainLooper()
    recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    ShadowLooper.idleMainLooper()
}

/** The position of the chip of [recycler] named [name]. */
fun chipAt(recycler: RecyclerView, name: String) =
    recycler.bindingAdapter.models!!.indexOfFirst { (it as ClassifyType.Item).type_name == name }

/** Taps the chip of [recycler] named [name]. */
fun tapChip(recycler: RecyclerView, name: String) = tap(recycler, chipAt(recycler, name))

/** The stand-in backend's videos, to tell which of them a screen should list. */
val catalogue: List<JsonObject> by lazy {
    val json = Gson().fromJson(BackendScreenTest::class.java.getResourceAsStream("/backend/catalogue.json")!!.reader(), JsonObject::class.java)
    json.getAsJsonArray("videos").map { it.asJsonObject }
}

/** Names of the catalogue's videos whose fields equal [fields]. */
fun namesWhere(vararg fields: Pair<String, String>): Set<String> =
    catalogue.filter { v -> fields.all { (k, value) -> v[k].asString == value } }.map { it["vod_name"].asString }.toSet()

/** The catalogue's [name] field of video [vodId]. */
fun field(vodId: Int, name: String): String = catalogue.first { it["vod_id"].asInt == vodId }[name].asString
