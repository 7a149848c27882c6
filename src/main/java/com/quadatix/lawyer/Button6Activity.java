/*
 * Fills the screen with layout button6, whose root view the tests expect to read "Bab 6".
 */
package com.quadatix.lawyer;

import android.app.Activity;
import android.os.Bundle;

public class Button6Activity extends Activity {

  @Override
  protected void onCreate(Bundle _savedInstanceState) {
    super.onCreate(_savedInstanceState);
    setContentView(R.layout.button6);
  }
}
