/*
 * Declares what the loyalty card page reads: the page hands out its contents by index, a feed
 * holds the current card, and a card exposes its slots, how many are punched, and the slot to
 * process next.
 */
package com.zalnovio.app.pages.loyaltycards.data

interface ILoyaltyCardsPageData {
    fun getContent(index: Int): Any

    interface ILoyaltyCardsFeedData {
        val currentFeedItem: ILoyaltyCardsFeedItemData
    }

    interface ILoyaltyCardsFeedItemData {
        val headerImage: String?
        val title: String?
        val backgroundImage: String?
        val isExpired: Boolean
        val totalSlots: Int
        val slotsArray: ArrayList<LoyaltyCardsPageDataImpl.LoyaltyCardFeedItemDataImpl.LoyaltyCardsFeedItemSlot>
        val numberOfSlotsPunched: Int
        fun setNextSlotToProcess(slot: ILoyaltyCardsFeedItemSlot)
    }

    interface ILoyaltyCardsFeedItemSlot {
        /** One-based. */
        val slotIndex: Int
        val slotType: String
    }
}
