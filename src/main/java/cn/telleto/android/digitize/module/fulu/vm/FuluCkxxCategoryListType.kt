/*
 * Gson type token for reading a list of category records.
 */
package cn.telleto.android.digitize.module.fulu.vm

import cn.telleto.android.digitize.pojo.FuluCkxxCategoryData
import com.google.gson.reflect.TypeToken

class FuluCkxxCategoryListType : TypeToken<List<FuluCkxxCategoryData>>()
