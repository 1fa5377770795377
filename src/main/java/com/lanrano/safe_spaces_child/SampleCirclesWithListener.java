package com.lanrano.safe_spaces_child;

import android.app.Activity;

/** Empty stand-in for a screen that page script opens; its content is not in the project. */
public class SampleCirclesWithListener extends Activity {
}
