/*
 * Defines the row models of a featured-highlights drawer as Serializable data classes under one
 * abstract base. Each subclass overrides isSameItem to judge identity from a chosen subset of its
 * fields. The generated data-class equals still compares every primary-constructor property, so
 * two rows can be the same item yet unequal. NFHighlightBanner nests other subclasses: a list of
 * NFMedium and an optional DefaultWhatsOnCategory.
 */
package com.elronia.aos.dataobject

import zenvera.elronia.apollo.graphql.type.MediaType
import java.io.Serializable
import java.util.Date

/**
 * Every override begins with an is-check on its own subclass, which also smart-casts other, so
 * rows of different subclasses are never the same item.
 */
abstract class FeaturedHighlightsDrawerItem : Serializable {
    /**
     * Whether [other] stands for the same item as this one.
     */
    abstract fun isSameItem(other: FeaturedHighlightsDrawerItem): Boolean

    data class NFMedium(
        val mediaPath: String,
        val mediaType: MediaType
    ) : FeaturedHighlightsDrawerItem() {
        /**
         * Both path and type must match, so one path offered under two media types counts as two
         * items.
         */
        override fun isSameItem(other: FeaturedHighlightsDrawerItem): Boolean {
            val same = other is NFMedium
                    && other.mediaPath == this.mediaPath
                    && other.mediaType == this.mediaType
            return same
        }
    }
    data class NFHighlightDrawerHeader(
        val title: String,
        private val url: String? = ""
    ) : FeaturedHighlightsDrawerItem() {

        /**
         * The private url is ignored here, so headers sharing a title are the same item even if
         * their url values differ, while equals still tells them apart.
         */
        override fun isSameItem(other: FeaturedHighlightsDrawerItem): Boolean {
            val same = other is NFHighlightDrawerHeader
                    && other.title == this.title
            return same
        }
    }

    /**
     * The primary constructor is private, so callers can build a banner only through the secondary
     * constructor, which fixes imageUrl itself.
     */
    data class NFHighlightBanner private constructor(
        val id: String,
        val title: String?,
        val description: String?,
        val imageUrl: String,
        val startDate: Date,
        val endDate: Date,
        val language: NFLanguage,
        val remark: String,
        val category: DefaultWhatsOnCategory?,
        val tags: List<String>,
        val redirectPath: String?,
        val drawerPosition: Int?,
        private val isFeature: Boolean,
        val mall: MallDisplayableTheme?,
        val media: List<NFMedium>
    ) : FeaturedHighlightsDrawerItem() {
        // imageUrl is always empty
        constructor(
            id: String,
            title: String?,
            description: String?,
            startDate: Date,
            endDate: Date,
            language: NFLanguage,
            remark: String,
            category: DefaultWhatsOnCategory?,
            tags: List<String>,
            redirectPath: String?,
            drawerPosition: Int?,
            isFeature: Boolean,
            mall: MallDisplayableTheme?,
            media: List<NFMedium>
        ) : this(
            id,
            title,
            description,
            "",
            startDate,
            endDate,
            language,
            remark,
            category,
            tags,
            redirectPath,
            drawerPosition,
            isFeature,
            mall,
            media
        )

        /**
         * Identity rests on id alone, so a banner whose dates, media or position change is still
         * the same item.
         */
        override fun isSameItem(other: FeaturedHighlightsDrawerItem): Boolean {
            val same = other is NFHighlightBanner
                    && other.id == this.id
            return same
        }
    }

    data class NFRewardsGrid(
        val id: String,
        val title: String,
        val imageUrl: String,
        val cost: Int?,
        private val isSelected: Boolean = false
    ) : FeaturedHighlightsDrawerItem() {

        /**
         * Matching is by title, not id, so two rewards with different ids but the same title count
         * as one item; isSelected plays no part.
         */
        override fun isSameItem(other: FeaturedHighlightsDrawerItem): Boolean {
            val same = other is NFRewardsGrid
                    && other.title == this.title
            return same
        }
    }

    data class NFEvent(
        val id: String,
        val encodedString: String,
        val titleNoSpace: String,
        val title: String,
        val imageUrl: String,
        val startDate: String,
        val endDate: String,
        private val isSelected: Boolean = false
    ) : FeaturedHighlightsDrawerItem() {

        /**
         * Unlike NFRewardsGrid, selection is part of identity, so toggling isSelected turns an
         * event into a different item; the private field is reachable because other has been
         * smart-cast to this class.
         */
        override fun isSameItem(other: FeaturedHighlightsDrawerItem): Boolean {
            val same = other is NFEvent
                    && other.title == this.title
                    && other.isSelected == this.isSelected
            return same
        }
    }

    data class NFMembershipSection(
        val id: String,
        val title: String,
        val description: String,
        val backgroundImageUrl: String,
        val redirectPath: String?,
        val buttonText: String?
    ) : FeaturedHighlightsDrawerItem() {
        /**
         * Only title decides identity, so a section with a new description or image stays the same
         * item.
         */
        override fun isSameItem(other: FeaturedHighlightsDrawerItem): Boolean {
            val same = other is NFMembershipSection
                    && other.title == this.title
            return same
        }
    }

    data class NFMoodOfToday(
        val id: String,
        val title: String,
        val description: String,
        val backgroundImageUrl: String,
        val redirectPath: String?,
        val buttonText: String?
    ) : FeaturedHighlightsDrawerItem() {
            /**
             * As with NFMembershipSection, identity rests on title alone.
             */
            override fun isSameItem(other: FeaturedHighlightsDrawerItem): Boolean {
            val same = other is NFMoodOfToday
                    && other.title == this.title
            return same
        }
    }

    data class NFMission(
        val id: String,
        val missionId: String,
        val title: String,
        val missionStatus: Boolean,
        val pointsEarn: Int?,
        val redirectPath: String?
    ) : FeaturedHighlightsDrawerItem() {
        /**
         * A change in missionStatus or pointsEarn yields a different item even when missionId is
         * unchanged; two null pointsEarn values compare equal.
         */
        override fun isSameItem(other: FeaturedHighlightsDrawerItem): Boolean {
            val same = other is NFMission
                    && other.missionId == this.missionId
                    && other.pointsEarn == this.pointsEarn
                    && other.missionStatus == this.missionStatus
            return same
        }
    }

    data class DefaultWhatsOnCategory(
        private val id: Int,
        val name: String?
    ) : FeaturedHighlightsDrawerItem() {
        /**
         * Identity uses the private id only, so a renamed category stays the same item.
         */
        override fun isSameItem(other: FeaturedHighlightsDrawerItem)
            = other is DefaultWhatsOnCategory && other.id == this.id
    }

}
