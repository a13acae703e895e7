package com.taldeza.spiralphoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The one place that asks for the storage permissions. Callbacks wait here until the activity
 * hands the system's answer to onPermissionsResult.
 */
public class PermissionHandler {
    private static final int REQUEST_CODE = 1;
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static PermissionHandler instance;

    private final List<PermissionCallback> pendingCallbacks = new ArrayList<>();

    public static synchronized PermissionHandler getInstance() {
        if (instance == null) {
            instance = new PermissionHandler();
        }
        return instance;
    }

    /**
     * Already granted: callback.onGranted() runs at once. A permission the manifest does not
     * declare counts as NOT_FOUND. The rest are asked for, and the callback waits for the answer.
     */
    public synchronized void requestPermission(Activity activity, PermissionCallback callback) {
        // If the package lookup fails, declared stays empty and every permission counts as
        // NOT_FOUND.
        List<String> declared = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                declared.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            // An undeclared permission counts as missing even when the check passes.
            if (!declared.contains(permission)
                    || ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // The callback learns the whole missing set before any result arrives.
        callback.registerPermissions(missing.toArray(new String[0]));
        List<String> toAsk = new ArrayList<>();
        for (String permission : missing) {
            if (!declared.contains(permission)) {
                // True means the callback has its answer. Then nothing is asked, not even the
                // declared permissions.
                if (callback.onResult(permission, Permissions.NOT_FOUND)) {
                    return;
                }
            } else {
                toAsk.add(permission);
            }
        }
        if (toAsk.isEmpty()) {
            // Only undeclared permissions were missing, so there is nothing to ask and the
            // callback is not kept.
            return;
        }
        // Registered before the request, so a result handed over later finds it.
        pendingCallbacks.add(callback);
        ActivityCompat.requestPermissions(activity, toAsk.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Hands each result to the waiting callbacks; a callback that has its answer (all granted, or
     * one denied) stops waiting.
     */
    public synchronized void onPermissionsResult(String[] permissions, int[] grantResults) {
        Iterator<PermissionCallback> iterator = pendingCallbacks.iterator();
        while (iterator.hasNext()) {
            PermissionCallback callback = iterator.next();
            // Bounded by the shorter array. An empty result, as for a cancelled request, removes
            // no callback.
            for (int n = 0; n < permissions.length && n < grantResults.length; n++) {
                if (callback.onResult(permissions[n], grantResults[n])) {
                    // Removed through the iterator, because the list is being walked.
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
