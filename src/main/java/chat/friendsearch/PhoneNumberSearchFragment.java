/*
 * Looks up a single user by country and phone number and shows one of three result panels: no
 * match, a friend, or any other account. The search button passes the picker's country codes and
 * the typed number to UserInfoViewModel.loadUserInfo, and the userInfo LiveData feeds showResult,
 * where null means a lookup is in progress. The picker starts at the phone code stored in
 * UserSession when that code parses as a number. Views are found in onViewCreated, which runs
 * before onActivityCreated, so showResult can touch them there.
 */
package chat.friendsearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.rilixtech.widget.countrycodepicker.Country;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import analytics2.EmptyLayoutBinder;
import analytics2.EmptyLayoutBinder.TopEmptyType;
import app.chat.viewmodel2.UserInfoViewModel;
import app.common.ImageLoader;
import image.ImageSize;
import app.common.KeyboardUtils;
import app.countrypicker.CountryPickerDialog;
import navigation.ChatNavigator;
import app.user.model.User;
import session.UserSession;
import app.sheets.BaseFragment;
import com.dorrimex.android.common.widget.CommonEmptyLayoutTop;
import com.dorrimex.chat.R;

import java.util.ArrayList;

public class PhoneNumberSearchFragment extends BaseFragment {

    public UserInfoViewModel viewModel;

    public CountryCodePicker countryCodePicker;
    public AppCompatEditText phoneNumberInput;

    public CommonEmptyLayoutTop noResultLayout;

    public View strangerLayout;
    public ImageView strangerAvatar;
    public TextView strangerNickname;
    public TextView strangerButton;

    public View friendLayout;
    public ImageView friendAvatar;
    public TextView friendNickname;
    public TextView friendButton;

    public PhoneNumberSearchFragment() {
        super(R.layout.cht_fragment_search_remote_user_by_phone_number);
    }

    public static PhoneNumberSearchFragment newInstance() {
        return new PhoneNumberSearchFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        viewModel.getUserInfo().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user == null){
                    // A null user is the loading state; showResult(null) then hides every panel so
                    // only the loading indicator remains.
                    showLoading();
                }else {
                    dismissLoading();
                }
                showResult(user);
            }
        });

        // Starts with every panel hidden until the first lookup delivers a user.
        showResult(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        countryCodePicker = view.findViewById(R.id.country_picker);

        // The callback passed to u copies ccp.k(ccp) into a CountryPickerDialog and writes the
        // chosen country back into the same picker.
        countryCodePicker.u(true, new CountryCodePicker.c_2() {
            @Override
            public void a(CountryCodePicker ccp) {
                CountryPickerDialog dialog = CountryPickerDialog.newInstance(new ArrayList<>(ccp.k(ccp)), new CountryPickerDialog.OnCountrySelectedListener() {
                    @Override
                    public void onCountrySelected(Country selectedCountry) {
                        ccp.setSelectedCountry(selectedCountry);
                    }
                });
                dialog.show(getParentFragmentManager(), "CountryCodeDialog");
            }
        });

        String phoneCode = UserSession.getPhoneCode();
        if (!TextUtils.isEmpty(phoneCode)){
            // a stored phone code that is not a number is ignored
            try {
                // For example, "82" selects the country for that code, while "abc" throws
                // NumberFormatException, which is swallowed and leaves the picker's current
                // selection.
                int code = Integer.parseInt(phoneCode);
                countryCodePicker.setCountryForPhoneCode(code);
            } catch (Exception ignored) {}
        }
        phoneNumberInput = view.findViewById(R.id.ed_phone_number);
        view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countryNameCode = countryCodePicker.getSelectedCountryNameCode();
                String countryPhoneCode = countryCodePicker.getSelectedCountryCode();
                String phoneNumber = phoneNumberInput.getText().toString();
                // All three values must be non-empty; otherwise the tap is ignored with no message
                // and the keyboard stays open.
                if (TextUtils.isEmpty(countryNameCode) || TextUtils.isEmpty(countryPhoneCode) || TextUtils.isEmpty(phoneNumber)){
                    return;
                }
                viewModel.loadUserInfo(countryNameCode, countryPhoneCode, phoneNumber);
                KeyboardUtils.hideKeyboard(v);
            }
        });

        noResultLayout = view.findViewById(R.id.search_result_none);
        // Binds the no-match layout once here; showResult only toggles its visibility.
        EmptyLayoutBinder.bindTopLayout(noResultLayout, TopEmptyType.PHONE_NUMBER_SEARCH_RESULT,null);

        strangerLayout = view.findViewById(R.id.search_result_stranger);
        strangerAvatar = strangerLayout.findViewById(R.id.search_result_stranger_avatar);
        strangerNickname = strangerLayout.findViewById(R.id.search_result_stranger_nickname);
        strangerButton = strangerLayout.findViewById(R.id.search_result_stranger_btn);

        friendLayout = view.findViewById(R.id.search_result_friend);
        friendAvatar = friendLayout.findViewById(R.id.search_result_friend_avatar);
        friendNickname = friendLayout.findViewById(R.id.search_result_friend_nickname);
        friendButton = friendLayout.findViewById(R.id.search_result_friend_btn);

    }

    /**
     * Resets all three panels to gone first so at most one is visible. A null user leaves them all
     * hidden; a user with an empty userId means no match; a friend who is not the signed-in user
     * gets the friend panel, whose button opens the chat; anyone else, including the signed-in
     * user, gets the stranger panel.
     */
    public final void showResult(User user){
        noResultLayout.setVisibility(View.GONE);
        strangerLayout.setVisibility(View.GONE);
        friendLayout.setVisibility(View.GONE);
        if (user == null){
            return;
        }
        if (TextUtils.isEmpty(user.userId)){
            noResultLayout.setVisibility(View.VISIBLE);
        } else {
            // Self is checked first so the signed-in user never shows as a friend, even if
            // isFriend is true for them.
            if (!user.isSelf() && user.isFriend()){
                friendLayout.setVisibility(View.VISIBLE);
                ImageLoader.load(this, user.getAvatarUrl(ImageSize.MEDIUM), friendAvatar);
                friendNickname.setText(user.nickname);
                // Listeners are replaced on every call and capture this user, so a tap acts on the
                // user last shown in that panel.
                friendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatNavigator.openChatRoom(user.userId);
                    }
                });
            }else {
                strangerLayout.setVisibility(View.VISIBLE);
                ImageLoader.load(this, user.getAvatarUrl(ImageSize.MEDIUM), strangerAvatar);
                strangerNickname.setText(user.nickname);
                strangerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stranger panel can show the signed-in user, so the button routes
                        // them to a home tab rather than their own profile.
                        if (user.isSelf()){
                            ChatNavigator.openHomeTab(4);
                        }else {
                            ChatNavigator.openProfile(user.userId);
                        }
                    }
                });
            }
        }
    }
}
