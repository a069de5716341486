package com.valvalin.kapic.editimg.bean

/** An ID-photo spec of a type: its name and the photo's width and height in pixels. */
class IDPhotoSpec(val id: String, val name: String, val width: Int, val height: Int)
