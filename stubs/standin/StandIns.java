/*
 * Shared by the stand-ins in stubs/ for the TradPlus SDK and Google UMP: the region, read from the
 * country of the context's locale, the main thread that their callbacks come on, and the plain view
 * that stands for an ad.
 */
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public final class StandIns {
    // the EU's countries, Iceland, Liechtenstein and Norway
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");

    private StandIns() {}

    /** The country code of the context's locale, empty when the locale names none. */
    public static String country(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public static boolean isInEea(Context context) {
        return EEA.contains(country(context));
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static View adView(Context context) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x1e, 0x6f, 0xd9));
        return ad;
    }
}
