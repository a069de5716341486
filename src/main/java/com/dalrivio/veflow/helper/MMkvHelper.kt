/*
 * Reads and writes the SDK's settings in the MMKV store with ID "flow". The settings are whether
 * examples are shown, one stored Uri and the id of the draft left open.
 */
package com.dalrivio.veflow.helper

import android.net.Uri
import com.tencent.mmkv.MMKV

/**
 * The SDK's stored settings.
 */
object MMkvHelper {
    private const val KEY_EXAMPLE = "flow_show_example"
    private const val KEY_CREATE_URI = "flow_create_uri"
    private const val KEY_UNDONE_DRAFT = "flow_undone_draft"

    /**
     * The store is fetched by its ID on every access; it is not kept in a field.
     */
    private val mmkv: MMKV
        get() = MMKV.mmkvWithID("flow")

    /**
     * Defaults to true when the key was never written.
     */
    fun isShowExample(): Boolean = mmkv.decodeBool(KEY_EXAMPLE, true)

    fun setUIExample(show: Boolean) {
        mmkv.encode(KEY_EXAMPLE, show)
    }

    fun putCreatePermission(uri: Uri) {
        mmkv.encode(KEY_CREATE_URI, uri.toString())
    }

    /**
     * Returns null when no Uri was stored.
     */
    fun getCreateUri(): Uri? = mmkv.decodeString(KEY_CREATE_URI)?.let { Uri.parse(it) }

    /**
     * -1 means no draft, and it is also the value when nothing was stored.
     */
    fun getUndoneDraft(): Long = mmkv.decodeLong(KEY_UNDONE_DRAFT, -1L)

    fun putUndoneDraft(id: Long) {
        mmkv.encode(KEY_UNDONE_DRAFT, id)
    }
}
