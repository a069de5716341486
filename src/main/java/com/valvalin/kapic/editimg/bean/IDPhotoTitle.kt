package com.valvalin.kapic.editimg.bean

/** A type of ID-photo specs (a tab of the ID-photo screen): its id and name. */
class IDPhotoTitle(val id: String, val typeName: String)
