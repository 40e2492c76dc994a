// Stand-in for androidx.viewbinding.ViewBinding (the view binding runtime), which the registry does not serve.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: holds the views of one layout. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
