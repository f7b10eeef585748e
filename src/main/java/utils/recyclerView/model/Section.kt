package utils.recyclerView.model

/**
 * A row of a sectioned list: the section it belongs to and its view type.
 */
interface Section {
    fun sectionPosition(): Int

    fun type(): Int
}
