/*
 * Dispatches each click to behaviour chosen by clickId, casting target to the type that id
 * expects. It toggles the address account check, closes the gallery, opens the cart, returns to
 * the dashboard, or forwards to a library view's handler or listener. Any other id cancels a
 * progress dialog. The casts are unchecked, so a clickId paired with the wrong target type throws
 * ClassCastException when the view is clicked.
 */
package app.ui2

import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import app.dialog.ProgressDialog
import app.vallerel.android.R
import app.vallerel.android.ui.activities.HomeActivity
import com.obvomex.baselibrary.login.AMSLoginView
import com.obvomex.baselibrary.settings.AMSSettingView
import com.obvomex.baselibrary.sidemenu.AMSSideMenuView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar

// Shared click listener; clickId selects which kind of owner the target is
class ClickHandler(val target: Any, val clickId: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(clickId){
                0 -> {
                    (target as AddressFragment).run {
                        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.view_tap)
                        binding.checkIcon.startAnimation(animation)
                        // The flag and the icon flip together: a checked state becomes the
                        // unchecked drawable and false, otherwise the tick drawable and true,
                        // after the tap animation starts.
                        accountChecked = if (accountChecked) {
                            binding.checkIcon.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.unchecked)
                            )
                            false
                        } else {
                            binding.checkIcon.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick)
                            )
                            true
                        }
                    }
                }
                // The bottom bar is updated before the gallery is removed; both casts require the
                // hosting activity to be HomeActivity.
                1 -> {
                    (target as GalleryFragment).run {
                        (requireActivity() as HomeActivity).updateBottomBarVisibility()
                        (requireActivity() as HomeActivity).removeFragment(this)
                    }
                }
                2 -> {
                    (target as ProductDetailsFragment).run {
                        val nextScreen = CartFragment()
                        this.showInHomeActivity(nextScreen)
                        // The product screen's bottom bar is hidden only after the cart screen has
                        // been requested.
                        binding.bottomView.root.visibility = View.GONE
                    }
                }
                3 -> {
                    (target as TransactionResultFragment).run {
                        this.showInHomeActivity(DashboardFragment())
                    }
                }
                4 -> {
                    (target as AMSLoginView).run {
                        AMSLoginView.handleClick(this)
                    }
                }
                5 -> {
                    (target as AMSSettingView).run {
                        // A null listener makes this click do nothing; the same holds for the side
                        // menu listener below.
                        listener?.onSettingsAction()
                    }
                }
                6 -> {
                    (target as AMSSideMenuView).run {
                        sideMenuListener?.onMenuOpened()
                    }
                }
                7 -> {
                    (target as AMSWebViewTitleBar).run {
                        // Only this branch catches exceptions from its listener; failures are
                        // printed and the click otherwise has no effect.
                        try {
                            listener?.onTitleBarAction(AMSTitleBar.LeftButton.MENU)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                else -> {
                    (target as ProgressDialog).run {
                        // Every id outside 0 to 7 reaches this branch, so such an id with a
                        // non-dialog target throws here.
                        cancel()
                    }
                }
            }
        }
    }
