package utils.recyclerView.model

/**
 * An item row under the header of its section.
 */
class ItemSection<T>(private val section: Int, val data: T) : Section {
    override fun sectionPosition(): Int = section

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ItemSection<*>

        return section == other.section && data == other.data
    }

    override fun hashCode(): Int {
        var result = section
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    /**
     * Every item reports view type 1; headers report 0.
     */
    override fun type(): Int = 1
}
