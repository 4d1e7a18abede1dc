/*
 * Converts dp to whole pixels using the display density, rounding half up.
 */
package cn.beldeza.book.utils;

import cn.beldeza.book.App;

public class DensityUtils {
    public static int dpToPx(float dp){
        float densit = App.getContext().getResources().getDisplayMetrics().density;
        // E.g. 10 dp at density 2.625: 26.25 + 0.5 truncates to 26.
        return (int) (dp * densit + 0.5f);
    }
}
