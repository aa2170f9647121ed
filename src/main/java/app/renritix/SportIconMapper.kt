/*
 * Maps a sport id string to the drawable shown beside each selection row, returning null for null
 * or unlisted ids so the caller draws no icon. Matching is by exact string equality, so ids must
 * match the listed text exactly. Two ids share the baseball drawable. The resource id returned is
 * passed to AppCompatResources.getDrawable in RenriTixRenderer.addSelectionItems.
 */
package app.renritix

import com.dorrimex.bookingcode.R

object SportIconMapper {
    fun getSportIcon(sportId: String?): Int? {
        return when (sportId) {
            "sr:sport:1" -> R.drawable.sbc_sport_ft
            "sr:sport:3", "sr:sport:2" -> R.drawable.sbc_sport_baseball
            "sr:sport:4" -> R.drawable.sbc_sport_ice
            "sr:sport:5" -> R.drawable.sbc_sport_tennis
            "sr:sport:6" -> R.drawable.sbc_sport_hand
            "sr:sport:12" -> R.drawable.sbc_sport_rugby
            "sr:sport:16" -> R.drawable.sbc_sport_american_football
            "sr:sport:23" -> R.drawable.sbc_sport_volley
            "sr:sport:31" -> R.drawable.sbc_sport_badminton
            "sr:sport:34" -> R.drawable.sbc_sport_beach_volley
            "sr:sport:20" -> R.drawable.sbc_sport_table_tennis
            "sr:sport:21" -> R.drawable.sbc_sport_crik
            "sr:sport:22" -> R.drawable.sbc_sport_darts
            "sr:sport:117" -> R.drawable.sbc_sport_mma
            "sr:sport:109" -> R.drawable.sbc_sport_esport_counter_strike
            "sr:sport:111" -> R.drawable.sbc_sport_esport_dota2
            "sr:sport:110" -> R.drawable.sbc_sport_esport_lol
            "sr:sport:153" -> R.drawable.sbc_sport_e_basketball
            "sr:sport:137" -> R.drawable.sbc_sport_e_soccer
            "sr:sport:195" -> R.drawable.sbc_sport_e_ice_hockey
            "sr:sport:29" -> R.drawable.sbc_sport_futsal
            else -> null
        }
    }
}
