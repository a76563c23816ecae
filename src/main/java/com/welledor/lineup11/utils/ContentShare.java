/*
 * Renders a view to a bitmap through ShareView and either inserts it into the device gallery or
 * writes it as a JPEG and offers it to other apps through the share chooser; saveImageToFile
 * produces the URI that shareImage expects.
 */
package com.welledor.lineup11.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.welledor.lineup11.ui.ShareView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a view into an image, and saves or shares that image under a given name.
 */
public class ContentShare {
    Activity mActivity;

    public ContentShare(Activity activity) {
        this.mActivity = activity;
    }

    public Bitmap generateBitmapFromView(View view) {
        return ShareView.createBitmapFromView(view);
    }

    public String saveImageToGallery(Bitmap bitmap, String name) {
        // Returns the inserted image's content URI as a string, or null if the insert fails.
        return MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bitmap, name, null);
    }

    /**
     * Writes a JPEG into the app's Pictures folder and returns its FileProvider URI.
     */
    public Uri saveImageToFile(Bitmap bitmap, String name) {
        // Saving twice under the same name overwrites the earlier file.
        File file = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".jpg");
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The authority must match a FileProvider declared for the app, or this call throws.
        return FileProvider.getUriForFile(mActivity, "com.welledor.lineup11.fileprovider", file);
    }

    public void shareImage(Uri uri) {
        // A failed save returns null, so nothing is shared and no chooser opens.
        if (uri == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
