/*
 * Builds an AppSheetViewModel from a SavedStateHandle. The factory holds no state, so get only
 * forwards the handle to newInstance.
 */
package com.elretia.vpn.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

public final class AppSheetViewModel_Factory {
  public AppSheetViewModel_Factory() {
  }

  public AppSheetViewModel get(SavedStateHandle handle) {
    return newInstance(handle);
  }

  public static AppSheetViewModel_Factory create() {
    return new AppSheetViewModel_Factory();
  }

  public static AppSheetViewModel newInstance(SavedStateHandle handle) {
    return new AppSheetViewModel(handle);
  }
}
