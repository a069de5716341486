/*
 * Turns repository responses into LiveData that carries a Result. Each public method runs its
 * request on the IO dispatcher through fire. A response code of 0 becomes a success list, and any
 * other code becomes a failure built from the code and the message. An exception thrown inside the
 * block is also delivered as a failure rather than being thrown to the observer.
 */
package com.dalrivio.veflow.viewmodel.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dalrivio.veflow.bean.Sort
import com.dalrivio.veflow.bean.data.CategoryInfo
import com.dalrivio.veflow.viewmodel.repository.NetworkRepository
import kotlin.Result
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object CategorySource {

    fun getData(type: String) = fire(Dispatchers.IO) {
        val data = NetworkRepository.getData(type)
        if (data.code == 0) {
            val list = mutableListOf<CategoryInfo>()
            data.dataList.forEach {
                // keep only the text inside full-width parentheses, if any
                val start = it.name.indexOf("（")
                val end = it.name.indexOf("）")
                // Trims only when an opening mark exists and at least one character sits before
                // the closing mark, so "（）" and a name with no closing mark are left as they are.
                // For example, "A（Bc）" has start 1 and end 4, which gives "Bc". The new name is
                // written back into the response item.
                if (start >= 0 && start < end - 1) {
                    it.name = it.name.substring(start + 1, end)
                }
                list.add(CategoryInfo(it))
            }
            Result.success(list)
        } else {
            Result.failure(RuntimeException("response status is ${data.code} and ${data.msg}"))
        }
    }

    fun getSortData(type: String, minVer: String): LiveData<Result<List<Sort>>> =
        fire(Dispatchers.IO) {
            val data = NetworkRepository.getSortData(type, minVer)
            if (data.code == 0) {
                val list = mutableListOf<Sort>()
                data.dataList.forEach {
                    list.add(Sort(it))
                }
                Result.success(list)
            } else {
                Result.failure(RuntimeException("response status is ${data.code} and ${data.msg}"))
            }
        }

    fun getCategoryData(
        type: String,
        category: String
    ): LiveData<Result<List<CategoryInfo>>> = fire(Dispatchers.IO) {
        val data = NetworkRepository.getCategoryData(type, category)
        if (data.code == 0) {
            val list = mutableListOf<CategoryInfo>()
            data.dataList.forEach {
                // keep only the text inside full-width parentheses, if any
                val start = it.name.indexOf("（")
                val end = it.name.indexOf("）")
                if (start >= 0 && start < end - 1) {
                    it.name = it.name.substring(start + 1, end)
                }
                list.add(CategoryInfo(it))
            }
            Result.success(list)
        } else {
            Result.failure(RuntimeException("response status is ${data.code} and ${data.msg}"))
        }
    }

    /**
     * Each observed LiveData runs the block once and emits one Result.
     */
    private fun <T> fire(context: CoroutineContext, block: suspend () -> Result<T>) =
        liveData<Result<T>>(context) {
            val result = try {
                block()
            } catch (e: Exception) {
                // Catches only Exception, so any other Throwable still escapes the block.
                Result.failure<T>(e)
            }
            emit(result)
        }
}
