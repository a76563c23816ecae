/*
 * Checks and requests the Android runtime permissions needed for taking a picture or using the
 * gallery, mapping each PermissionsType to a fixed permission array. The picture set is the
 * gallery set plus CAMERA. Both types share one request code, so a result cannot tell which type
 * was asked for.
 */
package com.welledor.lineup11.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsManager {
    private static final int PERMISSION_REQUEST_CODE = 1;
    private Activity activity;
    public enum PermissionsType {
        PICTURE,
        GALLERY
    }
    private String[] picturePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private String[] galleryPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public PermissionsManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only when every permission of the type is granted; it stops at the first denied one.
     */
    public boolean arePermissionsGranted(PermissionsType type) {
        String[] permissions = getPermissionsByType(type);
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(PermissionsType type) {
        String[] permissions = getPermissionsByType(type);
        // The outcome arrives later in the activity's onRequestPermissionsResult with request code
        // 1.
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }

    private String[] getPermissionsByType(PermissionsType type) {
        // A null type falls through to the empty array, which makes arePermissionsGranted return
        // true and shouldShowRequestPermissionRationale return false.
        if (type == PermissionsType.PICTURE) {
            return picturePermissions;
        } else if (type == PermissionsType.GALLERY) {
            return galleryPermissions;
        } else {
            return new String[]{};
        }
    }

    /**
     * True as soon as any permission of the type should show a rationale.
     */
    public boolean shouldShowRequestPermissionRationale(PermissionsType type) {
        String[] permissions = getPermissionsByType(type);
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

        }
    }

}
