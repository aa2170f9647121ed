/*
 * Rx contract for storing Spray items: save one, delete all, or load the list.
 */
package app.spray.data

import com.dorrimex.android.spray.data.interact.Spray
import io.reactivex.Completable
import io.reactivex.Single

interface SprayRepository {

    fun saveSpray(spray: Spray): Completable

    fun deleteAllSprays(): Completable

    fun getSprays(): Single<List<Spray>>
}
