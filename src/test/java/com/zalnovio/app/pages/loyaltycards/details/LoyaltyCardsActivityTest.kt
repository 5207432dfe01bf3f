/*
 * Drives the real activity under Robolectric with a seven-slot card, two slots punched, passed as
 * the data extra. It checks the rendered text, the view model's events and the card message view
 * in both layout directions. Each test builds a fresh card and activity through the field
 * initialisers, so slot state changed in one test does not carry into another.
 */
package com.zalnovio.app.pages.loyaltycards.details

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zalnovio.app.R
import com.zalnovio.app.pages.loyaltycards.data.LoyaltyCardsPageDataImpl.LoyaltyCardFeedItemDataImpl.LoyaltyCardsFeedItemSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LoyaltyCardsActivityTest {
    /**
     * Slots 1 and 2 are punched, so slot 3, at index 2, is the one a redeem click picks.
     */
    private val card = card("normal", "normal", "normal", "normal", "normal", "mid_freebie", "freebie", punched = 2)
    private val data = pageData(card)
    private val activity = Robolectric.buildActivity(LoyaltyCardsActivity::class.java, Intent().putExtra("data", data))
        .setup().get()
    private val stamps = activity.requireViewById<TextView>(R.id.stamps_text_view)
    private val page = activity.requireViewById<ViewGroup>(android.R.id.content)

    @Test
    fun showsTheCardTitleAndStampRows() {
        assertEquals("Coffee card", activity.requireViewById<TextView>(R.id.title_text_view).text.toString())
        assertEquals("[1] [2] 3\n4 5 6\n7", stamps.text.toString())
    }

    @Test
    fun stampsClickRedeemsTheNextSlot() {
        stamps.performClick()

        assertSame(card.slotsArray[2], card.nextSlotToProcess)
        // For a normal next slot on this card, the expected analytics value is 2, not a slot type.
        assertEquals(listOf("loyaltycard.card.redeem_click / loyaltycard.card: 2 nonInteraction=false"), analyticsLog())
        assertSame(data, activity.viewModel.openValidationLiveEvent.value)
    }

    @Test
    fun cardInfoButtonOpensCardInfo() {
        activity.requireViewById<View>(R.id.card_info_button).performClick()

        assertSame(card, activity.viewModel.openCardInfoLiveEvent.value)
    }

    /**
     * Imitates a code entry: the click picks slot 3, the test punches it by hand, and
     * handleEnterCodeFinish must then render the stamps again and open the card message as the
     * content view's second child.
     */
    private fun punchByCodeEntryAndFinish(): FrameLayout {
        stamps.performClick()
        (card.nextSlotToProcess as LoyaltyCardsFeedItemSlot).isSlotPunched = true
        activity.viewModel.handleEnterCodeFinish()
        assertEquals("[1] [2] [3]\n4 5 6\n7", stamps.text.toString())
        assertSame(card, activity.viewModel.openCardMessageLiveEvent.value)
        assertEquals(2, page.childCount)
        return page.getChildAt(1) as FrameLayout
    }

    private fun iconGravity(message: FrameLayout) =
        (message.requireViewById<View>(R.id.icon_image_view).layoutParams as FrameLayout.LayoutParams).gravity

    @Test
    fun codeEntryFinishShowsThePunchedSlotAndTheCardMessage() {
        val message = punchByCodeEntryAndFinish()
        assertEquals(Gravity.LEFT or Gravity.CENTER_VERTICAL, iconGravity(message))

        message.requireViewById<View>(R.id.positive_button).performClick()
        assertEquals(1, page.childCount)
        // A later observer is not handed the card message again.
        activity.viewModel.openCardMessageLiveEvent.observeForever { fail("reopened") }
    }

    @Test
    @Config(qualifiers = "ar")
    fun rightToLeftPageShowsTheRtlCardMessage() {
        // The ar locale makes the layout right to left, so the RTL variant is inflated and its
        // icon sits at the right edge.
        assertEquals(Gravity.RIGHT or Gravity.CENTER_VERTICAL, iconGravity(punchByCodeEntryAndFinish()))
    }
}
