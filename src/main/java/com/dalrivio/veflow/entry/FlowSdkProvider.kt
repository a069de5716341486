/*
 * Content provider used only for onCreate, which runs at application start and hands the context
 * to FlowSdkInit. Every data method answers null or 0 and changes nothing.
 */
package com.dalrivio.veflow.entry

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Gives [FlowSdkInit] the application at start (declared in the manifest); serves no data.
 */
class FlowSdkProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // The context is set when onCreate runs. init stores the application context and drops any
        // cached database.
        FlowSdkInit.init(context!!)
        return true
    }

    /**
     * Serves no data: queries and type lookups give null, inserts give null, and deletes and
     * updates report 0 rows.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
