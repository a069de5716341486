package com.valvalin.kapic.pintu

import androidx.appcompat.app.AppCompatActivity

// The collage screens (grid and long image, chosen by Config.PINTU_TYPE). Plain, empty screens for now:
// the collage itself is not written yet.

class PintuActivity : AppCompatActivity()

class OnePintuActivity : AppCompatActivity()
