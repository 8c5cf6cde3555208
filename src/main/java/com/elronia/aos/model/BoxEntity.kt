/*
 * Declares an open, empty Serializable class that other types extend.
 */
package com.elronia.aos.model

import java.io.Serializable

open class BoxEntity : Serializable
