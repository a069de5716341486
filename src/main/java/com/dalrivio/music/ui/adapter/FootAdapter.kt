/*
 * Shows one footer row under a Paging list that reports the load state: loading, finished, or
 * failed with tap-to-retry. Paging first asks displayLoadStateAsItem whether the row should exist,
 * then onBindViewHolder sets the text and click behaviour, and msgJumping starts a looping wave
 * animation over that text. A single JumpingBeans instance is shared across binds, so the previous
 * animation is stopped before a new one is built.
 */
package com.dalrivio.music.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lannovo.widget.text.JumpingBeans
import com.dalrivio.music.R

class FootAdapter(val context: Context, private val retry: () -> Unit) :
    LoadStateAdapter<FootAdapter.ViewHolder>() {
    /**
     * Holds the latest text animation so the next bind can stop it; the adapter tracks only one.
     */
    private var mJumpingBeans: JumpingBeans? = null

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        when (loadState) {
            is LoadState.NotLoading -> {
                holder.tvMsg.text = context.getString(R.string.music_loading_end)
                // An empty listener replaces any retry listener left from an earlier Error bind on
                // a reused holder.
                holder.tvMsg.setOnClickListener { }
            }
            is LoadState.Loading -> {
                holder.tvMsg.text = context.getString(R.string.music_loading)
                holder.tvMsg.setOnClickListener { }
            }
            is LoadState.Error -> {
                holder.tvMsg.text = context.getString(R.string.music_loading_retry)
                // Tapping the row calls the constructor's retry callback only in the error state.
                holder.tvMsg.setOnClickListener {
                    retry.invoke()
                }
            }
        }
        msgJumping(holder.tvMsg)       //底部加载文字跳动
    }

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        // The row shows while loading, on error, and once the last page is reached; NotLoading
        // with more pages still to come hides it.
        return loadState is LoadState.Loading
                || loadState is LoadState.Error
                || (loadState is LoadState.NotLoading && loadState.endOfPaginationReached)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.music_item_foot, parent, false)
        )

    private fun msgJumping(textView: TextView) {
        val text = textView.text
        if (TextUtils.isEmpty(text)) {
            return
        }
        if (mJumpingBeans != null) {
            mJumpingBeans!!.stopJumping()
        }
        // Every character from 0 to the text length jumps as a wave with a 0.25 duty cycle,
        // looping every 2000 ms.
        mJumpingBeans = JumpingBeans.with(textView)
            .makeTextJump(0, text.length)
            .setIsWave(true)
            .setAnimatedDutyCycle(0.25f)
            .setLoopDuration(2000)
            .build()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMsg: TextView = view.findViewById(R.id.tvMsg)
    }

}
