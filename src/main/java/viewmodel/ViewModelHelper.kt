/*
 * Gets ViewModels through ViewModelProvider, so the same owner and class give back the same
 * instance. getActivityViewModel uses the fragment's activity as the owner, and requireActivity
 * throws if the fragment is not attached.
 */
package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** ViewModel 获取：按 owner（Activity/Fragment）作用域，或取 Fragment 所在 Activity 的共享实例。 */
object ViewModelHelper {

    @JvmStatic
    fun <T : ViewModel> get(owner: ViewModelStoreOwner, clazz: Class<T>): T =
        ViewModelProvider(owner).get(clazz)

    @JvmStatic
    fun <T : ViewModel> getActivityViewModel(fragment: Fragment, clazz: Class<T>): T =
        get(fragment.requireActivity(), clazz)
}
