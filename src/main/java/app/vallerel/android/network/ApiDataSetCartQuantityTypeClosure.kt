/*
 * Gson type token that updateCartQuantity uses to parse the stored cart list.
 */
package app.vallerel.android.network

import app.vallerel.android.network.models.cart.CartProductItem

import com.google.gson.reflect.TypeToken

class ApiDataSetCartQuantityTypeClosure : TypeToken<ArrayList<CartProductItem?>?>()
