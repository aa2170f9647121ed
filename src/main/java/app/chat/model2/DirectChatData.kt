/*
 * Holds a chat type string and a mutable selected flag.
 */
package app.chat.model2

data class DirectChatData(
	var type: String,
	var isSelected: Boolean
) {
	override fun toString(): String {
		return "DirectChatData(type=$type, isSelected=$isSelected)"
	}
}
