/*
 * Turns bitmaps into JPEG files for three destinations: a private LINEUP11 folder under the app's
 * external files directory, the shared Pictures/LINEUP11 gallery folder, and a file shared to
 * other apps through a FileProvider content URI. Each save builds its name from "LINEUP11" plus
 * the current time in milliseconds and compresses at quality 100. Gallery saves branch on the
 * Android version. From Android 10 the MediaStore entry is created first and written through its
 * URI. Before that, the file is written directly and then registered. All work goes through the
 * context given to the constructor.
 */
package com.welledor.lineup11.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.welledor.lineup11.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapHandler {
    private static final String IMAGE_FOLDER_NAME = "/LINEUP11";
    /**
     * JPEG quality on Bitmap.compress's 0 to 100 scale; 100 keeps the most detail and gives the
     * largest files.
     */
    private static final int COMPRESSION_QUALITY = 100;
    private static final String FILE_PROVIDER_AUTHORITY = "com.welledor.lineup11.fileprovider";
    private static final String IMAGE_TYPE = "image/jpeg";
    private Context mContext;

    public BitmapHandler(Context context) {
        this.mContext = context;
    }

    /**
     * Decodes the whole image behind the URI through the content resolver; read failures reach the
     * caller as IOException.
     */
    public Bitmap getBitmapFromUri(Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
    }

    /**
     * Returns the absolute path of the written JPEG, or null when opening or writing the file
     * throws. Names are unique only to the millisecond, so two saves in the same millisecond write
     * to the same file.
     */
    public String saveImageToAppDirectory(Bitmap bitmap) {
        String filename = "LINEUP11" + System.currentTimeMillis();
        File directory = new File(mContext.getExternalFilesDir(null), "LINEUP11");

        if (!directory.exists()) {
            directory.mkdirs();
        }

        File file = new File(directory, filename + ".jpg");

        try (OutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, output);
            output.flush();
            return file.getAbsolutePath();
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * The toast is shown once either branch returns, since neither branch reports whether its
     * write succeeded.
     */
    public void saveImageToGallery(Bitmap bitmap) {
        String filename = "LINEUP11" + System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageForQAndAbove(bitmap, filename);
        } else {
            saveImageForBelowQ(bitmap, filename);
        }
        Toast.makeText(
                mContext,
                mContext.getResources().getString(R.string.toast_photo_saved),
                Toast.LENGTH_SHORT
        ).show(); 
    }

    private void saveImageForBelowQ(Bitmap bitmap, String filename) {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_FOLDER_NAME);

        if (!directory.exists()) {
            directory.mkdirs();
        }

        File file = new File(directory, filename + ".jpg");

        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, output);
            // The row is inserted only after compress has written the file, and its DATA column
            // points the media store at that file so the gallery can list it.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, IMAGE_TYPE);
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    private void saveImageForQAndAbove(Bitmap bitmap, String filename) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, IMAGE_TYPE);
        // Gives the relative path Pictures/LINEUP11, since the folder constant already starts with
        // a slash.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + IMAGE_FOLDER_NAME);
        // The row must exist first because its URI is what provides the output stream for the new
        // image on this path.
        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream output = mContext.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, output);
        } catch (IOException exception) {
            exception.printStackTrace();
            // Removes the row inserted above so a failed write leaves no empty gallery entry.
            mContext.getContentResolver().delete(uri, null, null);
        }
    }

    private Uri saveBitmapAndGetUri(Context context, Bitmap bitmap) {
        String filename = "LINEUP11" + System.currentTimeMillis();
        // Written to the app's own Pictures folder under external files; the FileProvider declared
        // for this authority must expose that folder or getUriForFile throws.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename + ".jpg");
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_QUALITY, output);
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
    }

    public void shareViaApps(Bitmap bitmap) {
        Uri uri = saveBitmapAndGetUri(mContext, bitmap);
        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(IMAGE_TYPE);
            // Lets the app picked in the chooser read the content URI; nothing is sent when the
            // file could not be written and the URI is null.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(Intent.createChooser(intent, "Share Image"));
        }
    }
}
