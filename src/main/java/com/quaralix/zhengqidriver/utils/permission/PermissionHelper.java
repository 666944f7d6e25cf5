/*
 * Runtime permission flow for an Activity host. requestPermissions either reports an immediate
 * grant, shows a rationale dialog, or asks the system. The activity then forwards the system
 * result to onRequestPermissionsResult, which splits it into granted and denied lists and reports
 * them if the host implements PermissionsCallbacks. After a denial,
 * checkDeniedPermissionsNeverAskAgain offers the app's settings screen for a permission the system
 * will no longer ask about.
 */
package com.quaralix.zhengqidriver.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.quaralix.zhengqidriver.utils.permission.impl.PermissionsCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {

    public static void requestPermissions(final Object host, String rationale, int positiveBtn, int negativeBtn,
                                          final int requestCode, final String... perms) {
        // host must be an Activity or this cast throws ClassCastException. Callbacks reach it only
        // if it also implements PermissionsCallbacks.
        final Activity activity = (Activity) host;
        // When every permission is already held, the grant callback runs at once with the whole
        // list and no system request is made, so no result will follow.
        if (hasPermissions(activity, perms)) {
            if (host instanceof PermissionsCallbacks) {
                ((PermissionsCallbacks) host).onPermissionsGranted(requestCode, new ArrayList<>(Arrays.asList(perms)));
            }
            return;
        }
        boolean showRationale = false;
        // One permission that needs an explanation is enough to show the dialog.
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        // An empty rationale skips the dialog and asks the system directly. The dialog cannot be
        // cancelled. Its negative button reports every permission as denied without asking the
        // system.
        if (showRationale && !TextUtils.isEmpty(rationale)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(positiveBtn, (dialog, which) -> ActivityCompat.requestPermissions(activity, perms, requestCode))
                    .setNegativeButton(negativeBtn, (dialog, which) -> {
                        if (host instanceof PermissionsCallbacks) {
                            ((PermissionsCallbacks) host).onPermissionsDenied(requestCode, new ArrayList<>(Arrays.asList(perms)));
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    /**
     * Android passes empty arrays when a request is interrupted; both lists then stay empty and
     * neither callback fires. For a mixed result, granted is reported before denied. requestCode
     * is passed through without checking.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object host) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        split(permissions, grantResults, granted, denied);
        if (host instanceof PermissionsCallbacks) {
            if (!granted.isEmpty()) {
                ((PermissionsCallbacks) host).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionsCallbacks) host).onPermissionsDenied(requestCode, denied);
            }
        }
    }

    public static boolean checkDeniedPermissionsNeverAskAgain(Object host, String rationale, int positiveBtn, int negativeBtn,
                                                              DialogInterface.OnClickListener negativeListener, List<String> deniedPerms) {
        final Activity activity = (Activity) host;
        for (String perm : deniedPerms) {
            // Once a permission has been denied, shouldShowRequestPermissionRationale returning
            // false means the system will not show its prompt again. Only the first such
            // permission gets the dialog. An empty list returns false.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(positiveBtn, (dialog, which) -> {
                            // Opens this app's details page in system settings, where the user can
                            // change its permissions.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        })
                        .setNegativeButton(negativeBtn, negativeListener)
                        .show();
                return true;
            }
        }
        return false;
    }

    /**
     * An empty perms array counts as all granted.
     */
    static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Results are matched by index, so grantResults must be at least as long as permissions.
     */
    static void split(String[] permissions, int[] grantResults, List<String> granted, List<String> denied) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
    }
}
