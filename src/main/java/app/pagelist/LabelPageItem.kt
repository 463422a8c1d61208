/*
 * Pairs a label string with a number as a TaggedValue of String.
 */
package app.pagelist

class LabelPageItem(
    text: String,
    number: Int,
) : TaggedValue<String>(text, number)
