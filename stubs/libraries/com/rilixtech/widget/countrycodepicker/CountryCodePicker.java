/*
 * Stand-in for CountryCodePicker (com.rilixtech:countrycodepicker), which no registry here serves:
 * a text view showing the selected country's dialling code, with only the members the app calls.
 * The countries and their dialling codes come from libphonenumber.
 */
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends AppCompatTextView {

    /** Told when the picker is tapped, in place of the picker's own dialog. */
    public interface c_2 {
        void a(CountryCodePicker picker);
    }

    private static List<Country> countries;

    private Country selected;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Picker attributes in attrs are not read, so the first selection is the device locale's
        // country, or the first by name; the library honours attributes such as a default name
        // code.
        Country fallback = findByNameCode(Locale.getDefault().getCountry());
        setSelectedCountry(fallback != null ? fallback : allCountries().get(0));
    }

    /** Every country with a dialling code, sorted by name. */
    private static synchronized List<Country> allCountries() {
        if (countries == null) {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            List<Country> list = new ArrayList<>();
            for (String region : util.getSupportedRegions()) {
                String name = new Locale("", region).getDisplayCountry(Locale.ENGLISH);
                list.add(new Country(region, String.valueOf(util.getCountryCodeForRegion(region)), name));
            }
            Collections.sort(list, (a, b) -> a.getName().compareTo(b.getName()));
            countries = Collections.unmodifiableList(list);
        }
        return countries;
    }

    private static Country findByNameCode(String nameCode) {
        if (nameCode == null) return null;
        for (Country country : allCountries()) {
            if (country.getIso().equalsIgnoreCase(nameCode)) return country;
        }
        return null;
    }

    /** The countries the picker offers. */
    public List<Country> k(CountryCodePicker picker) {
        return allCountries();
    }

    /** With enabled, a tap on the picker goes to the listener. */
    public void u(boolean enabled, c_2 listener) {
        // Without a listener a tap does nothing here; the library's picker opens its own country
        // dialog.
        setOnClickListener(enabled ? v -> listener.a(this) : null);
    }

    public void setSelectedCountry(Country country) {
        if (country == null) return;
        selected = country;
        setText("+" + country.getPhoneCode());
    }

    /** An unknown ISO code leaves the selection as it is. */
    public void setCountryForNameCode(String nameCode) {
        setSelectedCountry(findByNameCode(nameCode));
    }

    /** Picks the first country with that dialling code; an unknown code leaves the selection. */
    public void setCountryForPhoneCode(int phoneCode) {
        String code = String.valueOf(phoneCode);
        String region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(phoneCode);
        Country country = findByNameCode(region);
        if (country != null && country.getPhoneCode().equals(code)) setSelectedCountry(country);
    }

    /** The dialling code of the selected country, such as 234. */
    public String getSelectedCountryCode() {
        return selected.getPhoneCode();
    }

    /** The ISO code of the selected country, such as NG. */
    public String getSelectedCountryNameCode() {
        return selected.getIso();
    }
}
