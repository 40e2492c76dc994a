// Stand-in for androidx.viewbinding.ViewBindings (the view binding runtime), which the registry does not serve.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The view lookup the binding classes share. */
public final class ViewBindings {
  private ViewBindings() {}

  /**
   * Finds the view with the given id among the children of rootView and their descendants: rootView
   * itself is not matched, and a rootView that is not a ViewGroup has no children, so null comes back.
   */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(@NonNull View rootView, int id) {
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
