/*
 * Turns typed queries into suggestions and holds a message and the index of the chosen search
 * type. submitQuery feeds a subject whose chain waits for one second of quiet, drops repeats and
 * queries shorter than three characters, and posts what is left.
 */
package app.news.feed3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feed.model.SearchType
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import viewmodel.BaseViewModel

class SearchSuggestionViewModel : BaseViewModel() {

    private val queryInput: PublishSubject<String> = PublishSubject.create()

    private val mutableSuggestions = MutableLiveData<String>()

    val suggestions: LiveData<String> = mutableSuggestions

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    private val mutableCount = MutableLiveData<Int>()
    val count: LiveData<Int> = mutableCount


    init {
        queryInput
            .debounce(1, TimeUnit.SECONDS)
            .distinctUntilChanged()
            .filter { it.length >= 3 }
            .subscribe(
                { query ->
                    mutableSuggestions.postValue(query)


                },
                { e ->
                    e.printStackTrace()
                }
            )
            .also { disposables.add(it) }

    }

    fun submitQuery(query: String) {
        queryInput.onNext(query)
    }

    fun selectType(type: SearchType) {
        // Gives the position in the enum's declaration order, which is always found because the
        // type comes from the enum.
        val indexOf = SearchType.values().indexOf(type)
        mutableCount.value = indexOf
    }

    fun clearQuery() {
        // An empty string never passes the length filter, so suggestions is cleared directly
        // below. Once "" outlasts the debounce it resets the repeat check, so typing the same
        // query again emits again.
        queryInput.onNext("")
        mutableSuggestions.value = ""
    }

    fun setMessage(data: String) {
        mutableMessage.value = data
    }

    companion object

}
