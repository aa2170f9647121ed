/*
 * Stand-in for CountryCodePicker's Country (com.rilixtech:countrycodepicker), which no registry
 * here serves: one country with its ISO code, dialling code and name, with only the members the
 * app calls.
 */
package com.rilixtech.widget.countrycodepicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Country implements Parcelable {
    private final String iso;
    private final String phoneCode;
    private final String name;

    public Country(String iso, String phoneCode, String name) {
        this.iso = iso;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    /** ISO 3166 code in capitals, such as NG. */
    public String getIso() { return iso; }

    /** Dialling code without the plus sign, such as 234. */
    public String getPhoneCode() { return phoneCode; }

    public String getName() { return name; }

    /** Whether the country matches a lower-case search query by name, ISO code or dialling code. */
    public boolean d(String query) {
        return query.isEmpty()
                || name.toLowerCase(Locale.getDefault()).contains(query)
                || iso.toLowerCase(Locale.ROOT).contains(query)
                || phoneCode.contains(query);
    }

    @Override
    public String toString() { return name + " (+" + phoneCode + ")"; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iso);
        dest.writeString(phoneCode);
        dest.writeString(name);
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Country[] newArray(int size) { return new Country[size]; }
    };
}
