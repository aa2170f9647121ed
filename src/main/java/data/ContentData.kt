package data

/**
 * One settings row: its title, the SettingType value that tells the screen what a tap opens, and
 * an optional subtitle shown beside the title (the stored chat privacy, for example).
 */
class ContentData(
    val title: String,
    val type: Int,
    val subTitle: String? = null
)
