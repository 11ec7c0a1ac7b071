/*
 * Shows the FAQ in a dismissible dialog. It gets the view model, hands it to the data-bound layout
 * and starts the load. Each faqLiveData event resubmits the view model's qnaList to
 * FaqListAdapter.
 */
package com.apps.dsimpletools.helpmefocus.ui.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.apps.dsimpletools.helpmefocus.R
import com.apps.dsimpletools.helpmefocus.binding.FragmentFaqLayoutBinding
import com.apps.dsimpletools.helpmefocus.helpers.obtainViewModel
import timber.log.Timber

class FaqFragment : DialogFragment() {
    lateinit var viewModel: FaqViewModel
    lateinit var binding : FragmentFaqLayoutBinding

    companion object {
        fun newInstance() = FaqFragment()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val viewBinding = FragmentFaqLayoutBinding.inflate(inflater, container, false).apply {
            // The cast throws if the host is not an AppCompatActivity. The activity is also null
            // before the fragment is attached.
            val activity = this@FaqFragment.activity as AppCompatActivity
            this@FaqFragment.viewModel = activity.obtainViewModel(FaqViewModel::class.java).also {
                setViewModel(it)
            }
        }

        binding = viewBinding
        // This must run after viewModel is assigned, because loadFaq sets up the preferences that
        // the view model later reads and writes.
        viewModel.loadFaq()
        binding.faqList.adapter = FaqListAdapter()

        // The event carries no value, so the observer reads qnaList. The view model assigns that
        // list before firing the event, so the lateinit property is set by then.
        viewModel.faqLiveData.observe(this) {
            (binding.faqList.adapter as FaqListAdapter).submitList(viewModel.qnaList)
        }
        setupToolbar()
        return binding.root
    }

    private fun setupToolbar() {

        val toolbar = binding.toolbar

        toolbar.apply {
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener {
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "toolbar on click")
                }
                handleToolbarBack()
            }
        }
    }

    private fun handleToolbarBack() {
        dismiss()
    }
}
