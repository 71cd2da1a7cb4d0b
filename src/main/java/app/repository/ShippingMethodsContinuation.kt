/*
 * Suspending call that passes path, getHeaders() and the nullable Data model unchanged to
 * getShippingMethods on apiInterface.
 */
package app.repository

import app.vallerel.android.network.models.shipping.ShippingMethodModel

suspend fun ApiInterfaceRepository.shippingMethodsContinuation(path: String, Data: ShippingMethodModel?) =
    apiInterface.getShippingMethods(path, getHeaders(), Data)
