/*
 * Stand-in for Google's User Messaging Platform: the app's consent status, kept in its
 * SharedPreferences. A consent form is available where the locale's country is in the EEA.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import standin.StandIns;

public class ConsentInformation {
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final Context context;

    ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("ump", Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        return prefs().getInt("status", ConsentStatus.UNKNOWN);
    }

    void setConsentStatus(int status) {
        prefs().edit().putInt("status", status).apply();
    }

    /** Answers later on the main thread, as the update goes out to Google's servers. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Decides here from the locale's country alone, while UMP asks Google's servers; an empty
        // country makes the request fail.
        StandIns.post(() -> {
            if (StandIns.country(activity).isEmpty()) {
                onFailure.onConsentInfoUpdateFailure(new FormError());
                return;
            }
            if (!isConsentFormAvailable()) {
                setConsentStatus(ConsentStatus.NOT_REQUIRED);
            } else if (getConsentStatus() != ConsentStatus.OBTAINED) {
                setConsentStatus(ConsentStatus.REQUIRED);
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    public boolean isConsentFormAvailable() {
        // Locale-based here; in UMP this reflects the servers' answer to the last update.
        return StandIns.isInEea(context);
    }
}
