/*
 * Holds a flower-text download record: it resolves the local file path when created and can move
 * that file under a new root. When the move succeeds, it records the relative path of the
 * destination.
 */
package com.dalrivio.veflow.bean.info

import com.dalrivio.veflow.bean.NetworkData
import com.dalrivio.veflow.helper.TemplateHelper
import com.dalrivio.veflow.utils.FlowPathUtils
import com.dalrivio.veflow.utils.fileExists
import java.io.File

/**
 * 用于保存 花字 信息
 */
class FlowerInfo(var networkData: NetworkData) {
    var localPath: String? =
        FlowPathUtils.getFlowerPath(networkData.file);

    /**
     * 移动文件的新目录
     */
    @Transient
    var movePath:String?=null;

    /**
     * The copy shares the same networkData and keeps localPath, but its movePath starts as null
     * again.
     */
    fun onCopy():FlowerInfo{
        val result= FlowerInfo(networkData)
        result.localPath=this.localPath;
        return result;
    }

    /**
     * 移动文件到新目录
     */
    fun moveFile(rootPath:String,subdirectory:String):Boolean{
        localPath?.also { file->
            if (fileExists(file)){
                val text="$subdirectory/${networkData.file.hashCode()}";
                if (TemplateHelper.moveFile(File(TemplateHelper.getConfigPath(file)?:file), File(rootPath,text))){
                    this.movePath=text;
                }else{
                    return false;
                }
            }
        }
        // A null path or a missing file counts as success and leaves movePath unset.
        return true;
    }
}
