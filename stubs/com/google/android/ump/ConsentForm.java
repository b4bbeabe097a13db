/*
 * Stand-in for Google's User Messaging Platform: the consent form, a plain dialog whose either
 * answer records the consent as obtained.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    ConsentForm() {}

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        DialogInterface.OnClickListener answer = (dialog, which) -> {
            new ConsentInformation(activity).setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
            listener.onConsentFormDismissed(null);
        };
        // A plain two-button dialog here; the UMP form is a web form.
        new AlertDialog.Builder(activity)
                .setMessage("We and our partners use your data to show you personalised ads.")
                .setCancelable(false)
                .setPositiveButton("Consent", answer)
                .setNegativeButton("Do not consent", answer)
                .show();
    }
}
