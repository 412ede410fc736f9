package app.oblato.com.oblato;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.List;

import app.oblato.com.oblato.view.activity.SplashActivity;

/**
 * The start command (tools/start.sh): the backend replacement, then SplashActivity under
 * Robolectric. Prints each screen that opens with its texts, saves a PNG of it under
 * target/screens/, and takes a user's actions from standard input, one a line:
 * {@code type <view id> <text>}, {@code click <view id>}, {@code tap <shown text>},
 * {@code swipe <pager id>},
 * {@code wait <seconds>}, {@code back} (the back key), {@code screen}, {@code quit}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private AppDriver d;
    private Object shown;
    private int count;

    @Test
    public void run() throws Exception {
        d = new AppDriver();
        System.out.println("backend replacement at " + d.server.baseUrl());
        d.start(SplashActivity.class);
        d.idle(3000);
        show(false);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                if (w[0].equals("quit")) {
                    break;
                } else if (w[0].equals("type")) {
                    d.type(w[1], w.length > 2 ? w[2] : "");
                } else if (w[0].equals("click")) {
                    d.click(w[1]);
                } else if (w[0].equals("tap")) {
                    d.clickText(line.trim().substring(4));
                } else if (w[0].equals("swipe")) {
                    ViewPager pager = (ViewPager) d.view(w[1]);
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else if (w[0].equals("wait")) {
                    d.idle((long) (Double.parseDouble(w[1]) * 1000));
                } else if (w[0].equals("back")) {
                    // The back key as a device sends it, so the screen's onKeyDown sees it.
                    d.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    d.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (!w[0].equals("screen")) {
                    System.out.println("? " + line);
                    continue;
                }
                d.idle(1500);
                show(w[0].equals("screen"));
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
        }
        d.close();
    }

    private void show(boolean always) throws Exception {
        Activity a = d.current();
        Object now = a == null ? null : a.getWindow().getDecorView().getRootView();
        if (a == null || (!always && now == shown)) {
            if (a == null) {
                System.out.println("== no screen open");
            }
            return;
        }
        shown = now;
        List<String> texts = d.texts();
        System.out.println("== " + a.getClass().getSimpleName() + " " + texts);
        if (d.toast() != null) {
            System.out.println("   toast: " + d.toast());
        }
        View root = a.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", ++count, a.getClass().getSimpleName()));
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("   saved " + file.getPath());
        }
    }
}
