/*
 * Wraps the fragment_details layout so callers get its root ConstraintLayout and seven required
 * child views as typed final fields, with no repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child id in a fixed order and calls the
 * private constructor only when every one is found. A missing child stops binding with a
 * NullPointerException that names that id, so once an instance exists none of its fields is null.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;

public final class FragmentDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomNavigation;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView tabAlert;

  @NonNull
  public final ImageView tabMain;

  @NonNull
  public final ImageView tabMap;

  @NonNull
  public final ImageView tabReport;

  @NonNull
  public final ImageView tabSettings;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private FragmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavigation, @NonNull FrameLayout frameContainer,
      @NonNull ImageView tabAlert, @NonNull ImageView tabMain, @NonNull ImageView tabMap,
      @NonNull ImageView tabReport, @NonNull ImageView tabSettings) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.frameContainer = frameContainer;
    this.tabAlert = tabAlert;
    this.tabMain = tabMain;
    this.tabMap = tabMap;
    this.tabReport = tabReport;
    this.tabSettings = tabSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout
    // parameters without attaching it. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but a null parent with attachToParent set to true throws a
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so after a break it still holds the first view not found. If
    // both bottom_navigation and tab_map are missing, the message names bottom_navigation.
    missingId: {
      id = R.id.bottom_navigation;
      ConstraintLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.tab_alert;
      ImageView tabAlert = ViewBindings.findChildViewById(rootView, id);
      if (tabAlert == null) {
        break missingId;
      }

      id = R.id.tab_main;
      ImageView tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.tab_map;
      ImageView tabMap = ViewBindings.findChildViewById(rootView, id);
      if (tabMap == null) {
        break missingId;
      }

      id = R.id.tab_report;
      ImageView tabReport = ViewBindings.findChildViewById(rootView, id);
      if (tabReport == null) {
        break missingId;
      }

      id = R.id.tab_settings;
      ImageView tabSettings = ViewBindings.findChildViewById(rootView, id);
      if (tabSettings == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentDetailsBinding((ConstraintLayout) rootView, bottomNavigation,
          frameContainer, tabAlert, tabMain, tabMap, tabReport, tabSettings);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
