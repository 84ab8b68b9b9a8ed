package com.ixvenex.antivirus.fast;

import com.ixvenex.antivirus.base.BaseActivity;

/**
 * Base of the screens shown as a dialog over whatever is on screen (UninstallActivity); the
 * dialog look comes from the activity's theme in the manifest.
 */
public class DialogBaseActivity extends BaseActivity {
}
