/*
 * Binds the settings screen layout to typed references to its views, so callers use fields instead
 * of repeated id lookups. inflate builds the view tree from the settings layout resource and hands
 * its root to bind. bind looks up fourteen required views by id in a fixed order and fails fast if
 * any is absent; otherwise the private constructor stores them in final fields. getRoot gives back
 * the top-level view that bind received, for the caller to place in its host.
 */
package com.ralroren.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroren.connect.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout aboutLay;

  @NonNull
  public final RelativeLayout contactLay;

  @NonNull
  public final RelativeLayout deleteAccountLay;

  @NonNull
  public final RelativeLayout logoutLay;

  @NonNull
  public final RelativeLayout notificationBypassLay;

  @NonNull
  public final RelativeLayout notificationLay;

  @NonNull
  public final RelativeLayout phonebookLay;

  @NonNull
  public final RelativeLayout privacyLay;

  /**
   * The two SwitchMaterial fields are the only views in this binding typed as toggles; the rest
   * are containers, a label or a plain View.
   */
  @NonNull
  public final SwitchMaterial pushNotificationBypassSwitch;

  @NonNull
  public final SwitchMaterial pushNotificationSwitch;

  /**
   * A nested ConstraintLayout found by id below the root, distinct from rootView, which is the
   * layout's own top element.
   */
  @NonNull
  public final ConstraintLayout settingsLay;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final TextView versionLabel;

  @NonNull
  public final View viewOne;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes a non-null view
   * for every argument.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout aboutLay,
      @NonNull RelativeLayout contactLay, @NonNull RelativeLayout deleteAccountLay,
      @NonNull RelativeLayout logoutLay, @NonNull RelativeLayout notificationBypassLay,
      @NonNull RelativeLayout notificationLay, @NonNull RelativeLayout phonebookLay,
      @NonNull RelativeLayout privacyLay, @NonNull SwitchMaterial pushNotificationBypassSwitch,
      @NonNull SwitchMaterial pushNotificationSwitch, @NonNull ConstraintLayout settingsLay,
      @NonNull RelativeLayout toolBar, @NonNull TextView versionLabel, @NonNull View viewOne) {
    this.rootView = rootView;
    this.aboutLay = aboutLay;
    this.contactLay = contactLay;
    this.deleteAccountLay = deleteAccountLay;
    this.logoutLay = logoutLay;
    this.notificationBypassLay = notificationBypassLay;
    this.notificationLay = notificationLay;
    this.phonebookLay = phonebookLay;
    this.privacyLay = privacyLay;
    this.pushNotificationBypassSwitch = pushNotificationBypassSwitch;
    this.pushNotificationSwitch = pushNotificationSwitch;
    this.settingsLay = settingsLay;
    this.toolBar = toolBar;
    this.versionLabel = versionLabel;
    this.viewOne = viewOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object stored at construction; it is never reassigned, so the binding stays
    // tied to one view tree.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes are dropped and the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach false so it can derive the root's layout
    // params from the parent's type, while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, so when several views are absent the error names the first in
    // this sequence, e.g. about_lay before contact_lay.
    missingId: {
      id = R.id.about_lay;
      RelativeLayout aboutLay = ViewBindings.findChildViewById(rootView, id);
      if (aboutLay == null) {
        break missingId;
      }

      id = R.id.contact_lay;
      RelativeLayout contactLay = ViewBindings.findChildViewById(rootView, id);
      if (contactLay == null) {
        break missingId;
      }

      id = R.id.delete_account_lay;
      RelativeLayout deleteAccountLay = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLay == null) {
        break missingId;
      }

      id = R.id.logout_lay;
      RelativeLayout logoutLay = ViewBindings.findChildViewById(rootView, id);
      if (logoutLay == null) {
        break missingId;
      }

      id = R.id.notification_bypass_lay;
      RelativeLayout notificationBypassLay = ViewBindings.findChildViewById(rootView, id);
      if (notificationBypassLay == null) {
        break missingId;
      }

      id = R.id.notification_lay;
      RelativeLayout notificationLay = ViewBindings.findChildViewById(rootView, id);
      if (notificationLay == null) {
        break missingId;
      }

      id = R.id.phonebook_lay;
      RelativeLayout phonebookLay = ViewBindings.findChildViewById(rootView, id);
      if (phonebookLay == null) {
        break missingId;
      }

      id = R.id.privacy_lay;
      RelativeLayout privacyLay = ViewBindings.findChildViewById(rootView, id);
      if (privacyLay == null) {
        break missingId;
      }

      id = R.id.push_notification_bypass_switch;
      SwitchMaterial pushNotificationBypassSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationBypassSwitch == null) {
        break missingId;
      }

      id = R.id.push_notification_switch;
      SwitchMaterial pushNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.settings_lay;
      ConstraintLayout settingsLay = ViewBindings.findChildViewById(rootView, id);
      if (settingsLay == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.version_label;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      id = R.id.view_one;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast of rootView assumes the
      // layout's root element is a ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, aboutLay, contactLay,
          deleteAccountLay, logoutLay, notificationBypassLay, notificationLay, phonebookLay,
          privacyLay, pushNotificationBypassSwitch, pushNotificationSwitch, settingsLay, toolBar,
          versionLabel, viewOne);
    }
    // Turns the numeric id into its resource name, e.g. com.ralroren.connect:id/about_lay, so the
    // failure names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate forms never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
