package fragments

import net.gotev.uploadservice.UploadService

// True when any running upload task id carries the spray tag.
internal fun UploadService.Companion.hasSprayTag(): Boolean {
    // Matches any task id containing "spray" anywhere in it.
    return taskList.any { it.contains("spray") }
}
