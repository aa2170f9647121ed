package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Dagger supplies the map of providers, and each lookup asks its provider for an instance.
 */
class DaggerViewModelFactory(
    private val viewModelsMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {
    /**
     * @throws IllegalArgumentException if the given [ViewModel] [modelClass] is not known
     * by this factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Obtain the creator function for the given view model class.
        // Use the original class itself here, as opposed to any of its superclass.
        val creator = viewModelsMap[modelClass] ?: viewModelsMap.entries.firstOrNull { (key) ->
            modelClass.isAssignableFrom(key) // This matches keys that are subtypes of the requested class.
        }?.value ?: throw IllegalArgumentException("unknown model class $modelClass")

        // Obtain the instance from the provider and cast it to the type T.
        return try {
            // The cast is unchecked; a provider registered under the wrong key shows up where the
            // result is used.
            creator.get() as T
        } catch (e: Exception) {
            // Any provider failure is rethrown wrapped in a RuntimeException.
            throw RuntimeException(e)
        }
    }
}
