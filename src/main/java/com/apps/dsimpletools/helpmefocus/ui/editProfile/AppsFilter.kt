/*
 * Value object pairing a search text with a FilterType; equals compares both fields, so two
 * filters with the same text and type count as equal.
 */
package com.apps.dsimpletools.helpmefocus.ui.editProfile

class AppsFilter(filterText: String = "", type: FilterType = FilterType.ALL) {
    var filterText: String = ""
    var filterType: FilterType = FilterType.ALL

    init {
        this.filterText = filterText
        this.filterType = type
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is AppsFilter
                && this.filterText == other.filterText
                && this.filterType == other.filterType)
    }

    /**
     * Combines both field hashes with the usual 31 multiplier, so it agrees with equals.
     */
    override fun hashCode(): Int {
        var result = filterText.hashCode()
        result = 31 * result + filterType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppsFilter(filterText=$filterText, FilterType=$filterType)"
    }
}
