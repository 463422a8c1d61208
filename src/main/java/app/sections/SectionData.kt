package app.sections

/**
 * The data a page hands to a [SectionBlock.BlockRenderer].
 */
interface SectionData
