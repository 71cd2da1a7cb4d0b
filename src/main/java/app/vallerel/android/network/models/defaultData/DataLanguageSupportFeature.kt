/*
 * Declares a stateless class whose instances compare equal only to themselves.
 */
package app.vallerel.android.network.models.defaultData

class DataLanguageSupportFeature {
}
