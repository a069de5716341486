/*
 * Lists three animation kinds: in, out and group.
 */
package com.dalrivio.veflow.bean.type

enum class AnimType {
    TYPE_IN, TYPE_OUT, TYPE_GROUP
}
