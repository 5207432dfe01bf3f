/*
 * Holds one displayed stamp: punched state, one-based number and slot type.
 */
package com.zalnovio.app.pages.loyaltycards.details

import com.zalnovio.app.pages.loyaltycards.data.SlotType

data class Stamp(val punched: Boolean, val number: Int, val type: SlotType)
