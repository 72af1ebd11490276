/*
 * A function object that maps an inclusive IntRange to that slice of the wrapped text.
 */
package app.text

class MatchTextMapper(val text: CharSequence) : (IntRange) -> String {
    override fun invoke(range: IntRange): String {
        // The range end is included, so 0..2 on "hello" gives "hel".
        return text.substring(range)
    }
}
