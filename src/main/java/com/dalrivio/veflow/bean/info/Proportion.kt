/*
 * Named float proportion with two icon ints defaulting to zero.
 */
package com.dalrivio.veflow.bean.info

data class Proportion(val name:String,val proportion:Float,val icon:Int=0,val iconChecked:Int=0)
