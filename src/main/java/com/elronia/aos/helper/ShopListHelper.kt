package com.elronia.aos.helper

import com.elronia.aos.ui.DisplayMerchant
import com.elronia.aos.ui.adapter.DisplayMallAndShop

/**
 * Holder for the temporary shop list
 * We spilt the shop list and mall as adaptor item data
 * which is DisplayMallAndShop
 */
object ShopListHelper {
    var merchants: ArrayList<DisplayMerchant> = arrayListOf()

    /** Every shop of the coupon, the list that a search filters into merchants. */
    var displayItems = ArrayList<DisplayMerchant>()

    fun buildShopList(): ArrayList<DisplayMallAndShop> {
        val shopList = ArrayList<DisplayMallAndShop>()
        // Groups keep the order in which each mall id first appears in merchants.
        val mallCategorized = merchants.groupBy { it.mallId }.toMutableMap()
        mallCategorized.forEach { mall ->
            shopList.add(DisplayMallAndShop.MallHeader(mall.value.first().mallName))

            // Only the first letter is compared, so names sharing it keep their input order. An
            // empty name throws NoSuchElementException.
            mall.value.sortedBy { merchant ->
                merchant.name.first()
            }.forEach {
                shopList.add(DisplayMallAndShop.ShopItem(it.name))
            }
        }
        return shopList
    }
}
