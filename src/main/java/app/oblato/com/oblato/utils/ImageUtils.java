/*
 * Writes a bitmap as a maximum-quality JPEG into the file returned by PhotoUtil.createIconFile,
 * truncating any content already there.
 */
package app.oblato.com.oblato.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class ImageUtils {

    /**
     * 将图片保存到待上传的文件 PhotoUtil.createIconFile()
     */
    public static void saveImage(Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(PhotoUtil.createIconFile());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            MyLog.debug("图片保存失败", e);
        } finally {
            // Closing in finally releases the stream even when opening or writing fails; failures
            // are only logged, so callers get no signal.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
