package com.evnotec.editor.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import d.b.a;

/**
 * Binds only the toolbar; the WebView is looked up by id in onCreate.
 */
public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    target.toolbar = a.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
