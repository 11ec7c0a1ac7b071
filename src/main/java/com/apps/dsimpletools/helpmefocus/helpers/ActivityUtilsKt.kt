package com.apps.dsimpletools.helpmefocus.helpers

import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.apps.dsimpletools.helpmefocus.viewmodel.AppViewModelFactory

/**
 * The `fun <T : ViewModel> AppCompatActivity.obtainViewModel(viewModelClass: Class<T>) : T` ensures a ViewModel is
 * instantiated only once and retained for the lifetime of this Activity.
 */
fun <T : ViewModel> AppCompatActivity.obtainViewModel(viewModelClass: Class<T>) =
        ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(viewModelClass)

/**
 * The fragment is added without a tag, so it can only be found later by its container id.
 */
fun AppCompatActivity.addFragmentToActivity(fragment: Fragment, frameId: Int) {
    supportFragmentManager.transact {
        add(frameId, fragment)
    }
}

fun AppCompatActivity.removeFragmentFromActivity(fragment: Fragment) {
    supportFragmentManager.transact {
        remove(fragment)
    }
}

fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, frameId: Int, tag : String) {
    supportFragmentManager.transact {
        // replace removes every fragment currently in frameId before adding this one; the tag
        // allows lookup with findFragmentByTag.
        replace(frameId, fragment, tag)
    }
}

/**
 * action runs only if setSupportActionBar leaves a non-null action bar; otherwise it is skipped
 * silently.
 */
fun AppCompatActivity.setupActionBar(@IdRes toolbarId: Int, action: ActionBar.() -> Unit) {
    setSupportActionBar(findViewById<Toolbar>(toolbarId))
    supportActionBar?.run {
        action()
    }
}

/**
 * Runs the given action on a new fragment transaction and commits it.
 */
private inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    // commit() only schedules the transaction on the main thread, and throws if called after the
    // activity has saved its state.
    beginTransaction().apply {
        action()
    }.commit()
}
