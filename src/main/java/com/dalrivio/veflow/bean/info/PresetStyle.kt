/*
 * Loads a text-style preset. The preset folder is resolved from the file name, and a config.json
 * is looked for in that folder or one level down. parsingConfig copies the colors, stroke, shadow
 * and font flags from that config into the mutable fields. Color arrays are read as red, green,
 * blue, alpha and packed into ARGB ints. The fields keep their defaults until parsingConfig reads
 * a config.
 */
package com.dalrivio.veflow.bean.info

import android.graphics.Color
import com.vecore.base.lib.utils.FileUtils
import com.vecore.base.net.JSONObjectEx
import com.dalrivio.veflow.utils.FlowPathUtils
import org.json.JSONException
import java.io.File

/**
 * 用于保存文本模板 信息
 */
class PresetStyle(val id:String,val file:String,var cover:String){
    /**
     * May be null, in which case parsingConfig does nothing.
     */
    val localPath = FlowPathUtils.getPresetPath(file);

    /**文字颜色*/
    var textColor = 0;
    var isStroke=false;
    var strokeColor=0;
    var strokeValue=0f;
    var isShadow=false;
    var shadowColor=0
    var shadowDistance=0f;
    var shadowRadius=0f;
    var shadowAngle=0f;
    var alpha=1f;
    var label=0;
    var isBold=false;
    var isItalic=false;
    var isUnderline=false;
    var lineSpacing=0f;
    var wordKerning=0f;




    fun parsingConfig(){
        localPath?.let {
            getConfigPath(it)?.also { configPath->
                val config = FileUtils.readTxtFile(FlowPathUtils.getFilePath(configPath))
                try {
                    val json= JSONObjectEx(config)
                    // A missing or lower ver skips all parsing, so every field keeps its current
                    // value.
                    if(json.optInt("ver",0)>=1){
                        // Color arrays need at least four entries; for example, [255,0,0,128]
                        // becomes Color.argb(128,255,0,0), a half-transparent red.
                        json.optJSONArray("textColor")?.takeIf { it.length()>3 }?.let { _color ->
                            textColor=rgb2Color(intArrayOf(_color.optInt(0),_color.optInt(1),_color.optInt(2),_color.optInt(3)))
                        }
                        isStroke=json.optInt("isStroke")==1;
                        if (isStroke){
                            json.optJSONArray("strokeColor")?.takeIf { it.length()>3 }?.let { _color  ->
                                strokeColor=rgb2Color(intArrayOf(_color.optInt(0),_color.optInt(1),_color.optInt(2),_color.optInt(3)))
                            }
                            strokeValue=json.optDouble("strokeValue",0.0).toFloat()
                        }
                        isShadow=json.optInt("isShadow")==1;
                        if (isShadow){
                            json.optJSONArray("shadowColor")?.takeIf { it.length()>3 }?.let { _color  ->
                                shadowColor=rgb2Color(intArrayOf(_color.optInt(0),_color.optInt(1),_color.optInt(2),_color.optInt(3)))
                            }
                            // optDouble without a fallback yields NaN for missing or non-numeric
                            // keys, and the checks below turn that NaN into 0.
                            shadowDistance=json.optDouble("shadowDistance").toFloat()
                            shadowRadius=json.optDouble("shadowRadius").toFloat()
                            shadowAngle=json.optDouble("shadowAngle").toFloat()

                            if (shadowDistance.isNaN()){
                                shadowDistance=0f;
                            }
                            if (shadowRadius.isNaN()){
                                shadowRadius=0f;
                            }
                            if (shadowAngle.isNaN()){
                                shadowAngle=0f;
                            }
                        }

                        // The let block returns Unit, so run only fires when the array is absent
                        // or shorter than four entries, and it resets label to 0.
                        json.optJSONArray("label")?.takeIf { it.length()>3 }?.let { _color  ->
                            label=rgb2Color(intArrayOf(_color.optInt(0),_color.optInt(1),_color.optInt(2),_color.optInt(3)))
                        }?:run {
                            label=0;
                        }

                        if (json.has("alpha")){
                            alpha=json.optDouble("alpha").toFloat()
                        }

                        // These flags default to false because optInt returns 0 for absent keys.
                        isBold=json.optInt("isBold")==1
                        isItalic=json.optInt("isItalic")==1
                        isUnderline=json.optInt("isUnderline")==1

                        if (json.has("lineSpacing")){
                            lineSpacing=json.optDouble("lineSpacing").toFloat()
                        }
                        if (json.has("wordKerning")){
                            wordKerning=json.optDouble("wordKerning").toFloat()
                        }
                    }
                } catch (e: JSONException) {
                    // Malformed JSON is only printed, and fields that were already set stay as
                    // they are.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Returns dir/config.json if it exists. Otherwise it returns the first config.json found in a
     * direct subdirectory, in listFiles order, or null when none exists or dir cannot be listed.
     */
    private fun getConfigPath(dir:String):String?{
        FlowPathUtils.getFilePath(dir,"config.json").also {
            if (FileUtils.isExist(it)){
                return it;
            }
        }

        // 在一级子目录中查找 config.json
        File(dir).listFiles()?.forEach { file->
            if (file.isDirectory){
                FlowPathUtils.getFilePath(File(file,"config.json")).also {
                    if (FileUtils.isExist(it)){
                        return it;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Input order is red, green, blue, alpha; a null array or fewer than four values gives 0,
     * which is fully transparent black.
     */
    private fun rgb2Color(color:IntArray?):Int{
        if (color==null||color.size<4){
            return 0;
        }
        return Color.argb(color[3],color[0],color[1],color[2])
    }




}
