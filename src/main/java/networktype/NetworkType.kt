/*
 * Connection kinds reported by NetworkTypeUtils; NONE means no active network.
 */
package networktype

enum class NetworkType { NONE, WIFI, MOBILE, ETHERNET, OTHER }
