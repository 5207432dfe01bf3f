package com.zalnovio.app.pages.loyaltycards.data

enum class SlotType {
    NORMAL, MID_FREEBIE, FREEBIE;

    companion object {
        /** The type named by a slot's type string in any case; anything else is NORMAL. */
        fun fromString(type: String): SlotType = values().firstOrNull { it.name.equals(type, true) } ?: NORMAL
    }
}
