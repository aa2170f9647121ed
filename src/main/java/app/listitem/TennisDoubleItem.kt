/*
 * Binds one tennis doubles event row: favorite star, up to five set scores, final score, two
 * player names per side, a period label and a time field. bind fills the row and calls bindStatus,
 * getStatusText and isFinished, which each lowercase eventStatus in the default locale, so status
 * checks ignore case. Scores arrive as home:away text and team names as first/second pairs, split
 * on every bind, with "-" or empty text where a part is missing.
 */
package app.listitem

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.model.EventData
import app.ui.ext.reset
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.TennisDoubleItemBinding
import common.ui.BindingViewHolder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TennisDoubleItem(
    private val eventData: EventData,
    private val itemClickListener: View.OnClickListener?,
    private val starClickListener: View.OnClickListener?,
) :
    BaseEventItem<TennisDoubleItemBinding>(R.layout.tennis_double_item, TennisDoubleItemBinding::bind) {

    /**
     * Runs in full on every bind, writing each field from eventData, because the view may hold a
     * previous event's values.
     */
    override fun bind(viewHolder: BindingViewHolder<TennisDoubleItemBinding>, position: Int) {
        viewHolder.binding.apply {
            // A finished event hides the star with INVISIBLE, which keeps its space so the row
            // layout does not shift.
            if (isFinished(eventData)) {
                favoriteIcon.visibility = View.INVISIBLE
            } else {
                favoriteIcon.visibility = View.VISIBLE
                favoriteIcon.setOnClickListener(starClickListener)
                // The filled or empty star image follows eventData.myFavorite.
                if (eventData.myFavorite) {
                    favoriteIcon.setImageResource(R.drawable.slc_ic_star)
                } else {
                    favoriteIcon.setImageResource(R.drawable.slc_ic_unstar)
                }
            }

            // Clears set cells so a recycled view keeps no old scores.
            homeSet1.reset()
            awaySet1.reset()
            homeSet2.reset()
            awaySet2.reset()
            homeSet3.reset()
            awaySet3.reset()
            homeSet4.reset()
            awaySet4.reset()
            homeSet5.reset()
            awaySet5.reset()

            // Each set score comes as "home:away"
            eventData.eventGameScore?.forEachIndexed { index, gameScore ->
                val homeScore = gameScore?.split(":")?.get(0) ?: "-"
                // A set score with no colon shows "-" as the away score; a null entry shows "-"
                // for both sides.
                val awayScore = gameScore?.split(":")?.getOrNull(1) ?: "-"
                // Only indexes 0 to 4 fill cells; extra entries are skipped and cells for absent
                // sets keep their reset state. For ["6:4", "3:6"], set 1 shows 6 and 4 and set 2
                // shows 3 and 6.
                when (index) {
                    0 -> {
                        homeSet1.visibility = View.VISIBLE
                        awaySet1.visibility = View.VISIBLE
                        homeSet1.text = homeScore
                        awaySet1.text = awayScore
                    }
                    1 -> {
                        homeSet2.visibility = View.VISIBLE
                        awaySet2.visibility = View.VISIBLE
                        homeSet2.text = homeScore
                        awaySet2.text = awayScore
                    }
                    2 -> {
                        homeSet3.visibility = View.VISIBLE
                        awaySet3.visibility = View.VISIBLE
                        homeSet3.text = homeScore
                        awaySet3.text = awayScore
                    }
                    3 -> {
                        homeSet4.visibility = View.VISIBLE
                        awaySet4.visibility = View.VISIBLE
                        homeSet4.text = homeScore
                        awaySet4.text = awayScore
                    }
                    4 -> {
                        homeSet5.visibility = View.VISIBLE
                        awaySet5.visibility = View.VISIBLE
                        homeSet5.text = homeScore
                        awaySet5.text = awayScore
                    }
                }
            }

            // Defaults to "-" for a null or empty eventScore; otherwise "2:1" gives 2 and 1.
            homeFinalResult.text = "-"
            awayFinalResult.text = "-"

            if (eventData.eventScore.isNullOrEmpty().not()) {
                homeFinalResult.text = eventData.eventScore?.split(":")?.get(0) ?: ""
                // As with set scores, a value with no colon leaves the away side empty.
                awayFinalResult.text = eventData.eventScore?.split(":")?.getOrNull(1) ?: ""
            }

            // Doubles team names come as "first/second"
            val homeName1 = eventData.fixtureHomeTeamName?.split("/")?.get(0) ?: "-"
            // A name with no "/" shows "-" as the second name; a null name shows "-". Only the
            // second half is trimmed, so "A / B" gives "A " and "B".
            val homeName2 = eventData.fixtureHomeTeamName?.split("/")?.getOrNull(1)?.trim() ?: "-"
            // Away names follow the same split: "C/D" gives C and D, and a name with no slash
            // shows the whole name, then "-".
            val awayName1 = eventData.fixtureAwayTeamName?.split("/")?.get(0) ?: "-"
            val awayName2 = eventData.fixtureAwayTeamName?.split("/")?.getOrNull(1)?.trim() ?: "-"

            bindStatus(viewHolder)

            this.homeName1.text = homeName1
            this.homeName2.text = homeName2
            this.awayName1.text = awayName1
            this.awayName2.text = awayName2

            // The period label comes from getStatusText, so a live event shows eventMatchStatus
            // and a finished one shows Final.
            gamePeriod.text = getStatusText(viewHolder.itemView.context, eventData)
            layout.setOnClickListener(itemClickListener)
            this.favoriteIcon.setOnClickListener(starClickListener)

        }

    }

    /**
     * Case-insensitive match on finished or ended; a null status gives false, so the star stays
     * visible.
     */
    override fun isFinished(eventData: EventData): Boolean {
        return eventData.eventStatus?.lowercase(Locale.getDefault()) == "finished" || eventData.eventStatus?.lowercase(Locale.getDefault()) == "ended"
    }

    /**
     * Maps the lowercased status to a label: notstarted gives the not-started string, live gives
     * eventMatchStatus or empty, and finished and ended give Final. Any other value is returned in
     * its original case, and null gives an empty string.
     */
    override fun getStatusText(context: Context, eventData: EventData): String {
        return when (eventData.eventStatus?.lowercase(Locale.getDefault())) {
            "notstarted" -> {
                context.getString(R.string.slc_status_not_start)
            }
            "live" -> {
                eventData.eventMatchStatus ?: ""
            }
            "finished",
            "ended" -> {
                "Final"
            }
            else -> eventData.eventStatus ?: ""
        }
    }

    /**
     * Live events show eventPlayedTime, hidden when null or empty; finished and ended hide the
     * field. Every other status, null included, shows fixtureStartTime as epoch milliseconds
     * formatted HH:mm in the device's default time zone.
     */
    override fun bindStatus(viewHolder: BindingViewHolder<TennisDoubleItemBinding>) {
        val dateFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val binding = viewHolder.binding
        when (eventData.eventStatus?.lowercase(Locale.getDefault())) {
            "live" -> {
                if (TextUtils.isEmpty(eventData.eventPlayedTime)) {
                    binding.gametime.visibility = View.GONE
                } else {
                    binding.gametime.visibility = View.VISIBLE
                    binding.gametime.text = eventData.eventPlayedTime
                }

            }
            "ended",
            "finished" -> {
                binding.gametime.visibility = View.GONE
            }
            else -> {
                binding.gametime.visibility = View.VISIBLE
                binding.gametime.text = dateFormat.format(Date(eventData.fixtureStartTime))
            }
        }
    }
}
