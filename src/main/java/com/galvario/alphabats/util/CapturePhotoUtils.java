/*
 * Saves a bitmap as a PNG in shared Pictures storage, named from the current local date and time.
 * On Android Q and later it inserts a MediaStore row under Pictures/Kids ABC and writes through
 * the returned stream. On older versions it writes a file directly under
 * Pictures/PreschoolWorksheets. insertImage first checks that external storage is mounted, then
 * calls createGallery, which points the static file and uriToImage fields at the Kids ABC folder.
 * Errors are logged, shown as a toast and reported as false.
 */
package com.galvario.alphabats.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;

public class CapturePhotoUtils {
    public static File file;
    public static Uri uriToImage;
    private static Uri url;

    /**
     * Creates the album folder if needed and returns true when it exists afterward; each call
     * overwrites the static fields.
     */
    private static boolean createGallery(String albumName) {
        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        uriToImage= Uri.parse(file.getAbsolutePath());
        System.err.println("uriToImage::" + uriToImage);
        if (file.exists() || file.mkdirs()) {
            return true;
        }
        return false;
    }

    public static final boolean insertImage(Context context,ContentResolver cr, Bitmap source, String title, String description) {
        if (!isExternalStorageWritable()) {
            return false;
        }
        createGallery("Kids ABC");
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        int year,month,day,hour,minute,second;
        year=now.year;
        // Time.month counts from 0, so January (0) becomes 1 in the file name.
        month=now.month+1;
        day=now.monthDay;
        hour=now.hour;
        minute=now.minute;
        second=now.second;
        // Zero-padded fields give names shaped like yyyyMMdd_HHmmss.png, so two saves in the same
        // second produce the same name.
        String name=String.format(Locale.US,"%04d%02d%02d_%02d%02d%02d.png",year,month,day,hour,minute,second);

        OutputStream fos = null;
        File imageFile = null;
        Boolean compressed;
            try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    ContentResolver contentResolver = context.getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.TITLE, title);
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                        contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                        // RELATIVE_PATH places the item in Pictures/Kids ABC through MediaStore,
                        // with no direct file path.
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Kids ABC");
                        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
                        contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                        // insert returns the new item's URI, which openOutputStream then opens to
                        // receive the image bytes.
                        Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        fos=contentResolver.openOutputStream(imageUri);
                }else {
                File picturedirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String savedImagePath = picturedirectory.toString() + File.separator + "PreschoolWorksheets";
                File dir = new File(savedImagePath);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                imageFile = new File(savedImagePath, name);
                fos = new FileOutputStream(imageFile);
            }
                    // PNG is lossless, so Bitmap.compress ignores the quality value 50; the
                    // returned flag says whether encoding succeeded.
                    compressed= source.compress(Bitmap.CompressFormat.PNG,50,fos);
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                    return compressed;
        }catch (Exception e){
                Log.d("PATH_CHECK",e.toString());
            Toast.makeText(context, ""+e.toString(), Toast.LENGTH_LONG).show();
        }
        return false;
    }
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only the fully mounted state counts as writable; read-only or absent storage returns
        // false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }


}
