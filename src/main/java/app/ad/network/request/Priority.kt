/*
 * Gives the download priority of a cache request; only immediate exists.
 */
package app.ad.network.request

enum class Priority { IMMEDIATE }
