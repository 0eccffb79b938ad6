/*
 * Immutable triple of an Int icon, a title and a subtitle, compared by value.
 */
package model

data class SubjectItem(val icon: Int, val title: String, val subtitle: String)
