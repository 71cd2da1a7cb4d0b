/*
 * Suspending call that fetches rewards and points for path through the api field, adding
 * getHeaders().
 */
package app.repository

suspend fun RewardsRepository.rewardsAndPointsContinuation(path: String) =
    api.getRewardsAndPoints(path, getHeaders())
