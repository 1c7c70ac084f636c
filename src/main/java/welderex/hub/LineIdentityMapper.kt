/*
 * A function object that returns each line unchanged, used wherever a line mapper is expected.
 */
package welderex.hub

object LineIdentityMapper : (String) -> String {

    override fun invoke(line: String): String {
        return line
    }

}
