package com.privetia.keyboardforphone13promax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privetia.keyboardforphone13promax.databinding.ItemFaqsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A binding needs no more than resources, so a plain Application hosts it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingErrorsTest {

  /** A layout that lost a required view does not bind: the error names that view's id. */
  @Test
  public void bindWithoutRequiredViewNamesTheMissingView() {
    Context context = RuntimeEnvironment.getApplication();
    ItemFaqsBinding binding = ItemFaqsBinding.inflate(LayoutInflater.from(context));
    ViewGroup root = binding.getRoot();
    assertSame(root.findViewById(R.id.tvQuestion), binding.tvQuestion);

    ((ViewGroup) binding.tvAnswer.getParent()).removeView(binding.tvAnswer);
    try {
      ItemFaqsBinding.bind(root);
      fail("bind returned without tvAnswer");
    } catch (NullPointerException e) {
      assertEquals("Missing required view with ID: "
          + "com.privetia.keyboardforphone13promax:id/tvAnswer", e.getMessage());
    }
  }
}
