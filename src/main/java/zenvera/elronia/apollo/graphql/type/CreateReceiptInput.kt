/*
 * Holds the input for creating a receipt. Nine values come from the constructor, and eight more
 * are fixed at Optional.Absent. Equality and hashing cover all seventeen properties, in the same
 * order in both methods, so equal instances hash alike. Absent differs from an explicit null in
 * every Optional property here.
 */
package zenvera.elronia.apollo.graphql.type

import com.apollographql.apollo3.api.Optional

class CreateReceiptInput(
  val mallId: Any,
  val merchantId: Optional<String?>,
  val paymentMethod: Optional<String?>,
  val payslipNumber: Optional<String?>,
  val receiptDate: Any,
  val receiptAmount: Double,
  val invoiceNumber: Optional<String?>,
  val receiptImage: Optional<String?>,
  val receiptPayslip: Optional<String?>,
) {
  // Not set through the constructor; always absent.
  val id: Optional<Any?> = Optional.Absent
  /**
   * Like id, this field and the six after it are val and always Absent. So between any two
   * instances they always match, and only the nine constructor values decide equals and hashCode.
   */
  val memberNumber: Optional<String?> = Optional.Absent
  val rejectReason: Optional<ReceiptRejectReason?> = Optional.Absent
  val remarks: Optional<String?> = Optional.Absent
  val uploadedDate: Optional<Any?> = Optional.Absent
  val otherReason: Optional<String?> = Optional.Absent
  val staffId: Optional<String?> = Optional.Absent
  val transactionId: Optional<Any?> = Optional.Absent

  /**
   * mallId and receiptDate are typed Any, so whether they compare equal depends on the equals of
   * whatever objects were passed in.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other === null || this::class != other::class) return false

    other as CreateReceiptInput

    if (id != other.id) return false
    if (mallId != other.mallId) return false
    if (memberNumber != other.memberNumber) return false
    if (merchantId != other.merchantId) return false
    if (paymentMethod != other.paymentMethod) return false
    if (payslipNumber != other.payslipNumber) return false
    if (receiptDate != other.receiptDate) return false
    // compareTo keeps the Double consistent with its hashCode. With it, NaN equals NaN, while 0.0
    // and -0.0 differ.
    if (receiptAmount.compareTo(other.receiptAmount) != 0) return false
    if (invoiceNumber != other.invoiceNumber) return false
    if (rejectReason != other.rejectReason) return false
    if (remarks != other.remarks) return false
    if (receiptImage != other.receiptImage) return false
    if (receiptPayslip != other.receiptPayslip) return false
    if (uploadedDate != other.uploadedDate) return false
    if (otherReason != other.otherReason) return false
    if (staffId != other.staffId) return false
    if (transactionId != other.transactionId) return false

    return true
  }

  /**
   * Each property's hash is added after multiplying the running result by 31, in the same order as
   * equals, so instances that are equal yield the same value.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + mallId.hashCode()
    result = 31 * result + memberNumber.hashCode()
    result = 31 * result + merchantId.hashCode()
    result = 31 * result + paymentMethod.hashCode()
    result = 31 * result + payslipNumber.hashCode()
    result = 31 * result + receiptDate.hashCode()
    result = 31 * result + receiptAmount.hashCode()
    result = 31 * result + invoiceNumber.hashCode()
    result = 31 * result + rejectReason.hashCode()
    result = 31 * result + remarks.hashCode()
    result = 31 * result + receiptImage.hashCode()
    result = 31 * result + receiptPayslip.hashCode()
    result = 31 * result + uploadedDate.hashCode()
    result = 31 * result + otherReason.hashCode()
    result = 31 * result + staffId.hashCode()
    result = 31 * result + transactionId.hashCode()
    return result
  }

  /**
   * The eight fixed Absent properties are printed as well, so the output always names all
   * seventeen fields.
   */
  override fun toString(): String {
    return "CreateReceiptInput(id=$id, mallId=$mallId, memberNumber=$memberNumber, merchantId=$merchantId, paymentMethod=$paymentMethod, payslipNumber=$payslipNumber, receiptDate=$receiptDate, receiptAmount=$receiptAmount, invoiceNumber=$invoiceNumber, rejectReason=$rejectReason, remarks=$remarks, receiptImage=$receiptImage, receiptPayslip=$receiptPayslip, uploadedDate=$uploadedDate, otherReason=$otherReason, staffId=$staffId, transactionId=$transactionId)"
  }
}
