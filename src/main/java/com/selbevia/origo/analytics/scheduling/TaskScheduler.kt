package com.selbevia.origo.analytics.scheduling

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.camera.core.impl.b_2
import com.obfuscation.runtime.CharCursor
import com.obfuscation.runtime.reflect.MethodTable
import com.obfuscation.runtime.reflect.ReflectHelper
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaskScheduler : DataClassToStringHelper {

    companion object {
        @JvmField
        var keyTableA: ByteArray? = null
        @JvmField
        var keyTableB: ByteArray? = null
        @JvmField
        var keyOffset = 0
        @JvmField
        var keyTableC: ByteArray? = null
        @JvmField
        var phaseA = 0
        @JvmField
        var phaseB = 0
        @JvmField
        var phaseC = 0
        @JvmField
        var phaseD = 0
        const val seedConstant = 1495356836

        init {
            keyOffset = 0
            keyTableC = null
            initKeyC()
            phaseA = 0
            phaseB = 1
            initKeyB()
            initKeyA()
            phaseC = 0
            phaseD = 1
        }

        @JvmStatic
        fun initKeyA() {
            keyTableA = byteArrayOf()
        }

        @JvmStatic
        fun initKeyB() {
            keyTableB = byteArrayOf()
            keyOffset = 27
        }

        @JvmStatic
        fun initKeyC() {
            keyTableC = byteArrayOf()
        }

        @JvmStatic
        fun decodeString(start: Byte, count: Short, seed: Int): String {
            var i1 = 4 - start * 4
            var i2 = seed * 4 + 111
            val i3 = count * 4
            val bs = ByteArray(i3 + 1)
            val table = keyTableC
            l1@ do {
                var i4: Int
                var i5: Int
                if (table == null) {
                    i4 = i3
                    i5 = 0
                } else {
                    val i6 = 0
                    bs[i6] = i2.toByte()
                    i5 = i6 + 1
                    if (i6 == i3) {
                        break@l1
                    }
                    i4 = table[i1].toInt()
                }
                while (true) {
                    i2 += -i4
                    i1++
                    val i6 = i5
                    bs[i6] = i2.toByte()
                    i5 = i6 + 1
                    if (i6 == i3) {
                        break
                    }
                    i4 = table!![i1].toInt()
                }
            } while (false)
            return java.lang.String(bs, 0).toString()
        }

        @JvmStatic
        fun decodeSlice(start: Byte, index: Byte, count: Int, out: Array<Any?>) {
            val i1 = count * 4
            var i2 = index * 4 + 4
            var i3 = 97 - start * 2
            val bs = ByteArray(i1 + 1)
            val table = keyTableA
            var i5: Int
            if (table == null) {
                i3 += -i2
                i2++
                i5 = 0
            } else {
                i5 = 0
            }
            while (true) {
                bs[i5] = i3.toByte()
                if (i5 == i1) {
                    out[0] = java.lang.String(bs, 0).toString()
                    return
                }
                val b3 = table!![i2]
                i5++
                i3 += -b3
                i2++
            }
        }

        @JvmStatic
        fun transformText(offset: Int, rotation: Int, text: String, reverse: Boolean, length: Int, out: Array<Any?>) {
            val cs = text.toCharArray()
            val cursor = CharCursor()
            var cs1 = CharArray(length)
            cursor.index = 0
            while (true) {
                val c1 = cursor.index
                if (c1 >= length) {
                    if (rotation > 0) {
                        phaseA = (phaseB + 63) % 128
                        cursor.shift = rotation
                        val cs2 = CharArray(length)
                        System.arraycopy(cs1, 0, cs2, 0, length)
                        val d2 = cursor.shift
                        System.arraycopy(cs2, 0, cs1, length - d2, d2)
                        val d3 = cursor.shift
                        System.arraycopy(cs2, d3, cs1, 0, length - d3)
                    }
                    if (reverse) {
                        phaseB = (phaseA + 23) % 128
                        val cs2 = CharArray(length)
                        cursor.index = 0
                        while (true) {
                            val c2 = cursor.index
                            if (c2 >= length) {
                                break
                            }
                            cs2[c2] = cs1[length - c2 - 1]
                            try {
                                val os1 = arrayOfNulls<Any>(2)
                                os1[1] = cursor
                                os1[0] = cursor
                                var o = ReflectHelper.getCached(-1303977496)
                                if (o == null) {
                                    val i2 = 1124 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                                    val i3 = 20 - View.MeasureSpec.getSize(0)
                                    val c3 = (61669 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
                                    val b1: Byte = 0
                                    val b2: Byte = b1
                                    o = ReflectHelper.resolve(i2, i3, c3, -2069997516,
                                            decodeString(b1, b2.toShort(), (b2 + 1).toByte().toInt()),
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
                            phaseB = (phaseA + 119) % 128
                        }
                        cs1 = cs2
                    }
                    out[0] = String(cs1)
                    return
                }
                cursor.current = cs[c1]
                val c2 = (offset + cursor.current.code).toChar()
                cs1[c1] = c2
                val charValue = try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = seedConstant
                    os1[0] = c2.code
                    var o = ReflectHelper.getCached(-1849096007)
                    if (o == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val i2 = 170 - packedPositionForChild.compareTo(0L)
                        val i3 = 18 - Color.alpha(0)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val c3 = (1 - uptimeMillis.compareTo(0L)).toChar()
                        val b1: Byte = 0
                        val b2: Byte = b1
                        val s1 = decodeString(b1, b2.toShort(), b2.toInt())
                        val cs2 = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        o = ReflectHelper.resolve(i2, i3, c3, -1492012699, s1, cs2)
                    }
                    (o as Method).invoke(null, *os1) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                cs1[c1] = charValue
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = cursor
                    os1[0] = cursor
                    var o = ReflectHelper.getCached(-1303977496)
                    if (o == null) {
                        val i2 = 1124 - Color.argb(0, 0, 0, 0)
                        val i3 = 20 - View.resolveSizeAndState(0, 0, 0)
                        val c3 = (61669 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                        val b1: Byte = 0
                        val b2: Byte = b1
                        o = ReflectHelper.resolve(i2, i3, c3, -2069997516,
                                decodeString(b1, b2.toShort(), (b2 + 1).toByte().toInt()),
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
            }
        }

        @JvmStatic
        fun decodeBytes(count: Byte, seed: Int, start: Short, out: Array<Any?>) {
            var i1 = seed + 97
            var i2 = 93 - start
            val bs = ByteArray(count + 1)
            var i3 = -1
            val table = keyTableB
            if (table == null) {
                i1 = i1 + -count - 2
            }
            while (true) {
                i3++
                i2++
                bs[i3] = i1.toByte()
                if (i3 == count.toInt()) {
                    out[0] = java.lang.String(bs, 0).toString()
                    return
                }
                i1 = i1 + -table!![i2] - 2
            }
        }
    }

    @JvmField
    var collectJob: Job? = null
    @JvmField
    var flushJob: Job? = null
    @JvmField
    val ioScope: CoroutineScope
    @JvmField
    val backgroundScope: CoroutineScope
    @JvmField
    val exceptionScope: CoroutineScope

    init {
        // Refresh the shared integrity counter before building the scopes
        var o = ReflectHelper.getCached(86474412)
        if (o == null) {
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val i = (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 961
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val i1 = 20 - globalActionKeyTimeout.compareTo(0L)
            val c1 = (android.os.Process.myTid() shr 22).toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os = arrayOfNulls<Any>(1)
            decodeSlice(b1, b2, b2.toInt(), os)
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
                val i = System.currentTimeMillis().toInt()
                val i1 = (i.inv() or 0x57efedfb).inv()
                val i2 = b_2.B((i or 0xbf7f9e3e.toInt()).inv() or i1, 470,
                        ((0xb83d122c.toInt() or i).inv() or 0x7428c12 or i1) * -470 - 1285577959, -918275891)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os1[1] as IntArray)[0] = i4 xor (i4 shl 5)
            }
        }
        if (os1 == null) {
            val loaded = try {
                val os2 = arrayOf<Any?>(-918275891)
                val i = KeyEvent.getModifierMetaStateMask().toByte() + 264
                val i1 = 11 - View.combineMeasuredStates(0, 0)
                val i2 = View.resolveSize(0, 0) + 51
                val os3 = arrayOfNulls<Any>(1)
                transformText(i, i1, "", false, i2, os3)
                val c1 = Class.forName((os3[0] as String).intern())
                val b1 = keyTableB!![0]
                val os5 = arrayOfNulls<Any>(1)
                decodeBytes(b1, b1.toInt(), (b1.toInt() or 0x59).toByte().toShort(), os5)
                c1.getMethod(os5[0] as String, Int::class.java).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            os1 = loaded
            longValue = (loaded[0] as LongArray)[0]
        }
        (os1[0] as LongArray)[0] = longValue + 5027L
        var o1 = ReflectHelper.getCached(86474412)
        if (o1 == null) {
            val i = (ViewConfiguration.getPressedStateDuration() shr 16) + 961
            val i1 = 19 - KeyEvent.keyCodeFromString("")
            val c1 = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os2 = arrayOfNulls<Any>(1)
            decodeSlice(b1, b2, b2.toInt(), os2)
            o1 = ReflectHelper.resolve(i, i1, c1, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)
        val key = CoroutineExceptionHandler.Key
        var o2 = ReflectHelper.getCached(86474412)
        if (o2 == null) {
            val i = MotionEvent.axisFromString("") + 962
            val length = PointF.length(0.0F, 0.0F)
            val i1 = 19 - (if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1)
            val c1 = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os2 = arrayOfNulls<Any>(1)
            ErrorHandler.decodeIntoB(b1, b2.toShort(), b2.toShort(), os2)
            o2 = ReflectHelper.resolve(i, i1, c1, 872400752, os2[0] as String, null)
        }
        val os2 = (o2 as Field).get(null) as Array<Any?>?
        var longValue1 = 0L
        var os3: Array<Any?>? = null
        if (os2 != null) {
            val l1 = (os2[0] as LongArray)[0]
            longValue1 = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l1 > longValue1) {
                os3 = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                os3[0] = ls
                os3[1] = IntArray(1)
                ls[0] = (os2[0] as LongArray)[0]
                val i = System.currentTimeMillis().toInt()
                val i1 = b_2.B((i or 0xe4def78e.toInt()).inv() or 0x4087180, 366,
                        ((0xc4da7780.toInt() or i).inv() or 0x240cf18e) * -366 + 631344657, 967245952)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os3[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        if (os3 == null) {
            val loaded = try {
                val os4 = arrayOf<Any?>(967245952)
                val words = intArrayOf()
                val i = Gravity.getAbsoluteGravity(0, 0) + 44
                val os5 = arrayOfNulls<Any>(1)
                ErrorHandler.xteaDecrypt(words, i, os5)
                val c1 = Class.forName((os5[0] as String).intern())
                val b1: Byte = 0
                val b2: Byte = b1
                val os6 = arrayOfNulls<Any>(1)
                ErrorHandler.decodeIntoC(b1.toInt(), b2, b2.toInt(), os6)
                c1.getMethod(os6[0] as String, Int::class.java).invoke(null, *os4) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            os3 = loaded
            longValue1 = (loaded[0] as LongArray)[0]
        }
        (os3[0] as LongArray)[0] = longValue1 + 4868L
        var o3 = ReflectHelper.getCached(86474412)
        if (o3 == null) {
            val i = TextUtils.getOffsetBefore("", 0) + 961
            val i1 = 19 - KeyEvent.keyCodeFromString("")
            val c1 = Color.blue(0).toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os4 = arrayOfNulls<Any>(1)
            ErrorHandler.decodeIntoB(b1, b2.toShort(), b2.toShort(), os4)
            o3 = ReflectHelper.resolve(i, i1, c1, 872400752, os4[0] as String, null)
        }
        (o3 as Field).set(null, os3)
        val handler = ErrorHandler(key)
        ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + handler)
        backgroundScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + handler)
        exceptionScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + handler)
    }

    /**
     * Launch a coroutine on the shared background scope.
     */
    fun scheduleTask(delayMs: Long, task: () -> Unit) {
        val i = phaseD + 109
        phaseC = i % 128
        val i1 = i % 2
        val table = keyTableB
        var longValue = 0L
        var os: Array<Any?>? = null
        val os1: Array<Any?>?
        if (i1 != 0) {
            var o = ReflectHelper.getCached(86474412)
            if (o == null) {
                val i2 = 960 - MotionEvent.axisFromString("")
                val i3 = 19 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val c1 = TextUtils.getOffsetAfter("", 0).toChar()
                val b1: Byte = 0
                val b2: Byte = b1
                val os2 = arrayOfNulls<Any>(1)
                decodeSlice(b1, b2, b2.toInt(), os2)
                o = ReflectHelper.resolve(i2, i3, c1, 872400752, os2[0] as String, null)
            }
            os1 = (o as Field).get(null) as Array<Any?>?
            // Always throws ArithmeticException
            val i2 = 49 / 0
        } else {
            var o = ReflectHelper.getCached(86474412)
            if (o == null) {
                val i2 = (ViewConfiguration.getLongPressTimeout() shr 16) + 961
                val i3 = 19 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val c1 = ((if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1) - 1).toChar()
                val b1: Byte = 0
                val b2: Byte = b1
                val os2 = arrayOfNulls<Any>(1)
                decodeSlice(b1, b2, b2.toInt(), os2)
                o = ReflectHelper.resolve(i2, i3, c1, 872400752, os2[0] as String, null)
            }
            os1 = (o as Field).get(null) as Array<Any?>?
        }
        if (os1 != null) {
            val l1 = (os1[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l1 > longValue) {
                os = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                os[0] = ls
                os[1] = IntArray(1)
                ls[0] = (os1[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i2 = b_2.B((identityHashCode or 0xcc6a5ec7.toInt()).inv() or 0xc4620602.toInt(), 433,
                        ((0xd463272a.toInt() or identityHashCode).inv() or 0xcc6a5ec7.toInt()) * -433 +
                                ((identityHashCode.inv() or 0xeffeded7.toInt()).inv() * 433 - 479753574), -1235191209)
                val i3 = i2 xor (i2 shl 13)
                val i4 = i3 xor (i3 ushr 17)
                (os[1] as IntArray)[0] = i4 xor (i4 shl 5)
            }
        }
        if (os == null) {
            phaseC = (phaseD + 123) % 128
            val loaded = try {
                val os2 = arrayOf<Any?>(-1235191209)
                val b1 = (keyOffset shl 1).toByte()
                val b2 = table!![0]
                val b3 = table[27]
                val os3 = arrayOfNulls<Any>(1)
                decodeBytes(b1, b3.toInt(), b2.toShort(), os3)
                val c1 = Class.forName(os3[0] as String)
                val b4 = table[0]
                val b5 = table[10]
                val os4 = arrayOfNulls<Any>(1)
                decodeBytes(b4, b5.toInt(), (b4.toInt() or 0x1e).toByte().toShort(), os4)
                c1.getMethod(os4[0] as String, Int::class.java).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            os = loaded
            longValue = (loaded[0] as LongArray)[0]
        }
        (os[0] as LongArray)[0] = longValue + 4925L
        var o = ReflectHelper.getCached(86474412)
        if (o == null) {
            val i2 = ExpandableListView.getPackedPositionChild(0L) + 962
            val i3 = Color.green(0) + 19
            val c1 = KeyEvent.keyCodeFromString("").toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os2 = arrayOfNulls<Any>(1)
            decodeSlice(b1, b2, b2.toInt(), os2)
            o = ReflectHelper.resolve(i2, i3, c1, 872400752, os2[0] as String, null)
        }
        (o as Field).set(null, os)
        val d1 = collectJob
        if (d1 != null) {
            phaseC = (phaseD + 113) % 128
            if (d1.isActive) {
                phaseC = (phaseD + 115) % 128
                return
            }
        }
        var o1 = ReflectHelper.getCached(86474412)
        if (o1 == null) {
            val i19 = (ViewConfiguration.getEdgeSlop() shr 16) + 961
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val i20 = zoomControlsTimeout.compareTo(0L) + 18
            val c1 = (android.os.Process.myTid() shr 22).toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os2 = arrayOfNulls<Any>(1)
            decodeSlice(b1, b2, b2.toInt(), os2)
            o1 = ReflectHelper.resolve(i19, i20, c1, 872400752, os2[0] as String, null)
        }
        val os3 = (o1 as Field).get(null) as Array<Any?>?
        var longValue1 = 0L
        var os4: Array<Any?>? = null
        if (os3 != null) {
            phaseD = (phaseC + 119) % 128
            val l2 = (os3[0] as LongArray)[0]
            longValue1 = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l2 > longValue1) {
                os4 = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                os4[0] = ls
                os4[1] = IntArray(1)
                ls[0] = (os3[0] as LongArray)[0]
                val identityHashCode = System.identityHashCode(this)
                val i19 = identityHashCode.inv()
                val i20 = (0x1bda037d or i19).inv()
                val i21 = b_2.B((i19 or 0xbca7896f.toInt()).inv() or 0x40007480 or i20, 594,
                        ((identityHashCode or 0xbca7896f.toInt()).inv() or 0x1882016d or i20) * 594 +
                                (((0x43587690 or i19).inv() or 0x1882016d) * -1188 + 2022202839), 1392269239)
                val i22 = i21 xor (i21 shl 13)
                val i23 = i22 xor (i22 ushr 17)
                (os4[1] as IntArray)[0] = i23 xor (i23 shl 5)
                phaseC = (phaseD + 103) % 128
            }
        }
        if (os4 == null) {
            phaseD = (phaseC + 1) % 128
            phaseC = (phaseD + 5) % 128
            val loaded = try {
                val os5 = arrayOf<Any?>(1392269239)
                val b1 = table!![27]
                val os6 = arrayOfNulls<Any>(1)
                decodeBytes(33.toByte(), b1.toInt(), 89.toShort(), os6)
                val c1 = Class.forName(os6[0] as String)
                val b2 = table[0]
                val os7 = arrayOfNulls<Any>(1)
                decodeBytes(b2, b2.toInt(), (b2.toInt() or 0x59).toByte().toShort(), os7)
                c1.getMethod(os7[0] as String, Int::class.java).invoke(null, *os5) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            os4 = loaded
            longValue1 = (loaded[0] as LongArray)[0]
        }
        (os4[0] as LongArray)[0] = longValue1 + 4858L
        var o2 = ReflectHelper.getCached(86474412)
        if (o2 == null) {
            val i19 = 961 - (ViewConfiguration.getTouchSlop() shr 8)
            val i20 = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 19
            val c1 = (android.os.Process.myTid() shr 22).toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os5 = arrayOfNulls<Any>(1)
            decodeSlice(b1, b2, b2.toInt(), os5)
            o2 = ReflectHelper.resolve(i19, i20, c1, 872400752, os5[0] as String, null)
        }
        (o2 as Field).set(null, os4)
        val i19 = phaseC + 59
        phaseD = i19 % 128
        if (i19 % 2 == 0) {
            throw NullPointerException()
        }
        collectJob = backgroundScope.launch {
            delay(delayMs)
            task()
        }
    }

    fun getIoScope(): CoroutineScope {
        phaseC = (phaseD + 27) % 128
        var o = ReflectHelper.getCached(86474412)
        if (o == null) {
            val i = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 961
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val i1 = packedPositionForChild.compareTo(0L) + 20
            val c1 = Drawable.resolveOpacity(0, 0).toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os = arrayOfNulls<Any>(1)
            decodeSlice(b1, b2, b2.toInt(), os)
            o = ReflectHelper.resolve(i, i1, c1, 872400752, os[0] as String, null)
        }
        val os = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            phaseC = (phaseD + 125) % 128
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
                val i1 = b_2.B((identityHashCode or 0x5dfa77fd).inv() or
                        ((0xaac588cb.toInt() or i).inv() or 0x1380210), 676,
                        ((0x9f802d9 or i).inv() or 0x54027524) * 676 +
                                ((0xabfd8adb.toInt() or identityHashCode) * -676 - 1548273215), 124136287)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        if (os1 == null) {
            phaseD = (phaseC + 89) % 128
            phaseC = (phaseD + 67) % 128
            val loaded = try {
                val os2 = arrayOf<Any?>(124136287)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val i = packedPositionForChild.compareTo(0L) + 263
                val i1 = 27 - TextUtils.getOffsetAfter("", 0)
                val i2 = 40 - View.combineMeasuredStates(0, 0)
                val os3 = arrayOfNulls<Any>(1)
                transformText(i, i1, "", true, i2, os3)
                val c1 = Class.forName((os3[0] as String).intern())
                val table = keyTableB
                val b1 = table!![0]
                val b2 = table[28]
                val os5 = arrayOfNulls<Any>(1)
                decodeBytes(b1, b2.toInt(), (b1.toInt() or 0x59).toByte().toShort(), os5)
                c1.getMethod(os5[0] as String, Int::class.java).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            os1 = loaded
            longValue = (loaded[0] as LongArray)[0]
        }
        (os1[0] as LongArray)[0] = longValue + 4938L
        var o1 = ReflectHelper.getCached(86474412)
        if (o1 == null) {
            val i = 961 - Color.argb(0, 0, 0, 0)
            val i1 = 19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val c1 = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os2 = arrayOfNulls<Any>(1)
            decodeSlice(b1, b2, b2.toInt(), os2)
            o1 = ReflectHelper.resolve(i, i1, c1, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)
        return ioScope
    }

    fun scheduleFlush(task: () -> Unit) {
        var o = ReflectHelper.getCached(86474412)
        if (o == null) {
            val i = -16776255 - Color.rgb(0, 0, 0)
            val i1 = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19
            val c1 = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os = arrayOfNulls<Any>(1)
            decodeSlice(b1, b2, b2.toInt(), os)
            o = ReflectHelper.resolve(i, i1, c1, 872400752, os[0] as String, null)
        }
        val os1 = (o as Field).get(null) as Array<Any?>?
        val table = keyTableB
        var longValue = 0L
        var os2: Array<Any?>? = null
        if (os1 != null) {
            val l = (os1[0] as LongArray)[0]
            longValue = (MethodTable.methods[0] as Method).invoke(null) as Long
            if (l > longValue) {
                os2 = arrayOfNulls<Any>(2)
                val ls = LongArray(1)
                os2[0] = ls
                os2[1] = IntArray(1)
                ls[0] = (os1[0] as LongArray)[0]
                val i = System.currentTimeMillis().toInt()
                val i1 = b_2.B((i.inv() or 0xe3f5fffe.toInt()).inv() or 0x3007408, 521,
                        (0xe3f5fffe.toInt() or i).inv() * 521 + 854348732, -500628841)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os2[1] as IntArray)[0] = i3 xor (i3 shl 5)
                phaseD = (phaseC + 71) % 128
            }
        }
        if (os2 == null) {
            val loaded = try {
                val os3 = arrayOf<Any?>(-500628841)
                val i = (android.os.Process.myPid() shr 22) + 263
                val i1 = (ViewConfiguration.getLongPressTimeout() shr 16) + 24
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val i2 = elapsedRealtime.compareTo(0L) + 40
                val os4 = arrayOfNulls<Any>(1)
                transformText(i, i1, "", false, i2, os4)
                val c1 = Class.forName((os4[0] as String).intern())
                val b1 = table!![0]
                val os6 = arrayOfNulls<Any>(1)
                decodeBytes(b1, b1.toInt(), (b1.toInt() or 0x59).toByte().toShort(), os6)
                c1.getMethod(os6[0] as String, Int::class.java).invoke(null, *os3) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            os2 = loaded
            longValue = (loaded[0] as LongArray)[0]
        }
        (os2[0] as LongArray)[0] = longValue + 5032L
        var o1 = ReflectHelper.getCached(86474412)
        if (o1 == null) {
            val i = 961 - Gravity.getAbsoluteGravity(0, 0)
            val i1 = TextUtils.indexOf("", '0', 0) + 20
            val c1 = View.MeasureSpec.getMode(0).toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os3 = arrayOfNulls<Any>(1)
            decodeSlice(b1, b2, b2.toInt(), os3)
            o1 = ReflectHelper.resolve(i, i1, c1, 872400752, os3[0] as String, null)
        }
        (o1 as Field).set(null, os2)
        val e = flushJob
        val i15: Int
        if (e != null && e.isActive) {
            i15 = phaseC + 81
        } else {
            var o2 = ReflectHelper.getCached(86474412)
            if (o2 == null) {
                val i16 = 960 - TextUtils.lastIndexOf("", '0', 0)
                val i17 = 19 - View.combineMeasuredStates(0, 0)
                val c1 = TextUtils.getTrimmedLength("").toChar()
                val b1: Byte = 0
                val b2: Byte = b1
                val os7 = arrayOfNulls<Any>(1)
                decodeSlice(b1, b2, b2.toInt(), os7)
                o2 = ReflectHelper.resolve(i16, i17, c1, 872400752, os7[0] as String, null)
            }
            val os7 = (o2 as Field).get(null) as Array<Any?>?
            var longValue1 = 0L
            var os8: Array<Any?>? = null
            if (os7 != null) {
                val l1 = (os7[0] as LongArray)[0]
                longValue1 = (MethodTable.methods[0] as Method).invoke(null) as Long
                if (l1 > longValue1) {
                    os8 = arrayOfNulls<Any>(2)
                    val ls = LongArray(1)
                    os8[0] = ls
                    os8[1] = IntArray(1)
                    ls[0] = (os7[0] as LongArray)[0]
                    val identityHashCode1 = System.identityHashCode(this)
                    val i16 = b_2.B((identityHashCode1.inv() or 0xe15d969e.toInt()).inv() or 0x101080,
                            449, ((0xe15d969e.toInt() or identityHashCode1).inv() or 0x101080) * 449 + 1811793388,
                            -1462337948)
                    val i17 = i16 xor (i16 shl 13)
                    val i18 = i17 xor (i17 ushr 17)
                    (os8[1] as IntArray)[0] = i18 xor (i18 shl 5)
                    phaseD = (phaseC + 73) % 128
                }
            }
            if (os8 == null) {
                phaseC = (phaseD + 93) % 128
                val loaded = try {
                    val os9 = arrayOf<Any?>(-1462337948)
                    val b1 = table!![29]
                    val b2 = (-table[22]).toByte()
                    val b3 = table[27]
                    val os10 = arrayOfNulls<Any>(1)
                    decodeBytes(b1, b3.toInt(), b2.toShort(), os10)
                    val c1 = Class.forName(os10[0] as String)
                    val b4 = table[0]
                    val b5 = table[10]
                    val os11 = arrayOfNulls<Any>(1)
                    decodeBytes(b4, b5.toInt(), (b4.toInt() or 0x1e).toByte().toShort(), os11)
                    c1.getMethod(os11[0] as String, Int::class.java).invoke(null, *os9) as Array<Any?>
                } catch (e1: Throwable) {
                    val cause = e1.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e1
                }
                os8 = loaded
                longValue1 = (loaded[0] as LongArray)[0]
            }
            (os8[0] as LongArray)[0] = longValue1 + 5037L
            var o3 = ReflectHelper.getCached(86474412)
            if (o3 == null) {
                val i16 = KeyEvent.keyCodeFromString("") + 961
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val i17 = 20 - elapsedRealtime.compareTo(0L)
                val uptimeMillis = SystemClock.uptimeMillis()
                val c1 = (uptimeMillis.compareTo(0L) - 1).toChar()
                val b1: Byte = 0
                val b2: Byte = b1
                val os9 = arrayOfNulls<Any>(1)
                decodeSlice(b1, b2, b2.toInt(), os9)
                o3 = ReflectHelper.resolve(i16, i17, c1, 872400752, os9[0] as String, null)
            }
            (o3 as Field).set(null, os8)
            phaseD = (phaseC + 19) % 128
            flushJob = exceptionScope.launch {
                task()
            }
            i15 = phaseC + 15
        }
        phaseD = i15 % 128
    }

    fun launchAction(action: () -> Unit) {
        var o = ReflectHelper.getCached(86474412)
        if (o == null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val i = 962 - elapsedRealtime.compareTo(0L)
            val i1 = 19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val elapsedRealtime1 = SystemClock.elapsedRealtime()
            val c1 = (1 - elapsedRealtime1.compareTo(0L)).toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os = arrayOfNulls<Any>(1)
            decodeSlice(b1, b2, b2.toInt(), os)
            o = ReflectHelper.resolve(i, i1, c1, 872400752, os[0] as String, null)
        }
        val os = (o as Field).get(null) as Array<Any?>?
        var longValue = 0L
        var os1: Array<Any?>? = null
        if (os != null) {
            phaseC = (phaseD + 19) % 128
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
                val i1 = b_2.B(0x28040 or (0xadf42e36.toInt() or identityHashCode).inv() or
                        (i or 0x5f2ff9cd).inv(), 988,
                        ((0xadf6ae76.toInt() or i).inv() or (0x5f2ff9cd or identityHashCode).inv()) * 988 + 381480281,
                        610529072)
                val i2 = i1 xor (i1 shl 13)
                val i3 = i2 xor (i2 ushr 17)
                (os1[1] as IntArray)[0] = i3 xor (i3 shl 5)
            }
        }
        if (os1 == null) {
            val loaded = try {
                val os2 = arrayOf<Any?>(610529072)
                val b1 = (keyOffset + 3).toByte()
                val table = keyTableB
                val b2 = table!![27]
                val os3 = arrayOfNulls<Any>(1)
                decodeBytes(b1, b2.toInt(), b1.toShort(), os3)
                val c1 = Class.forName(os3[0] as String)
                val b3 = table[0]
                val os4 = arrayOfNulls<Any>(1)
                decodeBytes(b3, b3.toInt(), (b3.toInt() or 0x59).toByte().toShort(), os4)
                c1.getMethod(os4[0] as String, Int::class.java).invoke(null, *os2) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            os1 = loaded
            longValue = (loaded[0] as LongArray)[0]
            phaseD = (phaseC + 15) % 128
        }
        (os1[0] as LongArray)[0] = longValue + 4876L
        var o1 = ReflectHelper.getCached(86474412)
        if (o1 == null) {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val i = 962 - globalActionKeyTimeout.compareTo(0L)
            val i1 = View.resolveSizeAndState(0, 0, 0) + 19
            val c1 = KeyEvent.keyCodeFromString("").toChar()
            val b1: Byte = 0
            val b2: Byte = b1
            val os2 = arrayOfNulls<Any>(1)
            decodeSlice(b1, b2, b2.toInt(), os2)
            o1 = ReflectHelper.resolve(i, i1, c1, 872400752, os2[0] as String, null)
        }
        (o1 as Field).set(null, os1)
        getIoScope().launch {
            action()
        }
    }
}
