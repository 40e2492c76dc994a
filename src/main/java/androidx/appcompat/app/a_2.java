package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view lookup the binding classes share. */
public final class a_2 {
  private a_2() {}

  /**
   * Finds the view with the given id among the children of rootView and their descendants, as
   * ViewBindings.findChildViewById does: rootView itself is not matched, and a rootView that is not
   * a ViewGroup has no children, so null comes back.
   */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends View> T i(int id, @NonNull View rootView) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup rootViewGroup = (ViewGroup) rootView;
    int childCount = rootViewGroup.getChildCount();
    for (int index = 0; index < childCount; index++) {
      T view = (T) rootViewGroup.getChildAt(index).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
