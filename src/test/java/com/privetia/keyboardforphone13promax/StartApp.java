package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program in its host: the launcher activity that the manifest names, as Android would, then
 * follows each screen it opens, letting handlers and timed navigation run. Prints each screen reached and
 * writes a PNG of it under target/screens/. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  private static final int MAX_SCREENS = 8;

  @Test
  public void startLauncher() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull("the manifest names no launcher activity", intent);
    System.out.println("application: " + app.getClass().getName());
    File dir = new File("target/screens");
    dir.mkdirs();
    for (int i = 1; i <= MAX_SCREENS && intent != null; i++) {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(type, intent).setup().get();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
      String name = String.format("%02d-%s", i, type.getSimpleName());
      System.out.println("screen " + name + (activity.isFinishing() ? " (finishing)" : ""));
      snapshot(activity, new File(dir, name + ".png"));
      intent = shadowOf(app).getNextStartedActivity();
    }
  }

  private static void snapshot(Activity activity, File file) throws Exception {
    View root = activity.getWindow().getDecorView();
    int width = root.getWidth() > 0 ? root.getWidth() : 1080;
    int height = root.getHeight() > 0 ? root.getHeight() : 1920;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
