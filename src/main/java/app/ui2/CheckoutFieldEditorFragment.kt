/*
 * Builds a checkout form screen at runtime from checkout field definitions fetched by the view
 * model, adding one inflated view per enabled field. Billing fields go into listLayout and
 * shipping fields into detailLayout. Each field reports its value through a callback built from
 * that field. The country field and the state field are linked through the view model's
 * _countryData and states LiveData, and through the stateListEnabled flag. onViewCreated also
 * reads account and shipping settings to decide which toggles and sections are shown. It then
 * starts the fetch and builds the fields when a successful result arrives.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy

import app.vallerel.android.R
import app.vallerel.android.network.ApiData
import app.vallerel.android.network.models.checkoutFields.CheckoutFieldData
import app.vallerel.android.network.models.checkoutFields.CustomCheckoutField
import app.vallerel.android.network.models.checkoutFields.MultipleOptionData
import app.vallerel.android.network.models.countries.State
import app.vallerel.android.network.models.defaultData.DefaultData
import app.vallerel.android.network.models.settings.SettingsData

import app.api.ApiRepository
import app.ui.core.ApiResult
import app.ui.core.BaseFragment
import app.binding.ButtonScreenBinding
import titlebar.TitleBarListener
import app.repository.FieldEditorRepository
import app.vallerel.viewmodel.FieldEditorViewModel
import app.vallerel.viewmodel.FlagsViewModel

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.Calendar

/**
 * Fragment whose layout is ButtonScreenBinding; BaseFragment calls the overrides below to build
 * its binding, repository and view model.
 */
