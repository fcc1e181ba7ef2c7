// Stand-in for convertextlibrary's ByteArray extensions.
package com.swallowsonny.convertextlibrary

fun ByteArray.readByteArrayBE(offset: Int, length: Int): ByteArray = copyOfRange(offset, offset + length)

fun ByteArray.toAsciiString(): String = String(this, Charsets.US_ASCII)
