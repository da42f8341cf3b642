// Stand-in for the Podifi SDK (not available here).
package com.vallera.podifi.android.sdk.model;

public enum OfferStatus { AVAILABLE, REDEEMED, DELETED }
