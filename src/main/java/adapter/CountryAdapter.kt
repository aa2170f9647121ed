/*
 * Shows a list of Country values in a spinner, putting each one's name and flag into the
 * platform's plain text rows, both in the closed spinner and in its open list.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import country.Country

/** The booking countries of a spinner: each row shows the country's flag and name. */
class CountryAdapter(context: Context, objects: List<Country>) :
    ArrayAdapter<Country>(context, android.R.layout.simple_spinner_item, objects) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(super.getDropDownView(position, convertView, parent), position)

    /**
     * Both platform row layouts are single text views, which the cast relies on; the flag resource
     * goes on the left and 0 leaves the other sides empty. A missing item leaves the row as built.
     */
    private fun bind(view: View, position: Int): View {
        val country = getItem(position) ?: return view
        (view as TextView).text = country.name
        view.setCompoundDrawablesWithIntrinsicBounds(country.flag, 0, 0, 0)
        return view
    }
}
