/*
 * Shows one home-type page: a refreshable RecyclerView with six row kinds loaded through
 * HomeDataLoader. The page's Type comes lazily from the fragment arguments. When the banner header
 * row is created, its binding is kept. isResume follows onResume and onPause, so the notice text
 * in that header gets focus both when the page resumes and when the header is rebound while
 * resumed.
 */
package com.lanrorex.lvd.ui.home

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.welvivio.core.base.BaseFragment
import com.lanrorex.lvd.bean.HomeBean
import com.lanrorex.lvd.bean.LandList
import com.lanrorex.lvd.bean.LikeMore
import com.lanrorex.lvd.bean.MoreLike
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.bean.VerLand
import com.lanrorex.lvd.bean.VerticalList
import com.lanrorex.lvd.databinding.FragmentTypeBinding
import com.lanrorex.lvd.databinding.HomeHeaderBannerBinding
import com.yslkjgs.azmzwtds.R
import com.drake.net.utils.scope
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class TypeFragment : BaseFragment<FragmentTypeBinding>(R.layout.fragment_type), DefaultLifecycleObserver {
    // Read from the fragment arguments under the property name, falling back to an empty Type
    val type: Type by Type().let<Type, ReadOnlyProperty<Fragment?, Type>> { defaultType ->
        ReadOnlyProperty { fragment: Fragment?, property: KProperty<*> ->
            val name = property.name
            // The Parcelable check runs on every read, and its result decides whether the argument
            // is fetched as Parcelable or Serializable.
            val value = if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                fragment?.arguments?.getParcelable<Parcelable>(name) as? Type
            } else {
                fragment?.arguments?.getSerializable(name) as? Type
            }
            // A missing argument, or one of another class, yields the single default Type created
            // once for this delegate.
            value ?: defaultType
        }
    }
    /**
     * Set true in onResume and false in onPause. onBind checks it before moving focus.
     */
    var isResume = false
    /**
     * Stays null until the header row's view holder is created, so setNoticeFocus does nothing
     * before then.
     */
    var homeHeaderBannerBinding: HomeHeaderBannerBinding? = null

    /**
     * Makes tvNotice focusable, including in touch mode, then requests focus. Without the
     * touch-mode flag, requestFocus would not take effect on a touch device.
     */
    private fun setNoticeFocus() {
        homeHeaderBannerBinding?.apply {
            tvNotice.isFocusable = true
            tvNotice.isFocusableInTouchMode = true
            tvNotice.requestFocus()
        }
    }

    override fun initBind() {
        mBinding.apply {
            recyclerType.linear()
            recyclerType.divider {
                includeVisible = true
                orientation = com.drake.brv.annotaion.DividerOrientation.GRID
            }
            recyclerType.setup {
                addType<HomeBean>(R.layout.home_header_banner)
                addType<LandList>(R.layout.binder_land_item)
                addType<VerticalList>(R.layout.binder_vertical_item)
                addType<VerLand>(R.layout.binder_ver_land_item)
                addType<LikeMore>(R.layout.home_like_more_item)
                addType<MoreLike>(R.layout.more_like_item)
                onCreate {
                    // Keeps only the header's binding. The other row types go straight to
                    // HomeRowSetup.
                    if (it == R.layout.home_header_banner) {
                        homeHeaderBannerBinding = getBinding<HomeHeaderBannerBinding>()
                    }
                    HomeRowSetup(this@TypeFragment)(this, it)
                }
                onClick(R.id.land_video) {}
                onClick(R.id.item) {}
                onBind {
                    HomeItemBinder(this@TypeFragment)(this)
                    // Focus is taken only on screen. A header rebound while paused waits for
                    // onResume instead.
                    if (itemViewType == R.layout.home_header_banner && isResume) {
                        setNoticeFocus()
                    }
                }
            }
        }
    }

    /**
     * showLoading starts the first load through the onRefresh block. Later pull-to-refresh runs
     * the same block, and catch discards any error from homeData.
     */
    override fun initData() {
        mBinding.refreshType.apply {
            onRefresh {
                scope {
                    homeData()
                }.catch { }
            }
        }.showLoading()
    }

    /**
     * Gives the loader this fragment and the refresh layout, then runs it in the refresh scope.
     */
    private suspend fun CoroutineScope.homeData() = HomeDataLoader(this@TypeFragment, mBinding.refreshType).load(this)

    override fun onResume() {
        super<BaseFragment<FragmentTypeBinding>>.onResume()
        isResume = true
        // Restores the notice focus on return, since onBind skipped it while isResume was false.
        setNoticeFocus()
    }

    override fun onPause() {
        super<BaseFragment<FragmentTypeBinding>>.onPause()
        isResume = false
    }
}
