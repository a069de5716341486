package com.dalrivio.veflow.ui.adapter

/** The flower texts show as the mask shapes do: "none" first, then each style's cover with its download marks. */
typealias FlowerAdapter = MaskAdapter
