/*
 * Writes a CreateReceiptInput as JSON fields for a GraphQL request, and reading one back throws.
 * Three fields are required and always written: mallId and receiptDate go through AnyAdapter, and
 * receiptAmount is written as a Double. Every other field is an Optional and is written only when
 * Present, so a caller that sets only the required values gets an object with just those three
 * keys. Keys come out in the order of the statements below, with optional and required ones mixed.
 */
package zenvera.elronia.apollo.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import zenvera.elronia.apollo.graphql.type.CreateReceiptInput

object CreateReceiptInput_InputAdapter : Adapter<CreateReceiptInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateReceiptInput {
    // Input objects are never expected in responses, so deserializing one is an error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateReceiptInput,
  ) {
    // Absent skips the key, while Present(null) writes "id": null. This lets a caller send an
    // explicit null that differs from leaving the field out.
    if (value.id is Optional.Present) {
      writer.name("id")
	      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    writer.name("mallId")
    // mallId is non-optional and goes through AnyAdapter, which writes the held value as it is,
    // whether a string, number, map or list.
    AnyAdapter.toJson(writer, customScalarAdapters, value.mallId)
    if (value.memberNumber is Optional.Present) {
      writer.name("memberNumber")
	      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.memberNumber)
    }
    if (value.merchantId is Optional.Present) {
      writer.name("merchantId")
	      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.merchantId)
    }
    if (value.paymentMethod is Optional.Present) {
      writer.name("paymentMethod")
	      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethod)
    }
    if (value.payslipNumber is Optional.Present) {
      writer.name("payslipNumber")
	      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.payslipNumber)
    }
    writer.name("receiptDate")
    // receiptDate is also written by AnyAdapter, so its JSON shape is whatever value the caller
    // stored.
    AnyAdapter.toJson(writer, customScalarAdapters, value.receiptDate)
    writer.name("receiptAmount")
    // receiptAmount is always written as a non-null Double.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.receiptAmount)
    if (value.invoiceNumber is Optional.Present) {
      writer.name("invoiceNumber")
	      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.invoiceNumber)
    }
    if (value.rejectReason is Optional.Present) {
      writer.name("rejectReason")
	      // The enum adapter is wrapped twice: nullable() turns a null into JSON null, and
	      // present() unwraps the Optional, so Present(null) gives "rejectReason": null.
	      ReceiptRejectReason_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.rejectReason)
    }
    if (value.remarks is Optional.Present) {
      writer.name("remarks")
	      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.remarks)
    }
    if (value.receiptImage is Optional.Present) {
      writer.name("receiptImage")
	      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.receiptImage)
    }
    if (value.receiptPayslip is Optional.Present) {
      writer.name("receiptPayslip")
	      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.receiptPayslip)
    }
    if (value.uploadedDate is Optional.Present) {
      writer.name("uploadedDate")
	      // uploadedDate uses NullableAnyAdapter, as id and transactionId do, so a present value
	      // is written in whatever form it holds.
	      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.uploadedDate)
    }
    if (value.otherReason is Optional.Present) {
      writer.name("otherReason")
	      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.otherReason)
    }
    if (value.staffId is Optional.Present) {
      writer.name("staffId")
	      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.staffId)
    }
    if (value.transactionId is Optional.Present) {
      writer.name("transactionId")
	      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.transactionId)
    }
  }
}
