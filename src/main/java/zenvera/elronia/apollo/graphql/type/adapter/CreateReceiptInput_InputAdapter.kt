package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import zenvera.elronia.apollo.graphql.type.CreateReceiptInput

/**
 * This adapter only serializes. An input object never appears in a response, so fromJson refuses.
 */
object CreateReceiptInput_InputAdapter : Adapter<CreateReceiptInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateReceiptInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateReceiptInput,
  ) {
    // Every Optional field follows one rule. Present writes the key, possibly with null. Absent
    // omits the key, so the server sees the field as unset rather than cleared.
    if (value.id is Optional.Present) {
      writer.name("id")
	      (Adapters.d(Adapters.j)).toJson(writer, customScalarAdapters, value.id)
    }
    // mallId, receiptDate and receiptAmount are required and are always written, whatever the
    // other fields hold.
    writer.name("mallId")
    (Adapters.e).toJson(writer, customScalarAdapters, value.mallId)
    if (value.memberNumber is Optional.Present) {
      writer.name("memberNumber")
	      (Adapters.d(Adapters.f)).toJson(writer, customScalarAdapters, value.memberNumber)
    }
    if (value.merchantId is Optional.Present) {
      writer.name("merchantId")
	      (Adapters.d(Adapters.f)).toJson(writer, customScalarAdapters, value.merchantId)
    }
    if (value.paymentMethod is Optional.Present) {
      writer.name("paymentMethod")
	      (Adapters.d(Adapters.f)).toJson(writer, customScalarAdapters, value.paymentMethod)
    }
    if (value.payslipNumber is Optional.Present) {
      writer.name("payslipNumber")
	      (Adapters.d(Adapters.f)).toJson(writer, customScalarAdapters, value.payslipNumber)
    }
    writer.name("receiptDate")
    (Adapters.e).toJson(writer, customScalarAdapters, value.receiptDate)
    writer.name("receiptAmount")
    Adapters.c.toJson(writer, customScalarAdapters, value.receiptAmount)
    if (value.invoiceNumber is Optional.Present) {
      writer.name("invoiceNumber")
	      (Adapters.d(Adapters.f)).toJson(writer, customScalarAdapters, value.invoiceNumber)
    }
    // The reject reason is encoded by ReceiptRejectReason_ResponseAdapter, so it is sent as the
    // enum's raw string.
    if (value.rejectReason is Optional.Present) {
      writer.name("rejectReason")
	      (Adapters.d(Adapters.b(ReceiptRejectReason_ResponseAdapter))).toJson(writer, customScalarAdapters, value.rejectReason)
    }
    if (value.remarks is Optional.Present) {
      writer.name("remarks")
	      (Adapters.d(Adapters.f)).toJson(writer, customScalarAdapters, value.remarks)
    }
    if (value.receiptImage is Optional.Present) {
      writer.name("receiptImage")
	      (Adapters.d(Adapters.f)).toJson(writer, customScalarAdapters, value.receiptImage)
    }
    if (value.receiptPayslip is Optional.Present) {
      writer.name("receiptPayslip")
	      (Adapters.d(Adapters.f)).toJson(writer, customScalarAdapters, value.receiptPayslip)
    }
    if (value.uploadedDate is Optional.Present) {
      writer.name("uploadedDate")
	      (Adapters.d(Adapters.j)).toJson(writer, customScalarAdapters, value.uploadedDate)
    }
    if (value.otherReason is Optional.Present) {
      writer.name("otherReason")
	      (Adapters.d(Adapters.f)).toJson(writer, customScalarAdapters, value.otherReason)
    }
    if (value.staffId is Optional.Present) {
      writer.name("staffId")
	      (Adapters.d(Adapters.f)).toJson(writer, customScalarAdapters, value.staffId)
    }
    if (value.transactionId is Optional.Present) {
      writer.name("transactionId")
	      (Adapters.d(Adapters.j)).toJson(writer, customScalarAdapters, value.transactionId)
    }
  }
}
