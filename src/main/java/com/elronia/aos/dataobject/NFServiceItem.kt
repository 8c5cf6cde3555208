package com.elronia.aos.dataobject

/**
 * A mall's service buttons: their colours and items.
 */
data class NFServiceItem (
    val mallId: Int,
    val color: ServiceItemColor,
    val items: List<MallService.ServiceItem>
)
