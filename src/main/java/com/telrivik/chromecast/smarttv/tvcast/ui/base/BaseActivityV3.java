/*
 * Screens that extend this differ from BaseActivity only in which App entry hands them their
 * singletons.
 */
package com.telrivik.chromecast.smarttv.tvcast.ui.base;

import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.App;

/**
 * BaseActivity whose singletons come through App.requestInjectV3.
 */
public abstract class BaseActivityV3<V extends BaseViewModel, B extends ViewDataBinding>
        extends BaseActivity<V, B> {

    /**
     * Runs first in onCreate, and the ViewModel is then built from the factory that inject
     * received.
     */
    @Override
    protected void requestInject() {
        ((App) getApplication()).requestInjectV3(this);
    }
}
