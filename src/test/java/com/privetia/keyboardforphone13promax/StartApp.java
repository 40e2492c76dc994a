package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.privetia.keyboardforphone13promax.keyboard.latin.LatinIME;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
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
  @Config(qualifiers = "w360dp-h740dp-xxhdpi")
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

  /**
   * Starts the keyboard service as the system does when a text field gets focus: the service created, the field's
   * input connection handed to it, its input view created and shown. Writes a PNG of the keyboard and prints what
   * typing "hi" through the service put in the field.
   */
  @Test
  @Config(qualifiers = "w411dp-h891dp-xxhdpi")
  public void startKeyboard() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    EditText field = new EditText(app);
    field.setInputType(InputType.TYPE_CLASS_TEXT);
    EditorInfo editorInfo = new EditorInfo();
    InputConnection connection = field.onCreateInputConnection(editorInfo);
    LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
    Method doStartInput = InputMethodService.class.getDeclaredMethod("doStartInput",
        InputConnection.class, EditorInfo.class, boolean.class);
    doStartInput.setAccessible(true);
    doStartInput.invoke(ime, connection, editorInfo, false);
    View inputView = ime.onCreateInputView();
    ime.setInputView(inputView);
    ime.onStartInputView(editorInfo, false);
    shadowOf(Looper.getMainLooper()).idle();
    int width = app.getResources().getDisplayMetrics().widthPixels;
    inputView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    inputView.layout(0, 0, width, inputView.getMeasuredHeight());
    File dir = new File("target/screens");
    dir.mkdirs();
    draw(inputView, new File(dir, "keyboard-LatinIME.png"));
    ime.onTextInput("hi");
    System.out.println("keyboard " + ime.getClass().getSimpleName() + " typed into the field: " + field.getText());
  }

  private static void snapshot(Activity activity, File file) throws Exception {
    draw(activity.getWindow().getDecorView(), file);
  }

  private static void draw(View root, File file) throws Exception {
    int width = root.getWidth() > 0 ? root.getWidth() : 1080;
    int height = root.getHeight() > 0 ? root.getHeight() : 1920;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
