/*
 * Shows a searchable bottom-sheet list of countries and reports the one the user taps. The country
 * list arrives through the fragment arguments built by newInstance and is read in onCreate;
 * onViewCreated then binds the views and wires up the adapter, the search watcher and the keyboard
 * service, in that order. Each keystroke in the search field re-runs the filter over the full list
 * and refreshes the adapter. Tapping a row passes the country to the listener, hides the keyboard
 * and dismisses the dialog.
 */
package app.countrypicker

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.sheets.BaseBottomSheetDialogFragment
import com.rilixtech.widget.countrycodepicker.Country
import com.rilixtech.widget.countrycodepicker.R
import countrycode.ui.CountryCodeDialogBinding
import com.rilixtech.widget.countrycodepicker.CountryCodeArrayAdapter as FeedResult
import java.util.Locale

/**
 * A dialog that presents a list of country names and their dialing codes to user.
 */
class CountryPickerDialog :
        BaseBottomSheetDialogFragment<CountryCodeDialogBinding>(CountryCodeDialogBinding::inflate),
        View.OnClickListener {

  private lateinit var searchEdit: EditText
  private lateinit var noResultText: TextView
  private lateinit var countryList: ListView
  private lateinit var filteredCountries: List<Country>
  private lateinit var arrayAdapter: FeedResult
  /**
   * The full, unfiltered list from the arguments. It stays null if the dialog was not built by
   * newInstance, and filterCountries then throws on its !! check.
   */
  private var countryListCopy: List<Country>? = null
  private var listener: OnCountrySelectedListener? = null
  private var inputMethodManager: InputMethodManager? = null

  /**
   * One list reused by every filter pass, so filteredCountries always refers to the same object
   * the adapter was given in setupAdapter.
   */
  private val resultList: ArrayList<Country> by lazy {
    ArrayList<Country>()
  }

  interface OnCountrySelectedListener {
    fun onCountrySelected(country: Country)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      countryListCopy = it.getParcelableArrayList(ARG_COUNTRY_LIST)
    }
    isCancelable = true
  }

  private fun setListener(listener: OnCountrySelectedListener) {
    this.listener = listener
  }



  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindViews(view)
    setupViews()
  }

  private fun onSearchTextChanged(s: String) {
    applyFilter(s)
  }

  private fun onItemClick(
          adapterView: AdapterView<*>?,
          view: View?,
          index: Int,
          id: Long
  ) {
    // The index is the row position in the filtered list, not in the full list.
    if (filteredCountries.size >= index && index >= 0) {
      val selectedCountry = filteredCountries[index] ?: return
      listener?.onCountrySelected(selectedCountry)
      // The keyboard is hidden before dismiss, using the search field's window token.
      inputMethodManager?.hideSoftInputFromWindow(searchEdit.windowToken, 0)
      dismiss()
    }
  }

  private fun applyFilter(s: String) {
    noResultText.visibility = View.GONE
    // The query is lowercased with the default locale, and one leading plus sign is stripped, so
    // typing "+44" searches for "44".
    var query = s.lowercase(Locale.getDefault())
    if (query.isNotEmpty() && query[0] == '+') query = query.substring(1)
    // The filter runs over the full copy every time, so deleting characters can widen the result
    // again.
    filteredCountries = filterCountries(query)
    if (filteredCountries.isEmpty()) {
      noResultText.visibility = View.VISIBLE
    }
    arrayAdapter.notifyDataSetChanged()
  }

  private fun filterCountries(query: String): List<Country> {
    // Clearing and refilling the shared list in place keeps the adapter's list current without
    // creating a new adapter.
    resultList.clear()
    for (country in countryListCopy!!) {
      // A country is kept only when d returns true for the query.
      if (country.d(query)) resultList.add(country)
    }
    return resultList
  }

  private fun addSearchWatcher() {
    searchEdit.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
              charSequence: CharSequence,
              i: Int,
              i2: Int,
              i3: Int
      ) {
      }

      override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        // The filter runs on each text change, so it fires once per edit.
        onSearchTextChanged(charSequence.toString())
      }

      override fun afterTextChanged(editable: Editable) {
      }
    })
  }

  private fun setupViews() {
    // An empty query fills the shared list before the adapter is built. setupViews must run after
    // bindViews, because the adapter and watcher use the bound views.
    filteredCountries = filterCountries("")
    setupAdapter(countryList)
    inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    addSearchWatcher()
  }

  private fun setupAdapter(countryList: ListView) {
    arrayAdapter = FeedResult(context, filteredCountries)
    countryList.setOnItemClickListener { parent, itemView, position, id ->
      onItemClick(parent, itemView, position, id)
    }
    countryList.adapter = arrayAdapter
  }

  private fun bindViews(view: View) {
    view.findViewById<View>(R.id.btn_close).setOnClickListener(this)
    searchEdit = view.findViewById(R.id.search_edt)
    noResultText = view.findViewById(R.id.no_result_tv)
    countryList = view.findViewById(R.id.rv_country_list)
    // The search input is capped at 20 characters.
    searchEdit.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(20)))
  }

  override fun onClick(v: View?) {
    when(v?.id){
      R.id.btn_close->{
        dismiss()
      }
    }
  }

  override fun show(fragmentManager: FragmentManager, tag: String?) {
    // Removing this fragment first lets show run again on an instance that is already added. Any
    // exception from the transaction or from show is printed and swallowed.
    try {
      fragmentManager
          .beginTransaction()
          .remove(this)
          .commit()
      super.show(fragmentManager, tag)
    } catch (e :Exception) {
      e.printStackTrace()
    }
  }

  companion object {
    private const val ARG_COUNTRY_LIST = "arg_country_list"

    /**
     * Creates a CountryPickerDialog and returns the instance.
     *
     * @param countries countries list
     * @param listener listener for country selection
     * @return the created CountryPickerDialog
     */
    @JvmStatic
    fun newInstance(
            countries: ArrayList<Country>,
            listener: OnCountrySelectedListener
    ): CountryPickerDialog {
      val dialog = CountryPickerDialog()
      // The listener is kept only in a field, not in the arguments bundle.
      dialog.setListener(listener)

      val args = Bundle().apply { putParcelableArrayList(ARG_COUNTRY_LIST, countries) }
      dialog.arguments = args
      return dialog
    }
  }
}
