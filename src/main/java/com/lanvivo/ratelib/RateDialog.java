/*
 * Shows a custom rating prompt and records in private shared preferences that the user chose to
 * rate, so later prompts are skipped. create or createWithIntervals should run first: they store
 * the preferences and editor in static fields that showRateDialog reads and markRated writes
 * through. showRateDialog inflates the layout, styles its texts, wires the later, feedback and
 * rate buttons, and shows a dialog held in a static field so the listeners can dismiss it.
 */
package com.lanvivo.ratelib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.taldeza.spiralphoto.R;

public class RateDialog {

    /**
     * Holds the most recently shown dialog so the button listeners can dismiss it. Each
     * showRateDialog call replaces it, and its dismissal clears it.
     */
    private static AlertDialog coloredRateDialog;

    private static final String PREFS_NAME = "SHARED_PREF";
    private static final String RATE_CLICKED_KEY = "RATE_CLICKED";

    /**
     * Static, so they are shared by all calls and replaced by each create call; null until create
     * or createWithIntervals runs.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;


    // converts dp to pixels using the horizontal dpi, with 2 extra dp on API 21 and above
    private static int dpToPx(int dp, Activity activity) {
        // Worked example: for dp 10 on API 21 or above with xdpi 320, (10 + 2) * (320 / 160) = 24
        // px.
        return Math.round((Build.VERSION.SDK_INT >= 21 ? dp + 2 : dp)
                * (activity.getResources().getDisplayMetrics().xdpi / 160.0F));
    }


    public static RateDialog create(Activity activity) {

        // Overwrites the static prefs and editor from this activity; showRateDialog and markRated
        // use whatever the latest call stored.
        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();

        // Both branches return a new instance. Once "dontshowagain" is set, showRateDialog shows
        // nothing.
        final boolean dontshowagain = prefs.getBoolean("dontshowagain", false);

        if (dontshowagain) {
            return new RateDialog();
        }

        editor.commit();

        return new RateDialog();
    }


    public static RateDialog createWithIntervals(Activity activity,int a1,int a2) {

        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();

        final boolean dontshowagain = prefs.getBoolean("dontshowagain", false);

        if (dontshowagain) {
            return new RateDialog();
        }

        editor.commit();

        return new RateDialog();
    }



    public static void sendFeedbackEmail(final Context context) {

        // version stays null if the package lookup fails, so the email body then carries no text.
        String version = null;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pinfo.versionName;
            Log.e("pkg", context.getPackageName());
            // Replaces version with a footer holding the OS release, app version name, brand,
            // model and manufacturer, which becomes the email body.
            version = "\n\n-----------------------------\n" +
                    "Please don't remove this information\n " +
                    "Device OS: Android \n " +
                    "Device OS version: " + Build.VERSION.RELEASE + "\n " +
                    "App Version: " + version + "\n " +
                    "Device Brand: " + Build.BRAND + "\n " +
                    "Device Model: " + Build.MODEL + "\n " +
                    "Device Manufacturer: " + Build.MANUFACTURER;

        } catch (PackageManager.NameNotFoundException e) {
        }

        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{context.getResources().getString(R.string.emailSupport)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Query from android app: " +
                context.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, version);
        // Shows a chooser titled with the support address string, so the user picks the mail app.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.emailSupport)));


    }


    public static RateDialog showRateDialog(final Activity activity) {
        // With prefs null, as when neither create method ran, the check is skipped and the dialog
        // always shows.
        if (prefs != null && prefs.getBoolean("dontshowagain", false)) {
            return new RateDialog();
        }

        LayoutInflater inf = activity.getLayoutInflater();
        View dialogView = inf.inflate(R.layout.dialog_layout, null);


        TextView tvTitle, tvMessage, tvMessage1, tvLater, tvFeedBack, tvRate;
        tvTitle = dialogView.findViewById(R.id.title);
        tvMessage = dialogView.findViewById(R.id.message);
        tvMessage1 = dialogView.findViewById(R.id.message1);
        tvLater = dialogView.findViewById(R.id.tv_later);
        tvFeedBack = dialogView.findViewById(R.id.tv_feedback);
        tvRate = dialogView.findViewById(R.id.tv_ratenow);


        // The title string is a format pattern that receives the app name.
        tvTitle.setText(String.format(
                activity.getResources().getString(R.string.rate_dialog_title),
                activity.getResources().getString(R.string.app_name)));

        tvMessage.setText(activity.getResources().getString(R.string.rate_dialog_message));

        tvMessage1.setText(activity.getResources().getString(R.string.rate_dialog_message1));


        tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.enjoyFontColor));
        tvMessage.setTextColor(tvMessage.getResources().getColor(R.color.rateFontColor));
        tvMessage1.setTextColor(tvMessage1.getResources().getColor(R.color.rateFeeback));

        final Typeface vigaTypeface = Typeface.createFromAsset(activity.getAssets(), "Viga-Regular.otf");
        final Typeface barlowTypeface = Typeface.createFromAsset(activity.getAssets(), "Barlow-Medium.otf");
        tvMessage1.setTypeface(vigaTypeface);
        tvTitle.setTypeface(barlowTypeface);
        tvMessage.setTypeface(barlowTypeface);


        tvLater .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whichever dialog the static field holds, which is the one from the
                // latest showRateDialog call; it is null once that dialog has been dismissed.
                if (coloredRateDialog != null) {
                    coloredRateDialog.dismiss();
                }

            }
        });


        tvFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the email chooser before closing the dialog; this button and the later
                // button leave the preferences unchanged, so the prompt can show again.
                sendFeedbackEmail(activity);
                if (coloredRateDialog != null) {
                    coloredRateDialog.dismiss();
                }
            }
        });


        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persists the rated flags before leaving the app, so later showRateDialog calls
                // return without showing; with no editor stored this records nothing.
                markRated();

                // move to the app's store page
                try {
                    // The market scheme opens the store app; if no activity handles it, the web
                    // store page is opened instead, and a failure there propagates out of the
                    // listener.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + activity.getPackageName())));
                }

                Toast.makeText(
                        activity,
                        activity.getResources().getString(R.string.rate_dialog_thank_you),
                        Toast.LENGTH_SHORT).show();

                if (coloredRateDialog != null) {
                    coloredRateDialog.dismiss();
                }

            }
        });


        coloredRateDialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        // Clears the static field only when the dismissed dialog is still the current one, so
        // dismissing an older dialog never drops a newer one.
        coloredRateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (coloredRateDialog == dialog) coloredRateDialog = null;
            }
        });

        coloredRateDialog.show();


        // The returned instance holds no state; all state lives in the static fields.
        return new RateDialog();

    }

    static void markRated() {
        persistRatedState();

    }

    /**
     * Sets both flags, though showRateDialog checks only dontshowagain.
     */
    private static void persistRatedState() {
        if (editor != null) {
            editor.putBoolean(RATE_CLICKED_KEY, true);
            editor.putBoolean("dontshowagain", true);

            // apply queues an asynchronous write, then commit writes the same changes
            // synchronously.
            editor.apply();
            editor.commit();
        }
    }


}
