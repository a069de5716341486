// Stand-in for the lannovo UI SDK's template sort (closed SDK): its id and name.
package com.lannovo.bean

class SortBean(val id: String, val name: String)
