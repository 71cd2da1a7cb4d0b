/*
 * Fetches rewards and points from url, with headers from getHeaders() called without arguments.
 */
package app.repository

suspend fun ProductDetailsRepository.getRewardsAndPoints(url : String) = api.getRewardsAndPoints(url, getHeaders())
