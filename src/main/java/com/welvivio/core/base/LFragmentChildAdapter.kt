package com.welvivio.core.base

import androidx.fragment.app.Fragment

/** LFragmentAdapter for pages inside a fragment (they are its child fragments). */
class LFragmentChildAdapter(fragment: Fragment) : LFragmentAdapter(fragment)
