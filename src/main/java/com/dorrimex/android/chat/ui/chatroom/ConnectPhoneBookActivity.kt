/*
 * Shows the device's synced contacts as a checkable list, so the user can pick some and send them
 * friend requests in one batch. onCreate builds the views through initView, observes the view
 * model's contacts result and then starts the sync. A non-empty success fills allContacts and
 * allows sending, while failure or an empty list shows an empty state whose button only closes the
 * screen. Row checks, the select-all toggle and the search bar share selectedContacts, allContacts
 * and allSelected, and keep the add button's label and enabled state in step with the selection
 * size.
 */
package com.dorrimex.android.chat.ui.chatroom

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import analytics3.Analytics
import analytics3.AnalyticsEvent
import app.chat.ContactsAdapter
import app.chat.ContactsListener
import app.chat.model.SyncedContact as Contact
import app.chat.model.TargetUserIdsRequest
import app.chat.viewmodel.ContactSyncViewModel
import app.common.Result
import app.network.api.ApiServices as SportyApi
import app.ui.ext.ViewUtils
import com.bumptech.glide.Glide
import com.dorrimex.android.chat.widget.ChatSearchBar
import com.dorrimex.android.common.activity.SportyBaseActivity
import com.dorrimex.android.common.widget.SimpleSearchAppBar
import com.dorrimex.chat.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class ConnectPhoneBookActivity : SportyBaseActivity(), ContactsListener {

    private lateinit var searchBar: SimpleSearchAppBar
    private lateinit var chatSearchBar: ChatSearchBar
    private lateinit var toolbar: FrameLayout
    private lateinit var selectAllLayout: LinearLayout
    private lateinit var selectAllImage: ImageView
    private lateinit var selectAllButton: TextView
    private lateinit var addButton: TextView
    private lateinit var adapter: ContactsAdapter
    private lateinit var noResults: LinearLayout

    /**
     * State of the select-all toggle, which toggleSelectAll flips; it is also reset whenever the
     * selection stops matching the full list.
     */
    private var allSelected = false
    /**
     * Being a set, checking the same contact twice keeps one entry; its size drives the add-button
     * count and the comparison with allContacts.
     */
    private var selectedContacts: MutableSet<Contact> = mutableSetOf()
    /**
     * Replaced wholesale by a successful load and used as the unfiltered source whenever search is
     * cleared or left.
     */
    private var allContacts: Set<Contact> = mutableSetOf()

    /**
     * Gates the friend request on the add button; it becomes true only after a non-empty success,
     * and showEmptyState sets it back to false.
     */
    private var contactsLoaded = false

    private val viewModel: ContactSyncViewModel by viewModels()

    /**
     * Called by the adapter for each row check. For example, with 3 contacts loaded and 2 already
     * picked, checking the third makes the size 3, which equals allContacts.size, so
     * setAllSelected(true) shows the checked icon and a count of 3.
     */
    override fun onContactChecked(contact: Contact, checked: Boolean) {
        if (checked) {
            selectedContacts.add(contact)
        } else {
            selectedContacts.remove(contact)
        }

        // Update ui
        if (selectedContacts.isEmpty()) {
            addButton.text = getString(R.string.cht_add_friend)
            addButton.isEnabled = false
        } else {
            addButton.text = getString(R.string.cht_add_friend_quantity, selectedContacts.size)
            addButton.isEnabled = true
        }

        // Only the sizes are compared, not the members of the two sets.
        if (selectedContacts.size == allContacts.size) {
            setAllSelected(true)
        } else {
            // The icon and allSelected are reset here, so the next toggle after deselecting one
            // contact selects everything again.
            allSelected = false
            Glide.with(this)
                .load(ContextCompat.getDrawable(this, R.drawable.cht_ic_gray_circle))
                .centerInside()
                .into(selectAllImage)
        }
    }

    private fun initView() {
        searchBar = findViewById(R.id.search_bar)
        chatSearchBar = findViewById(R.id.search_bar_container)
        toolbar = findViewById(R.id.phone_book_toolbar)
        selectAllLayout = findViewById(R.id.select_all)
        selectAllImage = findViewById(R.id.select_all_image)
        selectAllButton = findViewById(R.id.select_all_btn)
        addButton = findViewById(R.id.add_btn)
        noResults = findViewById(R.id.no_results)
        val closeButton: ImageView = findViewById(R.id.btn_close)

        // The adapter gets this activity as its ContactsListener, so row checks come back to
        // onContactChecked.
        adapter = ContactsAdapter(this)

        val recyclerView: RecyclerView = findViewById(R.id.rv_contacts)
        recyclerView.adapter = adapter

        searchBar.setSearchHint("")

        closeButton.setOnClickListener {
            finish()
            onBackPressed()
        }

        // The screen finishes at once without waiting for the request. Contacts whose userId is
        // null are left out of the list of ids.
        addButton.setOnClickListener {
            if (contactsLoaded) {
                // The request uses a blocking execute() call, so it runs on the IO dispatcher
                // instead of the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val targetUserIds: MutableList<String> = ArrayList<String>()
                        for (contact in selectedContacts) {
                            contact.userId?.let { targetUserIds.add(it) }
                        }
                        SportyApi.getInstance().friendService
                            .batchRequestFriends(TargetUserIdsRequest(targetUserIds))
                            .execute()
                    } catch (e: Exception) {

                    }
                }
            }
            finish()
        }

        selectAllButton.setOnClickListener { toggleSelectAll() }
        selectAllImage.setOnClickListener { toggleSelectAll() }

        // Tapping the collapsed bar reveals the full search bar, clears any earlier query and
        // forces the keyboard open.
        chatSearchBar.setOnClickListener {
            searchBar.visibility = View.VISIBLE
            searchBar.requestFocus()
            searchBar.getSearchView().setQuery("", false)
            val inputManager: InputMethodManager = getSystemService(
                INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        // Focus switches between search mode, which hides the toolbar and select-all row, and list
        // mode. Leaving search restores the full list, or shows no-results when nothing was
        // loaded.
        searchBar.getSearchView().setOnQueryTextFocusChangeListener(View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                selectAllLayout.visibility = View.GONE
                chatSearchBar.visibility = View.INVISIBLE
                toolbar.visibility = View.GONE
            } else {
                searchBar.visibility = View.GONE
                chatSearchBar.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                selectAllLayout.visibility = View.VISIBLE

                if (allContacts.isEmpty()) {
                    noResults.visibility = View.VISIBLE
                } else {
                    noResults.visibility = View.GONE
                    adapter.updateContacts(allContacts)
                }
            }
        })

        searchBar.searchQueryTextListener = (object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String): Boolean {
                val inputManager: InputMethodManager = getSystemService(
                    INPUT_METHOD_SERVICE
                ) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    searchBar.getSearchView().getWindowToken(), 0
                )
                return true
            }

            // Filters allContacts by name on each keystroke. For example, the query "An" becomes
            // "an", so "Anna" and "Dan" match and "Bob" does not; contacts with a null name never
            // match. Text made only of spaces is not empty, but it trims to "", which every
            // non-null name contains.
            override fun onQueryTextChange(text: String?): Boolean {
                val searchText = text ?: return true
                if (searchText == "") {
                    adapter.updateContacts(allContacts)
                    return true
                }

                val query: String = searchText.lowercase(Locale.ROOT)
                val results: MutableSet<Contact> = mutableSetOf()

                for (contact in allContacts) {
                    // A name matches when it holds the trimmed text, in any case.
                    val temp = contact.name?.lowercase(Locale.ROOT)?.contains(query.trim())

                    if (temp == true) {
                        results.add(contact)
                    }
                }

                // When nothing matches, the adapter keeps its previous list underneath the
                // no-results view.
                if (results.isEmpty()) {
                    noResults.visibility = View.VISIBLE
                } else {
                    noResults.visibility = View.GONE
                    adapter.updateContacts(results)
                }
                return true
            }
        })

        // The back arrow leaves search mode and puts the unfiltered list back.
        searchBar.buttonClickListener = object : SimpleSearchAppBar.BackClickListener {
            override fun onBackClick() {
                searchBar.visibility = View.GONE
                chatSearchBar.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                selectAllLayout.visibility = View.VISIBLE
                adapter.updateContacts(allContacts)
            }
        }
    }

    private fun toggleSelectAll() {
        setAllSelected(!allSelected)
    }

    /**
     * Passing true adds every loaded contact to the selection and enables the add button with the
     * count. Passing false clears the whole selection, including contacts that were checked one by
     * one, and disables the button. Either way, the icon is redrawn and the adapter checks or
     * unchecks every row.
     */
    private fun setAllSelected(newAllSelected: Boolean) {
        allSelected = newAllSelected

        val drawable: Drawable?
        if (allSelected) {
            for (contact in allContacts) {
                selectedContacts.add(contact)
            }
            addButton.text = getString(R.string.cht_add_friend_quantity, selectedContacts.size)
            addButton.isEnabled = true
            drawable = ContextCompat.getDrawable(this, R.drawable.cht_ic_checked)
        } else {
            addButton.text = getString(R.string.cht_add_friend)
            addButton.isEnabled = false
            selectedContacts.clear()
            drawable = ContextCompat.getDrawable(this, R.drawable.cht_ic_gray_circle)
        }

        Glide.with(this)
            .load(drawable)
            .centerInside()
            .into(selectAllImage)
        adapter.setAllChecked(allSelected)
    }

    /**
     * Turns the add button into an exit button. Because contactsLoaded is false, its click handler
     * skips the request and only finishes.
     */
    private fun showEmptyState() {
        val noFriend = findViewById<View>(R.id.no_friend_results)
        ViewUtils.show(noFriend)
        contactsLoaded = false
        searchBar.isEnabled = false
        chatSearchBar.isEnabled = false
        selectAllLayout.visibility = View.GONE
        addButton.text = getString(R.string.cht_exit)
        addButton.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cht_activity_connect_phone_book)

        initView()

        // Loading shows the spinner, and both Success and Failure dismiss it. An empty success
        // list is sent to the same empty state as a failure.
        viewModel.contacts.observe(this) { result ->
            when (result) {
                is Result.Loading -> {
                    showLoading()
                }

                is Result.Success -> {
                    dismissLoading()
                    val contacts = result.data
                    if (contacts.isEmpty()) {
                        showEmptyState()
                    } else {
                        allContacts = contacts.toSet()
                        if (allContacts.isEmpty()) {
                            showEmptyState()
                        } else {
                            contactsLoaded = true
                            noResults.visibility = View.GONE
                            adapter.updateContacts(allContacts)
                            // The number of contacts found is reported as a string.
                            Analytics.dispatch(AnalyticsEvent.SYNC_PHONE_BOOK_CONTACTS_FOUND, allContacts.size.toString())
                        }
                    }
                }
                is Result.Failure -> {
                    dismissLoading()
                    showEmptyState()
                }
            }
        }

        // Starts the sync, whose results reach the contacts observer registered above.
        viewModel.syncContacts(this)
    }
}
