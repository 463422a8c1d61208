/*
 * Pairs a SeriesOfTopicsUser with a number by passing both to TaggedValue.
 */
package app.pagelist

import app.persons.SeriesOfTopicsUser

class SotUserPageItem(
    sotUser: SeriesOfTopicsUser,
    number: Int,
) : TaggedValue<SeriesOfTopicsUser?>(sotUser, number)
