/*
 * These are the request and result types of asset caching: a request names urls, a target
 * directory and a priority, and a result carries a status and a message.
 */
package app.ad.base.cache

import app.ad.network.request.Priority

/**
 * A request to cache the content of the urls under the base path
 */
class CacheReqModel(val urls: List<String>, val basePath: String, val priority: Priority)

/**
 * The result of a cache request
 */
class CacheResModel(val status: CacheStatus, val message: String)

enum class CacheStatus { SUCCESS, FAILURE }
