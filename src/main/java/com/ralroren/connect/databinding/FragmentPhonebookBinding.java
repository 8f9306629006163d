/*
 * Binds the phonebook screen: a RecyclerView for the contacts, a back image and a plus image, all
 * under a LinearLayout root. Callers inflate a new view or bind one that is already inflated.
 * Either way, bind resolves the three IDs in order and returns only when all of them exist;
 * otherwise it throws, naming the missing one.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;

public final class FragmentPhonebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlus;

  private FragmentPhonebookBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView contactRecyclerView, @NonNull ImageView ivBack, @NonNull ImageView ivPlus) {
    this.rootView = rootView;
    this.contactRecyclerView = contactRecyclerView;
    this.ivBack = ivBack;
    this.ivPlus = ivPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate lets the parent supply layout parameters, while the add is left
    // to the explicit check that follows.
    View root = inflater.inflate(R.layout.fragment_phonebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonebookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. If both the list and iv_plus are
      // absent, the break happens at contact_recycler_view and iv_plus is never searched.
      id = R.id.contact_recycler_view;
      RecyclerView contactRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root being bound is not a LinearLayout.
      return new FragmentPhonebookBinding((LinearLayout) rootView, contactRecyclerView, ivBack, ivPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
