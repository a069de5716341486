/*
 * Chooses whether an export is written as a video or a GIF.
 */
package com.dalrivio.veflow.bean.config

enum class ExportType {
    VIDEO, GIF
}
