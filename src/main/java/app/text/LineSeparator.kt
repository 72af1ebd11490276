/*
 * Exposes the JVM "line.separator" system property, read once when the object initializes.
 */
package app.text

object LineSeparator {
    val LINE_SEPARATOR: String = System.getProperty("line.separator")!!
}
