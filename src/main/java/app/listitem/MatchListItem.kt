/*
 * Renders one fixture row from an EventData: scores, a favorite star, live and audio indicators,
 * team logos loaded with Glide, names, a time cell and a period cell. bindViewHolder drives the
 * whole bind, using isFinished to decide on the star, bindStatusText for the time cell and
 * getStatusText for the period cell. All three branch on the key that toStatusKey derives from
 * eventStatus, and sportID changes the finished and live texts. bindStatusText can tint the time
 * green, which unbindViewHolder resets so a recycled row does not keep that color.
 */
package app.listitem

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.ext.gone
import app.ext.toStatusKey
import app.ui.ext.visible
import app.model.EventData
import com.bumptech.glide.Glide
import com.dorrimex.android.livescore.R
import com.dorrimex.android.livescore.databinding.MatchListItemBinding
import common.ui.BindingViewHolder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * eventData is read on every bind, so each rebind shows its current fields; either listener may be
 * null, and then the row or star is left with no click handler.
 */
internal class MatchListItem(
    val eventData: EventData,
    private val onItemClickListener: View.OnClickListener?,
    private val onStarClickListener: View.OnClickListener?,
    val sportID: String,
    val isOlympics: Boolean
) : BaseMatchItem<MatchListItemBinding>(R.layout.match_list_item, MatchListItemBinding::bind) {

    override val layoutRes: Int
        get() = R.layout.match_list_item

    override fun bindViewHolder(viewHolder: BindingViewHolder<MatchListItemBinding>, position: Int) {
        val vb = viewHolder.binding
        // eventScore is split on colons: "2:1" gives home "2" and away "1", while "3" with no
        // colon gives home "3" and away "-"; a null or empty score shows a dash on both sides.
        val scoreArr = if (eventData.eventScore.isNullOrEmpty()) null else eventData.eventScore?.split(":")
        if (scoreArr != null) {
            vb.homeScore.text = scoreArr[0]
            vb.awayScore.text = scoreArr.getOrNull(1) ?: "-"
        } else {
            vb.homeScore.text = "-"
            vb.awayScore.text = "-"
        }

        // A finished match hides the star; otherwise the listener and the star or unstar drawable
        // are set on every bind, so a recycled view takes this item's state.
        if (isFinished(eventData)) {
            vb.favoriteIcon.visibility = View.GONE
        } else {
            vb.favoriteIcon.visibility = View.VISIBLE
            vb.favoriteIcon.setOnClickListener(onStarClickListener)
            if (eventData.myFavorite) {
                vb.favoriteIcon.setImageResource(R.drawable.slc_ic_star)
            } else {
                vb.favoriteIcon.setImageResource(R.drawable.slc_ic_unstar)
            }
        }

        // Both indicators follow the same rule in setStatusIcon, each with its own provider value.
        setStatusIcon(vb.liveImage, eventData.liveStreamProvider)
        setStatusIcon(vb.radioImage, eventData.audioLiveProvider)

        bindStatusText(viewHolder)

        val defaultHomeIcon: Int
        val defaultAwayIcon: Int

        // isOlympics only picks which default drawables stand in for the two team logos.
        if (isOlympics) {
            defaultHomeIcon = R.drawable.slc_empty_flag_sporty
            defaultAwayIcon = R.drawable.slc_empty_flag_sporty
        } else {
            defaultHomeIcon = R.drawable.slc_detail_home_icon
            defaultAwayIcon = R.drawable.slc_detail_away_icon
        }

        // A null logo URI is passed on as an empty string; the chosen default drawable is the
        // placeholder while the image loads.
        loadTeamIcon(eventData.homeLogoUri ?: "", viewHolder.itemView, R.id.home_team_icon, defaultHomeIcon)

        loadTeamIcon(eventData.awayLogoUri ?: "", viewHolder.itemView, R.id.away_team_icon, defaultAwayIcon)

        vb.homeName.text = eventData.fixtureHomeTeamName
        vb.awayName.text = eventData.fixtureAwayTeamName

        // This check compares the raw eventStatus with notstarted ignoring case, whereas the other
        // status checks go through toStatusKey; any other status shows the result of
        // getStatusText.
        if (eventData.eventStatus.equals("notstarted", ignoreCase = true)) {
            vb.gamePeriod.visibility = View.GONE
        } else {
            vb.gamePeriod.visibility = View.VISIBLE
            val ctx = viewHolder.itemView.context
            vb.gamePeriod.text = getStatusText(ctx, eventData)
        }
        vb.content.setOnClickListener(onItemClickListener)
    }

    // Restores the default time color after a live item tinted it green
    override fun unbindViewHolder(viewHolder: BindingViewHolder<MatchListItemBinding>) {
        super.unbindViewHolder(viewHolder)
        viewHolder.binding.gameTime.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.text_secondary))
    }

    override fun bindStatusText(viewHolder: BindingViewHolder<MatchListItemBinding>) {
        val vb = viewHolder.binding
        // A new formatter is built on each bind with the device locale, giving the start time as
        // 24-hour hours and minutes, such as 19:05.
        val format: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

        when (eventData.eventStatus?.toStatusKey()) {
            "notstarted" -> {
                vb.gameTime.visibility = View.VISIBLE
                vb.gameTime.text = format.format(Date(eventData.fixtureStartTime))
            }

            "live" -> {
                // Only the part before the first colon is shown, with an apostrophe added: "67:12"
                // becomes "67'".
                if (TextUtils.isEmpty(eventData.eventPlayedTime)) {
                    vb.gameTime.visibility = View.GONE
                } else {
                    vb.gameTime.visibility = View.VISIBLE
                    val playedTimeArr = eventData.eventPlayedTime?.split(":")
                    vb.gameTime.text = (playedTimeArr?.get(0) ?: "") + "'"
                    vb.gameTime.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.sporty_green))
                }
            }

            "ended",
            "finished" -> {
                // With sportID "sr:sport:1" the time cell reads FT; any other sport hides it.
                if (sportID != "sr:sport:1") {
                    vb.gameTime.visibility = View.GONE
                } else {
                    vb.gameTime.text = "FT"
                }
            }

            else -> {
                vb.gameTime.visibility = View.VISIBLE
                vb.gameTime.text = format.format(Date(eventData.fixtureStartTime))
            }
        }
    }

    /**
     * The target image view is found by id under the row's root view instead of through the
     * binding; the placeholder shows until Glide delivers the image.
     */
    private fun loadTeamIcon(url: String, parentView: View, imgId: Int, defaultIcon: Int) {
        Glide.with(parentView.context)
            .load(url)
            .placeholder(defaultIcon)
            .into(parentView.findViewById<ImageView>(imgId))
    }

    override fun getStatusText(context: Context, eventData: EventData): String {
        val scores = eventData.eventGameScore
        // score is the first entry of eventGameScore, or "- : -" when the list is null or empty or
        // its first entry is null or empty.
        var score = if ((!scores.isNullOrEmpty() && TextUtils.isEmpty(scores[0]).not())) scores[0] ?: "- : -" else "- : -"

        when (eventData.eventStatus?.toStatusKey()) {
            "ended",
            "finished" -> {
                // For a finished match, "sr:sport:1" yields "HT | " plus the score, the four
                // listed IDs yield plain "Final", and every other ID yields text such as "Final |
                // 2 : 1".
                when (sportID) {
                    "sr:sport:1" -> {
                        return "HT | $score"
                    }

                    "sr:sport:2",
                    "sr:sport:3",
                    "sr:sport:6",
                    "sr:sport:16"
                    -> {
                        return "Final"
                    }

                    else -> {
                        return "Final | $score"
                    }
                }
            }

            "notstarted" -> {
                return context.getString(R.string.slc_status_not_start)
            }

            "live" -> {
                // While live, "sr:sport:1" with eventMatchStatus "H2" yields "HT | " plus the
                // score; otherwise the raw eventMatchStatus is shown, or an empty string when it
                // is null.
                return if (sportID == "sr:sport:1" && eventData.eventMatchStatus == "H2") {
                    "HT | $score"
                } else {
                    eventData.eventMatchStatus ?: ""
                }
            }

            else -> return eventData.eventStatus ?: ""
        }
    }

    /**
     * Only the keys ended and finished count as finished; a null status returns false.
     */
    override fun isFinished(eventData: EventData): Boolean {
        when (eventData.eventStatus?.toStatusKey()) {
            "ended",
            "finished" -> {
                return true
            }
        }
        return false
    }

    /**
     * A null URL or the literal UNAVAILABLE hides the icon; otherwise it shows only while the
     * status key is live or notstarted, so an ended match with a stream URL shows nothing.
     */
    private fun setStatusIcon(imageView: ImageView, iconUrl: String?) {
        iconUrl?.let {
            if (it == "UNAVAILABLE") {
                imageView.gone()
            } else if (eventData.eventStatus?.toStatusKey() == "live") {
                imageView.visible()
            } else if (eventData.eventStatus?.toStatusKey() == "notstarted") {
                imageView.visible()
            } else {
                imageView.gone()
            }
        } ?: imageView.gone()
    }
}
