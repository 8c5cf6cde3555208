/*
 * Lets code write PaymentMode instead of PaymentDisplayModel.PaymentMode.
 */
package com.elronia.aos.dataobject

typealias PaymentMode = PaymentDisplayModel.PaymentMode
