/*
 * Enumerates three view kinds: URL, HTML and THIRD_PARTY.
 */
package com.elronia.aos.ui

enum class ViewType {
	URL,
	HTML,
	THIRD_PARTY
}
