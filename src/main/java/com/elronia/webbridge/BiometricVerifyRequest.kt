/*
 * Empty class with no properties or members in this package.
 */
package com.elronia.webbridge

class BiometricVerifyRequest
