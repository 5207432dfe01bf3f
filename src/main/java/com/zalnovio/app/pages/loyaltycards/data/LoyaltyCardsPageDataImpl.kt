/*
 * Implements those contracts as Serializable classes so a whole page can travel as an intent
 * extra. The only state that changes after construction is each slot's isSlotPunched flag and the
 * card's next slot to process.
 */
package com.zalnovio.app.pages.loyaltycards.data

import java.io.Serializable

/** The page's contents; the first is the card's LoyaltyCardsFeedDataImpl. */
class LoyaltyCardsPageDataImpl(private val contents: List<Serializable>) : ILoyaltyCardsPageData, Serializable {

    /**
     * Returns the stored element as it is, so callers must cast it; an index outside the list
     * throws IndexOutOfBoundsException.
     */
    override fun getContent(index: Int): Any = contents[index]

    class LoyaltyCardsFeedDataImpl(
        override val currentFeedItem: LoyaltyCardFeedItemDataImpl
    ) : ILoyaltyCardsPageData.ILoyaltyCardsFeedData, Serializable

    class LoyaltyCardFeedItemDataImpl(
        override val headerImage: String?,
        override val title: String?,
        override val backgroundImage: String?,
        override val isExpired: Boolean,
        override val totalSlots: Int,
        override val slotsArray: ArrayList<LoyaltyCardsFeedItemSlot>
    ) : ILoyaltyCardsPageData.ILoyaltyCardsFeedItemData, Serializable {

        /** The slot that the code entry following a redeem click punches. */
        var nextSlotToProcess: ILoyaltyCardsPageData.ILoyaltyCardsFeedItemSlot? = null
            private set

        /**
         * Recounted on every read, so a flag flipped on a slot shows at once; for punched,
         * punched, unpunched it is 2.
         */
        override val numberOfSlotsPunched: Int
            get() = slotsArray.count { it.isSlotPunched }

        override fun setNextSlotToProcess(slot: ILoyaltyCardsPageData.ILoyaltyCardsFeedItemSlot) {
            nextSlotToProcess = slot
        }

        class LoyaltyCardsFeedItemSlot(
            override val slotIndex: Int,
            override val slotType: String,
            var isSlotPunched: Boolean
        ) : ILoyaltyCardsPageData.ILoyaltyCardsFeedItemSlot, Serializable
    }
}
