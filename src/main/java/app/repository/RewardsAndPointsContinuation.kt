package app.repository

suspend fun RewardsRepository.rewardsAndPointsContinuation(path: String): Any {
    return api.getRewardsAndPoints(path, buildParams())
}
