package com.elronia.aos.dataobject

import java.io.Serializable
import java.util.Date

/**
 * This class represent the all highlights drawer items model
 */
sealed class FeaturedHighLightDrawer : Serializable {

    /**
     * This is data class for drawer header data model to bind header
     * @param title is the title of drawer header which require to show
     * @param url the link url that the drawer header redirect user to
     */
    data class DrawerHeader(
        private var title: String,
        private var url: String?
    ):FeaturedHighLightDrawer()


    /**
     * This is data class for drawer banner data model to bind highlight
     * @param id The id match to the backend id format
     * @param title The title match to the content in the banner
     * @param description The description match to the content in the banner
     * @param imageUrl The image url link to the backend
     * @param startDate When the banner should appear
     * @param endDate Appear until the date
     * @param language what is the language
     * @param location where location of the highlight banner should display
     * @param remark Remark
     * @param category what is the category
     * @param tags give tag to the banner
     * @param redirectPath The path matches to the backend redirect path
     * @param drawerPosition is position where the item should be
     * @param isFeature Is it featured item
     * @param mall What mall is mall display theme, nullable
     * @param isSelected is the drawer should be selected
     */
    data class DrawerBanner(
        private var id: String,
        private var title: String?,
        private var description: String?,
        private var imageUrl: String,
        private var startDate: Date,
        private var endDate: Date,
        private var language: NFLanguage,
        private var location: String,
        private var remark: String,
        private var category: FeaturedHighlightsDrawerItem.DefaultWhatsOnCategory?,
        private var tags: List<String>,
        private var redirectPath: String?,
        private var drawerPosition: Int?,
        private var isFeature: Boolean,
        private var mall: MallDisplayableTheme?,
        private var isSelected: Boolean

    ):FeaturedHighLightDrawer()

    /**
     * This is data class for drawer mission data model to bind a mission
     * @param title The title of mission drawer
     * @param description The description for the mission drawer
     * @param backgroundImageUrl The background image url link with the backend
     * @param redirectPath The redirect to and match in backend
     * @param buttonText The button text match to the backend button text
     */
    data class Mission(
        private var title: String,
        private var description: String?,
        private var backgroundImageUrl: String,
        private var redirectPath: String?,
        private var buttonText: String?,
    ):FeaturedHighLightDrawer()

    /**
     * This is data class for drawer general system message data model to bind GeneralSystemMessage
     * @param title The title of General System message drawer
     * @param url The url link of the General System message drawer
     * @param description The description for the General System message drawer
     */
    data class GeneralSystemMessage(
        private var title: String,
        private var url: String?,
        private var description: String
    ):FeaturedHighLightDrawer()


    /**
     * This is data class for drawer featured list data model to bind a list of reward drawers
     * @param list List of GridViewRewards
     */
    data class GridViewRewardsList(
        private var list:List<GridViewRewards>
    ):FeaturedHighLightDrawer(){
    }

    /**
     * An element of GridViewRewardsList, not a drawer item itself, since it does not extend
     * FeaturedHighLightDrawer. Every field has a default, so GridViewRewards() is valid and starts
     * unselected. Being a data class, equals also compares isSelected, so the same reward selected
     * and unselected are unequal.
     */
    data class GridViewRewards(
        private var title: String? = null,
        private var point: String? = null,
        private var location: String? = null,
        private var url: String? = null,
        private var isSelected: Boolean = false
    ){
    }

    /**
     * Groups a whole event list into one drawer entry. The list keeps the order it is given and
     * nothing here stops it from being empty.
     */
    data class ListViewEventsList(
        private var list:List<ListViewEvents>
    ):FeaturedHighLightDrawer(){
    }

    /**
     * An element of ListViewEventsList only. The date is a plain String, unlike the Date values in
     * DrawerBanner, so this class never parses or compares it. All fields have defaults, and
     * isSelected starts false.
     */
    data class ListViewEvents(
        private var date: String? = null,
        private var title: String? = null,
        private var location: String? = null,
        private var url: String? = null,
        private var isSelected: Boolean = false
    ){
    }

}
