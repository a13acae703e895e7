/*
 * Shares a local image file through an Android send intent and checks whether a package is
 * installed. shareImage turns the file path into a content URI from the app's FileProvider, then
 * sends it either straight to one package or through a chooser. Both methods reject null arguments
 * through Kotlin intrinsics before doing any work.
 */
package com.taldeza.spiralphoto.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

public final class ShareUtils {

    /**
     * The class holds no state, so it is reached only through this single instance.
     */
    public static final ShareUtils INSTANCE = new ShareUtils();

    private ShareUtils() {}

    public final void shareImage(@NotNull Context context, @NotNull String url, @Nullable String packageName) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(url, "url");

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            File file = new File(url);
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
            // The authority is the app's package name plus ".provider"; a file outside the
            // provider's configured paths makes getUriForFile throw, and the catch below absorbs
            // it.
            Uri uri = FileProvider.getUriForFile(context, applicationContext.getPackageName() + ".provider", file);
            // The read grant lets the receiving app open the content URI, which it needs to read
            // the shared image.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, "send though Photo enhancer");
            // A named package skips the chooser; if that app is absent, startActivity throws and
            // nothing is shared.
            if (packageName != null) {
                intent.setPackage(packageName);
                context.startActivity(intent);
            } else {
                context.startActivity(Intent.createChooser(intent, "share"));
            }
        } catch (Exception e) {
            // Failures only print a stack trace, so the caller gets no sign that sharing failed.
            e.printStackTrace();
        }
    }

    public final boolean appInstalledOrNot(@NotNull Context context, @NotNull String uri) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        PackageManager packageManager = context.getPackageManager();
        // Starts true, so the result turns false only when the lookup throws
        // NameNotFoundException.
        boolean installed = true;

        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // only that exception marks it as missing.
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }
}
