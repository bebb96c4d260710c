package com.lanrelin.sprout.libraries.dataProvider.models

/**
 * Base of a companion object that keeps one instance, made by creator on the first getInstance.
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        return instance ?: synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }
    }
}
