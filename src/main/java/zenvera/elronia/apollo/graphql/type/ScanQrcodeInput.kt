/*
 * Pairs a scanned QR code string with a scanner type value.
 */
package zenvera.elronia.apollo.graphql.type

data class ScanQrcodeInput(
  val type: QrcodeScannerType,
  val qrcode: String
)
