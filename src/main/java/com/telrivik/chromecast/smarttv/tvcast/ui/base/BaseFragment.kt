package com.telrivik.chromecast.smarttv.tvcast.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telrivik.chromecast.smarttv.tvcast.App
import com.telrivik.chromecast.smarttv.tvcast.BR
import kotlin.reflect.KClass

/**
 * Base of the tab fragments. The view binds the layout of getResourceLayout(), the ViewModel of
 * createViewModel() comes from the App's factory, then initView() runs and after it
 * bindViewModel(). On resume the hosting BaseActivity is told through onFragmentResumed.
 */
abstract class BaseFragment<V : BaseViewModel, B : ViewDataBinding> : Fragment() {
    val TAG: String = javaClass.simpleName
    lateinit var viewModel: V
    lateinit var dataBinding: B

    abstract fun getResourceLayout(): Int

    abstract fun createViewModel(): Class<V>

    abstract fun initView()

    abstract fun bindViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this, (requireActivity().application as App).factory)
            .get(createViewModel())
        dataBinding = DataBindingUtil.inflate(inflater, getResourceLayout(), container, false)
        dataBinding.setVariable(BR.viewModel, viewModel)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindViewModel()
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity<*, *>)?.onFragmentResumed(this)
    }

    /**
     * Asks the hosting activity to show another fragment in this one's place.
     */
    fun replaceFragment(fragment: KClass<*>, bundle: Bundle?, addToBackStack: Boolean) {
        (activity as? BaseActivity<*, *>)?.switchFragment(fragment, bundle, addToBackStack)
    }

    /**
     * The bundle's keys arrive as the new screen's intent extras.
     */
    fun showActivity(clazz: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(requireContext(), clazz)
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
    }
}
