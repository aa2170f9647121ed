/*
 * Supplies two search pages to a ViewPager2: position 0 is SearchRemoteUserFragment, and any other
 * position is PhoneNumberSearchFragment. getPageTitle follows the same split, using the username
 * and phone number strings read through the stored activity context.
 */
package chat.friendsearch;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dorrimex.chat.R;

public class SearchPagerAdapter extends FragmentStateAdapter {

    public Context context;

    public SearchPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.context = fragmentActivity;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new SearchRemoteUserFragment();
        } else {
            return PhoneNumberSearchFragment.newInstance();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    public CharSequence getPageTitle(int i) {
        if (i == 0) {
            return this.context.getString(R.string.cht_username);
        }
        return this.context.getString(R.string.cht_phone_number);
    }
}
