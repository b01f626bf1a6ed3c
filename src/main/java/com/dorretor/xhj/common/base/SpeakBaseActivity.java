package com.dorretor.xhj.common.base;

import android.view.View;
import android.widget.EditText;

/**
 * Base of the screens with a voice/text input field: the screen names its input field and its
 * root view.
 */
public abstract class SpeakBaseActivity extends BaseActivity {

    public abstract EditText getEditText();

    public abstract View getRootView();
}
