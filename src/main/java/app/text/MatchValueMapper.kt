/*
 * Like MatchTextMapper, it maps an inclusive IntRange to the matching slice of text.
 */
package app.text

class MatchValueMapper(val text: CharSequence) : (IntRange) -> String {
    override fun invoke(range: IntRange): String {
        // A range outside the text's bounds throws IndexOutOfBoundsException.
        return text.substring(range)
    }
}
