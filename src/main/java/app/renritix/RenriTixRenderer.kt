/*
 * Turns a booking's stake, odds, payout, bonus and selections into a shareable JPEG and returns a
 * content Uri for it. buildShareUri must run first: it sets authority, inflates the share layout
 * into mView and fills the header, and the later steps read those lateinit fields. saveShareImage
 * calls renderShareBitmap, which fills the summary and adds one SelectionItemView per selection,
 * lays the view out offscreen and draws it into a bitmap. That bitmap is scaled, written under
 * filesDir and exposed through FileProvider. A missing or empty summary value throws
 * IllegalArgumentException carrying an ErrorCode in hex.
 */
package app.renritix

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import app.common.dp
import app.common.DimensionUtils.getScreenWidth
import country.Country
import app.ui.ext.hide
import app.ui.ext.show
import com.dorrimex.bookingcode.R
import com.dorrimex.bookingcode.data.BookingData
import com.dorrimex.bookingcode.data.Selection
import com.dorrimex.bookingcode.ui.SelectionItemView
import androidx.appcompat.content.res.AppCompatResources
import java.io.File
import java.io.FileOutputStream
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

internal class RenriTixRenderer {
    companion object {
        /**
         * Reference width in pixels: the view is rendered at most this wide, and the saved image
         * is at least this wide.
         */
        private const val BITMAP_WIDTH = 1080
    }

    /**
     * Codes shown to the user in hex by createError, one for each summary value that may be
     * missing.
     */
    enum class ErrorCode(val code: Int) {
        TotalOdds(8900),
        PotentialWin(8901),
        TotalStake(8902),
        WhTax(8903),
        ExciseTax(8904),
    }

    /**
     * Set in buildShareUri; it must match a FileProvider authority declared for the app, or
     * getUriForFile throws IllegalArgumentException and saveShareImage returns null.
     */
    lateinit var authority: String
    /**
     * Each buildShareUri call inflates a fresh layout, so selection rows from earlier calls are
     * not carried over.
     */
    lateinit var mView: View
    lateinit var mItemContainer: LinearLayout

    // region Share functions
    fun buildShareUri(
        context: Context,
        shareCode: String,
        country: Country,
        data: BookingData,
        selectionList: List<Selection>,
        timeStamp: Long
    ): Uri? {
        authority = "${context.packageName}.bookingcode.fileProvider"

        // Inflated with no parent, because the view is only measured and drawn offscreen and never
        // attached.
        mView = LayoutInflater.from(context).inflate(R.layout.sbc_betslip_share, null).apply {
            mItemContainer = findViewById(R.id.item_container)

            // Share code
            findViewById<TextView>(R.id.sharecodevalue).text = shareCode

            // Date
            findViewById<TextView>(R.id.date).text = SimpleDateFormat(
                "dd/MM/yyyy HH:mm", Locale.US
            ).format(Date(timeStamp))

            // Country
            findViewById<TextView>(R.id.country_name).text = country.code
            findViewById<ImageView>(R.id.country_flag).setImageResource(country.flag)
        }
        return saveShareImage(context, data, selectionList)
    }

    fun saveShareImage(
        context: Context,
        data: BookingData,
        selectionList: List<Selection>
    ): Uri? {
        val bitmap = renderShareBitmap(context, data, selectionList)

        // Height per unit of width, kept so the rescale below keeps the aspect ratio.
        val scale = bitmap.height.toFloat() / bitmap.width

        // On a 720 px screen the view was rendered 720 wide and is scaled up to 1080 wide with
        // height times 1.5. On a 1440 px screen it was rendered 1080 wide and is scaled to 1440.
        val bm = Bitmap.createScaledBitmap(
            bitmap,
            max(BITMAP_WIDTH, getScreenWidth()),
            (max(BITMAP_WIDTH, getScreenWidth()) * scale).toInt(),
            true
        )

        val folder = File(
            context.filesDir.absolutePath + File.separator + "sportyImage" + File.separator
        )
        if (!folder.exists()) folder.mkdirs()

        // A random UUID gives each share its own file name.
        val imgFile = File(folder, "betshare_${UUID.randomUUID()}.jpg")

        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(imgFile)
            // The scaled copy bm is saved, not the original render, at the highest JPEG quality.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fOut?.flush()
            fOut?.close()

            bitmap.recycle()
            bm.recycle()
        }

