/*
 * Formats with two decimals and US grouping, e.g. 1234.565 gives 1,234.56 (half-even); null gives
 * 0.00.
 */
package app.renritix

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

object AmountFormatter {
    fun formatAmount(data: BigDecimal?): String {
        val amount: String = if (data == null) {
            "0.00"
        } else {
            String.format(Locale.US, "%,.2f", data.setScale(2, RoundingMode.HALF_EVEN))
        }
        return amount
    }
}
