/*
 * Holds the SDK build identifier as a mutable string per instance.
 */
package pro.elrevio.ad

class Version {
    var version = "240911"
}
