package com.zalnovio.app

import android.util.Log

object Utils {
    /**
     * Stand-in for the analytics service, which is not reachable here: each event goes to the
     * Android log under the tag "Analytics".
     */
    object Usages {
        fun sendAnalytics(event: String, category: String, value: String, nonInteraction: Boolean) {
            Log.i("Analytics", "$event / $category: $value nonInteraction=$nonInteraction")
        }
    }
}
