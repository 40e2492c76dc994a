package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates the layout of every view binding class that compiled, through the binding's own inflate, so each
 * layout must hold every view the binding looks up, under the type it casts to. A missing view makes bind
 * report it and return null; a wrong type throws ClassCastException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
  private static final String PACKAGE = "com.privetia.keyboardforphone13promax.databinding";

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> names = bindingClassNames();
    assertTrue("no binding classes were compiled", !names.isEmpty());
    List<String> failures = new ArrayList<>();
    for (String name : names) {
      Class<?> type = Class.forName(name);
      FrameLayout parent = new FrameLayout(context);
      try {
        Object binding;
        Method threeArgs = find(type, LayoutInflater.class, ViewGroup.class, boolean.class);
        if (threeArgs != null) {
          binding = threeArgs.invoke(null, inflater, parent, false);
        } else {
          // A <merge> layout: its binding inflates into the parent it is given.
          binding = find(type, LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (binding == null) {
          failures.add(type.getSimpleName() + ": bind returned null (a view is missing)");
        }
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        while (cause.getCause() != null && cause.getCause() != cause) {
          cause = cause.getCause();
        }
        if (cause instanceof ClassNotFoundException && leftOutOfBuild(cause.getMessage())) {
          // The layout names a project view class that build-excludes.txt still keeps out of the build.
          System.out.println(type.getSimpleName() + " waits for " + cause.getMessage());
        } else {
          failures.add(type.getSimpleName() + ": " + cause);
        }
      }
    }
    assertTrue(failures.size() + " of " + names.size() + " bindings failed:\n" + String.join("\n", failures),
        failures.isEmpty());
  }

  private static boolean leftOutOfBuild(String className) throws Exception {
    File list = new File("build-excludes.txt");
    if (className == null || !list.isFile()) {
      return false;
    }
    String path = className.replace('.', '/').replaceAll("\\$.*", "");
    for (String line : java.nio.file.Files.readAllLines(list.toPath())) {
      if (line.trim().equals(path + ".java") || line.trim().equals(path + ".kt")) {
        return true;
      }
    }
    return false;
  }

  private static Method find(Class<?> type, Class<?>... parameters) {
    try {
      return type.getMethod("inflate", parameters);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }

  /** The binding classes in the compiled classes folder; those left out of the build are not there. */
  private static List<String> bindingClassNames() throws Exception {
    String path = PACKAGE.replace('.', '/');
    java.net.URL url = BindingLayoutsTest.class.getClassLoader().getResource(path);
    File folder = url != null && "file".equals(url.getProtocol()) ? new File(url.toURI()) : new File("");
    List<String> names = new ArrayList<>();
    String[] files = folder.list();
    if (files != null) {
      for (String file : files) {
        if (file.endsWith("Binding.class")) {
          names.add(PACKAGE + "." + file.substring(0, file.length() - ".class".length()));
        }
      }
    }
    java.util.Collections.sort(names);
    return names;
  }
}
