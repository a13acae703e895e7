package com.taldeza.spiralphoto.permission;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.i;

import b.l.b.ai;
import b.l.b.v;
import b.y;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.c.a.d_2;

@y(a = 1, b = {1, 1, 16}, c = {1, 0, 3}, d = "\0@\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0011\n\u0002\b\u0004\b&\u0018\0 \u00192\u00020\u0001:\u0001\u0019B\u0007\b\u0016\u00a2\u0006\u0002\u0010\u0002B\u000f\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\nH&J\b\u0010\u000e\u001a\u00020\fH&J\u0018\u0010\u000f\u001a\u00020\u00102\u0006\u0010\r\u001a\u00020\n2\u0006\u0010\u0011\u001a\u00020\u0012H\u0007J\u0018\u0010\u000f\u001a\u00020\u00102\u0006\u0010\r\u001a\u00020\n2\u0006\u0010\u0011\u001a\u00020\u0013H\u0007J\u001b\u0010\u0014\u001a\u00020\f2\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\n0\u0016H\u0007\u00a2\u0006\u0002\u0010\u0017J\u000e\u0010\u0018\u001a\u00020\u00102\u0006\u0010\r\u001a\u00020\nR\u0016\u0010\u0006\u001a\n \u0007*\u0004\u0018\u00010\u00040\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\b\u001a\b\u0012\u0004\u0012\u00020\n0\tX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a", e = {"Lcom/taldeza/spiralphoto/permissionHandling/PermissionsResultAction;", "", "()V", "looper", "Landroid/os/Looper;", "(Landroid/os/Looper;)V", "mLooper", "kotlin.jvm.PlatformType", "mPermissions", "Ljava/util/HashSet;", "", "onDenied", "", "permission", "onGranted", "onResult", "", "result", "Lcom/taldeza/spiralphoto/permissionHandling/Permissions;", "", "registerPermissions", "perms", "", "([Ljava/lang/String;)V", "shouldIgnorePermissionNotFound", "Companion", "app_release"})
public abstract class PermissionCallback {
    public static final Companion COMPANION = new Companion(null);
    private static final String TAG;
    private final HashSet<String> mPermissions;
    private Looper mLooper;

    static {
        String simpleName = PermissionCallback.class.getSimpleName();
        ai.b(simpleName, "PermissionsResultAction:\u2026ss.java!!.getSimpleName()");
        TAG = simpleName;
    }

    public PermissionCallback() {
        this.mPermissions = new HashSet<>(1);
        this.mLooper = Looper.getMainLooper();
    }

    public PermissionCallback(@d_2 Looper looper) {
        ai.f(looper, "looper");
        this.mPermissions = new HashSet<>(1);
        this.mLooper = Looper.getMainLooper();
        this.mLooper = looper;
    }

    public abstract void onGranted();

    public abstract void onDenied(@d_2 String permission);

    @i
    public final synchronized void registerPermissions(@d_2 String[] perms) {
        ai.f(perms, "perms");
        Collections.addAll((Collection) this.mPermissions, (String[]) Arrays.copyOf(perms, perms.length));
    }

    @i
    public final synchronized boolean onResult(@d_2 String str, int i) {
        ai.f(str, "permission");
        return onResult(str, i == 0 ? Permissions.GRANTED : Permissions.DENIED);
    }

    @i
    public final synchronized boolean onResult(@d_2 String str, @d_2 Permissions result) {
        ai.f(str, "permission");
        ai.f(result, "result");
        this.mPermissions.remove(str);
        if (result == Permissions.GRANTED) {
            if (this.mPermissions.isEmpty()) {
                new Handler(this.mLooper).post((Runnable) new Runnable() {
                    @Override
                    public final void run() {
                        PermissionCallback.this.onGranted();
                    }
                });
                return true;
            }
        } else if (result == Permissions.DENIED) {
            new Handler(this.mLooper).post((Runnable) new Runnable() {
                @Override
                public final void run() {
                    PermissionCallback.this.onDenied(str);
                }
            });
            return true;
        } else if (result == Permissions.NOT_FOUND) {
            if (!shouldIgnorePermissionNotFound(str)) {
                new Handler(this.mLooper).post((Runnable) new Runnable() {
                    @Override
                    public final void run() {
                        PermissionCallback.this.onDenied(str);
                    }
                });
                return true;
            } else if (this.mPermissions.isEmpty()) {
                new Handler(this.mLooper).post((Runnable) new Runnable() {
                    @Override
                    public final void run() {
                        PermissionCallback.this.onGranted();
                    }
                });
                return true;
            }
        }
        return false;
    }

    public final synchronized boolean shouldIgnorePermissionNotFound(@d_2 String permission) {
        ai.f(permission, "permission");
        Log.d(TAG, "Permission not found: " + permission);
        return true;
    }

    @y(a = 1, b = {1, 1, 16}, c = {1, 0, 3}, d = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", e = {"Lcom/taldeza/spiralphoto/permissionHandling/PermissionsResultAction$Companion;", "", "()V", "TAG", "", "app_release"})
    public static final class Companion {
        private Companion() {
        }

        public Companion(v marker) {
            this();
        }
    }
}
