/*
 * Declares an abstract screen base that adds nothing beyond BaseViewModel.
 */
package app.base

import viewmodel.BaseViewModel

abstract class BaseScreen : BaseViewModel()
