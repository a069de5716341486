/*
 * Lists the image rows that MediaStore returns, by file path, in a three-column grid. A tap
 * returns that one path, as a single-item list under PATHS (the key AlbumContracts reads), and
 * closes the screen.
 */
package com.lannovo.album.api

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** The device's images (MediaStore), newest first, in a grid; tapping one returns its path. */
class AlbumActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Filled once here; the adapter reads it by position and does not change it.
        val paths = ArrayList<String>()
        // Projects only the DATA column, so getString(0) below is the file path. A null cursor
        // leaves the list empty and the grid blank, and use closes the cursor.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) paths.add(cursor.getString(0))
        }
        val grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, 3)
        grid.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // The cell height is a third of the screen width, close to the span width, so
                // cells are near square: a 1080 px screen gives 360 px rows.
                val size = parent.resources.displayMetrics.widthPixels / 3
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(holder.itemView).load(paths[position]).into(holder.itemView as ImageView)
                holder.itemView.setOnClickListener {
                    // The result is a list even for a single pick, which matches what parseResult
                    // reads.
                    setResult(RESULT_OK, Intent().putStringArrayListExtra(PATHS, arrayListOf(paths[position])))
                    finish()
                }
            }

            override fun getItemCount(): Int = paths.size
        }
        setContentView(grid)
    }

    companion object {
        const val PATHS = "paths"
    }
}
