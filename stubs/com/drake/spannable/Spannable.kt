// Stand-in for the Spannable library (com.drake.spannable): appending styled text and styling the
// parts of a text that match a pattern.
package com.drake.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder

/** This text followed by [text] carrying the span [what]. */
fun CharSequence.addSpan(text: CharSequence, what: Any): CharSequence =
    SpannableStringBuilder(this).append(text, what, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

/** This text with the span that [replacement] makes for each match of [regex] set over the match. */
fun CharSequence.replaceSpan(regex: String, replacement: (MatchResult) -> Any?): CharSequence {
    val builder = SpannableStringBuilder(this)
    Regex(regex).findAll(this).forEach { match ->
        replacement(match)?.let { builder.setSpan(it, match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
    return builder
}
