/*
 * Encodes text into a square QR code Bitmap with ZXing and can draw a logo in the center. The
 * module matrix is copied into a pixel array and then into the bitmap, and the logo is drawn over
 * it last.
 */
package org.zennolor.e.shop.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    /**
     * @param content   内容
     * @param size      宽高（像素）
     * @param logo      中间的 logo，可为 null
     * @param logoRatio logo 宽度占二维码宽度的比例
     * @return 二维码图片，生成失败时为 null
     */
    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap logo, float logoRatio) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H lets about 30% of the code be damaged and still decode, which leaves room for a
        // logo to cover the center.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet-zone margin of 1 module instead of ZXing's default of 4, so the code fills more
        // of the image.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            Tracer.e("QRCodeUtil", e.toString());
            return null;
        }
        // Row-major layout: the pixel at x, y is stored at y * size + x, which matches the stride
        // of size passed to setPixels.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            // The logo width is logoRatio of the code width, and the height follows the logo's
            // aspect ratio. Example: with size 400, ratio 0.2 and a 100x50 logo, half is 40 and
            // logoHalfHeight is 20, so the drawing rectangle is 160,180 to 240,220.
            float half = size * logoRatio / 2;
            float logoHalfHeight = half * logo.getHeight() / logo.getWidth();
            // The logo is drawn after setPixels so that it sits on top of the modules; a null
            // source rectangle draws the whole logo.
            new Canvas(bitmap).drawBitmap(logo, null,
                    new RectF(size / 2f - half, size / 2f - logoHalfHeight, size / 2f + half, size / 2f + logoHalfHeight), null);
        }
        return bitmap;
    }
}
