package de.elmenex.messeapp.core.list.cellmanager

/**
 * What the cells of a hall list lead to.
 */
class CellSpec private constructor() {
    enum class CellKind {
        /** The hall's plan. */
        SOLRARIX,

        /** The stand registrations of the hall. */
        STAND_BINDINGS,

        /** The organizations in the hall. */
        EXHIBITORS,
    }
}
