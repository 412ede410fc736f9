/*
 * Renders text as a QR code Bitmap with ZXing. The short overload fills in UTF-8, error correction
 * level H, a margin of 2, and black on white. The full overload sets each hint only when its
 * string is non-empty, encodes to a BitMatrix of the requested size, and copies it into an
 * ARGB_8888 bitmap pixel by pixel. Both return null for empty content, a non-positive width or
 * height, or an encoding failure.
 */
package app.oblato.com.oblato.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCodeBitmap(content, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码 Bitmap
     *
     * @param content                字符串内容
     * @param width                  位图宽度,要求>=0(单位:px)
     * @param height                 位图高度,要求>=0(单位:px)
     * @param character_set          字符集/字符转码格式。传null或空时不设置
     * @param error_correction       容错级别。传null或空时不设置
     * @param margin                 空白边距 (可修改,要求:整型且>=0), 传null或空时不设置
     * @param color_black            黑色色块 (也可以用Color类中的常量传参)
     * @param color_white            白色色块
     * @return 生成二维码 Bitmap
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                             @Nullable String character_set, @Nullable String error_correction, @Nullable String margin,
                                             @ColorInt int color_black, @ColorInt int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            // Null is returned rather than thrown, so callers must check the result.
            return null;
        }
        // 宽和高>0
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {

            //配置二维码参数
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错级别设置
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入到 QRCodeWriter 的encode方法生成 BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            /** 3.创建像素数组,并根据 BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            // Pixels are stored row by row. In a 200-wide image, x=5, y=2 lands at index
            // 2*200+5=405, which is the layout setPixels reads with a stride of width.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    //bitMatrix.get(x,y)方法返回true的时候,是黑色色块,否则是白色色块
                    if (bitMatrix.get(x, y)) {
                        //为BitMatrix(位矩阵)中的二维码颜色信息赋值
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is only printed, and the caller gets null just as for invalid
            // input.
            e.printStackTrace();
            return null;
        }
    }
}
