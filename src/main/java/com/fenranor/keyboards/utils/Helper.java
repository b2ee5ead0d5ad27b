/*
 * Static helpers that hand store links to other apps: rate asks for a package's page through the
 * market: scheme, then as a web page, and shareApp sends this app's web page link as plain text
 * through a chooser.
 */
package com.fenranor.keyboards.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Helper {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens the store app on packageName's page, or that page on the web where no store app is.
     */
    public static void rate(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)));
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, STORE_PAGE + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, null));
    }
}
