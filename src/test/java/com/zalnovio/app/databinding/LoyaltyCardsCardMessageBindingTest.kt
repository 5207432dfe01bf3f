/*
 * Checks the generated bindings for the two card message layouts: inflating with attach set adds
 * each root to the parent in call order, and binding a root that lacks a required view throws a
 * NullPointerException naming that view's resource ID.
 */
package com.zalnovio.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.zalnovio.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoyaltyCardsCardMessageBindingTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun bothBindingsInflateIntoTheirParentAndFindTheirViews() {
        val parent = FrameLayout(inflater.context)
        val ltr = LoyaltyCardsCardMessageLtrBinding.inflate(inflater, parent, true)
        val rtl = LoyaltyCardsCardMessageRtlBinding.inflate(inflater, parent, true)

        // The left-to-right root was added first, so it sits at child 0 and the right-to-left root
        // at child 1.
        assertSame(ltr.root, parent.getChildAt(0))
        assertSame(ltr.messageTextView, ltr.root.findViewById(R.id.message_text_view))
        assertSame(ltr.positiveButton, ltr.root.findViewById(R.id.positive_button))
        assertSame(rtl.root, parent.getChildAt(1))
        assertSame(rtl.iconImageView, rtl.root.findViewById(R.id.icon_image_view))
    }

    @Test
    fun bindNamesTheMissingView() {
        val root = inflater.inflate(R.layout.loyalty_cards_card_message_ltr, null) as ViewGroup
        root.removeView(root.findViewById<View>(R.id.message_text_view))

        val error = assertThrows(NullPointerException::class.java) { LoyaltyCardsCardMessageLtrBinding.bind(root) }
        assertEquals("Missing required view with ID: com.zalnovio.app:id/message_text_view", error.message)
        // The right-to-left binding fails with the same message on a left-to-right root, so it
        // requires the same message_text_view ID.
        val rtlError = assertThrows(NullPointerException::class.java) { LoyaltyCardsCardMessageRtlBinding.bind(root) }
        assertEquals(error.message, rtlError.message)
    }
}
