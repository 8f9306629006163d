/*
 * Binds one notification item layout to typed fields. inflate builds the item from its layout
 * resource, optionally adding it to a parent, and bind resolves four child views by id into final
 * fields. If any is missing, bind throws with that view's resource name. The three-argument
 * inflate with attachToParent false lets a container supply layout params while leaving attachment
 * to the caller.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTow;

  /**
   * Private; instances come only from bind, after all four views were found.
   */
  private NotificationItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivInfo,
      @NonNull TextView tvAddress, @NonNull TextView tvDate, @NonNull TextView tvTow) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvTow = tvTow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so addView below is the single attach
    // step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Checks run iv_info, tv_address, tv_date, tv_tow; if tv_date and tv_tow are both absent, the
    // error names tv_date.
    missingId: {
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_tow;
      TextView tvTow = ViewBindings.findChildViewById(rootView, id);
      if (tvTow == null) {
        break missingId;
      }

      // The cast assumes the item layout's root is a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new NotificationItemBinding((ConstraintLayout) rootView, ivInfo, tvAddress, tvDate,
          tvTow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind and both inflate
    // forms.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
