/*
 * Pairs a section index with arbitrary data as a Section whose type is 0. Equality and hashing use
 * both fields.
 */
package utils.recyclerView.model

class HeaderSection<T>(private val section: Int, val data: T) : Section {
    override fun sectionPosition(): Int = section

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing the runtime classes means a subclass instance never equals a HeaderSection.
        if (javaClass != other?.javaClass) return false

        other as HeaderSection<*>

        if (section != other.section) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = section
        // Null data hashes as 0, so section 2 with null data gives 62.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun type(): Int = 0
}
