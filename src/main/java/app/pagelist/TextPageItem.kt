/*
 * Pairs a text string with a number as a TaggedValue of String.
 */
package app.pagelist

class TextPageItem(
    text: String,
    number: Int,
) : TaggedValue<String>(text, number)
