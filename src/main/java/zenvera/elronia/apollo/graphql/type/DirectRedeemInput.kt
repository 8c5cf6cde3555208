/*
 * Describes a direct redemption request by id, redemption type, quantity and merchant, with
 * value-based equality over all four. Every property is required and non-null, so equals needs no
 * null handling beyond the argument itself.
 */
package zenvera.elronia.apollo.graphql.type

class DirectRedeemInput(
  val id: String,
  val type: DirectRedemptionType,
  val quantity: Int,
  val merchantId: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other === null || this::class != other::class) return false

    other as DirectRedeemInput

    if (id != other.id) return false
    if (type != other.type) return false
    if (quantity != other.quantity) return false
    if (merchantId != other.merchantId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + type.hashCode()
    // An Int is its own hash, so quantity is added as is. For example, quantity 3 adds 3 to 31
    // times the running result.
    result = 31 * result + quantity
    result = 31 * result + merchantId.hashCode()
    return result
  }

  override fun toString(): String {
    return "DirectRedeemInput(id=$id, type=$type, quantity=$quantity, merchantId=$merchantId)"
  }
}
