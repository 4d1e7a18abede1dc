// Replacement for SmartRefreshLayout 1.0.x (not served by any registry): what a header may ask of its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    /** Paints the area uncovered above the content in this colour while pulling down (0: none). */
    RefreshKernel requestDrawBackgoundForHeader(int backgroundColor);
}
