/*
 * Match mode defined by a regex string assigned after construction.
 */
package autolink

class RegexMode : MatchMode() {

    lateinit var regex: String
}
