/*
 * Small stand-in written for this project. It replaces the XBanner library
 * (com.stx.xhb.androidx), which no package registry serves, and offers only the members this
 * app calls.
 */
package com.stx.xhb.androidx.entity;

/**
 * An item of a {@link com.stx.xhb.androidx.XBanner}: one page each.
 */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
