/*
 * Shows one loyalty card. onCreate builds the view model from the page data extra, binds the title
 * and stamp rows to its live data, and forwards stamp and card info clicks to it. When the card
 * message event fires, a message view for the current layout direction is laid over the page, fed
 * the success text and icon, and removed by its positive button.
 */
package com.zalnovio.app.pages.loyaltycards.details

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zalnovio.app.R
import com.zalnovio.app.databinding.LoyaltyCardsCardMessageLtrBinding
import com.zalnovio.app.databinding.LoyaltyCardsCardMessageRtlBinding
import com.zalnovio.app.pages.loyaltycards.data.ILoyaltyCardsPageData

/** The loyalty card page: takes its ILoyaltyCardsPageData from the Serializable extra "data". */
class LoyaltyCardsActivity : Activity() {
    lateinit var viewModel: LoyaltyCardsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loyalty_cards_activity)
        // Must run before any observer below is attached; a missing extra, or one of another type,
        // makes this cast throw.
        viewModel = LoyaltyCardsViewModel(intent.getSerializableExtra("data") as ILoyaltyCardsPageData)

        val title = requireViewById<TextView>(R.id.title_text_view)
        val stamps = requireViewById<TextView>(R.id.stamps_text_view)
        viewModel.titleLiveData.observeForever { title.text = it }
        // One line a row; punched stamps are marked with brackets.
        viewModel.stampListLiveData.observeForever { rows ->
            stamps.text = rows.joinToString("\n") { row ->
                row.joinToString(" ") { if (it!!.punched) "[${it.number}]" else "${it.number}" }
            }
        }
        // The whole stamp text is one click target, so a tap anywhere on it asks the view model to
        // redeem.
        stamps.setOnClickListener { viewModel.handleItemClick() }
        requireViewById<View>(R.id.card_info_button).setOnClickListener { viewModel.handleCardInfoClick() }
        // Each firing inflates one more message view on top of the page content.
        viewModel.openCardMessageLiveEvent.observeForever { showCardMessage() }
    }

    private fun showCardMessage() {
        val page = requireViewById<ViewGroup>(android.R.id.content)
        // The configuration's layout direction picks the variant; both bindings expose the same
        // views, so one binder serves both.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            LoyaltyCardsCardMessageRtlBinding.inflate(layoutInflater, page, true)
                .run { bindCardMessage(root, iconImageView, messageTextView, positiveButton) }
        } else {
            LoyaltyCardsCardMessageLtrBinding.inflate(layoutInflater, page, true)
                .run { bindCardMessage(root, iconImageView, messageTextView, positiveButton) }
        }
    }

    /**
     * The observers are kept in locals so that the positive button can detach exactly these two
     * before the message view removes itself, leaving the page with only its original content.
     */
    private fun bindCardMessage(root: View, icon: ImageView, message: TextView, positive: Button) {
        val showMessage = Observer<CharSequence> { message.text = it }
        val showIcon = Observer<Int> { icon.setImageResource(it) }
        viewModel.successMessageTextLiveData.observeForever(showMessage)
        viewModel.successMessageIconLiveData.observeForever(showIcon)
        positive.setOnClickListener {
            viewModel.successMessageTextLiveData.removeObserver(showMessage)
            viewModel.successMessageIconLiveData.removeObserver(showIcon)
            (root.parent as ViewGroup).removeView(root)
        }
    }
}
