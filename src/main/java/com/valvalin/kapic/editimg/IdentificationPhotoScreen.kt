package com.valvalin.kapic.editimg

import androidx.appcompat.app.AppCompatActivity

// IdentificationPhotoActivity.kt (the ID-photo screen) is not in the build yet; until it is, the home page
// opens this plain, empty screen under its name. Delete this file when that one comes in.

class IdentificationPhotoActivity : AppCompatActivity()
