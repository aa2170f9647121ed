package ui.items

/** A settings row that leads to a list; its holder binds nothing of it beyond the row's title view. */
class ListItem
