/*
 * Holds eight SettingItem views of a layout as final public fields. The constructor assigns each
 * once, FragmentSettingBindingImpl calls it with the views it found by id, and the root, component
 * and local field count go to ViewDataBinding.
 */
package com.wm.shaokao.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.wm.shaokao.view.SettingItem;
import java.lang.Object;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final SettingItem settingAbout;

  @NonNull
  public final SettingItem settingAlarm;

  @NonNull
  public final SettingItem settingInterval;

  @NonNull
  public final SettingItem settingPrivacy;

  @NonNull
  public final SettingItem settingUnit;

  @NonNull
  public final SettingItem settingUse;

  @NonNull
  public final SettingItem settingVersion;

  @NonNull
  public final SettingItem settingVibration;

  /**
   * All eight parameters share the type SettingItem, so only position ties each one to its field;
   * the order is alphabetical, from settingAbout to settingVibration.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingItem settingAbout, SettingItem settingAlarm, SettingItem settingInterval,
      SettingItem settingPrivacy, SettingItem settingUnit, SettingItem settingUse,
      SettingItem settingVersion, SettingItem settingVibration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingAbout = settingAbout;
    this.settingAlarm = settingAlarm;
    this.settingInterval = settingInterval;
    this.settingPrivacy = settingPrivacy;
    this.settingUnit = settingUnit;
    this.settingUse = settingUse;
    this.settingVersion = settingVersion;
    this.settingVibration = settingVibration;
  }
}
