/*
 * Gives callers a single method that returns the spray screens' component.
 */
package app.di

import spraydi.SprayComponent

/** The application, which holds the spray screens' component. */
interface SprayComponentProvider {
    fun sprayComponent(): SprayComponent
}
