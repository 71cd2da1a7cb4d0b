/*
 * Shows the outcome of a payment, chosen by the boolean "is_success" argument. createBinding
 * inflates fragment_transaction and binds its five child views by hand. onViewCreated then sets
 * the success or failure image and texts. On success it also clears the stored cart through
 * ApiData and writes to two view models scoped to the activity. Both outcomes offer the same two
 * exits through showInHomeActivity: the orders list and the dashboard.
 */
package app.ui2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.api.ApiRepository
import app.binding.TransactionBinding
import app.repository.SplashRepository
import app.ui.core.BaseFragment
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.viewmodel.AppInitViewModel
import app.vallerel.viewmodel.CouponViewModel
import app.vallerel.viewmodel.ProductDetailViewModel
import com.obvomex.baselibrary.button.AMSButtonView

/**
 * Shows whether a payment transaction succeeded or failed.
 */
class TransactionResultFragment : BaseFragment<AppInitViewModel, TransactionBinding, SplashRepository>() {
    /**
     * activityViewModels gives both view models the host activity's scope, so the success branch's
     * writes reach any other fragment of that activity that holds the same instances.
     */
    private val orderViewModel: CouponViewModel by activityViewModels()
    private  val paymentStatusViewModel:ProductDetailViewModel by activityViewModels()

    companion object{
        const val DEFAULT_RESULT_CODE=0
    }
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    // Binds the required child views, failing with the name of the first one that is missing.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TransactionBinding {
       val view=inflater.inflate(R.layout.fragment_transaction, container, false)
        // id always holds the view being looked up. When a lookup returns null, the nested ifs
        // fall through with id unchanged, so the exception names the first missing view. For
        // example, if tv_home is absent, id is R.id.tv_home.
        var id = R.id.btn_action
        val btnAction = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.btn_action) as AMSButtonView?
        if (btnAction != null) {
            id = R.id.iv_transaction_status
            val ivTransactionStatus = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.iv_transaction_status) as ImageView?
            if (ivTransactionStatus != null) {
                id = R.id.tv_home
                val tvHome = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_home) as TextView?
                if (tvHome != null) {
                    id = R.id.tv_message
                    val tvMessage = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_message) as TextView?
                    if (tvMessage != null) {
                        id = R.id.tv_transaction_label
                        val tvTransactionLabel = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_transaction_label) as TextView?
                        if (tvTransactionLabel != null) {
                            // The layout root must be a FrameLayout, or this cast throws
                            // ClassCastException.
                            return  TransactionBinding(
                                view as FrameLayout,
                                btnAction,
                                ivTransactionStatus,
                                tvHome,
                                tvMessage,
                                tvTransactionLabel)
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, which makes the error
        // message specific.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun getViewModelClass(): Class<AppInitViewModel> {
        return AppInitViewModel::class.java
    }

    override fun createRepository(): SplashRepository {
        // remoteDataSource is inherited from BaseFragment, and its buildApi result is passed
        // straight to the repository.
        return SplashRepository(remoteDataSource.buildApi())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean returns false when the key is absent, which leads to the failure screen. The
        // !! throws only when the fragment has no arguments bundle at all.
        val isSuccess = arguments?.getBoolean("is_success")!!
        if (isSuccess){
            binding.ivTransactionStatus.setImageResource(R.drawable.ic_transaction_success_png)
            binding.tvMessage.setText(resources.getString(R.string.order_rceived))
            binding.tvTransactionLabel.setText(resources.getString(R.string.thank_you))
         //clearProducts
            if (ApiData.instance==null){
                ApiData.instance= ApiData()
            }
            ApiData.instance!!
            // The cart is cleared only in this success branch, so a failed payment leaves it as it
            // was.
            ApiData.clearCartProducts(requireContext())
            paymentStatusViewModel.isFavorite.value=true
            orderViewModel.showLoading()
        }
        else{
            binding.ivTransactionStatus.setImageResource(R.drawable.ic_transaction_fail_png)
            binding.tvMessage.setText(resources.getString(R.string.failed_payment))
            binding.tvTransactionLabel.setText(resources.getString(R.string.failed))
        }
        // The button says "view orders" for both outcomes, and it opens MyOrdersFragment in either
        // case.
        binding.btnAction.setButtonText(binding.btnAction.resources.getString(R.string.view_Orders))
        // MultiActionClickListener case 4 and ClickHandler case 3 (both also hold other screens' clicks)
        binding.btnAction.setOnClickListener {
            showInHomeActivity(MyOrdersFragment())
        }
        // The home link opens DashboardFragment whether or not the payment succeeded.
        binding.tvHome.setOnClickListener {
            showInHomeActivity(DashboardFragment())
        }
    }


}
