/*
 * Serializable record of one module's name, status code and nested data, all nullable.
 */
package app.vallerel.android.network.models.defaultData

import java.io.Serializable

class DataCustomerSupportModules (

    val module: String? = "",
    val module_status: Int? = 0,
    val module_data: ModuleData? = ModuleData()
): Serializable
