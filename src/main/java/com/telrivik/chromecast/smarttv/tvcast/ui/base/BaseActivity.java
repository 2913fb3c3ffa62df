package com.telrivik.chromecast.smarttv.tvcast.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.telrivik.chromecast.smarttv.tvcast.App;
import com.telrivik.chromecast.smarttv.tvcast.BR;
import com.telrivik.chromecast.smarttv.tvcast.data.DataManager;
import com.telrivik.chromecast.smarttv.tvcast.data.scheduler.ISchedulerProvider;

import kotlin.reflect.KClass;

/**
 * Base of the screens. onCreate takes the factory, DataManager and scheduler from the App,
 * binds the layout of getContentView(), gets the ViewModel of createViewModel() from the factory,
 * then runs initView() and after it bindViewModel().
 */
public abstract class BaseActivity<V extends BaseViewModel, B extends ViewDataBinding>
        extends AppCompatActivity {

    public B mDataBinding;
    public V mViewModel;
    public DataManager dataManager;
    private ViewModelFactory factory;

    public abstract int getContentView();

    public abstract Class<V> createViewModel();

    public abstract void initView();

    public abstract void bindViewModel();

    public abstract void switchFragment(KClass<?> fragment, Bundle bundle, boolean addToBackStack);

    public abstract void onFragmentResumed(BaseFragment<?, ?> fragment);

    /**
     * Called by App.requestInject* with the app-wide singletons (no screen uses the scheduler).
     */
    public void inject(ViewModelFactory factory, DataManager dataManager, ISchedulerProvider scheduler) {
        this.factory = factory;
        this.dataManager = dataManager;
    }

    /**
     * Asks the App for the singletons; BaseActivityV2 and V3 ask through their own entry.
     */
    protected void requestInject() {
        ((App) getApplication()).requestInject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestInject();
        mDataBinding = DataBindingUtil.setContentView(this, getContentView());
        mViewModel = new ViewModelProvider(this, factory).get(createViewModel());
        mDataBinding.setVariable(BR.viewModel, mViewModel);
        initView();
        bindViewModel();
    }

    public void showActivity(Class<?> clazz) {
        showActivity(clazz, null);
    }

    /**
     * The bundle's keys arrive as the new screen's intent extras.
     */
    public void showActivity(Class<?> clazz, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void toastNormal(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
