/*
 * Drives the home screen by turning a requested mall id into display models for content, highlight
 * drawers, missions, member points and engagement boxes. fetchHomeContent pushes the id into a
 * replayed shared flow; two debounced pipelines, started when the ViewModel is built, fetch home
 * content and highlight drawers for it and publish them into state flows. Each pipeline owns a
 * loading flag, and the two flags are combined into one overall loading state. contentState merges
 * the latest content with the latest highlights, while fetchEngagementBox, fetchMissionList and
 * fetchMemberPoint are one-shot loads that write their own outputs.
 */
package com.elronia.aos.viewmodel

import android.graphics.Color
import android.webkit.URLUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elronia.aos.dataobject.DisplayableDrawerItem
import com.elronia.aos.dataobject.FeaturedHighlightsDrawerItem
import com.elronia.aos.dataobject.HomeContentModel
import com.elronia.aos.dataobject.HomeDisplayableThemeModel
import com.elronia.aos.dataobject.MallDisplayableTheme
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.dataobject.NFLanguage
import com.elronia.aos.dataobject.NFMediaType
import com.elronia.aos.dataobject.NFServiceItem
import com.elronia.aos.dataobject.NfDrawerItem
import com.elronia.aos.dataobject.PromotionThemeDisplayableModel
import com.elronia.aos.dataobject.ServiceItemColor
import com.elronia.aos.dataobject.UserDetailDisplayableModel
import com.elronia.aos.deeplink.DeeplinkHelper
import com.elronia.aos.deeplink.GeneralDeeplink
import com.elronia.aos.deeplink.entity.DeeplinkPathKey
import com.elronia.aos.manager.EngagementBoxManager
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.model.ChargeTransactionEntity
import com.elronia.aos.model.EngagementBoxModel
import com.elronia.aos.model.FnBReservationEntity
import com.elronia.aos.model.ParkBicycleEntity
import com.elronia.aos.model.ParkCarEntity
import com.elronia.aos.repository.EngagementBoxRepository
import com.elronia.aos.repository.HomeRepository
import com.elronia.aos.ui.mall.entity.ShoppingMall
import com.elronia.aos.util.language.Language
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import zenvera.elronia.apollo.graphql.type.MediaType

/**
 * Every flow job below is launched in viewModelScope while the properties initialize, so each one
 * runs from construction until the ViewModel is cleared.
 */
