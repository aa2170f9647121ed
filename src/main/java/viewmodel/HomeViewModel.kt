package viewmodel

import androidx.lifecycle.ViewModel
import app.spray2.SprayRepository
import search.SearchRepository

/** The home screen's view model, over the news search and the spray repository. */
class HomeViewModel(
    val searchRepository: SearchRepository,
    val sprayRepository: SprayRepository
) : ViewModel()
