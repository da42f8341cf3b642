/*
 * Callbacks from an offer detail screen for saving, deleting, or opening a displayable resource,
 * each given the Offer concerned.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.vallera.podifi.android.sdk.model.Offer;
import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult;

public interface OfferDetailListener {
  void onOfferDetailSaveClicked(Offer offer);

  void onOfferDetailDeleteClicked(Offer offer);

  void onOfferDetailPodifiResourceDisplayableClicked(Offer offer, SiteResult siteResult);
}
