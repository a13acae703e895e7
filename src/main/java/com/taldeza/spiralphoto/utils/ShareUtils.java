package com.taldeza.spiralphoto.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

public final class ShareUtils {

    public static final ShareUtils INSTANCE = new ShareUtils();

    private ShareUtils() {}

    public final void shareImage(@NotNull Context context, @NotNull String url, @Nullable String packageName) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(url, "url");

        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            File file = new File(url);
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
            // The authority must match a FileProvider declared as the app package name plus
            // ".provider"; otherwise getUriForFile throws and the share is silently dropped by the
            // catch below.
            Uri uri = FileProvider.getUriForFile(context, applicationContext.getPackageName() + ".provider", file);
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the content
            // URI.
            intent.setFlags(1);
            intent.putExtra("android.intent.extra.STREAM", (Parcelable)uri);
            intent.putExtra("android.intent.extra.TEXT", "send though Photo enhancer");
            // A null package opens the system chooser; a named package goes straight to that app
            // and fails into the catch if it is absent.
            if (packageName != null) {
                intent.setPackage(packageName);
                context.startActivity(intent);
            } else {
                context.startActivity(Intent.createChooser(intent, (CharSequence)"share"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean appInstalledOrNot(@NotNull Context context, @NotNull String uri) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        PackageManager packageManager = context.getPackageManager();
        boolean installed = true;

        try {
            // Flag 1 is GET_ACTIVITIES; only the thrown NameNotFoundException marks the package as
            // not installed.
            packageManager.getPackageInfo(uri, 1);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }
}
