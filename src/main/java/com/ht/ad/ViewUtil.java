/*
 * A dp-to-pixel helper for sizing views.
 */
package com.ht.ad;

import android.content.Context;

public class ViewUtil {
    /**
     * dp to pixels by the display's density, e.g. 50dp at density 3 is 150px.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10.5dp at density 1.5 is
        // 15.75, which becomes 16.
        return (int) (dp * density + 0.5f);
    }
}
