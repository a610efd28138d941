/*
 * Writes a Bitmap as a PNG file in the app's external files directory, or in its cache directory
 * when external storage is unavailable. Returns the file's absolute path.
 */
package org.zennolor.e.shop.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 保存图片到应用的外部目录（没有时用缓存目录）
     *
     * @return 文件路径，保存失败时为 ""
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        // getExternalFilesDir returns null when shared storage is not mounted.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".png");
        // try-with-resources closes the stream on every path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Tracer.e("FileUtils", e.toString());
            return "";
        }
    }
}
