/*
 * Declares an empty Serializable class that has no fields or behavior.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

class DataPreventScreenShotFeature : Serializable {
}
