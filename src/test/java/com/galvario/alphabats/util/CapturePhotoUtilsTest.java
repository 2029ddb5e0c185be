/*
 * Checks under Robolectric that CapturePhotoUtils.insertImage reports success and saves the bitmap
 * as exactly one MediaStore insert into the external images collection, as a PNG under
 * Pictures/Kids ABC whose display name is a timestamp.
 */
package com.galvario.alphabats.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CapturePhotoUtilsTest {
    @Test
    public void insertImageSavesTheBitmapThroughMediaStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is marked mounted before the save, so a check of the storage state cannot turn
        // the save away.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // An 8x8 ARGB bitmap is enough, since the test checks only where and how the image is
        // recorded and not its pixels.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

        assertTrue(CapturePhotoUtils.insertImage(app, app.getContentResolver(), picture, "drawing", "my drawing"));

        // The shadow resolver records every insert and does not write to a real provider, so the
        // test can read back the exact URI and values that were passed in.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // Exactly one insert is expected, so a second write, such as an extra row, fails here.
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("Pictures/Kids ABC", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // year, month, day, hour, minute, second, each at full width: names of different times differ
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("\\d{8}_\\d{6}\\.png"));
    }
}
