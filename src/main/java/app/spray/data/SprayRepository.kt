package app.spray.data

import com.dorrimex.android.spray.data.interact.Spray
import io.reactivex.Completable as b_2
import io.reactivex.Single as u_2

/**
 * Storage contract for sprays; saving and clearing complete without a value, reading yields the
 * whole list at once.
 */
interface SprayRepository {

    fun saveSpray(spray: Spray): b_2

    fun deleteAllSprays(): b_2

    fun getSprays(): u_2<List<Spray>>
}
