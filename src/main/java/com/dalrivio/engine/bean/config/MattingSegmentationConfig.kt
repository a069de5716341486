package com.dalrivio.engine.bean.config

/**
 * The matting model: its mode and the model files.
 */
class MattingSegmentationConfig(val mode: Int, val binPath: String, val protoPath: String)
