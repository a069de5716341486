// Stand-in for the lannovo UI SDK's view pager (closed SDK); the app only declares one.
package com.lannovo.uisdk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class ExtViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
