/*
 * Base for search screens that share one layout. onViewCreated binds the search bar and result
 * list, makes the back button finish the host activity and sets the hint. Subclasses call
 * applyInitialKeyword once their query listener and data source are ready, because it submits the
 * keyword from the arguments through the search view.
 */
package chat.friendsearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sheets.BaseFragment;

import com.dorrimex.android.common.widget.SimpleSearchAppBar;
import com.dorrimex.chat.R;

public abstract class BaseSearchFragment extends BaseFragment {

    public SimpleSearchAppBar searchBar;
    public RecyclerView resultList;

    public BaseSearchFragment() {
        super(R.layout.cht_fragment_search_common);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.searchBar = view.findViewById(R.id.view_search_bar);
        this.searchBar.setButtonClickListener(new SimpleSearchAppBar.BackClickListener() {
            @Override
            public void onBackClick() {
                BaseSearchFragment.this.getActivity().finish();
            }
        });
        this.searchBar.setSearchHint(getString(R.string.cht_search));
        this.resultList = view.findViewById(R.id.result_list);
    }

    public void applyInitialKeyword() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String keyword = arguments.getString("arg_keyword", null);
            if (!TextUtils.isEmpty(keyword)) {
                // Submitting with true fires the subclass's query listener; it needs searchBar, so
                // it must run after onViewCreated.
                this.searchBar.getSearchView().setQuery(keyword, true);
            }
        }
    }
}
