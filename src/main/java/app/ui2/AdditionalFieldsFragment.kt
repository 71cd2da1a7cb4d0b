/*
 * Builds a checkout screen of extra fields from JSON stored in shared preferences, and drives the
 * chain of calls that runs after the user continues. Each field's view writes what the user enters
 * straight into that field's value, so the parsed CheckoutFieldData holds the answers. A
 * successful login stores the login and sends the profile. A successful profile call, or a retry
 * of it, then fetches auth cookies. A successful cookie call opens the next screen.
 * Activity-scoped view models share busy flags and the order subtotal with other screens, and this
 * fragment copies them into plain fields that its decisions read.
 */
package app.ui2

import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.api.ApiRepository
import app.ui.core.ApiResult
import app.binding.FragmentAdditionalFieldBinding
import titlebar.TitleBarListener
import app.rating.isEnabled
import app.repository.AdditionalFieldRepository
import app.ui.core.BaseFragment
import toast.ToastUtils
import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.checkoutFields.CheckoutFieldData
import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField
import app.vallerel.android.network.models.checkoutFields.MultipleOptionData
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.login.LoginData
import app.vallerel.viewmodel.AdditionalFieldViewModel
import app.vallerel.viewmodel.CouponViewModel
import app.vallerel.viewmodel.FlagsViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AdditionalFieldsFragment : BaseFragment<AdditionalFieldViewModel, FragmentAdditionalFieldBinding, AdditionalFieldRepository>() {

    /**
     * Loaded in onViewCreated before any API call reads its endpoint URLs, so fetchUserProfile and
     * fetchAuthCookies must not run before the view is created.
     */
    lateinit var defaultData: DefaultData
    /**
     * Null means no one is logged in. It is replaced when the login observer receives a success,
     * and fetchUserProfile and fetchAuthCookies do nothing while it is null.
     */
    private var loginData: LoginData? = null
    /**
     * Stays null when the stored JSON is missing or empty. Otherwise it owns the field objects
     * whose value properties the input views overwrite as the user types or selects.
     */
    private var checkoutFieldData: CheckoutFieldData? = null

    /**
     * These three flags mirror isSubmitting, isProcessing and isComplete from formViewModel
     * through the observers set in onViewCreated, and they start false until those emit.
     */
    var isSavingBilling = false
    var isSavingShipping = false
    var isSavingDefaults = false

    /**
     * Filled from totalsViewModel.subtotal. It stays 0f until the first emission, and the cookie
     * observer reads it to choose the next screen.
     */
    var orderTotal = 0f

    /**
     * Both are scoped to the activity, so their LiveData values are shared with other fragments of
     * the same activity rather than owned by this one.
     */
    private val formViewModel: FlagsViewModel by activityViewModels()
    private val totalsViewModel: CouponViewModel by activityViewModels()

    override fun getApplicationInstance(): Application = requireActivity().application

    // setup binding
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAdditionalFieldBinding {
        return FragmentAdditionalFieldBinding.inflate(inflater, container, false)
    }

    // create Repository instance
    override fun createRepository(): AdditionalFieldRepository {
        return AdditionalFieldRepository(remoteDataSource.buildApi())
    }

    // setup view model
    override fun getViewModelClass(): Class<AdditionalFieldViewModel> {
        return AdditionalFieldViewModel::class.java
    }

    // initialize views and data
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getDefaultData(requireContext())
        loginData = ApiData.getLoginData(requireContext())
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.addTxt))
        binding.amsTitleBar.setTitleBarListener(object : TitleBarListener {
            override fun onTitleClick() {}

            override fun onTextChanged(query: String) {}

            override fun onLeftButtonClick(type: AMSTitleBar.LeftButton) {
                setTitleBarFragment(type, this@AdditionalFieldsFragment)
            }

            override fun onRightButtonClick(type: AMSTitleBar.RightButton) {}

            override fun onCloseClick() {}
        })
        // The preference file and key must match where the checkout field JSON is written. A
        // missing key falls back to an empty string, which yields null below without calling Gson.
        val checkoutFieldsJson = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getString("checkout_fields_data", "")
        checkoutFieldData = if (checkoutFieldsJson.isNullOrEmpty()) null else Gson().fromJson(checkoutFieldsJson, CheckoutFieldData::class.java)
        // With no additional fields defined, the dynamic container is hidden. A single built-in
        // text area is shown instead, labelled as order comments.
        if (checkoutFieldData?.checkout_additional_fields == null) {
            binding.llContainer.visibility = View.GONE
            binding.layoutCustomFieldTextArea.llTextAreaParent.visibility = View.VISIBLE
            binding.layoutCustomFieldTextArea.tvLabel.text = getString(R.string.order_comments)
            binding.layoutCustomFieldTextArea.etValue.hint = getString(R.string.extra_order_comments)
        } else {
            checkoutFieldData?.checkout_additional_fields?.let { additionalFields ->
                binding.llContainer.visibility = View.VISIBLE
                binding.layoutCustomFieldTextArea.llTextAreaParent.visibility = View.GONE
                // Views are appended in list order, so the order of the screen follows the order
                // of the JSON. A field whose type is null is skipped without adding a view.
                for (field in additionalFields) {
                    val type = field.type ?: continue
                    when (type) {
                        "textarea" -> {
                            // Each text change replaces field.value with the whole current text,
                            // not just the new characters.
                            val onValueChanged: (String) -> Unit = { text -> field.value = text }
                            val view = addCustomFieldView(R.layout.layout_custom_field_textarea)
                            val textLabel = view.findViewById<TextView>(R.id.tv_label)
                            val textValue = view.findViewById<EditText>(R.id.et_value)
                            textLabel.text = field.getCustomField(requireContext()).fieldName
                            textValue.hint = field.placeholder
                            textValue.afterTextChanged { data ->
                                onValueChanged.invoke(data)
                            }
                        }
                        "select" -> {
                            val onOptionSelected: (String) -> Unit = { option -> field.value = option }
                            val fieldData = addCustomFieldView(R.layout.layout_custom_field_dropdown)
                            val textLabel = fieldData.findViewById<AutoCompleteTextView>(R.id.tv_value)
                            textLabel.hint = field.getCustomField(requireContext()).fieldName
                            // A field with no options gets an empty adapter, so the dropdown opens
                            // with nothing to pick.
                            val adapter = ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, field.options ?: ArrayList())
                            textLabel.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                                val option = parent?.getItemAtPosition(position) as String
                                onOptionSelected.invoke(option)
                            }
                            textLabel.setAdapter(adapter)
                            adapter.notifyDataSetChanged()
                            // Touching the box opens the list at once. The event is then passed to
                            // the view's own handling, and its result is returned, so focus and
                            // the normal touch behaviour still happen.
                            textLabel.setOnTouchListener { _, motionEvent ->
                                textLabel.showDropDown()
                                return@setOnTouchListener textLabel.onTouchEvent(motionEvent)
                            }
                        }

                        "date" -> {
                            val onDateSelected: (String) -> Unit = { date -> field.value = date }
                            val dateView = addCustomFieldView(R.layout.layout_custom_field_dateview)
                            val textLabel = dateView.findViewById<TextInputLayout>(R.id.til_label)
                            val textDate = dateView.findViewById<TextInputEditText>(R.id.et_value)
                            textLabel.hint = field.getCustomField(requireContext()).fieldName
                            // With TYPE_NULL the keyboard does not type into the box, so dates
                            // enter only through the picker.
                            textDate.inputType = InputType.TYPE_NULL
                            textDate.setOnClickListener {
                                showDatePicker { selectedDate ->
                                    textDate.setText(selectedDate)
                                    onDateSelected(selectedDate)
                                }
                            }
                            // The picker opens on focus as well as on click. This covers the case
                            // where the first tap only moves focus, so that tap still shows a
                            // picker.
                            textDate.setOnFocusChangeListener { _, hasFocus ->
                                if (hasFocus) {
                                    showDatePicker { selectedDate ->
                                        textDate.setText(selectedDate)
                                        onDateSelected(selectedDate)
                                    }
                                }
                            }

                        }
                        "text" -> {
                            addTextInputField(field) { text -> field.value = text }
                        }
                        "radio" -> {
                            // The value is nullable because the selected text may match no option,
                            // in which case null is stored.
                            val onOptionSelected: (String?) -> Unit = { option -> field.value = option }
                            val fieldData = addCustomFieldView(R.layout.layout_custom_field_radio)
                            val fieldTv = fieldData.findViewById<TextView>(R.id.tv_label)
                            val radioGroup = fieldData.findViewById<RadioGroup>(R.id.radio_group)
                            fieldTv.text = field.getCustomField(requireContext()).fieldName
                            field.options?.let { radioOptionList ->
                                for (overwrite in radioOptionList) {
                                    val radioButton = RadioButton(requireContext()).apply {
                                        // A generated id gives each button a distinct id inside
                                        // the group, so the checkedId passed to the listener can
                                        // be resolved back to its button.
                                        id = View.generateViewId()
                                        layoutParams = RadioGroup.LayoutParams(
                                            RadioGroup.LayoutParams.MATCH_PARENT,
                                            RadioGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        text = overwrite
                                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                                        layoutDirection = View.LAYOUT_DIRECTION_RTL
                                    }
                                    radioGroup.addView(radioButton)
                                }
                                // The checked button's label is matched against the option list.
                                // The stored value is therefore the option string itself, or null
                                // if nothing matches.
                                radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
                                    val selectedRadioButton = radioOptionList.find {
                                        it == radioGroup.findViewById<RadioButton>(checkedId)?.text?.toString()
                                    }
                                    onOptionSelected(selectedRadioButton)
                                }
                            }
                        }
                        "multiselect" -> {
                            val onOptionsSelected: (List<String>) -> Unit = { selected -> field.value = selected }
                            val fieldData = addCustomFieldView(R.layout.layout_custom_field_multiselect)
                            val mulTextView = fieldData.findViewById<TextInputLayout>(R.id.til_label)
                            val mulEt = fieldData.findViewById<EditText>(R.id.et_value)
                            mulTextView.hint = field.getCustomField(requireContext()).fieldName
                            val mulitvalue =
                                field.options as ArrayList<String>? ?: ArrayList()
                            // Built once per field, outside the click listener, so every opening
                            // of the dialog gets this same list of MultipleOptionData objects,
                            // each starting unselected.
                            val multiOptionList = ArrayList<MultipleOptionData>()
                            for (overwrite in mulitvalue) {
                                multiOptionList.add(MultipleOptionData(overwrite, false))
                            }
                            mulEt.setOnClickListener {
                                MultiSelectionDialog(
                                    requireContext(),
                                    multiOptionList
                                )
                                    .openDialog { list ->
                                        val multiOption = ArrayList<String>()
                                        // Only names whose isSelected is true are kept. For
                                        // example, with options A, B and C where A and C are
                                        // selected, the value becomes the list of A and C.
                                        for (overwrite in list) {
                                            if (overwrite.isSelected) {
                                                multiOption.add(overwrite.name)
                                            }
                                        }
                                        onOptionsSelected(multiOption)
                                    }.show(childFragmentManager, "dialog")
                            }
                        }
                        "heading" -> {
                            // Headings only show the label text and never change any field value.
                            addCustomFieldView(R.layout.layout_custom_field_heading).apply {
                                findViewById<TextView>(R.id.tv_heading).text = field.getCustomField(requireContext()).fieldName
                            }
                        }
                        "password" -> {
                            addTextInputField(field) { text -> field.value = text }
                        }
                        "checkbox" -> {
                            // The stored value is a Boolean rather than text, so field.value can
                            // hold a String, a List of String or a Boolean, depending on the field
                            // type.
                            val onCheckedChanged: (Boolean) -> Unit = { checked -> field.value = checked }
                            addCustomFieldView(R.layout.layout_custom_field_checkbox).apply {
                                findViewById<CheckBox>(R.id.checkbox).apply {
                                    text = field.getCustomField(requireContext()).fieldName
                                    setOnCheckedChangeListener { _, isChecked ->
                                        onCheckedChanged.invoke(isChecked)
                                    }
                                }
                            }
                        }

                        else -> {
                            // other field types are skipped
                        }
                    }
                }
            }
        }
        // The observers keep the local flags current, so the click handling below can test plain
        // booleans instead of reading LiveData.
        formViewModel.isSubmitting.observe(viewLifecycleOwner, Observer { status -> isSavingBilling = status })
        formViewModel.isProcessing.observe(viewLifecycleOwner, Observer { status -> isSavingShipping = status })
        formViewModel.isComplete.observe(viewLifecycleOwner, Observer { status -> isSavingDefaults = status })

        binding.amsButton.apply {
            setButtonText(getString(R.string.continue_))
            setOnClickListener {
                // In this handler, a logged-in user either raises isLoading when defaults are
                // being saved, or sends the profile. A guest instead re-triggers whichever of the
                // submit and process flags is already true, and may trigger both.
                if (loginData != null) {
                    if (isSavingDefaults) {
                        formViewModel.isLoading.setValue(true)
                    } else {
                        fetchUserProfile()
                    }
                } else {
                    if (isSavingBilling) {
                        formViewModel.isSubmitting.setValue(true)
                    }
                    if (isSavingShipping) {
                        formViewModel.isProcessing.setValue(true)
                    }
                }
            }
        }
        // continue runs DispatchClickListener's case 0, the full copy of the click above (account creation, profile update or the next step)
        binding.amsButton.setOnClickListener(DispatchClickListener(this, 0))
        totalsViewModel.isEmpty.observe(activity as LifecycleOwner, SessionFlagObserver)
        // Every result hides the progress bar first. Login and profile errors show the server
        // message in a toast, and when that message is null the toast reads "null".
        viewModel.login.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = View.GONE
            when (result) {
                is ApiResult.Success -> {
                    loginData = result.value
                    // The login is saved and the logged-in flag is set before the profile is sent.
                    // fetchUserProfile needs loginData to be non-null, otherwise it does nothing.
                    ApiData.saveLoginData(requireContext(), Gson().toJson(loginData))
                    formViewModel.isLoading.setValue(true)
                    val editor = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("isLoggedIn", true)
                    editor.apply()
                    fetchUserProfile()
                }
                is ApiResult.Error -> {
                    ToastUtils.error(requireContext(), result.errorBody?.message.toString()).show()
                }
            }
        }
        viewModel.userProfile.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = View.GONE
            when (result) {
                is ApiResult.Success -> {
                    // After the profile is saved, the locally cached billing and shipping entries
                    // are removed from the shared preferences file that fetchUserProfile read them
                    // from. The auth cookie request follows only on success.
                    ApiData.saveUserProfileData(requireContext(), Gson().toJson(result.value))
                    formViewModel.isLoading.setValue(true)
                    requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                            .edit().remove("local_billing_data").apply()
                    requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                            .edit().remove("local_shipping_data").apply()
                    fetchAuthCookies()
                }
                is ApiResult.Error -> {
                    ToastUtils.error(requireContext(), result.errorBody?.message.toString()).show()
                }
            }
        }
        viewModel.authCookies.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            when (result) {
                is ApiResult.Success -> {
                    ApiData.saveAuthCookies(requireContext(), Gson().toJson(result.value))
                    // When isEnabled is false the flow always goes to shipping. Otherwise the
                    // total decides the screen: a subtotal of 0f opens PaymentsFragment with
                    // order_status set to "processing", and a subtotal of, say, 25.5f opens
                    // PaymentMethodFragment.
                    if (isEnabled) {
                        if (orderTotal == 0f) {
                            val checkoutFragment = PaymentsFragment()
                            val bundle = Bundle()
                            bundle.putString("order_status", "processing")
                            checkoutFragment.arguments = bundle
                            this.showInHomeActivity(checkoutFragment)
                        } else {
                            this.showInHomeActivity(PaymentMethodFragment())
                        }
                    } else {
                        this.showInHomeActivity(ShippingFragment())
                    }
                }
                is ApiResult.Error -> {
                }
            }
        }
        // Unlike the userProfile observer, this one fetches auth cookies even when the retry
        // fails, and only a success saves the profile.
        viewModel.userProfileRetry.observe(viewLifecycleOwner) { result ->
            binding.progressBar.visibility = View.GONE
            result ?: return@observe
            if (result is ApiResult.Success) {
                ApiData.saveUserProfileData(requireContext(), Gson().toJson(result.value))
            }
            fetchAuthCookies()
        }
        totalsViewModel.subtotal.observe(viewLifecycleOwner) { value ->
            orderTotal = value
        }
    }

    // inflate a field layout into the container and add it
    private fun addCustomFieldView(layoutRes: Int): View {
        // Passing the container as parent but with attachToRoot set to false gives the view that
        // parent's layout params. The explicit addView then appends it after the views already
        // added.
        val view = layoutInflater.inflate(layoutRes, binding.llContainer, false)
        binding.llContainer.addView(view)
        return view
    }

    // add a single line input whose keyboard depends on the field type
    fun addTextInputField(field: CustomCheckoutField, onValueChanged: (String) -> Unit) {
        // Used for both "text" and "password" fields. The keyboard is chosen from the fieldType
        // returned by getCustomField, not from field.type.
        val fieldData = addCustomFieldView(R.layout.layout_custom_field_textview)
        val textPassLabel = fieldData.findViewById<TextInputLayout>(R.id.til_label)
        val textPass = fieldData.findViewById<TextInputEditText>(R.id.et_value)
        val customField = field.getCustomField(requireContext())
        textPassLabel.hint = customField.fieldName
        when (customField.fieldType) {
            "number" -> {
                // The phone class gives a numeric keypad that still allows characters such as plus
                // signs.
                textPass.inputType = InputType.TYPE_CLASS_PHONE
            }

            "email" -> {
                textPass.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }

            "password" -> {
                textPass.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // The transformation method masks the shown characters, in addition to the
                // password input type.
                textPass.transformationMethod = PasswordTransformationMethod()
            }

            else -> {
                // Any other type, including plain text, gets ordinary text input with the
                // multi-line flag set.
                textPass.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }
        }
        // The watcher receives onValueChanged, which in both current callers writes the text into
        // field.value.
        textPass.addTextChangedListener(TextChangeWatcher(onValueChanged))
    }

    // show date picker dialog
    fun showDatePicker(onDateSet: (String) -> Unit) {
        // The dialog opens on today's date. Calendar and DatePickerDialog both count months from
        // zero, so the values pass through with no adjustment.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, dayOfMonth ->
                val selected = Calendar.getInstance()
                selected.set(selectedYear, selectedMonth, dayOfMonth)
                // The zero-based month is turned back into a two-digit month. For example,
                // selectedMonth 2 and dayOfMonth 5 format as the year followed by -03-05.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                onDateSet(sdf.format(selected.time))
            },
            year, month, day
        )
        datePickerDialog.show()
    }

    // send locally saved billing and shipping data to the user profile api
    fun fetchUserProfile() {
        // Runs only when a login is stored. The payload holds a billing entry, a shipping entry,
        // both or neither, depending on which local data exists. The token is token_type, a space,
        // then access_token.
        loginData?.let { login ->
            binding.progressBar.visibility = View.VISIBLE
            val data = hashMapOf<String, Any?>()
            ApiData.getLocalBillingData(requireContext())?.let { billing ->
                data["billing"] = billing
            }
            ApiData.getLocalShippingData(requireContext())?.let { shipping ->
                data["shipping"] = shipping
            }
            // The endpoint URL is force-unwrapped, so missing API version info in defaultData
            // throws here after the progress bar has already been shown.
            viewModel.userProfile(uri = defaultData.api_version_info?.api_ams_wc_get_user_profile?.getApiUrl()!!, token = login.token_type + " " + login.access_token, payload = data)
        }
    }

    // fetch auth cookies for the logged in user
    private fun fetchAuthCookies() {
        // Uses the same token format as fetchUserProfile. No progress bar is shown, and the result
        // is handled by the authCookies observer, which navigates on success.
        loginData?.let { login ->
            viewModel.authCookies(uri = defaultData.api_version_info?.api_ams_wc_get_user_auth_cookies?.getApiUrl()!!, token = login.token_type + " " + login.access_token)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_FLAG = 0
    }
}
