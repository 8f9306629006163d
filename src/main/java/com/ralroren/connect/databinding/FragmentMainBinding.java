/*
 * Wraps the fragment_main layout and exposes its root ConstraintLayout plus nineteen required
 * descendant views as public final fields. Both inflate overloads create the tree from
 * R.layout.fragment_main and hand it to bind. bind resolves the ids one at a time and builds the
 * instance through the private constructor. The first id that cannot be found stops binding with a
 * NullPointerException carrying that id's resource name, so a returned binding has every field
 * set.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * The layout's root. Unlike the other fields it is private, so callers reach it through getRoot
   * from the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activeCar;

  @NonNull
  public final CardView cardview;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing, yet bind
   * still fails if it is absent.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivCarIcon;

  /**
   * Typed as TextView, as is ivCarInfoLp below, so only TextView methods are available through
   * these fields.
   */
  @NonNull
  public final TextView ivCarInfo;

  @NonNull
  public final TextView ivCarInfoLp;

  @NonNull
  public final ImageView ivEngine;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSimIcon;

  @NonNull
  public final ConstraintLayout mainLay;

  @NonNull
  public final RelativeLayout toolBar;

  /**
   * Typed as ImageView although its id is R.id.tv_call_us. The lookup in bind casts to this
   * declared type.
   */
  @NonNull
  public final ImageView tvCallUs;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Declared as plain View, like viewTwo, so any view class placed under this id satisfies the
   * lookup.
   */
  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * Only bind calls this, passing arguments in field order. Adding or removing a view means
   * changing the field, this signature and the call in bind together.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout activeCar,
      @NonNull CardView cardview, @NonNull Guideline guidelineVertical,
      @NonNull ImageView imageView, @NonNull ImageView ivBattery, @NonNull ImageView ivCarIcon,
      @NonNull TextView ivCarInfo, @NonNull TextView ivCarInfoLp, @NonNull ImageView ivEngine,
      @NonNull ImageView ivSettings, @NonNull ImageView ivSimIcon,
      @NonNull ConstraintLayout mainLay, @NonNull RelativeLayout toolBar,
      @NonNull ImageView tvCallUs, @NonNull TextView tvDateTime, @NonNull TextView tvInfo,
      @NonNull TextView tvPhoneNumber, @NonNull View viewOne, @NonNull View viewTwo) {
    this.rootView = rootView;
    this.activeCar = activeCar;
    this.cardview = cardview;
    this.guidelineVertical = guidelineVertical;
    this.imageView = imageView;
    this.ivBattery = ivBattery;
    this.ivCarIcon = ivCarIcon;
    this.ivCarInfo = ivCarInfo;
    this.ivCarInfoLp = ivCarInfoLp;
    this.ivEngine = ivEngine;
    this.ivSettings = ivSettings;
    this.ivSimIcon = ivSimIcon;
    this.mainLay = mainLay;
    this.toolBar = toolBar;
    this.tvCallUs = tvCallUs;
    this.tvDateTime = tvDateTime;
    this.tvInfo = tvInfo;
    this.tvPhoneNumber = tvPhoneNumber;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is inflated detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps the parent's layout parameters for the root and
    // leaves attachment to the next step.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is overwritten just before each lookup, the id reported after a break is the
    // first missing one in this order. For example, if iv_battery and tv_info are both absent,
    // only iv_battery is named.
    missingId: {
      id = R.id.active_car;
      LinearLayout activeCar = ViewBindings.findChildViewById(rootView, id);
      if (activeCar == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_carIcon;
      ImageView ivCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCarIcon == null) {
        break missingId;
      }

      id = R.id.iv_carInfo;
      TextView ivCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarInfo == null) {
        break missingId;
      }

      id = R.id.iv_carInfo_lp;
      TextView ivCarInfoLp = ViewBindings.findChildViewById(rootView, id);
      if (ivCarInfoLp == null) {
        break missingId;
      }

      id = R.id.iv_engine;
      ImageView ivEngine = ViewBindings.findChildViewById(rootView, id);
      if (ivEngine == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_sim_icon;
      ImageView ivSimIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSimIcon == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_call_us;
      // findChildViewById returns its result cast to the variable's type. If the layout holds a
      // view of another class under this id, this assignment throws ClassCastException instead of
      // reporting the id as missing.
      ImageView tvCallUs = ViewBindings.findChildViewById(rootView, id);
      if (tvCallUs == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.view_one;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // Casting rootView requires fragment_main's root to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown here.
      return new FragmentMainBinding((ConstraintLayout) rootView, activeCar, cardview,
          guidelineVertical, imageView, ivBattery, ivCarIcon, ivCarInfo, ivCarInfoLp, ivEngine,
          ivSettings, ivSimIcon, mainLay, toolBar, tvCallUs, tvDateTime, tvInfo, tvPhoneNumber,
          viewOne, viewTwo);
    }
    // Converts the stored numeric id into its resource name so the exception message is readable.
    // getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
