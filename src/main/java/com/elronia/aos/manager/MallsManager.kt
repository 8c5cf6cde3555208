/*
 * Tracks the chosen mall by saving its id and name as JSON under the "mall" preference and
 * resolving that id back against mallList; selectMall picks only from registeredMalls.
 */
package com.elronia.aos.manager

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elronia.aos.dataobject.HomeDisplayableThemeModel
import com.elronia.aos.ui.mall.entity.ShoppingMall
import com.elronia.aos.util.SharePreferenceUtil

/**
 * 登録モール一覧マネージャ
 */
object MallsManager {
    val registeredMalls = mutableListOf<ShoppingMall>()


    val mallList = mutableListOf<ShoppingMall>()
    private var currentMall : ShoppingMall? = null
    var currentTheme : HomeDisplayableThemeModel? = null



    fun getCurrentMall() : ShoppingMall? {
        val currentMallId = getCurrentMallId()
        // Returns null when nothing is stored or the id is not in mallList.
        return mallList.firstOrNull { it.mallId == currentMallId }
    }

    fun getCurrentMallId() : String{
        val shoppingMall =  SharePreferenceUtil.getPreferences().getString("mall", "").orEmpty()


        var mall: ShoppingMall? =null
        try {
            // A missing, empty or malformed stored value ends in an empty id.
            mall =
                Gson().fromJson(
                    shoppingMall,
                    ShoppingMall::class.java
                ) as ShoppingMall
        }catch (e:Exception){

        }
        return mall?.mallId?:""



    }

    fun setCurrentMall(mall : ShoppingMall){

        currentMall = mall

        // Only the id and name are saved, so no other ShoppingMall field is restored from the
        // preference.
        val json= JsonObject().apply {
            addProperty("mallId", mall.mallId)
            addProperty("mallName", mall.name)
        }
        SharePreferenceUtil.getPreferences().edit {
            putString("mall", json.toString())
        }




    }


    fun selectMall(mallId : String){
        // An id that is not in registeredMalls leaves the selection unchanged.
        val newMallSelectionModel = MallsManager.registeredMalls.firstOrNull { it.mallId == mallId } ?: return
        MallsManager.setCurrentMall(newMallSelectionModel)
    }

}
