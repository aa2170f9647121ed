/*
 * Stand-in for CountryCodePicker's list adapter (com.rilixtech:countrycodepicker), which no
 * registry here serves: one line per country, its name and dialling code.
 */
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class CountryCodeArrayAdapter extends ArrayAdapter<Country> {
    public CountryCodeArrayAdapter(Context context, List<Country> countries) {
        super(context, android.R.layout.simple_list_item_1, countries);
    }
}
