/*
 * Binds the splash layout's two image views: inflate builds the tree from the splash layout
 * resource and passes it to bind, which looks up both images by id, casts the root to FrameLayout
 * and stores all three in final fields, throwing if either image is missing.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView logoImage;

  private FragmentSplashBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the optional attach below happens before bind; a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast fails with ClassCastException if the layout's root is not
      // a FrameLayout.
      return new FragmentSplashBinding((FrameLayout) rootView, backgroundImage, logoImage);
    }
    // id still holds whichever lookup failed, background_image or logo_image, and is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
