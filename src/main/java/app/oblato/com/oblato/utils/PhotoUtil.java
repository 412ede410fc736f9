/*
 * Starts image-picking and camera screens for a result, turns the returned image Uri into a
 * file-system path, and shrinks Bitmaps by JPEG re-encoding and down-sampling. All instances and
 * static methods share the static activity field, and each constructor overwrites it. A PhotoUtil
 * must therefore be created, directly or through getInstance, before takePhoto or takeCamera are
 * called; they then start from the most recently supplied activity. takePhoto and takeCamera point
 * the request at one fixed file, image_waste.jpg under PHOTO_DIR, and leave its Uri in imageUri.
 * When the result comes back, getCallPhoto reads the Uri from the result Intent and resolves it
 * through the content resolver.
 */
package app.oblato.com.oblato.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class PhotoUtil {

    /**
     * Static, so it holds the activity of whichever PhotoUtil was constructed last.
     */
    private static Activity activity;
    /**
     * createIconFile sets this to the same file each time, so each capture replaces the previous
     * one.
     */
    public static File tempFile;
    /**
     * Holds the Uri of the last capture target or, after handleImageOnKitKat, the Uri of the last
     * picked image.
     */
    public static Uri imageUri;
    public static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/RecycleMan");
    /**
     * Same path as the file createIconFile returns.
     */
    public static final String fileUri = Environment.getExternalStorageDirectory() + "/RecycleMan/image_waste.jpg";
    /**
     * Filled by handleImageOnKitKat and returned by getCallPhoto; null when the image could not be
     * resolved.
     */
    private String imagePath;
    private Fragment fragment;

    public PhotoUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * The fragment must be attached, because its host activity is stored. Every request is started
     * from that activity, so results arrive in the activity's onActivityResult.
     */
    public PhotoUtil(Fragment fragment) {
        activity = fragment.getActivity();
        this.fragment = fragment;
    }
    public static PhotoUtil photoUtil;
    /**
     * Later calls from the same activity return the first instance; another activity (or a
     * constructor call since, which replaces the shared static activity) gets a new one.
     */
    public static synchronized PhotoUtil getInstance(Activity activity){
        if (photoUtil == null || PhotoUtil.activity != activity)
            photoUtil = new PhotoUtil(activity);
        return photoUtil;
    }

    public static File createIconFile() {
        // mkdirs also creates any missing parent directories.
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
        }
        tempFile = new File(PHOTO_DIR, "image_waste.jpg");
        return tempFile;
    }
    //获取手机相册1
    public static void takePhoto(int TAKE_PHOTO){
        // "mounted" is the value of Environment.MEDIA_MOUNTED. Without external storage no request
        // is started and only a log line is written.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File imageTemp = createIconFile();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, passing a file Uri to another app raises
                // FileUriExposedException, so a content Uri from FileProvider is used instead. The
                // authority has to match a provider declared for this app.
                imageUri = FileProvider.getUriForFile(activity, "app.oblato.com.oblato.fileprovider", imageTemp);
            } else {
                imageUri = Uri.fromFile(imageTemp);
            }
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the receiving app read the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.setType("image/*");
            activity.startActivityForResult(intent, TAKE_PHOTO);
        } else {
            MyLog.debug("SD卡不存在");
        }
    }
    //获取相机相片2
    public static void takeCamera(int TAKE_CAMERA){
        if (Environment.getExternalStorageState().equals("mounted")) {
            File imageTemp = createIconFile();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(activity, "app.oblato.com.oblato.fileprovider", imageTemp);
            } else {
                imageUri = Uri.fromFile(imageTemp);
            }
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the full-size photo to imageUri, so on success the image is
            // read from tempFile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent, TAKE_CAMERA);
        } else {
            MyLog.debug("SD卡不存在");
        }
    }
    //调用手机相册3
    public void callPhoto(int CALL_PHOTO) {
        // ACTION_PICK over external images; the result Intent carries a content Uri that
        // getCallPhoto resolves.
        Intent intent = new Intent(
                Intent.ACTION_PICK);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, CALL_PHOTO);
    }
    //获取选择图片结果4
    public String getCallPhoto(Intent resultIntent) {
            // Pass the Intent from onActivityResult; the path comes back through the imagePath
            // field.
            handleImageOnKitKat(resultIntent);
        return imagePath;
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent resultIntent) {
        // Cleared first so that a failed or null result does not return the path from an earlier
        // call.
        imagePath = null;
        if (resultIntent!=null){
            imageUri = resultIntent.getData();
        }else{
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 如果dicumeng类型的uri,则通过document id进行处理
            if (DocumentsContract.isDocumentUri(activity, imageUri)) {
                String docId = DocumentsContract.getDocumentId(imageUri);
                if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                    // A media document id has the form type:number, such as image:42, which gives
                    // the selection _id=42 on external images.
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                    // For the downloads provider, the whole document id is parsed as a number and
                    // appended to the public downloads Uri.
                    Uri contenUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contenUri, null);
                }
            } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                // Other content Uris are queried directly, and file Uris already hold the path. A
                // document Uri from any other provider leaves imagePath null.
                imagePath = getImagePath(imageUri, null);
            } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                imagePath = imageUri.getPath();
            }
        } else {
            // Before KitKat the picked Uri is always queried directly.
            imageUri = resultIntent.getData();
            imagePath = getImagePath(imageUri, null);
        }
    }
    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows; the cursor is closed either way.
     */
    private String getImagePath(Uri contentUri, String selection) {
        String resultPath = null;
        Cursor cursor = activity.getContentResolver().query(contentUri, null,
                selection, null, null);

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                resultPath = cursor.getString(cursor.
                        getColumnIndex(
                                MediaStore.Images.ImageColumns.DATA));
            }
            cursor.close();
        }
        return resultPath;
    }
    /**
     * 压缩图片质量
     *
     * @param bitmap 需要压缩的bitmap对象
     * @return 压缩后的bitmap对象
     */
    public static Bitmap compressScale(Bitmap bitmap) {
         /* 防止图片过大时出现OOM */
        Log.e("----------", "" + bitmap.getRowBytes() * bitmap.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // This is integer division in kilobytes. A quality-100 JPEG of 1,049,600 bytes or more is
        // re-encoded once at quality 80.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the decoder only fills outWidth and outHeight without
        // allocating pixels. The flag is turned off again so that the second decode returns a
        // bitmap.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int width = newOpts.outWidth;
        int heigth = newOpts.outHeight;
        Log.i("------------", width + "---------------" + heigth);
        int widthSize = 512;
        int heigSize = 512;
        int be = 1;
        // The ratio uses the longer side over 512 and truncates. 2000x1500 gives be=3, and the
        // decoder rounds that down to the power of two 2, giving 1000x750. A square image goes by
        // its width.
        if (width >= heigth && width > widthSize) {
            be = (int) (newOpts.outWidth / (float) widthSize);
        } else if (width < heigth && heigth > heigSize) {
            be = (int) (newOpts.outHeight / (float) heigSize);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;
        // The bounds pass consumed the first stream, so the bytes are wrapped again.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // Returns a new bitmap decoded from the JPEG bytes; the argument bitmap is not changed.
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }


    /**
     * Lowers JPEG quality in steps of 10 until the encoding is at most 100 KB; the pixel
     * dimensions stay the same.
     */
    public static Bitmap compressImage(Bitmap image) {

        final int height = image.getHeight();
        final int width = image.getWidth();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        // The qualities tried are 90, 80 and so on down to 0, so there are at most ten
        // re-encodings. For example, 300 KB at quality 100 and 140 KB at 90 leads to a try at 80.
        // If even quality 0 is above 100 KB, that last encoding is used.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();//重置ByteArrayInputStream即清空ByteArrayInputStream
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap  bitmap = BitmapFactory.decodeStream(isBm);// 把ByteArrayInputStream数据生成图片
        Log.e("----------", "" + bitmap.getRowBytes() * bitmap.getHeight());
        return bitmap;
    }
}
