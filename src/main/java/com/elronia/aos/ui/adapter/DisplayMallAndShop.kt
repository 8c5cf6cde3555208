/*
 * Sealed list-row model: a mall header or shop item, both exposing name.
 */
package com.elronia.aos.ui.adapter

sealed class DisplayMallAndShop(val name: String) {
    data class MallHeader(val mallName: String) : DisplayMallAndShop(mallName)
    data class ShopItem(val shopName: String) : DisplayMallAndShop(shopName)
}
