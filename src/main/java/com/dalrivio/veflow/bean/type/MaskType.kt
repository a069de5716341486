package com.dalrivio.veflow.bean.type

/**
 * The shape of a picture-in-picture mask; a mask resource names it as "type" in its config.json.
 */
enum class MaskType {
    NONE, LINE, MIRROR, ROUND, RECTANGLE, QUADRILATERAL, STAR, LOVE
}
