package com.lanrano.safe_spaces_child;

import android.app.Activity;

public class SampleCirclesWithListener extends Activity {
}
