/*
 * Binds the right-to-left message card layout's root and its icon, message text and positive
 * button into typed fields. The inflate overloads create the view tree, optionally attach it to a
 * parent, and hand it to bind. Bind checks the three child IDs in order and throws on the first
 * one that is absent.
 */
package com.zalnovio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnovio.app.R;

public final class LoyaltyCardsCardMessageRtlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button positiveButton;

  /**
   * This field refers to the same object as rootView; bind supplies its cast root for both
   * constructor arguments.
   */
  @NonNull
  public final FrameLayout root;

  private LoyaltyCardsCardMessageRtlBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImageView, @NonNull TextView messageTextView,
      @NonNull Button positiveButton, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.positiveButton = positiveButton;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyCardsCardMessageRtlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyCardsCardMessageRtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the inflated layout root. A true
    // attachToParent then requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.loyalty_cards_card_message_rtl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyCardsCardMessageRtlBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the ID of the first view that
    // was not found. The icon is checked first, then the message text, then the button.
    missingId: {
      id = R.id.icon_image_view;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // A root view that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view error.
      FrameLayout root = (FrameLayout) rootView;

      return new LoyaltyCardsCardMessageRtlBinding(root, iconImageView,
          messageTextView, positiveButton, root);
    }
    // Only a break reaches this point, and the ID is converted to its resource name so the
    // exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