class HomeViewModel constructor(
    private val homeRepository: HomeRepository,
    private val engagementBoxRepository: EngagementBoxRepository
) : ViewModel() {

    /**
     * Written by the loading combiner and also reset by contentState's completion and catch
     * handlers.
     */
    private val isLoading = MutableStateFlow(false)

    /**
     * Same instance as isLoading, so collectors see every value the loading combiner writes.
     */
    val loading = isLoading

    /**
     * With replay = 1 the latest requested mall id stays in replayCache, which
     * refreshFeaturedHighlights reads to fetch that mall again.
     */
    private val mallIdFlow = MutableSharedFlow<String>(replay = 1)
    // ---- content ----
    private val contentFlow = MutableStateFlow<Pair<String, HomeContentModel>?>(null)
    // ---- highlights ----
    private val highlightsFlow = MutableStateFlow<List<DisplayableDrawerItem>>(emptyList())
    // ---- flags ----
    private val contentLoading = MutableStateFlow(true)
    /**
     * Both flags start true, so the combined loading flag reads true as soon as the combiner runs.
     * It stays true until each pipeline has cleared its own flag, because the overall value is the
     * OR of the two.
     */
    private val highlightsLoading = MutableStateFlow(true)
    // Global loading = OR of both
    private val loadingJob = combine(contentLoading, highlightsLoading) { contentLoading, highlightsLoading ->
        isLoading.emit(contentLoading || highlightsLoading)
    }.launchIn(viewModelScope)

    /**
     * debounce(1000) lets through only an id that is not followed by another within one second, so
     * quick mall switches cause a single fetch. mapLatest then cancels an unfinished fetch when a
     * newer id arrives. Each run yields a (mallId, content) pair, or null on failure.
     */
    private val contentJob = mallIdFlow.debounce(1000).mapLatest { mallId ->
        try {
        // The flag is raised before the request and cleared either on success in the onEach below
        // or on a failure path.
        contentLoading.emit(true)
        // A null result still produces content, with zero balances and null mall, stories and
        // service button.
        val result = homeRepository.fetchHomeContent(mallId)
        // The mall list comes from MallsManager, not from the response. It is only built when the
        // response has a home object; otherwise triple is null.
        val triple = result?.home?.let { home ->
            val mallModels = MallsManager.mallList.map { mall ->
                ShoppingMall(
                    mall.mallId, mall.name, mall.imageVerticalUrl, mall.imageThumbnailUrl, mall.iconUrl,
                    mall.backgroundImageUrl, mall.logoImage, 2131100509, false
                )
            }
            // A null story entry still yields a model whose id is the string "null". mediaUrl is
            // kept only when URLUtil.isValidUrl accepts it.
            val promotionStories = home.promotionStories?.map {
                PromotionThemeDisplayableModel(
                    id = it?.id.toString(),
                    mediaUrl = it?.mediaUrl?.takeIf { it2 -> URLUtil.isValidUrl(it2) },
                    mediaType = when (it?.mediaType) {
                        // Any other media type, including null, maps to NFMediaType.UNKNOWN.
                        MediaType.IMAGE -> NFMediaType.IMAGE
                        MediaType.VIDEO -> NFMediaType.VIDEO
                        else -> NFMediaType.UNKNOWN
                    },
                    redirectPath = it?.redirectPath
                )
            }
            // A blank color code falls back to the fixed "#1b365d" before Color.parseColor. Any
            // exception thrown while mapping reaches the catch below, which turns the whole result
            // into null.
            val nfServiceItem = home.serviceButton?.let {
                val color = it.color.let { template ->
                    ServiceItemColor(
                        Color.parseColor(if (template.backgroundColorCode.isBlank()) "#1b365d" else template.backgroundColorCode),
                        Color.parseColor(if (template.buttonColorCode.isBlank()) "#1b365d" else template.buttonColorCode),
                        Color.parseColor(if (template.colorCode.isBlank()) "#1b365d" else template.colorCode)
                    )
                }
                // Items keep their response order. The boolean is true only for indexes 0 to 3,
                // and a redirectPath that is not a valid URL becomes an empty string.
                val items = it.items.mapIndexed { index, item ->
                    MallService.ServiceItem(
                        item?.buttonTitle ?: "",
                        item?.id as Int,
                        item.icon,
                        if (URLUtil.isValidUrl(item.redirectPath)) item.redirectPath else "",
                        index < 4
                    )
                }
                NFServiceItem(it.mallId as Int, color, items)
            }

            // Grouping the three parts lets a single null check on home cover all of them.
            Triple(mallModels, promotionStories, nfServiceItem)
        }
        // A missing user gives (0, 0), and a missing single balance gives 0; present balances are
        // converted with toInt().
        val userDetailModel = result?.home?.user?.let {
            UserDetailDisplayableModel(
                it.seedBalance?.toInt() ?: 0,
                it.pointBalance?.toInt() ?: 0
            )
        } ?: UserDetailDisplayableModel(0, 0)
        // Pairing the content with mallId lets mallServicesResponseFlow report which mall the
        // services belong to.
        mallId to HomeContentModel(
            userDetailModel,
            mall = triple?.first,
            promotionStories = triple?.second,
            serviceButton = triple?.third
        )
        } catch (e: Exception) {
            // Cancellation is rethrown so mapLatest can stop this block. Any other exception
            // clears the flag and yields null, which filterNotNull drops, so contentFlow keeps the
            // previous content.
            if (e is CancellationException) throw e
            contentLoading.emit(false)
            null
        }
    }.filterNotNull().onEach {
        // On success the flag is cleared and contentFlow holds only the latest pair. The catch
        // that follows sees only exceptions from outside the try; after it runs, this collection
        // ends.
        contentLoading.emit(false)
        contentFlow.emit(it)
    }.catch { error ->
        contentLoading.emit(false)
    }.launchIn(viewModelScope)

    /**
     * The flag is raised in onEach before transformLatest, so it is set for every id that passes
     * the debounce, including ones later cancelled by a newer id.
     */
    private val highlightsJob = mallIdFlow.debounce(1000).onEach {
        highlightsLoading.emit(true)
    }.transformLatest { mallId ->
        try {
        // The repository returns a flow, and emitAll forwards each value it emits. transformLatest
        // cancels that collection when a newer mall id arrives.
        val highlightsDrawerItems = homeRepository.fetchHighlightsDrawers(mallId)
        emitAll(highlightsDrawerItems)
        } catch (e: Exception) {
            // A failed fetch only clears the flag. Nothing is emitted, so highlightsFlow keeps the
            // previous list.
            if (e is CancellationException) throw e
            highlightsLoading.emit(false)
        }
    }.onEach { result ->
        try {
        // Each drawer item becomes one NfDrawerItem with six section lists. A null section becomes
        // an empty list, and null entries are mapped with defaults.
        val highlights = result?.home?.highlightsDrawerItems?.map { item ->
            NfDrawerItem(
                nfMembershipSection = item?.membershipSection?.map { mse ->
                    FeaturedHighlightsDrawerItem.NFMembershipSection(
                        mse?.id.toString(),
                        mse?.title ?: "",
                        mse?.description ?: "",
                        mse?.backgroundImage ?: "",
                        mse?.redirectPath ?: "",
                        mse?.buttonText ?: ""
                    )
                } ?: emptyList(),
                nfHighlightBanner = item?.highlightBanner?.map { hb ->
                    val category = FeaturedHighlightsDrawerItem.DefaultWhatsOnCategory(hb?.category?.id as Int, hb.category.name)
                    // The banner's mall id is converted to a string, and a null mall name becomes
                    // an empty string.
                    val mall = MallDisplayableTheme(
                        hb.mall.mallId.toString(),
                        hb.mall.name ?: "",
                        hb.mall.imageVertical,
                        hb.mall.imageThumbnail,
                        hb.mall.icon,
                        hb.mall.backgroundImage
                    )
                    // Both dates are the current time at mapping, not values from the response,
                    // and the language is fixed to EN. isFeature equal to 1 gives true and any
                    // other value gives false; a media entry with a null type gets
                    // MediaType.UNKNOWN__.
                    FeaturedHighlightsDrawerItem.NFHighlightBanner(
                        hb.id.toString(),
                        hb.title,
                        hb.description,
                        Date(),
                        Date(),
                        NFLanguage.EN,
                        hb.remark ?: "",
                        category,
                        hb.tags ?: emptyList(),
                        hb.redirectPath,
                        hb.drawerPosition,
                        hb.isFeature == 1,
                        mall,
                        hb.media.map { med ->
                            FeaturedHighlightsDrawerItem.NFMedium(
                                med?.mediaPath ?: "",
                                med?.mediaType ?: MediaType.UNKNOWN__
                            )
                        }
                    )
                } ?: emptyList(),
                nfMission = item?.mission?.map { mse ->
                    FeaturedHighlightsDrawerItem.NFMission(
                        mse?.id?.toString() ?: "",
                        mse?.missionId ?: "",
                        mse?.title ?: "",
                        mse?.missionStatus ?: false,
                        mse?.pointsEarn,
                        mse?.redirectPath
                    )
                } ?: emptyList(),
                nfEvent = item?.event?.map { mse ->
                    FeaturedHighlightsDrawerItem.NFEvent(
                        mse?.id ?: "",
                        mse?.eventEncode ?: "",
                        mse?.titleEnNoSpace ?: "",
                        mse?.title ?: "",
                        mse?.image ?: "",
                        startDate = formatEventDate(mse?.startDate),
                        endDate = formatEventDate(mse?.endDate),
                    )
                } ?: emptyList(),
                nfMoodOfToday = item?.moodOfToday?.map { mse ->
                    FeaturedHighlightsDrawerItem.NFMoodOfToday(
                        mse?.id.toString(),
                        mse?.title ?: "",
                        mse?.description ?: "",
                        mse?.backgroundImage ?: "",
                        mse?.redirectPath,
                        mse?.buttonText
                    )
                } ?: emptyList(),
                nfRewardsGrid = item?.rewardsGrid?.map { mse ->
                    FeaturedHighlightsDrawerItem.NFRewardsGrid(
                        mse?.id ?: "",
                        mse?.title ?: "",
                        mse?.image ?: "",
                        mse?.cost
                    )
                } ?: emptyList()
            )
        }?.flatMap {
            // Each drawer item expands into six sections in a fixed order: membership, banner,
            // missions, events, mood of today, rewards grid.
            listOf(
                DisplayableDrawerItem.DisplayableMembershipSection(it.nfMembershipSection),
                DisplayableDrawerItem.DisplayableHighlightBanner(it.nfHighlightBanner),
                DisplayableDrawerItem.DisplayableMissionList(it.nfMission),
                DisplayableDrawerItem.DisplayableEventList(it.nfEvent),
                DisplayableDrawerItem.DisplayableMoodOfTodayList(it.nfMoodOfToday),
                DisplayableDrawerItem.DisplayableRewardsGridList(it.nfRewardsGrid)
            )
        }?.filter {
            // Empty sections are dropped; for example, an item with only missions and events
            // yields two sections.
            it.list.isNotEmpty()
        }?.let {
            // A header is prepended whenever the response has a drawer list, so if every section
            // is filtered out the result is just the header. A null list gives an empty list with
            // no header.
            listOf<DisplayableDrawerItem>(DisplayableDrawerItem.DisplayableHeader()) + it
        } ?: emptyList()
        // The list is published before the flag is cleared, so loading ends only after the new
        // highlights are visible.
        highlightsFlow.emit(highlights)
        highlightsLoading.emit(false)
        } catch (e: Exception) {
            // Cancellation is rethrown so transformLatest can cancel work for a stale id; other
            // failures only clear the flag.
            if (e is CancellationException) throw e
            highlightsLoading.emit(false)
        }
    }.catch { err ->
        highlightsLoading.emit(false)
    }.launchIn(viewModelScope)

    // ---- final merged theme ----
    val contentState: StateFlow<Pair<String?, HomeDisplayableThemeModel?>?> = combine(
        contentFlow, highlightsFlow
    ) { home, list ->
        home?.first to home?.second?.let {
            // combine emits once both flows have a value, and both start with one. While
            // contentFlow is null the pair is (null, null). Each new highlights list re-emits with
            // the current content and the list attached as-is.
            HomeDisplayableThemeModel(it.userDetail, it.mall, it.promotionStories, it.serviceButton, list)
        }
    }.onCompletion {
        // When the upstream ends or fails, isLoading is reset. flowOn moves the combining onto
        // Dispatchers.IO, and stateIn with WhileSubscribed collects only while there are
        // subscribers, starting from null.
        isLoading.value = false
    }.catch { err ->
        isLoading.value = false
    }.flowOn(Dispatchers.IO)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null
        )

    /**
     * Starts as an empty mission list; fetchMissionList replaces it whole.
     */
    private val missionListFlow = MutableStateFlow(DisplayableDrawerItem.DisplayableMissionList(emptyList()))
    val missionList = missionListFlow
    /**
     * The request runs on IO, and its result is applied to EngagementBoxManager on Main. Each
     * section present in the response replaces every box of its type, while a null section leaves
     * that type's boxes untouched.
     */
    fun fetchEngagementBox() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = engagementBoxRepository.fetchEngagementBoxData()
            withContext(Dispatchers.Main) {
                // If the response holds a failure, nothing is removed or added and no change is
                // notified.
                response.getOrNull()?.let { result ->
                    // fnb reservation
                    result.reservationRecord?.let {
                        EngagementBoxManager.run {
                            val entities = it.mapNotNull {
                                // Records with a null or empty ticketId are skipped, so the !!
                                // below only sees non-empty ids.
                                if ((it.ticketId ?: "").isNotEmpty()) {
                                    FnBReservationEntity(
                                        it.ticketId!!,
                                        EngagementBoxManager.priorityLevel1,
                                        it.fnbDetail?.name,
                                        it.fnbDetail?.mall?.name,
                                        it.reserveTimestamp,
                                        it.tableSize,
                                        DeeplinkHelper.buildSpecifiedDeeplink(
                                            listOf(
                                                DeeplinkPathKey.Reservation.key,
                                                DeeplinkPathKey.Ticket.key
                                            ),
                                            mapOf("ticketid" to it.ticketId!!)
                                        )
                                    )
                                } else null
                            }
                            // Removing every reservation box before upserting means reservations
                            // missing from the response disappear.
                            EngagementBoxManager.removeElementsOfType(EngagementBoxModel.FnBReservation::class.java)
                            for (entity in entities) {
                                upsertBox(EngagementBoxModel.FnBReservation(entity = entity))
                            }
                        }
                    }
                    // park car
                    result.parkingTransaction?.let {
                        EngagementBoxManager.run {
                            removeElementsOfType(EngagementBoxModel.ParkCar::class.java)
                            // A null data list clears the car boxes without adding any, and
                            // missing fields become empty strings.
                            for (obj in it.data ?: emptyList()) {
                                val entity = ParkCarEntity(
                                    EngagementBoxManager.priorityLevel4,
                                    obj.trafficId ?: "",
                                    obj.type ?: "",
                                    obj.plateNo ?: "",
                                    GeneralDeeplink.buildCarParkDeeplinkUrl("carpark")
                                )
                                upsertBox(EngagementBoxModel.ParkCar(entity))
                            }
                        }
                    }
                    // ev charge transaction
                    result.chargeTransactions?.let {
                        EngagementBoxManager.run {
                            removeElementsOfType(EngagementBoxModel.ChargeTransaction::class.java)
                            // Same replace-all rule as cars, with the charge-specific fields and
                            // an "ev" car-park deeplink.
                            for (obj in it.data ?: emptyList()) {
                                val entity = ChargeTransactionEntity(
                                    EngagementBoxManager.priorityLevel5,
                                    obj.transactionId ?: "",
                                    obj.parkingPlace ?: "",
                                    obj.plugElectricCurrent ?: "",
                                    GeneralDeeplink.buildCarParkDeeplinkUrl("ev")
                                )
                                upsertBox(EngagementBoxModel.ChargeTransaction(entity))
                            }
                        }
                    }
                    // bicycle
                    result.myBicycles?.let {
                        // Bicycles without a parking record, or with an empty transactionId, are
                        // skipped. The entities are built before the manager block runs.
                        val entities = it.bicycles.mapNotNull { bicycle ->
                            val parking = bicycle.parking
                            if (parking != null && (parking.transactionId ?: "").isNotEmpty()) {
                                ParkBicycleEntity(
                                    parking.transactionId!!,
                                    EngagementBoxManager.priorityLevel3,
                                    parking.warnings,
                                    DeeplinkHelper.buildSpecifiedDeeplink(
                                        listOf(
                                            DeeplinkPathKey.Bicycle.key
                                        ),
                                        emptyMap()
                                    )
                                )
                            } else null
                        }
                        EngagementBoxManager.run {
                            // Removal happens only when myBicycles is present, matching the other
                            // box types.
                            removeElementsOfType(EngagementBoxModel.ParkBicycle::class.java)
                            for (entity in entities) {
                                upsertBox(EngagementBoxModel.ParkBicycle(entity))
                            }
                        }
                    }
                    // A single notification follows all the section updates, including when every
                    // section was null.
                    EngagementBoxManager.notifyBoxChange()
                }
            }
        }
    }

    /**
     * Both pipelines debounce the id, so results arrive at least one second after the last call.
     * Repeating the same id triggers a fresh fetch.
     */
    fun fetchHomeContent(mallId: String) {
        viewModelScope.launch {
            mallIdFlow.emit(mallId)
        }
    }

    /**
     * Runs on IO. A null response or null edges gives an empty mission list, and null fields in an
     * entry get defaults.
     */
    fun fetchMissionList() {
        viewModelScope.launch(Dispatchers.IO) {
            homeRepository.fetchMissionList().let { queryState ->
                queryState?.missionList?.edges?.map {
                    FeaturedHighlightsDrawerItem.NFMission(
                        it?.id?.toString() ?: "",
                        it?.missionId ?: "",
                        it?.title ?: "",
                        it?.missionStatus ?: false,
                        it?.pointsEarn,
                        it?.redirectPath
                    )
                }.also {
                    if (it == null) {
                        missionListFlow.value = DisplayableDrawerItem.DisplayableMissionList(emptyList())
                    } else {
                        missionListFlow.value = DisplayableDrawerItem.DisplayableMissionList(it)
                    }
                }
            }
        }
    }

    /**
     * No replay is kept, so balances emitted while nothing is collecting are lost.
     */
    private val memberPointFlow = MutableSharedFlow<UserDetailDisplayableModel>()
    /**
     * The member's seed and point balances, each time fetchMemberPoint gets them.
     */
    val memberPointResponseFlow = memberPointFlow

    fun fetchMemberPoint() {
        viewModelScope.launch(Dispatchers.IO) {
            // When the response or its pointBalance list is null, nothing is emitted.
            homeRepository.fetchPointBalance()?.pointBalance?.let { balances ->
                // A balance type missing from the response counts as 0.
                fun balanceOf(key: String) = balances.firstOrNull { it.pointType.key == key }?.point?.toInt() ?: 0
                // For example, entries SEED 30 and POINT 120 give (30, 120). A response with only
                // POINT 120 gives (0, 120).
                memberPointFlow.emit(UserDetailDisplayableModel(balanceOf("SEED"), balanceOf("POINT")))
            }
        }
    }

    /**
     * The services of the mall the home content was fetched for.
     */
    data class MallServicesResponse(val mallId: String, val services: ArrayList<MallService>)

    /**
     * Cold flow: each collector maps every contentFlow value. The service items are copied into a
     * new ArrayList, and a null service button gives an empty list.
     */
    val mallServicesResponseFlow = contentFlow.filterNotNull().map { (mallId, content) ->
        MallServicesResponse(mallId, ArrayList<MallService>(content.serviceButton?.items ?: emptyList()))
    }

    /**
     * Same instance as highlightsFlow, so it carries the header-plus-sections list built above.
     */
    val featuredServicesHighlightsFlow = highlightsFlow

    /**
     * The manager subscription runs in viewModelScope, and each update replaces the whole list.
     */
    val engagementBoxResponseFlow = MutableStateFlow<List<EngagementBoxModel>>(emptyList()).also { flow ->
        EngagementBoxManager.subscribe(viewModelScope) { flow.value = it }
    }

    /**
     * The services come with the mall's home content.
     */
    fun fetchMallServices(mallId: String) = fetchHomeContent(mallId)

    /**
     * Fetches the last requested mall again, which reloads its highlights.
     */
    fun refreshFeaturedHighlights() {
        // Nothing happens if no mall id has been requested yet. The reload goes through both
        // pipelines, so content is fetched again as well.
        mallIdFlow.replayCache.lastOrNull()?.let { fetchHomeContent(it) }
    }

    companion object {
        // timeStamp is in seconds
        private fun formatEventDate(timeStamp: Any?): String {
            // Only Int or Long seconds are accepted; for example, 90 becomes 90000 ms. Any other
            // type, including null, returns an empty string. An Int is widened to Long before
            // multiplying so the product cannot overflow Int.
            val milliSec = when (timeStamp) {
                is Int -> {
                    timeStamp.toLong()
                }
                is Long -> {
                    timeStamp
                }
                else -> {
                    return ""
                }
            } * 1000
            // The pattern comes from the translated string and is applied in the device's default
            // locale. An invalid pattern makes SimpleDateFormat throw, and that case returns an
            // empty string.
            val formatPattern = Language.translate(null, "homepage_drawers_event_date_format")
            return try {
                SimpleDateFormat(formatPattern, Locale.getDefault()).format(
                    Date(milliSec)
                )
            } catch (e: Exception) {
                ""
            }
        }
    }
}
