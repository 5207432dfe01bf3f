package com.zalnovio.app.utils.live_data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** A MutableLiveData that hands each value set to an observer once, and not to one that subscribes later. */
class LiveEvent<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observeForever(observer: Observer<in T>) {
        val subscribedAt = version
        super.observeForever { if (version > subscribedAt) observer.onChanged(it) }
    }
}
