/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.elronia.aos.retrofit.nftouchv2

class ApiFieldConstants
