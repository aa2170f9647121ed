/*
 * Gson-mapped league lists, where each per-sport property binds an "sr:sport:N" JSON key, and all
 * eleven lists default to null when built in Kotlin.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SportData(
    @SerializedName("topLeagues") var topLeagues: List<League>? = null,
    @SerializedName("sortedLeagues") var sortedLeagues: List<League>? =  null,
    @SerializedName("sr:sport:1") var football: List<League>? = null,
    @SerializedName("sr:sport:2") var basketball : List<League>? = null,
    @SerializedName("sr:sport:5") var tennis : List<League>? = null,
    @SerializedName("sr:sport:6") var handball : List<League>? = null,
    @SerializedName("sr:sport:23") var volleyball : List<League>? = null,
    @SerializedName("sr:sport:34") var beachVolleyball : List<League>? = null,
    @SerializedName("sr:sport:20") var tableTennis : List<League>? = null,
    @SerializedName("sr:sport:31") var badminton : List<League>? = null,
    @SerializedName("sr:sport:3") var baseball : List<League>? = null
){
    /**
     * Returns true only when every one of the eleven lists is null or empty. For example, football
     * = emptyList() with the rest null gives true, while a single league anywhere gives false.
     */
    fun isAllEmpty(): Boolean {
        // This list must name every property, or a sport field left out would be skipped by the
        // check.
        val lists = listOf(
            topLeagues, sortedLeagues, football, basketball,
            tennis, handball, volleyball, beachVolleyball,
            tableTennis, badminton, baseball
        )
        return lists.all { it.isNullOrEmpty() }
    }
}
