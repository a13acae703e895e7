/*
 * Tracks a set of pending permission names and turns the result for each one into a single
 * onGranted or an onDenied callback. A caller registers the names first, then reports each result
 * through onResult, which removes that name from the set. A denial posts onDenied at once, while
 * onGranted is posted only when the set becomes empty. Callbacks run later on the given Looper,
 * which is the main looper by default. Every method that changes the set is synchronized on the
 * instance.
 */
package com.taldeza.spiralphoto.permission;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.CallSuper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public abstract class PermissionCallback {
    public static final Companion COMPANION = new Companion(null);
    private static final String TAG;
    /**
     * Names still waiting for a result. Duplicates collapse because this is a set.
     */
    private final HashSet<String> mPermissions;
    private Looper mLooper;

    static {
        String simpleName = PermissionCallback.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "PermissionsResultAction:\u2026ss.java!!.getSimpleName()");
        TAG = simpleName;
    }

    public PermissionCallback() {
        this.mPermissions = new HashSet<>(1);
        this.mLooper = Looper.getMainLooper();
    }

    /**
     * Lets the callbacks run on another thread's looper instead of the main one.
     */
    public PermissionCallback(@NotNull Looper looper) {
        Intrinsics.checkParameterIsNotNull(looper, "looper");
        this.mPermissions = new HashSet<>(1);
        this.mLooper = Looper.getMainLooper();
        this.mLooper = looper;
    }

    public abstract void onGranted();

    public abstract void onDenied(@NotNull String permission);

    @CallSuper
    public final synchronized void registerPermissions(@NotNull String[] perms) {
        Intrinsics.checkParameterIsNotNull(perms, "perms");
        // Registering an empty array adds nothing, so the first GRANTED result then finds the set
        // empty and posts onGranted.
        Collections.addAll(this.mPermissions, Arrays.copyOf(perms, perms.length));
    }

    @CallSuper
    public final synchronized boolean onResult(@NotNull String permission, int grantResult) {
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        // 0 is PackageManager.PERMISSION_GRANTED. Any other code, such as -1, is treated as
        // DENIED.
        return onResult(permission, grantResult == 0 ? Permissions.GRANTED : Permissions.DENIED);
    }

    @CallSuper
    public final synchronized boolean onResult(@NotNull String permission, @NotNull Permissions result) {
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        Intrinsics.checkParameterIsNotNull(result, "result");
        // Removing a name that was never registered does nothing, so the check below still sees
        // only the registered names.
        this.mPermissions.remove(permission);
        // Example: with two names registered, granting the first leaves one pending and returns
        // false. Granting the second empties the set, posts onGranted and returns true.
        if (result == Permissions.GRANTED) {
            if (this.mPermissions.isEmpty()) {
                new Handler(this.mLooper).post(new Runnable() {
                    @Override
                    public final void run() {
                        PermissionCallback.this.onGranted();
                    }
                });
                return true;
            }
        } else if (result == Permissions.DENIED) {
            new Handler(this.mLooper).post(new Runnable() {
                @Override
                public final void run() {
                    PermissionCallback.this.onDenied(permission);
                }
            });
            return true;
        } else if (result == Permissions.NOT_FOUND) {
            // shouldIgnorePermissionNotFound returns true, so a NOT_FOUND result acts like a
            // grant: onGranted is posted only once the set is empty.
            if (!shouldIgnorePermissionNotFound(permission)) {
                new Handler(this.mLooper).post(new Runnable() {
                    @Override
                    public final void run() {
                        PermissionCallback.this.onDenied(permission);
                    }
                });
                return true;
            } else if (this.mPermissions.isEmpty()) {
                new Handler(this.mLooper).post(new Runnable() {
                    @Override
                    public final void run() {
                        PermissionCallback.this.onGranted();
                    }
                });
                return true;
            }
        }
        // false means no callback was posted for this result.
        return false;
    }

    public final synchronized boolean shouldIgnorePermissionNotFound(@NotNull String permission) {
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        Log.d(TAG, "Permission not found: " + permission);
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
