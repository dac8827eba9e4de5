package com.youzan.mobile.growinganalytics.viewtrack

class IntStack
/**
 * New IntStack
 *
 * @param values initial values on stack, default length == 256
 * @param size   initial depth of stack, default == 0
 */ constructor(
        private val values: IntArray = IntArray(256),
        private var size: Int = 0
) {

    val isFull: Boolean
        get() = values.size == size

    fun push(): Int {
        // Returns the slot of the new frame with its counter reset to 0. Pushing onto a full stack
        // throws.
        val offset = size++
        values[offset] = 0
        return offset
    }

    fun increment(offset: Int) {
        values[offset]++
    }

    fun pop() {
        // Size is decremented before the check, so popping an empty stack throws.
        val newSize = --size
        if (newSize < 0) {
            throw ArrayIndexOutOfBoundsException(newSize)
        }
    }
}
