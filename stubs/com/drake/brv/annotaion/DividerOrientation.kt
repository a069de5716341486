// Stand-in for the BRV library (com.drake.brv.annotaion, the library's own spelling): where DefaultDecoration puts
// its dividers. HORIZONTAL/VERTICAL: between the items of a linear list (along its orientation); GRID: around every cell.
package com.drake.brv.annotaion

enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
