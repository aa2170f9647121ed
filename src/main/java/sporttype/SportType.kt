/*
 * Maps the two sport kinds to integer values: Team 1, Sport 2.
 */
package sporttype

enum class SportType(val value: Int)  {
    Team(1),
    Sport(2)
}
