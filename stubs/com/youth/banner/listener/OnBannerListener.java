// Replacement for youth5201314 Banner 1.4.x (not served by any registry): hears a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
