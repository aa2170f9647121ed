/*
 * Clears stored search history and sprays, and keeps the selected spray in step with the upload
 * queue. While uploads are pending, the first stored spray is selected; otherwise the selection is
 * cleared and all sprays are deleted.
 */
package app.fendabex

import app.base.BaseScreen
import app.spray2.SelectedSprayHolder
import app.spray2.SprayRepository
import app.ui.ext.applySchedulers
import net.gotev.uploadservice.UploadService
import search.SearchRepository

class SprayViewModel(
    private val fendaBexRepository: SearchRepository,
    private val newSprayRepository: SprayRepository
    )  : BaseScreen() {

    
    /**
     * The empty callback ignores completion.
     */
    fun clearFendaBex() {

        val disposable = fendaBexRepository.clearHistory()
            .applySchedulers(scheduler)
            .subscribe {}

        addDisposable(disposable)
    }

    fun deleteSpray() {
        val disposable = newSprayRepository.clearSprays()
            .applySchedulers(scheduler)
            .subscribe {}

        addDisposable(disposable)
    }

    fun fetchSpray() {
        val disposable = newSprayRepository.getAllSprays().applySchedulers(scheduler).subscribe({items ->
            // the selection is kept only while uploads are still queued
            if ( UploadService.taskList.isNotEmpty()) {

                SelectedSprayHolder.setSelectedSpray(items.first())

            }else{
                SelectedSprayHolder.setSelectedSpray(null)
                // The delete runs as its own subscription, after the selection has already been
                // set to null.
                deleteSpray()
            }
        },{error ->
            error.printStackTrace()
        })

        addDisposable(disposable)
    }


}
