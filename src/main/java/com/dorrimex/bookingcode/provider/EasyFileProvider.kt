/*
 * Subclasses FileProvider without adding or overriding anything.
 */
package com.dorrimex.bookingcode.provider

import androidx.core.content.FileProvider

class EasyFileProvider : FileProvider()
