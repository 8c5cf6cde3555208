/*
 * Exception carrying a string error code, which defaults to OS999 when none is given.
 */
package com.elronia.aos.repository.base

class ErrorCodeException(
        val errorCode: String = "OS999"
): Exception()
