package app.repository

suspend fun ProductDetailsRepository.getRewardsAndPoints(url : String) = api.h(url, getHeaders())