        try {
            // Any IllegalArgumentException or UnsupportedEncodingException here is logged and the
            // method returns null instead.
            return FileProvider.getUriForFile(context, authority, imgFile)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * render bitmap from view
     */
    fun renderShareBitmap(
        context: Context,
        data: BookingData,
        selectionList: List<Selection>
    ): Bitmap {
        bindSummary(context, data)
        addSelectionItems(context, selectionList)
        // Width is capped at 1080 px for layout; saveShareImage scales the result up for wider
        // screens.
        val w: Int = min(
            getScreenWidth(),
            BITMAP_WIDTH
        )
        // EXACTLY fixes the width, and UNSPECIFIED lets the height grow to fit every selection
        // row.
        mView.measure(
            View.MeasureSpec.makeMeasureSpec(
                w,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        mView.layout(
            0,
            0,
            mView.measuredWidth,
            mView.measuredHeight
        )
        val bitmap = Bitmap.createBitmap(
            mView.measuredWidth,
            mView.measuredHeight,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        mView.draw(canvas)
        return bitmap
    }
    // endregion

    // region Populate data
    fun createError(code: ErrorCode) =
        IllegalArgumentException("Sorry, something went wrong. Please try again later. (0x${Integer.toHexString(code.code)})")

    fun bindSummary(context: Context, data: BookingData) {
        // Bet Total stake
        val totalStake = data.totalStake ?: throw createError(ErrorCode.TotalStake)
        val bigDecimalTotalStake = BigDecimal(totalStake.toString())
        val stake = AmountFormatter.formatAmount(bigDecimalTotalStake)
        mView.findViewById<TextView>(R.id.total_stake_value).text = stake

        // Bet Total odds
        val totalOddsList = data.totalOdds ?: throw createError(ErrorCode.TotalOdds)
        if (totalOddsList.isEmpty()) throw createError(ErrorCode.TotalOdds)
        // Only the last odds entry is shown; the same value is used as the divisor in the bonus
        // percentage below.
        val totalOddsString = totalOddsList.last()
        // BigDecimal(String) throws NumberFormatException on non-numeric text, and nothing here
        // catches it.
        val bigDecimalTotalOdds = BigDecimal(totalOddsString)
        val odds = AmountFormatter.formatAmount(bigDecimalTotalOdds)
        mView.findViewById<TextView>(R.id.total_odds_value).text = odds

        // Potential winnings
        val totalWinningsList =
            data.potentialWinnings ?: throw createError(ErrorCode.PotentialWin)
        if (totalWinningsList.isEmpty()) throw createError(ErrorCode.PotentialWin)
        val totalWinningsString = totalWinningsList.last()

        val totalWinCashing = BigDecimal(totalWinningsString.toString())

        // Each tax starts at zero and is read from data only when its flag is set, so an absent
        // tax list matters only when the flag requires it.
        var whTax = BigDecimal.ZERO
        if (data.hasWhTax) {
            val totalWhTaxList = data.whTaxAmount ?: throw createError(ErrorCode.WhTax)
            if (totalWhTaxList.isEmpty()) throw createError(ErrorCode.WhTax)
            whTax = BigDecimal(totalWhTaxList.last().toString())
        }
        var exciseTax = BigDecimal.ZERO
        if (data.hasExciseTax) {
            val totalExciseTaxList =
                data.exciseTaxAmount ?: throw createError(ErrorCode.ExciseTax)
            exciseTax = BigDecimal(totalExciseTaxList.toString())
        }
        // Payout is the last potential-winnings value plus both taxes, e.g. 900 + 100 + 0 gives
        // 1,000.00.
        val totalWinning = totalWinCashing.add(whTax).add(exciseTax)
        val payout = AmountFormatter.formatAmount(totalWinning)
        mView.findViewById<TextView>(R.id.total_payout_value).text = payout

        // Bet Bonus information
        // bet share bonus amount
        val bonusAmountNullSafety = data.bonusAmount ?: 0
        val bonusAmountShared = BigDecimal(bonusAmountNullSafety.toString())
        // Bonus rows show only when bonus, odds and stake are all positive, which also keeps the
        // divisions below from dividing by zero.
        if (bonusAmountShared <= BigDecimal.ZERO || bigDecimalTotalOdds <= BigDecimal.ZERO || bigDecimalTotalStake <= BigDecimal.ZERO) {
            mView.findViewById<View>(R.id.total_bonus_container).hide()
            mView.findViewById<View>(R.id.layout_bonus_ratio).hide()
        } else {
            mView.findViewById<TextView>(R.id.total_bonus_value).text =
                AmountFormatter.formatAmount(bonusAmountShared)

            // bet share bonus percentage
            val bonusPercentageValue =
                bonusAmountShared.divide(
                    bigDecimalTotalStake, 10, RoundingMode.HALF_UP
                ).divide(bigDecimalTotalOdds, 10, RoundingMode.HALF_UP)

            // Uses the device default locale, so signs and separators follow it; with
            // minimumFractionDigits 2, 0.1 shows as 10.00% in a US locale.
            val percentInstance = NumberFormat.getPercentInstance()
            percentInstance.minimumFractionDigits = 2
            mView.findViewById<TextView>(R.id.total_bonus_percentage).text =
                percentInstance.format(bonusPercentageValue)

            mView.findViewById<View>(R.id.total_bonus_container).show()
            mView.findViewById<View>(R.id.layout_bonus_ratio).show()
        }
    }

    fun addSelectionItems(context: Context, selectionList: List<Selection>) {
        // Rows are appended to mItemContainer, so calling this twice on the same mView shows each
        // selection twice.
        for (selection in selectionList) {
            val event = selection.event
            val market = selection.market
            val outcome = selection.outcome

            val view = SelectionItemView(context).apply {
                game.text = outcome.desc

                // A null or unmatched sport id gives no icon, and the null drawable leaves the
                // left slot empty.
                val sportId = event.sport?.id
                val icon = SportIconMapper.getSportIcon(sportId)

                game.setCompoundDrawablesWithIntrinsicBounds(icon?.let {
                    AppCompatResources.getDrawable(
                        context,
                        it
                    )
                }, null, null, null)
                game.setCompoundDrawablePadding(10f.dp)

                odds.text = outcome.odds

                // A missing home team name leaves the title starting with " vs ".
                val titleGame = StringBuilder()
                    .append(event.homeTeamName ?: "")
                    .append(" vs ")
                    .append(event.awayTeamName)

                teamName.text = titleGame
                // this@apply is needed because the local val market would otherwise shadow the
                // view's market field.
                this@apply.market.text = market.desc
            }
            mItemContainer.addView(view)
        }
    }
    // endregion
}
