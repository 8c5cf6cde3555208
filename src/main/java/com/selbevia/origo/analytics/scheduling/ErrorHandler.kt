package com.selbevia.origo.analytics.scheduling

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.obfuscation.runtime.BlockCursor
import com.obfuscation.runtime.reflect.MethodTable
import com.obfuscation.runtime.reflect.ReflectHelper
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler(
    parent: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(
    parent
), CoroutineExceptionHandler {

    companion object {
        @JvmField
        var keyTableD: ByteArray? = null
        @JvmField
        var keyTableE: ByteArray? = null
        @JvmField
        var phaseE = 0
        @JvmField
        var keyTableF: ByteArray? = null
        @JvmField
        var keyOffsetF = 0
        @JvmField
        var phaseF = 0
        @JvmField
        var phaseG = 0
        @JvmField
        var phaseH = 0
        @JvmField
        var phaseI = 0
        @JvmField
        val keyWords: IntArray

        init {
            phaseE = 0
            keyTableF = null
            keyOffsetF = 0
            initTableF()
            phaseF = 0
            phaseG = 1
            initKeyE()
            initKeyD()
            phaseH = 0
            phaseI = 1
            keyWords = IntArray(0)
        }

        @JvmStatic
        fun initKeyD() {
            keyTableD = byteArrayOf()
        }

        @JvmStatic
        fun initKeyE() {
            keyTableE = byteArrayOf()
            phaseE = 69
        }

        @JvmStatic
        fun initTableF() {
            keyTableF = byteArrayOf()
            keyOffsetF = 47
        }

        @JvmStatic
        fun decodeStringB(k1: Short, k2: Short, length: Int): String {
            var i1 = 72 - k1
            var i2 = k2 + 4
            val i3 = 1 - length * 4
            val bs = ByteArray(i3)
            val table = keyTableF
            var i4: Int
            if (table == null) {
                i4 = 0
                i1 = i2 + i3
            } else {
                i4 = 0
            }
            while (true) {
                val i5 = i4 + 1
                bs[i4] = i1.toByte()
                i2++
                if (i5 == i3) {
                    return java.lang.String(bs, 0).toString()
                }
                val b = table!![i2]
                i4 = i5
                i1 += b
            }
        }

        @JvmStatic
        fun decodeIntoB(toPad: Byte, k2: Short, k3: Short, out: Array<Any?>) {
            var i = k2 * 4 + 97
            val i1 = toPad * 3
            var i2 = 4 - k3 * 4
            val bs = ByteArray(1 - i1)
            val i3 = 0 - i1
            val table = keyTableD
            var i4: Int
            if (table == null) {
                i = -i + i2
                i2++
                i4 = 0
            } else {
                i4 = 0
            }
            while (true) {
                bs[i4] = i.toByte()
                if (i4 == i3) {
                    out[0] = java.lang.String(bs, 0).toString()
                    return
                }
                i4++
                i = -table!![i2] + i
                i2++
            }
        }

        @JvmStatic
        fun xteaDecrypt(v: IntArray, length: Int, out: Array<Any?>) {
            val cursor = BlockCursor()
            val cs = CharArray(4)
            val cs1 = CharArray(v.size * 2)
            var words: IntArray? = keyWords
            val offset = keyOffsetF
            val is1: IntArray?
            if (words != null) {
                phaseF = (phaseG + 115) % 128
                val count = words.size
                is1 = IntArray(count)
                var i1 = 0
                while (i1 < count) {
                    val i2 = phaseG + 123
                    phaseF = i2 % 128
                    if (i2 % 2 != 0) {
                        val i3 = words[i1]
                        val intValue = try {
                            val os1 = arrayOf<Any?>(i3)
                            var o = ReflectHelper.getCached(1503931642)
                            if (o == null) {
                                val i4 = 227 - KeyEvent.normalizeMetaState(0)
                                val i5 = Gravity.getAbsoluteGravity(0, 0) + 18
                                val c1 = View.combineMeasuredStates(0, 0).toChar()
                                val b = (offset and 3).toByte()
                                val b1 = (b - 4).toByte()
                                o = ReflectHelper.resolve(i4, i5, c1, 1870435622,
                                        decodeStringB(b.toShort(), b1.toShort(), (b1 + 1).toByte().toInt()),
                                        arrayOf<Class<*>>(Int::class.java))
                            }
                            (o as Method).invoke(null, *os1) as Int
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        is1[i1] = intValue
                        continue
                    }
                    val i3 = words[i1]
                    val intValue = try {
                        val os1 = arrayOf<Any?>(i3)
                        var o = ReflectHelper.getCached(1503931642)
                        if (o == null) {
                            val i4 = 227 - View.combineMeasuredStates(0, 0)
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val i5 = 19 - uptimeMillis.compareTo(0L)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val c1 = (-1 - packedPositionForChild.compareTo(0L)).toChar()
                            val b = (offset and 3).toByte()
                            val b1 = (b - 4).toByte()
                            o = ReflectHelper.resolve(i4, i5, c1, 1870435622,
                                    decodeStringB(b.toShort(), b1.toShort(), (b1 + 1).toByte().toInt()),
                                    arrayOf<Class<*>>(Int::class.java))
                        }
                        (o as Method).invoke(null, *os1) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    is1[i1] = intValue
                    i1++
                }
            } else {
                is1 = words
            }
            val count = is1!!.size
            val is2 = IntArray(count)
            if (words != null) {
                val i1 = phaseF + 57
                phaseG = i1 % 128
                val is3: IntArray
                var i2: Int
                val length1: Int
                if (i1 % 2 == 0) {
                    length1 = words.size
                    is3 = IntArray(length1)
                    i2 = 1
                } else {
                    length1 = words.size
                    is3 = IntArray(length1)
                    i2 = 0
                }
                while (i2 < length1) {
                    val i3 = words[i2]
                    val intValue = try {
                        val os1 = arrayOf<Any?>(i3)
                        var o = ReflectHelper.getCached(1503931642)
                        if (o == null) {
                            val i4 = 227 - TextUtils.getTrimmedLength("")
                            val i5 = KeyEvent.getModifierMetaStateMask().toByte() + 19
                            val c1 = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                            val b = (offset and 3).toByte()
                            val b1 = (b - 4).toByte()
                            o = ReflectHelper.resolve(i4, i5, c1, 1870435622,
                                    decodeStringB(b.toShort(), b1.toShort(), (b1 + 1).toByte().toInt()),
                                    arrayOf<Class<*>>(Int::class.java))
                        }
                        (o as Method).invoke(null, *os1) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    is3[i2] = intValue
                    i2++
                }
                words = is3
            }
            System.arraycopy(words, 0, is2, 0, count)
            cursor.index = 0
            // Feistel rounds over each pair of input words
            while (true) {
                var d = cursor.index
                if (d >= v.size) {
                    out[0] = String(cs1, 0, length)
                    return
                }
                val i1 = v[d]
                cs[0] = (i1 shr 16).toChar()
                val c1 = cs[0]
                cs[1] = i1.toChar()
                val c2 = cs[1]
                d++
                val i2 = v[d]
                cs[2] = (i2 shr 16).toChar()
                val c3 = cs[2]
                cs[3] = i2.toChar()
                val c4 = cs[3]
                cursor.left = (c1.code shl 16) + c2.code
                cursor.right = (c3.code shl 16) + c4.code
                BlockCursor.prepareKeys(is2)
                var i3 = 0
                while (i3 < 16) {
                    val i4 = phaseG + 71
                    phaseF = i4 % 128
                    if (i4 % 2 != 0) {
                        cursor.left = cursor.left xor is2[i3]
                        val a = BlockCursor.mix(cursor.left)
                        val intValue = try {
                            val os1 = arrayOfNulls<Any>(4)
                            os1[3] = cursor
                            os1[2] = cursor
                            os1[1] = a
                            os1[0] = cursor
                            var o = ReflectHelper.getCached(2084710161)
                            if (o == null) {
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val i5 = (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1) + 798
                                val i6 = 25 - KeyEvent.getModifierMetaStateMask().toByte()
                                val c5 = (TextUtils.getTrimmedLength("") + 52039).toChar()
                                val b = (offset and 2).toByte()
                                val b1 = (b - 3).toByte()
                                o = ReflectHelper.resolve(i5, i6, c5, 1251647181,
                                        decodeStringB(b.toShort(), b1.toShort(), (b1 + 1).toByte().toInt()),
                                        arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java))
                            }
                            (o as Method).invoke(null, *os1) as Int
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        cursor.left = cursor.right
                        cursor.right = intValue
                        i3 += 8
                        continue
                    }
                    cursor.left = cursor.left xor is2[i3]
                    val a = BlockCursor.mix(cursor.left)
                    val intValue = try {
                        val os1 = arrayOfNulls<Any>(4)
                        os1[3] = cursor
                        os1[2] = cursor
                        os1[1] = a
                        os1[0] = cursor
                        var o = ReflectHelper.getCached(2084710161)
                        if (o == null) {
                            val i5 = 798 - View.combineMeasuredStates(0, 0)
                            val length1 = PointF.length(0.0F, 0.0F)
                            val i6 = (if (length1 > 0.0F) 1 else if (length1 == 0.0F) 0 else -1) + 26
                            val c5 = (52038 - TextUtils.indexOf("", '0', 0)).toChar()
                            val b = (offset and 2).toByte()
                            val b1 = (b - 3).toByte()
                            o = ReflectHelper.resolve(i5, i6, c5, 1251647181,
                                    decodeStringB(b.toShort(), b1.toShort(), (b1 + 1).toByte().toInt()),
                                    arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java))
                        }
                        (o as Method).invoke(null, *os1) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    cursor.left = cursor.right
                    cursor.right = intValue
                    i3++
                }
                val a = cursor.left
                cursor.left = cursor.right
                val i4 = cursor.left
                cursor.right = a
                val i5 = a xor is2[16]
                cursor.right = i5
                val i6 = i4 xor is2[17]
                cursor.left = i6
                cs[0] = (i6 ushr 16).toChar()
                cs[1] = i6.toChar()
                cs[2] = (i5 ushr 16).toChar()
                cs[3] = i5.toChar()
                BlockCursor.prepareKeys(is2)
                val i7 = cursor.index * 2
                cs1[i7] = cs[0]
                cs1[i7 + 1] = cs[1]
                cs1[i7 + 2] = cs[2]
                cs1[i7 + 3] = cs[3]
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = cursor
                    os1[0] = cursor
                    var o = ReflectHelper.getCached(74711702)
                    if (o == null) {
                        val i8 = -16776544 - Color.rgb(0, 0, 0)
                        val i9 = TextUtils.indexOf("", "", 0, 0) + 26
                        val c5 = KeyEvent.keyCodeFromString("").toChar()
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = ReflectHelper.resolve(i8, i9, c5, 850180938,
                                decodeStringB(b.toShort(), b1.toShort(), (b1 + 1).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (o as Method).invoke(null, *os1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                phaseG = (phaseF + 105) % 128
            }
        }

        @JvmStatic
        fun decodeIntoC(toPad: Int, k2: Byte, k3: Int, out: Array<Any?>) {
            var i2 = 4 - k3 * 3
            val i3 = 1 - k2 * 3
            var i4 = 98 - toPad
            val bs = ByteArray(i3)
            val table = keyTableE
            var i5: Int
            if (table == null) {
                i4 = i2 + i3
                i2++
                i5 = 0
            } else {
                i5 = 0
            }
            while (true) {
                val i6 = i5 + 1
                bs[i5] = i4.toByte()
                if (i6 == i3) {
                    out[0] = java.lang.String(bs, 0).toString()
                    return
                }
                i4 += table!![i2]
                i2++
                i5 = i6
            }
        }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        phaseH = (phaseI + 87) % 128
        var o = ReflectHelper.getCached(86474412)
        if (o == null) {
            val i = 961 - View.resolveSizeAndState(0, 0, 0)
            val i1 = View.MeasureSpec.makeMeasureSpec(0, 0) + 19
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val c1 = (packedPositionForChild.compareTo(0L) + 1).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os = arrayOfNulls<Any>(1)
            decodeIntoB(b, b1.toShort(), b1.toShort(), os)
            o = ReflectHelper.resolve(i, i1, c1, 872400752, os[0] as String, null)
        }
        val os = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            val l = (os[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os1 = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                os1[0] = ls
                os1[1] = IntArray(1)
                ls[0] = (os[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i = identityHashCode.inv()
                val i1 = b_2.B((identityHashCode or 0xf01eaf19.toInt()).inv() or (0x4f512927 or i).inv(),
                        406,
                        (0xbfefd6fe.toInt() or i).inv() * -406 +
                                (((0xb0aed6d8.toInt() or identityHashCode).inv() or (0x4ff179e7 or i).inv()) * -406 - 91000541),
                        -147188587)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
                phaseI = (phaseH + 101) % 128
            }
        }
        if (os1 == null) {
            phaseI = (phaseH + 89) % 128
            val loaded = try {
                val os2 = arrayOf<Any?>(-147188587)
                val words = intArrayOf()
                val i = TextUtils.lastIndexOf("", '0', 0, 0) + 43
                val os3 = arrayOfNulls<Any>(1)
                xteaDecrypt(words, i, os3)
                val c1 = Class.forName((os3[0] as String).intern())
                val b = (phaseE and 3).toByte()
                val b1 = (b - 1).toByte()
                val os4 = arrayOfNulls<Any>(1)
                decodeIntoC(b.toInt(), b1, b1.toInt(), os4)
                c1.getMethod(os4[0] as String, Int::class.java).invoke(null, *os2) as Array<Any?>
            } catch (e1: Throwable) {
                val cause = e1.cause
                if (cause != null) {
                    throw cause
                }
                throw e1
            }
            os1 = loaded
            longValue = (loaded[0] as LongArray)[0]
        }
        (os1[0] as LongArray)[0] = longValue + 5006L
        var o1 = ReflectHelper.getCached(86474412)
        if (o1 == null) {
            val minVolume = AudioTrack.getMinVolume()
            val i = (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1) + 961
            val i1 = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 19
            val c1 = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
            val b: Byte = 0
            val b1: Byte = b
            val os2 = arrayOfNulls<Any>(1)
            decodeIntoB(b, b1.toShort(), b1.toShort(), os2)
            o1 = ReflectHelper.resolve(i, i1, c1, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)
        TextUtils.lastIndexOf("", '0', 0)
        ExpandableListView.getPackedPositionGroup(0L)
        TextUtils.getTrimmedLength("")
        val i = (os1[1] as IntArray)[0]
        val i1 = i * i
        val i2 = -(91976435 * i)
        val i3 = ((i1 or i2) shl 1) - (i1 xor i2) - (-(i * 1541313161)).inv() - 1
        val i4 = (i3 and 0xf4d38504.toInt()) + (0xf4d38504.toInt() or i3)
        val i5 = ((i4 shr 25) - 255) / 128
        val i6 = (i5 and 1) + (i5 or 1)
        val i7 = i4 shr 19
        val i8 = ((i7 xor 0xffffc001.toInt()) + ((i7 and 0x3ffe.inv()) shl 1)) / 8192
        val i9 = -((((i4 or i6) shl 1) - (i6 xor i4)) xor (((i8 or 1) shl 1) - (i8 xor 1)))
        val i10 = ((i9 or 5) shl 1) - (i9 xor 5)
        val i11 = i10 shr 16
        val i12 = b_2.A((i11 or 0xfffe0001.toInt()) shl 1, i11 xor 0xfffe0001.toInt(), 65536, -1)
        val i13 = 14450 / ((-((i12 and 1) + (1 or i12)) and i10) * 1445)
    }
}