class CheckoutFieldEditorFragment :
    BaseFragment<FieldEditorViewModel, ButtonScreenBinding, FieldEditorRepository>() {
    /**
     * Set at the start of onViewCreated; reading it before that throws because it is lateinit.
     */
    lateinit var defaultData: DefaultData
    /**
     * Settings list read in onViewCreated; only the ship-to-destination entry is used in this
     * fragment.
     */
    var settingsData: SettingsData? = null
    /**
     * Assigned only when the fetch returns ApiResult.Success; until then, any read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkoutFields: CheckoutFieldData
    /**
     * True only when the ship-to setting equals "billing" (ignoring case); it stays false when
     * that setting is absent or has any other value.
     */
    var shipToBilling: Boolean = false
    /**
     * Exposed as a plain field to Java callers; it is set by the account-toggle visibility logic
     * in onViewCreated.
     */
    @JvmField var updateAccountVisible: Boolean = false

    /**
     * Created lazily on first access from the store, creation extras and factory providers built
     * from this fragment; onViewCreated writes createAccountSelected into it.
     */
    val checkoutViewModel: FlagsViewModel by createViewModelLazy(
        FlagsViewModel::class,
        FragmentViewModelStoreProvider(this),
        FragmentCreationExtrasProvider(this),
        FragmentViewModelFactoryProvider(this)
    )

    /**
     * Cleared when shipping is treated as disabled by the ship-to setting or by an error while
     * reading it.
     */
    var shippingLabelVisible: Boolean = true

    /**
     * Stays true until the user edits a country field; while true, each states update re-selects
     * the profile's state instead of clearing the state text.
     */
    var stateListEnabled: Boolean = true

    companion object { const val INITIAL_VALUE = 0 }

    /**
     * Supplies the hosting activity's Application; this requires the fragment to be attached.
     */
    override fun getApplicationInstance(): Application {
        return requireActivity().application
    }

    /**
     * attachToParent is false so the returned root is not added to the container twice.
     */
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ButtonScreenBinding {
        return ButtonScreenBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the repository on an API created from the base class's remoteDataSource.
     */
    override fun createRepository(): FieldEditorRepository {
        val repository =
            FieldEditorRepository(remoteDataSource.buildApi())
        return repository
    }

    /**
     * Tells BaseFragment which view model class to create for this screen.
     */
    override fun getViewModelClass(): Class<FieldEditorViewModel> {
        return FieldEditorViewModel::class.java
    }

    /**
     * Adds a checkbox labelled with the field name; it starts unchecked and hands each
     * checked-state change to the listener built from onTextChange.
     */
    fun addCheckboxField(
        customField: CustomCheckoutField,
        isBilling: Boolean,
        onTextChange: (String) -> Unit
    ) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_checkbox, isBilling)
        val checkBoxView = view.findViewById<CheckBox>(R.id.checkbox)
        checkBoxView.text = customField.getCustomField(requireContext()).fieldName
        checkBoxView.setOnCheckedChangeListener(
            ToggleCheckedListener(
                onTextChange
            )
        )
    }

    /**
     * Adds a country dropdown pre-filled from the user's saved billing or shipping profile, and
     * feeds the chosen country to the view model so that state fields get a matching states list.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addCountryField(
        customField: CustomCheckoutField,
        isBilling: Boolean,
        onTextChange: (String) -> Unit
    ) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_country, isBilling)
        val tilCounty = view.findViewById<TextInputLayout>(R.id.til_country)
        val tvTextView = view.findViewById<AutoCompleteTextView>(R.id.tv_country)

        // Profile may be null (for example, no saved profile); the null-safe calls then pass null
        // billing and shipping data.
        val userProfileData = ApiData.getInstance().getUserProfileData(requireContext())

        // Resolves the label and any saved value; fieldText holds a country code, which is matched
        // below.
        val customData = customField.getCustomField(
            requireContext(),
            userProfileData?.billing,
            userProfileData?.shipping
        )

        tilCounty.hint = customData.fieldName

        // Dropdown entries come from the billing country list, while the saved code is looked up
        // in the full country list.
        val countriesData = ApiData.getBillingCountries(requireContext())
        if (customData.fieldText.isNotEmpty()) {
            // Case-insensitive code match, so a saved "de" selects the country whose code is "DE";
            // if there is no match, the box stays empty.
            val filterList =
                ApiData.getInstance().getAllCountries(requireContext()).filter {
                    it.code.equals(customData.fieldText, ignoreCase = true)
                }

            if (filterList.isNotEmpty()) {
                val data = filterList.first()
                tvTextView.setText(data.name)
                // The text watcher is attached only further down, so setText above does not fire
                // it: the callback is invoked by hand, and stateListEnabled stays true for the
                // initial fill.
                onTextChange.invoke(data.name)

                // Stores the country list together with the selected name, which
                // getStatesForCountry reads to find that country's states.
                viewModel._countryData = Pair(countriesData, data.name)
                val stateData =
                    viewModel.getStatesForCountry().first
                // Only a non-null states list is published, so a country without states leaves the
                // previous list in the LiveData.
                if (stateData != null) {
                    viewModel.states.value = stateData
                }
            }
        }


        // Convert country list to names for the dropdown
        val countries = countriesData.map { it.name }
        // Names only; the dropdown shows countriesData in its own order.
        val adapter = ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, countries)
        tvTextView.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        // Touch handling for the dropdown is delegated to DropdownTouchListener with this text
        // view and the value 1.
        tvTextView.setOnTouchListener(DropdownTouchListener(tvTextView, 1))
        // Empty before and on callbacks; all work happens after the text has changed.
        tvTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs on every text change, including each typed character, so a partial entry like
            // "Fr" is stored as the selected name and looked up for states.
            override fun afterTextChanged(s: Editable?) {
                // From now on the state field's observer clears its text instead of restoring the
                // profile's state.
                stateListEnabled = false
                viewModel._countryData = Pair(countriesData, s.toString())
                val data = viewModel.getStatesForCountry().first
                if (data != null) {
                    viewModel.states.value = data
                }
                // Reports the raw text, whether or not it matches a listed country.
                onTextChange.invoke(s.toString())
            }
        })

    }

    /**
     * Adds a read-only date field whose value is picked from a dialog rather than typed.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun addDateField(
        customField: CustomCheckoutField,
        isBilling: Boolean,
        onTextChange: (String) -> Unit
    ) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_dateview, isBilling)
        val tilLabel = view.findViewById<TextInputLayout>(R.id.til_label)
        val etValue = view.findViewById<TextInputEditText>(R.id.et_value)
        tilLabel.hint = customField.getCustomField(requireContext()).fieldName

        // TYPE_NULL makes the field accept no typed input, so the keyboard does not open and the
        // value can only come from the listeners below.
        etValue.inputType = InputType.TYPE_NULL

        // Click and focus both get listeners holding this fragment, the edit text and the
        // callback; showDatePicker is the fragment's dialog entry point.
        etValue.setOnClickListener(
            TextInputClickListener(
                this,
                etValue,
                onTextChange
            )
        )

        etValue.onFocusChangeListener = TextInputFocusListener(
            this,
            etValue,
            onTextChange
        )
    }

    /**
     * Adds a dropdown filled with the field's options; a selected item is reported through
     * ItemClickListener.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addSelectField(
        customField: CustomCheckoutField,
        isBilling: Boolean,
        onTextChange: (String) -> Unit
    ) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_dropdown, isBilling)
        val tvContainer = view.findViewById<AutoCompleteTextView>(R.id.tv_value)
        tvContainer.hint = customField.getCustomField(requireContext()).fieldName
        // Null options fall back to an empty list, so the dropdown opens with no entries instead
        // of failing.
        val adapter =
            ArrayAdapter(
                requireContext(),
                R.layout.layout_item_dropdown,
                customField.options ?: ArrayList()
            )
        tvContainer.onItemClickListener = ItemClickListener(
            onTextChange
        )
        tvContainer.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        // Touch handling is delegated to FocusDropDownTouchListener for this view.
        tvContainer.setOnTouchListener(FocusDropDownTouchListener(tvContainer))
    }

    /**
     * Adds a label-only row with the field name; it has no value and no callback.
     */
    fun addHeadingField(
        customField: CustomCheckoutField,
        isBilling: Boolean
    ) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_heading, isBilling)
        val tvHeading = view.findViewById<TextView>(R.id.tv_heading)
        tvHeading.text = customField.getCustomField(requireContext()).fieldName
    }

    /**
     * Inflates a field layout and appends it to the section for its kind, so fields appear in the
     * order they are added; the view is returned for the caller to fill.
     */
    fun inflateFieldLayout(
        resource: Int,
        isBilling: Boolean
    ): View {
        val view: View
        // Shipping fields (isBilling false) go to detailLayout, which the ship-to setting may
        // hide; billing fields go to listLayout.
        if (!isBilling) {
            view = layoutInflater.inflate(resource, binding.detailLayout, false)
            binding.detailLayout.addView(view)
        } else {
            view = layoutInflater.inflate(resource, binding.listLayout, false)
            binding.listLayout.addView(view)
        }
        return view
    }

    /**
     * Adds a field that opens a multi-choice popup on click instead of taking typed text.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addMultiselectField(
        customField: CustomCheckoutField,
        isBilling: Boolean,
        onTextChange: (String) -> Unit
    ) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_multiselect, isBilling)
        val tilLabel = view.findViewById<TextInputLayout>(R.id.til_label)
        val etValue = view.findViewById<EditText>(R.id.et_value)
        tilLabel.hint = customField.getCustomField(requireContext()).fieldName

        // Null options give an empty option list.
        val list = customField.options ?: ArrayList<String>()

        // Every option starts unselected; this one list is created per field and handed to the
        // click listener, which receives the same list object on every click.
        val tempList = ArrayList<MultipleOptionData>()

        list.forEach {
            tempList.add(MultipleOptionData(it, false))
        }

        etValue.setOnClickListener(
            MultiSelectPopupClickListener(
                etValue, tempList, this, onTextChange
            )
        )
    }

    /**
     * Adds a radio group with one button per option; with null options, neither buttons nor a
     * listener are added.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addRadioField(
        customField: CustomCheckoutField,
        isBilling: Boolean,
        onTextChange: (String) -> Unit
    ) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_radio, isBilling)
        val tvLabel = view.findViewById<TextView>(R.id.tv_label)
        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
        tvLabel.text = customField.getCustomField(requireContext()).fieldName
        customField.options?.let { options ->
            options.forEach {
                val radioButton = RadioButton(requireContext())
                // A generated unique id lets RadioGroup track which button is checked.
                radioButton.id = View.generateViewId()
                val params = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT
                )
                radioButton.layoutParams = params
                radioButton.text = it
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                // Right-to-left layout puts the radio circle on the opposite side of the text.
                radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL
                radioGroup.addView(radioButton)
            }

            // The listener receives the options in the same order in which the buttons were added
            // above.
            radioGroup.setOnCheckedChangeListener(
                RadioGroupCheckListener(
                    options,
                    onTextChange
                )
            )
        }
    }

    /**
     * Adds a state dropdown using the country layout, whose entries follow the states list
     * published by a country field.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addStateField(
        customField: CustomCheckoutField,
        isBilling: Boolean,
        onTextChange: (String) -> Unit
    ) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_country, isBilling)
        val tilCounty = view.findViewById<TextInputLayout>(R.id.til_country)
        val tvTextView = view.findViewById<AutoCompleteTextView>(R.id.tv_country)

        val userProfileData = ApiData.getInstance().getUserProfileData(requireContext())

        val customData = customField.getCustomField(
            requireContext(),
            userProfileData?.billing,
            userProfileData?.shipping
        )

        tilCounty.hint = customData.fieldName

        // Initial entries come from whatever country pair the view model holds at build time; a
        // null result gives an empty dropdown.
        val statesList = viewModel.getStatesForCountry().first
        val list = statesList?.map { it.name } ?: ArrayList()
        val adapter = ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, list)
        tvTextView.setAdapter(adapter)
        adapter.notifyDataSetChanged()

        // Called for each value of states while the view is alive; it restores or clears the text
        // and then swaps in an adapter built from the new list.
        viewModel.states.observe(viewLifecycleOwner) { list ->
            if (stateListEnabled) {
                // The saved state code is matched in the list captured when the field was built,
                // case-insensitively; no match leaves the text unchanged.
                statesList?.filter {
                    it.code.equals(customData.fieldText, ignoreCase = true)
                }?.apply {
                    if (isNotEmpty()) {
                        tvTextView.setText(this.first().name)
                        onTextChange.invoke(this.first().name)
                    }
                }
            } else {
                // After a country edit, any previously chosen state is cleared, because it may not
                // belong to the new country.
                tvTextView.setText("")
            }

            // A null list becomes an empty dropdown.
            val list = list?.map { it.name } ?: ArrayList()
            val adapter = ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, list)
            tvTextView.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        }

        // Typed or selected state text is passed on through StringTextWatcher.
        tvTextView.addTextChangedListener(StringTextWatcher(onTextChange))

        tvTextView.setOnTouchListener(StateDropDownTouchListener(tvTextView, this))

    }

    /**
     * Adds a multi-line text box with the field's placeholder as its hint, reporting edits through
     * EditableTextWatcher.
     */
    fun addTextareaField(
        customField: CustomCheckoutField,
        isBilling: Boolean,
        onTextChange: (String) -> Unit
    ) {
        val view = inflateFieldLayout(R.layout.layout_custom_field_textarea, isBilling)
        val tvField = view.findViewById<TextView>(R.id.tv_label)
        val etValue = view.findViewById<EditText>(R.id.et_value)
        tvField.text = customField.getCustomField(requireContext()).fieldName
        // Placeholder is taken straight from the field, not from the resolved data.
        etValue.hint = customField.placeholder

        etValue.addTextChangedListener(
            EditableTextWatcher(onTextChange)
        )
    }

    /**
     * Adds a single text input, pre-filled from the user's profile when logged in; the keyboard
     * type is chosen from the resolved field type.
     */
    fun addTextField(
        customField: CustomCheckoutField,
        isBilling: Boolean,
        onTextChange: (String) -> Unit
    ) {
        val view: View = inflateFieldLayout(R.layout.layout_custom_field_textview, isBilling)
        val tilView = view.findViewById<TextInputLayout>(R.id.til_label)
        val et = view.findViewById<TextInputEditText>(R.id.et_value)

        // Same preferences file and key that onViewCreated reads for the login state; the default
        // is logged out.
        val sharedPref = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        )
        val isLoggedIn = sharedPref.getBoolean("isLoggedIn", false)
        // Only logged-in users get profile data passed in; otherwise the field is resolved from
        // the context alone.
        val data = if (isLoggedIn) {
            val userProfileData = ApiData.getInstance().getUserProfileData(requireContext())

            customField.getCustomField(
                requireContext(),
                userProfileData?.billing,
                userProfileData?.shipping
            )
        } else {
            customField.getCustomField(requireContext())
        }

        tilView.hint = data.fieldName
        // The watcher is added only at the end, so a pre-filled value is reported by hand here; an
        // empty value is neither set nor reported.
        if (data.fieldText.isNotEmpty()) {
            et.setText(data.fieldText)
            onTextChange.invoke(data.fieldText)
        }

        // "number" uses the phone class, which allows digits and symbols such as + and -; any
        // unlisted type becomes multi-line text.
        when (data.fieldType) {
            "email" -> et.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "number" -> et.inputType = InputType.TYPE_CLASS_PHONE
            "password" -> {
                et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                et.transformationMethod = PasswordTransformationMethod()
            }

            else -> et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        // Later edits are reported through NullableEditableWatcher.
        et.addTextChangedListener(
            NullableEditableWatcher(onTextChange)
        )
    }

    /**
     * Opens a date dialog preset to today; the chosen date goes to DateSetListener2 with the
     * callback.
     */
    fun showDatePicker(
        onTextChange: (String) -> Unit
    ) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar months are zero-based, as DatePickerDialog expects, so the value is passed
        // unchanged (January is 0).
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        // Create a DatePickerDialog
        val datePickerDialog =
            DatePickerDialog(requireContext(), DateSetListener2(onTextChange), year, month, day)

        // Show the dialog
        datePickerDialog.show()
    }

    /**
     * Loads cached defaults and settings, sets up the title bar and the account toggles, applies
     * the ship-to setting, then fetches the checkout fields and builds them when the result
     * arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before anything below reads defaultData, since the property is lateinit.
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        settingsData = ApiData.getInstance().getSettingsData(requireContext())

        // Only the left button does something: it forwards to setTitleBarFragment with this
        // fragment.
        binding.titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onTitleClick() {}

            override fun onTextChanged(text: String) {}

            override fun onLeftButtonClick(type: AMSTitleBar.LeftButton) {
                setTitleBarFragment(type, this@CheckoutFieldEditorFragment)
            }

            override fun onRightButtonClick(type: AMSTitleBar.RightButton) {}

            override fun onSearchClick() {}
        })
        binding.actionButton.setButtonText(getString(R.string.continue_))
        // The continue button is handled by ViewClickListener with this fragment and the value 1.
        binding.actionButton.setOnClickListener(ViewClickListener(this, 1))

        // Each flag stays false unless its account setting is present with the value "yes".
        var showCreateAccount = false
        var orderGuestCheckout = false
        var allowRegistration = false

        defaultData.account_settings?.forEach {
            when (it.id) {
                "woocommerce_enable_guest_checkout" -> {
                    orderGuestCheckout = it.value == "yes"
                }

                "woocommerce_enable_checkout_login_reminder" -> {
                    showCreateAccount = it.value == "yes"
                }

                "woocommerce_enable_signup_and_login_from_checkout" -> {
                    allowRegistration = it.value == "yes"
                }
            }
        }

        // Whether the create-account toggle is shown, ticked by default and required
        var showCreateTab = false
        var createAccountChecked = false
        var createAccountRequired = false
        // Across the eight branches, the tab is shown only when guest checkout and registration
        // are both on, the box is ticked whenever registration is on, and it is required only when
        // registration is on and guest checkout is off; for example, guest off with registration
        // on gives hidden, ticked and required.
        if (showCreateAccount && orderGuestCheckout && allowRegistration) {
            showCreateTab = true
            createAccountChecked = true
            createAccountRequired = false
        } else if (showCreateAccount && orderGuestCheckout && !allowRegistration) {
            showCreateTab = false
            createAccountChecked = false
            createAccountRequired = false
        } else if (showCreateAccount && !orderGuestCheckout && allowRegistration) {
            showCreateTab = false
            createAccountChecked = true
            createAccountRequired = true
        } else if (!showCreateAccount && orderGuestCheckout && allowRegistration) {
            showCreateTab = true
            createAccountChecked = true
            createAccountRequired = false
        } else if (showCreateAccount && !orderGuestCheckout && !allowRegistration) {
            showCreateTab = false
            createAccountChecked = false
            createAccountRequired = false
        } else if (!showCreateAccount && !orderGuestCheckout && allowRegistration) {
            showCreateTab = false
            createAccountChecked = true
            createAccountRequired = true
        } else if (!showCreateAccount && orderGuestCheckout && !allowRegistration) {
            showCreateTab = false
            createAccountChecked = false
            createAccountRequired = false
        } else if (!showCreateAccount && !orderGuestCheckout && !allowRegistration) {
            showCreateTab = false
            createAccountChecked = false
            createAccountRequired = false
        }


        // Login state comes from shared preferences, the same key that addTextField reads.
        val sharedPref = requireContext().getSharedPreferences(
            "CMS_SHARED_PREFERENCES",
            Context.MODE_PRIVATE
        )
        val isLoggedIn = sharedPref.getBoolean("isLoggedIn", false)

        // Account creation is preselected only for logged-out users when it is required; a
        // logged-in user always gets false.
        checkoutViewModel.createAccountSelected.value = !isLoggedIn && createAccountRequired

        // The update-profile toggle shows only when the theme's checkout setting equals 1; a
        // missing value counts as off.
        val showUpdateTab: Boolean =
            defaultData.theme?.app_settings?.checkout_settings?.show_update_profile_toogle_on_checkout?.let {
                it == 1
            } ?: false

        // headerLayout holds iconOne and footerLayout holds iconThree; when neither tab applies,
        // both are hidden.
        if (showCreateTab || showUpdateTab) {
            if (showCreateTab) {
                // A logged-in user never sees the create-account header; the footer with a ticked
                // iconThree appears only if the update tab is enabled.
                with(sharedPref) {
                    if (getBoolean("isLoggedIn", false)) {
                        binding.headerLayout.visibility = View.GONE
                        binding.footerLayout.visibility = View.GONE
                        updateAccountVisible = false
                        if (showUpdateTab) {
                            binding.footerLayout.visibility = View.VISIBLE
                            updateAccountVisible = true
                            binding.iconThree.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_tick
                                )
                            )
                        }
                    } else {
                        binding.headerLayout.visibility = View.VISIBLE
                        binding.footerLayout.visibility = View.GONE
                        // Logged out: the header shows, and iconOne's tick and
                        // updateAccountVisible both follow createAccountChecked.
                        if (createAccountChecked) {
                            binding.iconOne.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_tick
                                )
                            )
                            updateAccountVisible = true
                        } else {
                            updateAccountVisible = false
                            binding.iconOne.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.unchecked
                                )
                            )
                        }
                    }
                }

            } else {
                // With only the update tab enabled, the footer is shown, ticked, only for
                // logged-in users.
                with(sharedPref) {
                    if (!getBoolean("isLoggedIn", false)) {
                        binding.headerLayout.visibility = View.GONE
                        binding.footerLayout.visibility = View.GONE
                        updateAccountVisible = false
                    } else {
                        binding.headerLayout.visibility = View.GONE
                        binding.footerLayout.visibility = View.VISIBLE
                        updateAccountVisible = true
                        binding.iconThree.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_tick
                            )
                        )
                    }
                }
            }
        } else {
            binding.headerLayout.visibility = View.GONE
            binding.footerLayout.visibility = View.GONE
        }

        // iconOne, iconThree and iconTwo each get a listener holding this fragment and a different
        // number (2, 0 and 1).
        binding.iconOne.setOnClickListener(DispatchClickListener(this, 2))

        binding.iconThree.setOnClickListener(ClickActionListener(this, 0))

        // A null settings list or no matching entry skips the block, leaving shipToBilling false
        // and detailLayout as inflated.
        val shipToDestination = settingsData?.filter {
            it.id == "woocommerce_ship_to_destination"
        }

        if (!shipToDestination.isNullOrEmpty()) {

            // Any exception in this block is handled as shipping disabled, and the header and
            // footer are hidden as well.
            try {
                val shipTo = shipToDestination.first().value.toString()

                // "shipping" hides the shipping section and unticks iconTwo; "billing" shows it
                // and ticks iconTwo; any other value disables shipping.
                if (shipTo.equals("shipping", ignoreCase = true)) {
                    shipToBilling = false
                    binding.detailLayout.visibility = View.GONE
                    binding.iconTwo.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.unchecked)
                    )
                } else if (shipTo.equals("billing", ignoreCase = true)) {
                    shipToBilling = true
                    binding.detailLayout.visibility = View.VISIBLE
                    binding.iconTwo.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick)
                    )
                } else {
                    // Any other value sets the shared shippingDisabled flag on ApiData and hides
                    // the shipping subtitle, detail and body sections.
                    ApiData.getInstance().shippingDisabled = true
                    shippingLabelVisible = false
                    binding.subtitleText.visibility = View.GONE
                    binding.detailLayout.visibility = View.GONE
                    binding.bodyLayout.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ApiData.getInstance().shippingDisabled = true
                shippingLabelVisible = false
                binding.subtitleText.visibility = View.GONE
                binding.detailLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
                binding.footerLayout.visibility = View.GONE
            }
        }


        // iconTwo's listener is set even when shipping is disabled.
        binding.iconTwo.setOnClickListener(ClickDispatcher2(this, 1))

        // The spinner stays on until the observer below handles a result; with no endpoint it is
        // hidden at once and no fetch is started here.
        binding.progressBar.visibility = View.VISIBLE

        val endPoint = defaultData.api_version_info?.api_ams_wc_get_checkout_fields?.getApiUrl()
        if (endPoint != null) {
            viewModel.fetchCustomFields(endPoint)
        } else {
            binding.progressBar.visibility = View.GONE
        }

        // Each result hides the spinner; a Success also caches the data and appends one view per
        // enabled field, billing first and then shipping.
        viewModel.checkoutFields.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    ApiData.getInstance().saveCheckoutFieldsData(
                        requireContext(),
                        response.data
                    )

                    // Only place checkoutFields is assigned.
                    checkoutFields = response.data

                    // Billing fields go into listLayout; disabled fields and unknown types are
                    // skipped, and each field's callback object is built from that field.
                    checkoutFields.checkout_billing_fields?.forEach { customField ->

                        if (customField.enabled) {
                            // For "password", addTextField picks the input type from the resolved
                            // fieldType, not from this type string.
                            when (customField.type) {
                                "textarea" -> addTextareaField(
                                    customField, true, CheckoutFieldInputListener(
                                        customField
                                    )
                                )

                                "select" -> addSelectField(
                                    customField, true, CustomFieldInputSetter(
                                        customField
                                    )
                                )

                                "date" -> addDateField(
                                    customField, true, UserInputSetter(
                                        customField
                                    )
                                )

                                "text" -> addTextField(
                                    customField, true, CheckoutFieldTextSetter(
                                        customField
                                    )
                                )

                                "radio" -> addRadioField(
                                    customField, true, CheckoutFieldInputHandler(
                                        customField
                                    )
                                )

                                "state" -> addStateField(
                                    customField, true, CheckoutFieldInputSetterTwo(
                                        customField
                                    )
                                )

                                "multiselect" -> addMultiselectField(
                                    customField, true, SetUserInputAction(
                                        customField
                                    )
                                )

                                "heading" -> addHeadingField(customField, true)

                                "country" -> addCountryField(
                                    customField, true, CheckoutFieldInputLambda(
                                        customField
                                    )
                                )

                                "password" -> addTextField(
                                    customField, true, SetUserInputAction2(
                                        customField
                                    )
                                )

                                "checkbox" -> addCheckboxField(
                                    customField, true, CustomCheckoutFieldSetter(
                                        customField
                                    )
                                )
                            }
                        }

                    }

                    // Shipping fields use the same dispatch but go into detailLayout, each with
                    // its own callback class.
                    checkoutFields.checkout_shipping_fields?.forEach { customField ->
                        if (customField.enabled) {
                            when (customField.type) {
                                "textarea" -> addTextareaField(
                                    customField, false, UserInputSetter3(
                                        customField
                                    )
                                )

                                "select" -> addSelectField(
                                    customField, false, UserInputSetter2(
                                        customField
                                    )
                                )

                                "date" -> addDateField(
                                    customField, false, CheckoutFieldInputHandler2(
                                        customField
                                    )
                                )

                                "text" -> addTextField(
                                    customField, false, CheckoutFieldInputSetter2(
                                        customField
                                    )
                                )

                                "radio" -> addRadioField(
                                    customField, false, CheckoutFieldInputHandler3(
                                        customField
                                    )
                                )

                                "state" -> addStateField(
                                    customField, false, CheckoutFieldInputSetter(
                                        customField
                                    )
                                )

                                "multiselect" -> addMultiselectField(
                                    customField, false, CheckoutFieldInputSetter3(
                                        customField
                                    )
                                )

                                "heading" -> addHeadingField(customField, false)

                                "country" -> addCountryField(
                                    customField, false, CheckoutFieldInputSetter5(
                                        customField
                                    )
                                )

                                "password" -> addTextField(
                                    customField, false, CustomFieldInputSetter2(
                                        customField
                                    )
                                )

                                "checkbox" -> addCheckboxField(
                                    customField, false, CheckoutFieldInputSetter4(
                                        customField
                                    )
                                )
                            }
                        }
                    }

                    // Only a null list hides a section; an empty list leaves its title visible
                    // with no fields.
                    if (checkoutFields.checkout_billing_fields == null) {
                        binding.titleText.visibility = View.GONE
                        binding.listLayout.visibility = View.GONE
                    }

                    if (checkoutFields.checkout_shipping_fields == null) {
                        binding.subtitleText.visibility = View.GONE
                        binding.detailLayout.visibility = View.GONE
                    }
                }

                else -> {
                    // Any non-success result only hides the spinner, so no fields are built and
                    // checkoutFields stays unset.
                    binding.progressBar.visibility = View.GONE
                }
            }

        }

    }

}
