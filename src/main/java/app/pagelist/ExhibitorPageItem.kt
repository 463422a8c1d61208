/*
 * Pairs a MatchEntity with a number by passing both to TaggedValue.
 */
package app.pagelist

import matchdata.MatchEntity

class ExhibitorPageItem(
    exhibitor: MatchEntity,
    number: Int,
) : TaggedValue<MatchEntity?>(exhibitor, number)
