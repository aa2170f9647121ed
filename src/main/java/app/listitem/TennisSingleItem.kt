/*
 * A list row for one tennis event. Binding sets the favourite star from the event status and the
 * favourite flag, clears and then fills up to five set-score columns from the per-set strings, and
 * splits the overall score into home and away. It also shows the team names, a status label and a
 * time field. The status string is lowercased and matched in three places (isFinished,
 * getStatusText and bindTimeStatus), so a new status value has to be handled in each of them.
 */
package app.listitem

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.model.EventData
import com.dorrimex.android.livescore.databinding.TennisSingleItemBinding
import app.ui.ext.reset
import common.ui.BindingViewHolder
import com.dorrimex.android.livescore.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TennisSingleItem(
    private val eventData: EventData,
    private val onItemClickListener: View.OnClickListener?,
    private val onStarClickListener: View.OnClickListener?
) : BindingItem<TennisSingleItemBinding>(R.layout.tennis_single_item, TennisSingleItemBinding::bind) {

    override fun bindViewHolder(viewHolder: BindingViewHolder<TennisSingleItemBinding>, position: Int) {
        val binding = viewHolder.binding
        // Finished events hide the star with INVISIBLE rather than GONE, so the row keeps its
        // layout space.
        if (isFinished(eventData)) {
            binding.favoriteIcon.visibility = View.INVISIBLE
        } else {
            binding.favoriteIcon.visibility = View.VISIBLE
            binding.favoriteIcon.setOnClickListener(onStarClickListener)
            if (eventData.myFavorite) {
                binding.favoriteIcon.setImageResource(R.drawable.slc_ic_star)
            } else {
                binding.favoriteIcon.setImageResource(R.drawable.slc_ic_unstar)
            }
        }
        // All ten set cells are reset first because a recycled view may still hold cells from an
        // event with more sets; only the indexes present below are made visible and filled again.
        binding.homeSet1.reset()
        binding.awaySet1.reset()
        binding.homeSet2.reset()
        binding.awaySet2.reset()
        binding.homeSet3.reset()
        binding.awaySet3.reset()
        binding.homeSet4.reset()
        binding.awaySet4.reset()
        binding.homeSet5.reset()
        binding.awaySet5.reset()
        // Each set score is a "home:away" string; the index picks the set column
        eventData.eventGameScore?.forEachIndexed { index, result ->
            val splitResult = result?.split(":")
            // A null entry shows "-" on both sides; an entry with no ":" shows "-" as the away
            // score.
            val home = splitResult?.get(0) ?: "-"
            val away = splitResult?.getOrNull(1) ?: "-"
            // Indexes past 4 match no branch, so any sixth entry is not shown; for example,
            // ["6:4","3:6","7:5"] fills sets 1 to 3 and leaves sets 4 and 5 as reset.
            when (index) {
                0 -> {
                    binding.homeSet1.visibility = View.VISIBLE
                    binding.awaySet1.visibility = View.VISIBLE
                    binding.homeSet1.text = home
                    binding.awaySet1.text = away
                }
                1 -> {
                    binding.homeSet2.visibility = View.VISIBLE
                    binding.awaySet2.visibility = View.VISIBLE
                    binding.homeSet2.text = home
                    binding.awaySet2.text = away
                }
                2 -> {
                    binding.homeSet3.visibility = View.VISIBLE
                    binding.awaySet3.visibility = View.VISIBLE
                    binding.homeSet3.text = home
                    binding.awaySet3.text = away
                }
                3 -> {
                    binding.homeSet4.visibility = View.VISIBLE
                    binding.awaySet4.visibility = View.VISIBLE
                    binding.homeSet4.text = home
                    binding.awaySet4.text = away
                }
                4 -> {
                    binding.homeSet5.visibility = View.VISIBLE
                    binding.awaySet5.visibility = View.VISIBLE
                    binding.homeSet5.text = home
                    binding.awaySet5.text = away
                }
            }
        }
        // Both totals default to "-" so that a recycled row never keeps the previous event's score
        // when this event has none.
        binding.homeFinalResult.text = "-"
        binding.awayFinalResult.text = "-"
        val finalResult = eventData.eventScore
        if (!finalResult.isNullOrEmpty()) {
            // For "2:1" home shows "2" and away "1"; a score without ":" leaves away empty.
            binding.homeFinalResult.text = finalResult?.split(":")?.get(0) ?: ""
            binding.awayFinalResult.text = finalResult?.split(":")?.getOrNull(1) ?: ""
        }
        bindTimeStatus(viewHolder)
        binding.homeName.text = eventData.fixtureHomeTeamName
        binding.awayName.text = eventData.fixtureAwayTeamName
        val context = viewHolder.itemView.context
        binding.gamePeriod.text = getStatusText(context, eventData)
        binding.layout.setOnClickListener(onItemClickListener)
        binding.favoriteIcon.setOnClickListener(onStarClickListener)
    }

    /**
     * This returns the same layout the constructor passes, so BindingItem's layoutResId reports it
     * unchanged.
     */
    override fun getLayoutId() = R.layout.tennis_single_item

    /**
     * The match ignores case, and a null status counts as not finished.
     */
    fun isFinished(eventData: EventData): Boolean {
        val status = eventData.eventStatus?.lowercase()
        return "ended" == status || "finished" == status
    }

    /**
     * For example, "LIVE" lowercases to "live" and shows eventMatchStatus, or "" when that is
     * null; any unrecognised status is shown as received, with its original case kept.
     */
    fun getStatusText(context: Context, eventData: EventData): String {
        val status = eventData.eventStatus?.lowercase()
        return when (status) {
            "live" -> eventData.eventMatchStatus ?: ""
            "finished", "ended" -> "Final"
            "notstarted" -> context.getString(R.string.slc_status_not_start)
            else -> eventData.eventStatus ?: ""
        }
    }

    fun bindTimeStatus(viewHolder: BindingViewHolder<TennisSingleItemBinding>) {
        val binding = viewHolder.binding
        // A new formatter is built on each bind and formats in the device's default locale and
        // time zone.
        val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val status = eventData.eventStatus?.lowercase()
        when (status) {
            "live" -> {
                // A live event with no played time hides the field instead of showing an empty
                // box.
                if (TextUtils.isEmpty(eventData.eventPlayedTime)) {
                    binding.gametime.visibility = View.GONE
                } else {
                    binding.gametime.visibility = View.VISIBLE
                    binding.gametime.text = eventData.eventPlayedTime
                }
            }
            "finished", "ended" -> binding.gametime.visibility = View.GONE
            else -> {
                binding.gametime.visibility = View.VISIBLE
                // Upcoming events and unrecognised statuses show the start time as hours and
                // minutes, reading fixtureStartTime as epoch milliseconds.
                binding.gametime.text = timeFormat.format(Date(eventData.fixtureStartTime))
            }
        }
    }
}
