/*
 * Declares an empty helper class that holds no state or methods.
 */
package com.elronia.aos.helper

class WebJourneyHelper {

}
