package app.repository

import app.vallerel.android.network.models.shipping.ShippingMethodModel

suspend fun ShippingRepository.shippingMethodsContinuation(path: String, Data: ShippingMethodModel?): Any {
    return api.getShippingMethods(path, buildParams(), Data)
}
