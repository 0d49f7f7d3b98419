/*
 * Base activity that puts every content view inside a shared wrapper layout with a back button.
 * Each of the three setContentView overloads inflates the wrapper, wires the back button, then
 * adds the caller's view into the fake_root frame.
 */
package com.brarofen.ads.sdk.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarofen.ads.sdk.R;

public class AppWithActionBarActivity extends ActionBarActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void setupBackButton() {
    View backButton = findViewById(R.id.back_button);
    // The wrapper layout must contain back_button; otherwise findViewById returns null and this
    // line throws.
    backButton.setOnClickListener(new BackButtonListener(this));
  }

  // Every content view is wrapped in the fake action bar layout.
  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(R.layout.fake_actionbar);
    setupBackButton();
    FrameLayout fakeRoot = (FrameLayout)findViewById(R.id.fake_root);
    // Passing the frame as parent without attaching lets the layout's own params apply, and
    // addView then adds it exactly once.
    fakeRoot.addView(getLayoutInflater().inflate(layoutResId, fakeRoot, false));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(R.layout.fake_actionbar);
    setupBackButton();
    FrameLayout fakeRoot = (FrameLayout)findViewById(R.id.fake_root);
    fakeRoot.addView(view);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(R.layout.fake_actionbar);
    setupBackButton();
    FrameLayout fakeRoot = (FrameLayout)findViewById(R.id.fake_root);
    fakeRoot.addView(view, params);
  }
}
