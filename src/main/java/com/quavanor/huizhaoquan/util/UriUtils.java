/*
 * Resolves a content URI to a file path through the media DATA column.
 */
package com.quavanor.huizhaoquan.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {
    public static String getFilePath(Context context, Uri contentUri) {
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null, null);
        if (cursor == null) {
            // Returns null when the query gives no cursor.
            return null;
        }
        // Only the first row is read; an empty result leaves filePath null.
        if (cursor.moveToFirst()) {
            // Throws IllegalArgumentException if the result has no DATA column.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            filePath = cursor.getString(columnIndex);
        }

        cursor.close();
        return filePath;
    }
}
