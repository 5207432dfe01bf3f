/*
 * Turns the first feed item of a loyalty-card page into observable state for a screen: header
 * image, title, background, expired flag and a grid of stamp rows. Click handlers publish one-shot
 * events for opening validation, card info and the card message. After a code is entered, the
 * stamp grid is rebuilt from the same feed item, so the latest punched slots are shown.
 */
package com.zalnovio.app.pages.loyaltycards.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnovio.app.Utils
import com.zalnovio.app.pages.loyaltycards.data.ILoyaltyCardsPageData
import com.zalnovio.app.pages.loyaltycards.data.LoyaltyCardsPageDataImpl
import com.zalnovio.app.pages.loyaltycards.data.SlotType
import com.zalnovio.app.utils.live_data.LiveEvent

class LoyaltyCardsViewModel(
    private val data: ILoyaltyCardsPageData
) : ViewModel() {

    companion object {
        /**
         * Number of stamps per row; getStamps uses it for both the row count and the per-row
         * offsets.
         */
        const val SPAN_COUNT = 3
    }

    /**
     * Only entry 0 is read, and it must be feed data, or the cast throws when the view model is
     * built.
     */
    private val content = (data.getContent(0) as ILoyaltyCardsPageData.ILoyaltyCardsFeedData).currentFeedItem

    private val _logoUrlLiveData = MutableLiveData<CharSequence>()
    private val _titleLiveData = MutableLiveData<CharSequence>()
    private val _backgroundImageLiveData = MutableLiveData<String>()
    private val _successMessageTextLiveData = MutableLiveData<CharSequence>()
    private val _successMessageIconLiveData = MutableLiveData<Int>()
    private val _openCardMessageLiveEvent = LiveEvent<ILoyaltyCardsPageData.ILoyaltyCardsFeedItemData>()
    private val _stampListLiveData = MutableLiveData<List<Array<Stamp?>>>()
    private val _expiredStateLiveData = MutableLiveData<Boolean>()
    private val _openValidationLiveEvent = LiveEvent<ILoyaltyCardsPageData>()
    private val _openCardInfoLiveEvent = LiveEvent<ILoyaltyCardsPageData.ILoyaltyCardsFeedItemData>()

    val logoUrlLiveData: LiveData<CharSequence>
        get() = _logoUrlLiveData
    val titleLiveData: LiveData<CharSequence>
        get() = _titleLiveData
    val backgroundImageLiveData: LiveData<String>
        get() = _backgroundImageLiveData
    val successMessageTextLiveData: LiveData<CharSequence>
        get() = _successMessageTextLiveData
    val successMessageIconLiveData: LiveData<Int>
        get() = _successMessageIconLiveData
    val openCardMessageLiveEvent: LiveData<ILoyaltyCardsPageData.ILoyaltyCardsFeedItemData>
        get() = _openCardMessageLiveEvent
    val stampListLiveData: LiveData<List<Array<Stamp?>>>
        get() = _stampListLiveData
    val expiredStateLiveData: LiveData<Boolean>
        get() = _expiredStateLiveData
    val openValidationLiveEvent: LiveData<ILoyaltyCardsPageData>
        get() = _openValidationLiveEvent
    val openCardInfoLiveEvent: LiveData<ILoyaltyCardsPageData.ILoyaltyCardsFeedItemData>
        get() = _openCardInfoLiveEvent

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below content and
     * every LiveData field it writes.
     */
    init {
        initUi(content)
    }

    private fun initUi(content: ILoyaltyCardsPageData.ILoyaltyCardsFeedItemData) {
        _logoUrlLiveData.value = content.headerImage
        _titleLiveData.value = content.title
        _backgroundImageLiveData.value = content.backgroundImage
        _expiredStateLiveData.value = content.isExpired
        updateStamps()
    }

    private fun updateStamps() {
        _stampListLiveData.value = getStamps(content.totalSlots, content.slotsArray)
    }

    // Splits the slots into rows of SPAN_COUNT stamps; the last row holds the remainder.
    private fun getStamps(
        totalSlots: Int,
        slotsArray: ArrayList<LoyaltyCardsPageDataImpl.LoyaltyCardFeedItemDataImpl.LoyaltyCardsFeedItemSlot>
    ): List<Array<Stamp?>> {
        val stampList = ArrayList<Array<Stamp?>>()

        // This is the index of the last row, not the row count. With 7 slots it is 2 and with 6
        // slots it is 1. With 0 slots it is -1, so the loop is skipped and the list is empty.
        val rows = totalSlots / SPAN_COUNT - if (totalSlots % SPAN_COUNT == 0) 1 else 0

        for (i in 0..rows) {
            // Every row but the last has SPAN_COUNT stamps; the last holds the rest. With 7 slots
            // the rows hold 3, 3 and 1; with 6 slots they hold 3 and 3.
            val length = if (i == rows) (totalSlots - rows * SPAN_COUNT) else SPAN_COUNT
            val stamps = arrayOfNulls<Stamp?>(length)
            (0 until length).forEach {
                stamps[it] = Stamp(false, it, SlotType.NORMAL)
            }

            (0 until length).forEach {
                val index = i * SPAN_COUNT + it
                // slotsArray must hold at least totalSlots entries, or this lookup throws.
                val slot = slotsArray[index]
                val punched = slot.isSlotPunched
                val type = SlotType.fromString(slot.slotType)
                // Stamp numbers are one-based, so the first slot of the second row is numbered 4.
                stamps[it] = Stamp(punched, index + 1, type)
            }
            stampList.add(stamps)
        }

        return stampList
    }

    fun handleItemClick() {
        // A card whose slots are all punched ignores the click and sends no analytics or event.
        if (content.slotsArray.size == content.numberOfSlotsPunched) {
            return
        }

        // Slots are taken to be punched in order, so the count of punched slots is the index of
        // the next one.
        val slot: ILoyaltyCardsPageData.ILoyaltyCardsFeedItemSlot = content.slotsArray[content.numberOfSlotsPunched]
        content.setNextSlotToProcess(slot)
        // slotIndex is one-based; the analytics value uses it zero-based.
        val slotIndex = slot.slotIndex - 1

        val type = SlotType.fromString(slot.slotType)

        // Freebie slots report their slot type, all others the zero-based slot index
        val value = if (type == SlotType.MID_FREEBIE || type == SlotType.FREEBIE) {
            slot.slotType
        } else {
            slotIndex.toString()
        }
        Utils.Usages.sendAnalytics("loyaltycard.card.redeem_click", "loyaltycard.card", value, false)
        // setNextSlotToProcess runs before this event, so the validation screen receives data that
        // already names the slot.
        _openValidationLiveEvent.value = data
    }

    fun handleCardInfoClick() {
        _openCardInfoLiveEvent.value = content
    }

    fun handleEnterCodeFinish() {
        // The grid is rebuilt before the event is sent, so observers see the new stamps when the
        // message opens.
        updateStamps()
        _openCardMessageLiveEvent.value = content
    }
}
