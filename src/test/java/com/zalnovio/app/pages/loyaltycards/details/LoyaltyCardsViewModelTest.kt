/*
 * Tests the view model against cards built from slot type strings, and defines the helpers that
 * the activity tests share: card, pageData, and analyticsLog, which reads the messages
 * Robolectric's ShadowLog recorded under the Analytics tag. It covers stamp row layout, the
 * analytics a redeem click sends, the no-op on a full card, and LiveEvent delivery.
 */
package com.zalnovio.app.pages.loyaltycards.details

import com.zalnovio.app.pages.loyaltycards.data.LoyaltyCardsPageDataImpl
import com.zalnovio.app.pages.loyaltycards.data.LoyaltyCardsPageDataImpl.LoyaltyCardFeedItemDataImpl
import com.zalnovio.app.pages.loyaltycards.data.LoyaltyCardsPageDataImpl.LoyaltyCardFeedItemDataImpl.LoyaltyCardsFeedItemSlot
import com.zalnovio.app.pages.loyaltycards.data.SlotType
import com.zalnovio.app.utils.live_data.LiveEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** A card whose slots have the given types, the first [punched] of them punched. */
fun card(vararg types: String, punched: Int = 0) = LoyaltyCardFeedItemDataImpl(
    "logo.png", "Coffee card", "background.png", false, types.size,
    ArrayList(types.mapIndexed { i, type -> LoyaltyCardsFeedItemSlot(i + 1, type, i < punched) })
)

/**
 * Wraps the card in a feed and makes it the page's only content entry.
 */
fun pageData(card: LoyaltyCardFeedItemDataImpl) =
    LoyaltyCardsPageDataImpl(listOf(LoyaltyCardsPageDataImpl.LoyaltyCardsFeedDataImpl(card)))

fun analyticsLog(): List<String> = ShadowLog.getLogsForTag("Analytics").map { it.msg }

@RunWith(RobolectricTestRunner::class)
class LoyaltyCardsViewModelTest {

    private fun rows(card: LoyaltyCardFeedItemDataImpl) =
        LoyaltyCardsViewModel(pageData(card)).stampListLiveData.value!!.map { it.toList() }

    @Test
    fun stampsFillRowsOfThreeWithTheRestLast() {
        // Seven slots split 3, 3, 1; with four punched, slot 4 is punched and typed MID_FREEBIE by
        // the case-insensitive lookup, and slot 7 is an unpunched FREEBIE.
        val seven = rows(card("normal", "normal", "normal", "mid_freebie", "normal", "normal", "freebie", punched = 4))
        assertEquals(listOf(3, 3, 1), seven.map { it.size })
        assertEquals(Stamp(true, 4, SlotType.MID_FREEBIE), seven[1][0])
        assertEquals(Stamp(false, 7, SlotType.FREEBIE), seven[2][0])
        // Six slots give two full rows and no empty trailing row, and a card with no slots gives
        // no rows.
        assertEquals(listOf(3, 3), rows(card("normal", "normal", "normal", "normal", "normal", "normal")).map { it.size })
        assertEquals(emptyList<List<Stamp?>>(), rows(card()))
    }

    @Test
    fun redeemClickSendsTheSlotTypeOfFreebies() {
        LoyaltyCardsViewModel(pageData(card("normal", "normal", "mid_freebie", punched = 2))).handleItemClick()
        // The slot type string is logged as given, so the upper-case FREEBIE stays upper case.
        LoyaltyCardsViewModel(pageData(card("normal", "FREEBIE", punched = 1))).handleItemClick()

        assertEquals(
            listOf("mid_freebie", "FREEBIE").map { "loyaltycard.card.redeem_click / loyaltycard.card: $it nonInteraction=false" },
            analyticsLog()
        )
    }

    @Test
    fun redeemClickOnAFullCardDoesNothing() {
        val card = card("normal", "freebie", punched = 2)
        val viewModel = LoyaltyCardsViewModel(pageData(card))

        // With every slot punched there is no slot to pick, so there are no analytics, no
        // validation event and no next slot.
        viewModel.handleItemClick()

        assertEquals(emptyList<String>(), analyticsLog())
        assertNull(viewModel.openValidationLiveEvent.value)
        assertNull(card.nextSlotToProcess)
    }

    @Test
    fun liveEventHandsEachValueOnceAndNotToLaterObservers() {
        val event = LiveEvent<String>()
        val first = ArrayList<String>()
        val later = ArrayList<String>()
        event.observeForever { first.add(it) }
        event.value = "a"
        event.observeForever { later.add(it) }
        // The later observer subscribed after a was set, so it receives only b.
        event.value = "b"

        assertEquals(listOf("a", "b"), first)
        assertEquals(listOf("b"), later)
    }
}
